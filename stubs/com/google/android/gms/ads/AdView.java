/*
 * Stand-in for the Google Mobile Ads banner com.google.android.gms.ads.AdView (play-services-ads
 * 19.x and older, not on Maven Central). A plain empty View: it loads and shows nothing and never
 * calls its AdListener.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdSize(AdSize adSize) {
	}

	public void setAdListener(AdListener listener) {
	}

	public void loadAd(AdRequest request) {
	}

	public void pause() {
	}

	public void resume() {
	}

	public void destroy() {
	}
}
