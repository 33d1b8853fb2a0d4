/*
 * Wraps the WeChat open SDK for one app id, to start payment and login authorization. The
 * constructor creates the IWXAPI, passes the launching intent to the event handler and registers
 * the app id, so a result carried by that intent reaches the handler. Later results come in
 * through onNewIntent. Pay and Auth only send requests; their outcomes arrive later at the
 * handler, not at the caller.
 */
package com.share.platform.tencent.wechar;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;

import com.talmedor.common.unit.UIHandler;
import com.galretro.calendar.payment.PaymentListener;
import com.share.platform.BaseApi;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;

public class SimpleWechatApi extends BaseApi {

    /**
     * 微信授权返回的state参数
     */
    public final static String SessionState = "SimpleWechatApi-Session";

    private final String WX_PACKAGE_NAME = "com.tencent.mm";


    private IWXAPI mAPI;
    private IWXAPIEventHandler mHandler;
    private PaymentListener mPaymentListener;

    private String mAppId = "";

    public SimpleWechatApi(Activity context, String appId, Intent intent, IWXAPIEventHandler handler) {
        super(context);
        mHandler = handler;
        mAppId = appId;
        // The third argument asks the SDK to check the app signature.
        mAPI = WXAPIFactory.createWXAPI(getContext(), mAppId, true);
        mAPI.handleIntent(intent, mHandler);
        mAPI.registerApp(mAppId);
    }

    public boolean isInstallWx() {
        return mAPI.isWXAppInstalled();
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
        // Each call builds its own handler, so each call schedules its own finishShare; the
        // message content is ignored.
        UIHandler handler = new UIHandler(new UIHandler.OnHandleMessageListener() {
            @Override
            public void handleMessage(Message msg) {
                finishShare();
            }
        });
        handler.sendEmptyMessageDelayed(0, delayed);
    }

    /**
     * 微信支付
     */
    public void Pay(JSONObject params, PaymentListener listener) {
        // The listener is stored before sending. If any key is missing, getString throws, no
        // request is sent, and the listener hears cancel or fail at once on the calling thread.
        this.mPaymentListener = listener;
        try {
            PayReq request = new PayReq();
            request.appId = params.getString("appid");
            request.partnerId = params.getString("partnerid");
            request.prepayId = params.getString("prepayid");
            request.packageValue = params.getString("package");
            request.nonceStr = params.getString("noncestr");
            request.timeStamp = params.getString("timestamp");
            request.sign = params.getString("sign");
            // Every value is read with getString, which also accepts numbers, such as a numeric
            // timestamp, and turns them into strings.
            mAPI.sendReq(request);
        } catch (Exception e) {
            listener.onPayCancelOrFail();
        }
    }


    /**处理微信返回的结果**/
    @Override
    public void onNewIntent(Intent intent) {
        // Replacing the activity's intent makes later getIntent calls see the newest result. The
        // intent is then sent to the same handler as at construction.
        this.getActivity().setIntent(intent);
        mAPI.handleIntent(intent, mHandler);
    }

    @Override
    public boolean login() {
        //把当前的appid注册到微信
        mAPI.registerApp(mAppId);
        // The result of registerApp is discarded, so login returns true every time.
        return true;
    }

    public boolean Auth() {
        SendAuth.Req req = new SendAuth.Req();
        // The return value only tells whether the request was handed to WeChat; the user's grant
        // arrives later at the handler.
        req.scope = "snsapi_userinfo";
        req.state = SessionState;
        return mAPI.sendReq(req);
    }

}
