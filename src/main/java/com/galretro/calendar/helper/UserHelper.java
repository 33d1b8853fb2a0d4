package com.galretro.calendar.helper;

import com.galretro.calendar.model.User;

/**
 * The account calls to the app's server. Passwords arrive here already as MD5.
 */
public class UserHelper extends NetworkHelper {

	public void login(String account, String md5Pwd, NetworkHandler h) {
		get(Urls.login(account, md5Pwd), h);
	}

	/**
	 * Sign-in through another platform (QQ, Sina, WeChat) by its open id.
	 */
	public void authorization(String openId, int platformId, NetworkHandler h) {
		get(Urls.authorization(openId, platformId), h);
	}

	public void flashRegister(String account, String md5Pwd, NetworkHandler h) {
		get(Urls.flashRegister(account, md5Pwd), h);
	}

	/**
	 * Sets a new password when birthday (yyyy/MM/dd HH:mm) is the account's.
	 */
	public void modifyPwd(String account, String birthday, String md5Pwd, NetworkHandler h) {
		get(Urls.modifyPwd(account, birthday, md5Pwd), h);
	}

	public void getUserInfo(String token, NetworkHandler h) {
		get(Urls.getUserInfo(token), h);
	}

	public void modifyUserInfo(User user, NetworkHandler h) {
		modifyUserInfo(user.getToken(), user.getName(), user.getSexCode(), user.getBirthday(), h);
	}

	public void modifyUserInfo(String token, String name, int sex, String birthday, NetworkHandler h) {
		get(Urls.modifyUserInfo(token, name, sex, birthday), h);
	}

	/**
	 * The Alipay order for a year of VIP.
	 */
	public void getPayId(String token, NetworkHandler h) {
		get(Urls.getPayId(token), h);
	}

	/**
	 * The WeChat pay request for a year of VIP.
	 */
	public void getWechatPayId(String token, NetworkHandler h) {
		get(Urls.getWechatPayId(token), h);
	}
}
