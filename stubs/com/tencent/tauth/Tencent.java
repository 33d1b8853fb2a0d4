/*
 * Stand-in for the Tencent QQ open SDK's com.tencent.tauth.Tencent (not served by any registry).
 * Sign-in goes to another app, the QQ client, which is never there: isSupportSSOLogin is false,
 * there is no session and no openId, and login ends in the listener's onError.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.connect.auth.QQToken;
import com.tencent.open.utils.Global;

public class Tencent {

	private final QQToken token = new QQToken();

	private Tencent() {
	}

	public static Tencent createInstance(String appId, Context context) {
		Global.setContext(context.getApplicationContext());
		return new Tencent();
	}

	public boolean isSupportSSOLogin(Activity activity) {
		return false;
	}

	public boolean isSessionValid() {
		return false;
	}

	public void login(Activity activity, String scope, IUiListener listener) {
		listener.onError(new UiError());
	}

	public QQToken getQQToken() {
		return token;
	}

	public String getOpenId() {
		return null;
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
}
