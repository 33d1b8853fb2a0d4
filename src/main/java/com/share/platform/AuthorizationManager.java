/*
 * Forwards every authorization and sharing call to one BaseApi, set by the constructor or by
 * setApi, and keeps a static authorization that the whole process shares. When the no-argument
 * constructor is used, call setApi before any delegating method, since each forward reads mApi.
 */
package com.share.platform;

import android.content.Intent;

public class AuthorizationManager implements IAuthorizationListener
{
	/** 授权信息 **/
	public static BaseAuthorization authorization;
	
	private BaseApi mApi;
	/**
	 * 构造
	 * @param api
	 */
	public AuthorizationManager(BaseApi api)
	{
		super();
		this.mApi = api;
	}
	
	public AuthorizationManager()
	{}
	
	public void setApi(BaseApi api)
	{
		this.mApi = api;
	}

	@Override
	public boolean isInstalledClient()
	{
		return mApi.isInstalledClient();
	}

	@Override
	public boolean isSessionValid()
	{
		return mApi.isSessionValid();
	}

	@Override
	public boolean login()
	{
		return mApi.login();
	}

	@Override
	public void share(BaseShareParam shareParam)
	{
		mApi.share(shareParam);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		mApi.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onNewIntent(Intent intent)
	{
		mApi.onNewIntent(intent);
	}

	@Override
	public BaseAuthorization getAuthrozation()
	{
		return mApi.getAuthrozation();
	}

	/**
	 * @return the api
	 */
	public BaseApi getApi()
	{
		return mApi;
	}
}
