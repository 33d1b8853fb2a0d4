/*
 * Stand-in for com.google.android.gms.ads.AdListener of the Google Mobile Ads SDK (not on Maven
 * Central). Callbacks with empty bodies; the stand-in ads never call them.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdClosed() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdLeftApplication() {
	}

	public void onAdLoaded() {
	}

	public void onAdOpened() {
	}
}
