/*
 * Holds the open id and platform id of one authorization, and gives subclasses a fixed redirect
 * URI and a UTF-8 URL-encoding helper for building each platform's authorize URL.
 */
package com.share.platform;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public abstract class BaseAuthorization
{
	public final String ENCODING = "utf-8";
	private String mAuthorizationOpenId;
	private int mAuthorizationPlatformId;

	/**
	 * 构造
	 */
	public BaseAuthorization()
	{
	};

	/**
	 * 构造
	 * 
	 * @param openId
	 * @param platformId
	 */
	public BaseAuthorization(String openId, int platformId)
	{
		this.mAuthorizationOpenId = openId;
		this.mAuthorizationPlatformId = platformId;
	}

	/**
	 * 跳转的URL
	 * 
	 * @return 可直接在浏览器打开的URL
	 */
	public abstract String getAuthorizeURL();

	/**
	 * 回调的URL
	 * 
	 * @return
	 */
	public String getRedirectURI()
	{
		// SinaAuthorization and QQAuthorization encode this value into their authorize URLs.
		return "http://www.demoapp.example";
	}

	/**
	 * Applies form URL encoding in UTF-8, so for example "a b&c" becomes "a+b%26c".
	 */
	public String encode(String source) throws UnsupportedEncodingException
	{
		return URLEncoder.encode(source, ENCODING);
	}

	/**
	 * 授权的OpenId
	 * 
	 * @param openId
	 */
	public void setAuthorizationOpenId(String openId)
	{
		this.mAuthorizationOpenId = openId;
	}

	/**
	 * 授权的OpenId
	 * 
	 * @return
	 */
	public String getAuthorizationOpenId()
	{
		return this.mAuthorizationOpenId;
	}

	/**
	 * 要授权的平台id
	 * 
	 * @return
	 */
	public int getPlatformId()
	{
		return mAuthorizationPlatformId;
	}

	/**
	 * 要授权的平台id
	 * 
	 * @param platformId
	 */
	public void setnPlatformId(int platformId)
	{
		// Sets the same field that the two-argument constructor fills.
		this.mAuthorizationPlatformId = platformId;
	}
}
