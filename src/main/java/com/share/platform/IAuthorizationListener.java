package com.share.platform;

import android.content.Intent;

/**
 * 授权的接口
 */
public interface IAuthorizationListener {
    /** 返回当前的客户端是否安装 **/
    public boolean isInstalledClient();

    /** 返回当前session是否过期 **/
    public boolean isSessionValid();

    /** 开始登陆 **/
    public boolean login();

    /** 开始分享 **/
    public void share(BaseShareParam shareParam);

    /** onActivityResult的处理 **/
    public void onActivityResult(int requestCode, int resultCode, Intent data);

    /** onNewIntent的处理 **/
    public void onNewIntent(Intent intent);

    /** 返回相对应的授权信息 **/
    public BaseAuthorization getAuthrozation();
}
