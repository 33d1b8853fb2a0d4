/*
 * Stand-in for the Tencent QQ open SDK's com.tencent.connect.share.QQShare (not served by any
 * registry). Sharing goes to the QQ client, which is never there: shareToQQ ends in the listener's
 * onError.
 */
package com.tencent.connect.share;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class QQShare {

	public QQShare(Activity activity, QQToken token) {
	}

	public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
		listener.onError(new UiError());
	}
}
