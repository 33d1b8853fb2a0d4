package com.galretro.calendar.helper;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Addresses of the app's server. The base address is a setting: the system property
 * calendar.server (the start command and the tests point it at the server stand-in on loopback),
 * else DEFAULT_SERVER.
 */
public class Urls {

	public static final String SERVER_PROPERTY = "calendar.server";
	public static final String DEFAULT_SERVER = "http://127.0.0.1:8080/";

	private static String base() {
		String base = System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER);
		return base.endsWith("/") ? base : base + "/";
	}

	/**
	 * path followed by its parameters as name, value pairs, each value URL-encoded (UTF-8); a
	 * null value is sent empty.
	 */
	private static String url(String path, Object... params) {
		StringBuilder sb = new StringBuilder(base()).append(path);
		for (int i = 0; i + 1 < params.length; i += 2) {
			sb.append(i == 0 ? '?' : '&').append(params[i]).append('=');
			Object v = params[i + 1];
			try {
				sb.append(v == null ? "" : URLEncoder.encode(String.valueOf(v), "UTF-8"));
			} catch (UnsupportedEncodingException e) {
				throw new IllegalStateException(e);
			}
		}
		return sb.toString();
	}

	/**
	 * The version code of the installed app, which the server compares with its latest.
	 */
	private static int version() {
		try {
			Context c = App.self().getContext();
			return c.getPackageManager().getPackageInfo(c.getPackageName(), 0).versionCode;
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
	}

	public static String getDomain() {
		return base();
	}

	public static String getShareLogo() {
		return base() + "logo.png";
	}

	public static String getad(int id) {
		return url("ad", "id", id);
	}

	public static String getInit(String token) {
		return url("init", "token", token, "version", version());
	}

	public static String DeleteUser(String token) {
		return url("deleteuser", "token", token);
	}

	public static String getVersion2(String token) {
		return url("version", "token", token, "version", version());
	}

	public static String feedback(String token, String contact) {
		return url("feedback", "token", token, "contact", contact);
	}

	public static String getNewsByDate(int type, String date) {
		return url("news", "type", type, "date", date);
	}

	public static String getYiJi(int year, int month, int day) {
		return url("yiji", "year", year, "month", month, "day", day);
	}

	static String login(String account, String pwd) {
		return url("login", "account", account, "password", pwd);
	}

	static String authorization(String openId, int platformId) {
		return url("authorization", "openid", openId, "platform", platformId);
	}

	static String flashRegister(String account, String pwd) {
		return url("register", "account", account, "password", pwd);
	}

	static String modifyPwd(String account, String birthday, String pwd) {
		return url("modifypwd", "account", account, "birthday", birthday, "password", pwd);
	}

	static String getUserInfo(String token) {
		return url("userinfo", "token", token);
	}

	static String modifyUserInfo(String token, String name, int sex, String birthday) {
		return url("modifyuser", "token", token, "name", name, "sex", sex, "birthday", birthday);
	}

	static String getPayId(String token) {
		return url("payid", "token", token);
	}

	static String getWechatPayId(String token) {
		return url("wechatpayid", "token", token);
	}

	/**
	 * A signed-in user is known by token; a guest sends birthday and sex instead.
	 */
	static String getDirection(String token, String birthday, int sex, String date) {
		return url("direction", "token", token, "birthday", birthday, "sex", sex, "date", date);
	}

	static String getWeekDirect(String token, String birthday, int sex, String direction) {
		return url("weekdirection", "token", token, "birthday", birthday, "sex", sex, "direction", direction);
	}
}
