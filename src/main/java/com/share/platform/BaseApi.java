/*
 * Provides the default platform adapter, where every IAuthorizationListener method returns false
 * or null or does nothing, and subclasses override what their platform supports. Subclasses report
 * progress by calling executeAuthorizationListener with one of the AUTHORIZATION_ codes, which
 * hands the code and the adapter itself to the registered listener.
 */
package com.share.platform;

import android.content.Context;
import android.content.Intent;

public class BaseApi implements IAuthorizationListener
{
	/**
	 * The codes run from 1 to 4 in this order: processing, success, fail, cancel.
	 */
	public static final int AUTHORIZATION_PROCESSING = 1;
	public static final int AUTHORIZATION_SUCCESS = AUTHORIZATION_PROCESSING + 1;
	public static final int AUTHORIZATION_FAIL = AUTHORIZATION_SUCCESS + 1;
	public static final int AUTHORIZATION_CANCEL = AUTHORIZATION_FAIL + 1;
	/**
	 * Stays -1 until setPlatformId is called.
	 */
	private int mPlatformId = -1;
	private Context mContext;

	public BaseApi(Context context)
	{
		this.mContext = context;
	}

	public Context getContext()
	{
		return mContext;
	}

	private OnAuthorizationListener mListener;

	protected OnAuthorizationListener getOnAuthorizationListener()
	{
		return mListener;
	}

	public void setOnAuthorizationListener(OnAuthorizationListener listener)
	{
		this.mListener = listener;
	}

	/**
	 * Does nothing when no listener is registered, so a result that arrives before
	 * setOnAuthorizationListener is called is lost.
	 */
	protected void executeAuthorizationListener(int type)
	{
		if (this.mListener != null)
		{
			this.mListener.onAuthorizationProcessing(type, this);
		}
	}

	public void setPlatformId(int platformId)
	{
		this.mPlatformId = platformId;
	}

	public int getPlatformId()
	{
		return mPlatformId;
	}

	protected void startShare()
	{

	}

	protected void finishShare()
	{

	}

	@Override
	public boolean isInstalledClient()
	{
		return false;
	}

	@Override
	public boolean isSessionValid()
	{
		return false;
	}

	@Override
	public boolean login()
	{
		return false;
	}

	@Override
	public void share(BaseShareParam shareParam)
	{

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{

	}

	@Override
	public void onNewIntent(Intent intent)
	{

	}

	@Override
	public BaseAuthorization getAuthrozation()
	{
		return null;
	}

	public static interface OnAuthorizationListener
	{
		public void onAuthorizationProcessing(int type, BaseApi api);
	}
}
