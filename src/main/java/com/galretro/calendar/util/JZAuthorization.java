package com.galretro.calendar.util;

import android.app.Activity;

import com.share.platform.AuthorizationManager;
import com.share.platform.BaseApi;
import com.share.platform.sina.SinaApi;
import com.share.platform.tencent.qq.QQApi;

/**
 * The QQ and Sina sign-in managers of the app; the platform id each one sets is what
 * UserHelper.authorization sends with the open id.
 */
public class JZAuthorization {

	public static final int PLATFORM_QQ = 1;
	public static final int PLATFORM_SINA = 2;
	private static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
	private static final String SINA_APP_KEY = "YOUR_SINA_APP_KEY";

	private final Activity mActivity;

	public JZAuthorization(Activity activity) {
		mActivity = activity;
	}

	public AuthorizationManager getQQAuthorizationManager() {
		return manager(new QQApi(mActivity, QQ_APP_ID), PLATFORM_QQ);
	}

	public AuthorizationManager getSinaAuthorizationManager() {
		return manager(new SinaApi(mActivity, SINA_APP_KEY), PLATFORM_SINA);
	}

	private AuthorizationManager manager(BaseApi api, int platformId) {
		api.setPlatformId(platformId);
		return new AuthorizationManager(api);
	}
}
