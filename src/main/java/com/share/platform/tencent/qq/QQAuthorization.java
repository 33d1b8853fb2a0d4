/*
 * Builds the QQ OAuth authorize URL for the token flow from a fixed client id and the settings
 * held in an inner QQAuthorize object.
 */
package com.share.platform.tencent.qq;

import android.text.TextUtils;
import android.util.Log;

import com.share.platform.BaseAuthorization;

public class QQAuthorization extends BaseAuthorization
{
	private final QQAuthorize authorize = new QQAuthorize();

	public QQAuthorization()
	{
		super();
	}

	/**
	 * @param authorizationOpenId
	 * @param platformId
	 */
	public QQAuthorization(String authorizationOpenId, int platformId)
	{
		super(authorizationOpenId, platformId);
	}

	@Override
	public String getAuthorizeURL()
	{
		StringBuilder sb = new StringBuilder(Authorize);

		try
		{
			sb.append("client_id=" + encode(clientId));
			// response_type and scope are appended without encoding, unlike client_id and
			// redirect_uri.
			sb.append("&response_type=" + authorize.response_type);
			sb.append("&state=demoapp");
			sb.append("&redirect_uri=" + encode(this.getRedirectURI()));
			// With the default scope the URL ends in "&scope=get_user_info"; an empty scope leaves
			// the parameter out.
			if (!TextUtils.isEmpty(authorize.scope))
				sb.append("&scope=" + authorize.scope);
			return sb.toString();
		} catch (Exception e)
		{
			Log.e("QQAuthorization", e.toString());
			// Failures are logged and null is returned.
			return null;
		}
	}

	private static String Authorize = "https://graph.qq.com/oauth2.0/authorize?";

	/** 应用 ID **/
	private static final String clientId = "YOUR_QQ_APP_ID";

	public class QQAuthorize
	{
		public final String grant_type = "authorization_code";
		public final String response_type = "token";
		public String scope = "get_user_info";
	}
}
