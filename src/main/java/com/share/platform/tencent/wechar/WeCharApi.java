/*
 * Shares text, images and web pages through WXUtil, using an SDK set up the same way as in
 * SimpleWechatApi: the constructor creates the API, passes the starting intent to the handler and
 * registers the app id. Every send method calls startShare first. The text-and-image methods can
 * finish the Activity right after handing the content off, and autoStop ends the share after a
 * delay.
 */
package com.share.platform.tencent.wechar;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Message;

import com.talmedor.common.unit.UIHandler;
import com.share.platform.BaseApi;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The same wrapper as SimpleWechatApi, on the same com.tencent.mm.opensdk package. It is used for
 * sharing.
 */
public class WeCharApi extends BaseApi{

    private final String WX_PACKAGE_NAME = "com.tencent.mm";
    private IWXAPI mAPI;
    private IWXAPIEventHandler mHandler;

    private String mAppId = "";

    public WeCharApi(Activity context, String appId, Intent intent, IWXAPIEventHandler handler) {
        super(context);
        mHandler = handler;
        mAppId=appId;
        mAPI = WXAPIFactory.createWXAPI(getContext(), mAppId, true);
        mAPI.handleIntent(intent, mHandler);
        mAPI.registerApp(mAppId);
    }

    public boolean isInstallWx() {
        // Installation is checked through SystemUtil with the WeChat package name, not by asking
        // the SDK as SimpleWechatApi does.
        return new SystemUtil(getActivity()).isInstallWx(WX_PACKAGE_NAME);
    }

    /**
     * 获取Activity
     */
    public Activity getActivity() {
        return (Activity) this.getContext();
    }

    /**
     * 延迟后结束分享
     *
     * @param delayed 延迟毫秒数
     */
    public void autoStop(int delayed) {
        // A new handler per call; when the delayed empty message arrives it only calls
        // finishShare.
        UIHandler handler = new UIHandler(new UIHandler.OnHandleMessageListener() {
            @Override
            public void handleMessage(Message msg) {
                finishShare();

            }
        });
        handler.sendEmptyMessageDelayed(0, delayed);
    }

    @Override
    public void onNewIntent(Intent intent) {
        this.getActivity().setIntent(intent);
        mAPI.handleIntent(intent, mHandler);
    }

    @Override
    public boolean login() {
        //把当前的appid注册到微信
        mAPI.registerApp(mAppId);
        return true;
    }

    /**
     * The text, image uri and decode options go to WXUtil unchanged. With bForceFinish the
     * Activity is finished as soon as updateTextAndPic returns, not when the user completes the
     * share.
     */
    public void sendTextAndImage(String str,String uri,BitmapFactory.Options options, boolean bForceFinish){
        startShare();
        WXUtil wu=new WXUtil(getActivity(), mAPI);
        wu.updateTextAndPic(str, uri, options);
        if (bForceFinish) {
        	getActivity().finish();
		}
    }
    
    /**
     * Same flow as sendTextAndImage, but through updateTextAndPicToFriend.
     */
    public void sendTextAndImageToFriend(String str,String uri,BitmapFactory.Options options, boolean bForceFinish){
        startShare();
        WXUtil wu=new WXUtil(getActivity(), mAPI);
        wu.updateTextAndPicToFriend(str, uri, options);
        if (bForceFinish) {
        	getActivity().finish();
		}
    }
    
    /**
     * ic must be the id of a bitmap drawable resource, because the drawable is cast to
     * BitmapDrawable to get its Bitmap; any other drawable type throws ClassCastException. iRSet
     * is passed to WXUtil as is.
     */
    public void sendWebPage(String url,String title,String content,int ic,int iRSet){
        startShare();
        WXUtil wu=new WXUtil(getActivity(), mAPI);
        wu.shareWebPage(url, title, content, ((BitmapDrawable)getActivity().getResources().getDrawable(ic)).getBitmap(), iRSet);
    }
}
