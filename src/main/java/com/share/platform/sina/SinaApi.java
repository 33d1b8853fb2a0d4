/*
 * Adapts the Weibo SDK to BaseApi. The constructor builds the share API and the OAuth helper and
 * loads a saved token, and login starts SSO with this object as the callback. The activity must
 * forward onActivityResult so the SDK can reach onComplete, onCancel or onWeiboException. Each
 * outcome is reported through executeAuthorizationListener, and a valid token is saved before
 * success is announced; getAuthrozation then builds a SinaAuthorization from the token's uid.
 */
package com.share.platform.sina;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.share.platform.BaseApi;
import com.share.platform.BaseAuthorization;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;

/**
 * 新浪微博的调用方法
 */
public class SinaApi extends BaseApi implements WeiboAuthListener {
	public static final String DEFAULT_REDIRECT_URL = "http://open.weibo.com/apps/YOUR_SINA_APP_KEY/privilege/oauth";
	/**
	 * Comma-separated list of Weibo permissions, passed to WeiboAuth by the short constructor.
	 */
	public static final String DEFAULT_SCOPE = "email," + "direct_messages_read," + "direct_messages_write," + "friendships_groups_read,"
			+ "friendships_groups_write," + "statuses_to_me_read," + "follow_app_official_microblog," + "invitation_write";
	
	private Oauth2AccessToken mAccessToken;
	private SsoHandler mSsoHandler;
	private WeiboAuth mWeiboAuth;
	private IWeiboShareAPI mWeiboShareAPI;

	/**
	 * 构造
	 * 
	 * @param activity
	 *            当前的activity
	 * @param appKey 身份标识
	 */
	public SinaApi(Activity activity, String appKey)
	{
		this(activity, appKey, SinaApi.DEFAULT_REDIRECT_URL, SinaApi.DEFAULT_SCOPE);
	}

	/**
	 * 构造
	 * 
	 * @param activity
	 * @param appKey 应用程序的appkey
	 * @param redirectUrl 回调的URL
	 * @param scope 授权信息
	 */
	public SinaApi(Activity activity, String appKey, String redirectUrl, String scope)
	{
		super(activity);
		
		//SDK 的初始化
		mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(activity, appKey, false);
		//SDK 的初始化
		mWeiboAuth = new WeiboAuth(activity, appKey, redirectUrl, scope);
		
		//获取保存的
		mAccessToken = AccessTokenKeeper.readAccessToken(activity);
	}
	
	/**
	 * 获取访问令牌AccessToken
	 * @return
	 */
	public Oauth2AccessToken getAccessToken()
	{
		return this.mAccessToken;
	}

	@Override
	public boolean isSessionValid()
	{
		// Reads the token loaded in the constructor or set by the latest onComplete.
		return mAccessToken.isSessionValid();
	}

	@Override
	public boolean isInstalledClient()
	{
		// Registers the app with the share API only when the Weibo client is installed.
		if (mWeiboShareAPI.isWeiboAppInstalled())
		{
			mWeiboShareAPI.registerApp();
			return true;
		}
		return false;
	}

	@Override
	public boolean login()
	{
		// 使用 SSO 登录
		mSsoHandler = new SsoHandler((Activity) getContext(), mWeiboAuth);
		// A new SSO handler is created for each login and kept so onActivityResult can hand it the
		// result; the context must be an Activity for the cast.
		mSsoHandler.authorize(this);
		
		executeAuthorizationListener(AUTHORIZATION_PROCESSING);
		// Always false, because the outcome arrives later through the WeiboAuthListener callbacks.
		return false;
	}

	@Override
	public BaseAuthorization getAuthrozation()
	{
		return new SinaAuthorization(this.getAccessToken().getUid(), this.getPlatformId());
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// SSO 授权回调
		if(mSsoHandler != null)
		{
			// Before the first login mSsoHandler is null, so results are ignored.
			mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	@Override
	public void onCancel()
	{
		executeAuthorizationListener(AUTHORIZATION_CANCEL);
	}

	@Override
	public void onComplete(Bundle values)
	{
		// 从 Bundle 中解析 Token
		mAccessToken = Oauth2AccessToken.parseAccessToken(values);

		// A parsed token that is not valid counts as a failure and is not saved.
		if (mAccessToken.isSessionValid())
		{
			// 保存 Token
			AccessTokenKeeper.writeAccessToken(getContext(), mAccessToken);
			executeAuthorizationListener(AUTHORIZATION_SUCCESS);
		} else
		{
			// Token 无效，授权失败
			executeAuthorizationListener(AUTHORIZATION_FAIL);
		}
	}

	@Override
	public void onWeiboException(WeiboException e)
	{
		executeAuthorizationListener(AUTHORIZATION_FAIL);
	}
}
