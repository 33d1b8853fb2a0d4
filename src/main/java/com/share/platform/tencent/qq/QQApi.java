/*
 * Adapts the Tencent SDK to BaseApi. login starts the QQ login with scope "all", and the shared
 * listener turns its UI callbacks into AUTHORIZATION_ codes. The activity must forward
 * onActivityResult so the SDK can deliver the login result to that listener.
 */
package com.share.platform.tencent.qq;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.share.platform.BaseApi;
import com.share.platform.BaseAuthorization;
import com.tencent.connect.share.QQShare;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

public class QQApi extends BaseApi
{
	private Tencent mTencent;
	private String mAppId;
	/**
	 * Field initializers run after super(activity), so getContext() here already returns the
	 * activity.
	 */
	IUiListener listener = new BaseUIListener(getContext()) {
		/**
		 * 错误返回的操作
		 * @param e
		 */
		@Override
		public void onErrorUI(UiError e)
		{
			executeAuthorizationListener(AUTHORIZATION_FAIL);
		}

		/**
		 * 取消的操作
		 */
		@Override
		public void onCancelUI()
		{
			executeAuthorizationListener(AUTHORIZATION_CANCEL);
		}

		/**
		 * 正常返回的操作
		 * @param arg0
		 */
		@Override
		public void onCompleteUI(JSONObject arg0)
		{
			executeAuthorizationListener(AUTHORIZATION_SUCCESS);
		}

	};
	
	/**
	 * @param activity
	 *            调用当前API的activity
	 * @param appId
	 *            应用程序的ID
	 */
	public QQApi(Activity activity, String appId)
	{
		super(activity);
		this.mAppId = appId;
		this.mTencent = Tencent.createInstance(appId, activity);
	}

	public Activity getActivity()
	{
		return (Activity) getContext();
	}

	@Override
	public boolean isInstalledClient()
	{
		return mTencent.isSupportSSOLogin(getActivity());
	}

	@Override
	public boolean isSessionValid()
	{
		return mTencent.isSessionValid();
	}

	@Override
	public boolean login()
	{
		// With a valid session the call returns true at once and no listener code is sent.
		if (mTencent.isSessionValid())
		{
			return true;
		}
		mTencent.login(getActivity(), "all", this.listener);
		
		executeAuthorizationListener(AUTHORIZATION_PROCESSING);
		// False means the result will come through the listener.
		return false;
	}

	public String getAppId()
	{
		return mAppId;
	}

	public void sendToFriend(Bundle params)
	{
		QQShare share = new QQShare(getActivity(), mTencent.getQQToken());
		// Share results go to a plain BaseUIListener whose UI methods do nothing, so no
		// AUTHORIZATION_ code is sent for a share.
		share.shareToQQ(getActivity(), params, new BaseUIListener(getActivity()));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// 手Q登录需要
		if(mTencent != null)
		{
			mTencent.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public BaseAuthorization getAuthrozation()
	{
		return new QQAuthorization(mTencent.getOpenId(), this.getPlatformId());
	}
}
