/*
 * Share dialog with four targets (Weibo, WeChat chat, WeChat timeline and QQ), each sending the
 * fixed recommendation text, the app domain and a logo. Weibo is set up once in the constructor
 * and reports back through onResponse. WeChat uses a fresh WeCharApi per click, and its results
 * arrive at mIwxapiEventHandler. QQ keeps its API in a field so the host can pass onActivityResult
 * through. Results are shown as toasts, and only WeChat responses close the dialog.
 */
package com.galretro.calendar.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;

import com.talmedor.common.unit.Tool;
import com.galretro.calendar.helper.Urls;
import com.galretro.calendar.ui.R;
import com.share.platform.tencent.qq.QQApi;
import com.share.platform.tencent.wechar.WeCharApi;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.constant.WBConstants;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import java.io.ByteArrayOutputStream;

public class JZShareDialog extends BaseDialog implements View.OnClickListener,IWeiboHandler.Response {
    /**
     * Used as the Weibo text with the domain appended, as the QQ summary and as the WeChat
     * description.
     */
    private static final String SHARE_TITLE = "我向您推荐 [ 好运日历 ] 手机App！这是一款让您可以自主看每日风水运程的手机App。";

    private Activity mActivity;
    private IWeiboShareAPI mWeibo;
    private QQApi mQQApi;
    
	public JZShareDialog(Activity context) {
		super(context);
		mActivity = context;
		setContentView(R.layout.dialog_share);
		setDialogSizeWithWidth(0.94f);
		
		findViewById(R.id.sina).setOnClickListener(this);
		findViewById(R.id.wechat).setOnClickListener(this);
		findViewById(R.id.timeline).setOnClickListener(this);
		findViewById(R.id.qq).setOnClickListener(this);

		// Registration, and handling of any Weibo response carried by the launching intent, happen
		// only when the Weibo app is installed.
		mWeibo = WeiboShareSDK.createWeiboAPI(context, "YOUR_WEIBO_APP_KEY", false);
        if( mWeibo.isWeiboAppInstalled()) {
            mWeibo.registerApp();
            mWeibo.handleWeiboResponse(mActivity.getIntent(), this);
        }
	}

	@Override
	public void onClick(View arg0) {
		switch(arg0.getId()){
            case R.id.sina:
			    sendToSina();
                break;

            // 0: chat session, 1: timeline
            case R.id.wechat:
                sendToWechat(0);
                break;

            case R.id.timeline:
                sendToWechat(1);
                break;

            case R.id.qq:
                sendToQQ();
                break;
		}
	}


    /**
     * PNG is lossless, so the quality value 100 has no effect on the output.
     */
    public byte[] Bitmap2Bytes(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    private void sendToSina(){
        // Weibo sharing stops with a toast when no SD card is usable, before API support is even
        // checked.
        if( false == Tool.IsCanUseSdCard() ) {
            toast(R.string.sdcard_miss);
            return ;
        }

        if (mWeibo.isWeiboAppSupportAPI()) {
            ImageObject imageObject = new ImageObject();
            Bitmap bitmap = ((BitmapDrawable)getContext().getResources().getDrawable( R.drawable.share_logo)).getBitmap();
            imageObject.imageData = Bitmap2Bytes(bitmap);

            TextObject textObject = new TextObject();
            textObject.text = SHARE_TITLE + Urls.getDomain();

            // 初始化从第三方到微博的消息请求
            WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
            weiboMessage.mediaObject = imageObject;
            weiboMessage.textObject = textObject;
            SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
            // A time-based transaction id tags each request.
            request.transaction = String.valueOf(System.currentTimeMillis());
            request.multiMessage = weiboMessage;

            mWeibo.sendRequest(request);
        } else {
            toast(R.string.weibo_not_support_api_hint);
        }
    }

    /**
     * The QQ share passes the logo by URL, while Weibo embeds the logo bytes.
     */
    public void sendToQQ(){

        Bundle params = new Bundle();
        params.putInt( "req_type", 1);
        params.putString( "title", getString(R.string.app_name)); //分享的标题
        params.putString( "summary", SHARE_TITLE ); //分享的消息摘要
        params.putString( "targetUrl", Urls.getDomain()); //这条分享消息被好友点击后的跳转URL。
        params.putString( "imageUrl", Urls.getShareLogo());//分享的图片URL
        params.putString( "appName", getString(R.string.app_name));

        // A new QQApi replaces the field on every share, so onActivityResult reaches only the
        // latest one.
        mQQApi = new QQApi(mActivity, "YOUR_QQ_APP_ID");
        if(mQQApi.isInstalledClient()){
            mQQApi.sendToFriend(params);
        } else {
            toast(R.string.no_qq_clint);
        }

    }

    public void onActivityResult(int requestCode, int resultCode, Intent data){
        if( mQQApi != null ) {
            mQQApi.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Does nothing without an activity. Each call builds a new WeCharApi, logs in, sends the
     * domain as a web page with the fixed text and logo, and schedules autoStop after 10*1000 =
     * 10,000 ms.
     */
    private void sendToWechat(int type){
        if( mActivity == null)
            return ;

        WeCharApi wCharApi = new WeCharApi( mActivity, "YOUR_WECHAT_APP_ID", mActivity.getIntent(), mIwxapiEventHandler);
        wCharApi.login();
        wCharApi.sendWebPage(Urls.getDomain(), "", SHARE_TITLE, R.drawable.share_logo, type);
        wCharApi.autoStop(10*1000);
    }

    private IWXAPIEventHandler mIwxapiEventHandler = new IWXAPIEventHandler() {
        @Override
        public void onReq(BaseReq baseReq) {

        }

        @Override
        public void onResp(BaseResp resp) {
            // Any code other than the three named ones gets the generic toast, and every response
            // then closes the dialog.
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    toast(R.string.wx_shared);
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    toast(R.string.wx_share_canced);
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    toast(R.string.wx_share_fail);
                    break;
                default:
                    toast(R.string.wx_share_crash);
                    break;
            }
            dismiss();
        }
    };

    @Override
    public void onResponse(BaseResponse baseResponse) {
        // ERR_FAIL and any unlisted code both show the failure toast; the dialog stays open.
        switch (baseResponse.errCode) {
            case WBConstants.ErrorCode.ERR_OK:
                toast( R.string.weibo_share_success );
                break;
            case WBConstants.ErrorCode.ERR_CANCEL:
                toast( R.string.weibo_share_canceled );
                break;
            case WBConstants.ErrorCode.ERR_FAIL:
            default:
                toast( R.string.weibo_share_failed );
                break;
        }
    }
}
