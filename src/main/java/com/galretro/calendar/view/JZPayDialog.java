/*
 * Bottom-anchored payment dialog. It lets a logged-in user choose Alipay or WeChat Pay, asks the
 * server for order data through UserHelper, and hands that data to the matching payment SDK along
 * with the caller's PaymentListener. For a logged-out user the same two buttons open the login and
 * register screens instead, and updateDialogUIByUser swaps labels and hides the method picker to
 * match. Each NetworkHandler field serves one payment method, and both close the shared loading
 * indicator when their request ends. The constructor stores itself in a static field so the static
 * OnPayCallback can route an external payment result to the listener of the most recently built
 * dialog.
 */
package com.galretro.calendar.view;

import android.app.Activity;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.galretro.calendar.alipay.Alipay;
import com.galretro.calendar.helper.App;
import com.galretro.calendar.helper.NetworkHandler;
import com.galretro.calendar.helper.UserHelper;
import com.galretro.calendar.model.User;
import com.galretro.calendar.payment.PaymentListener;
import com.galretro.calendar.ui.LoginActivity;
import com.galretro.calendar.ui.RegisterActivity;
import com.galretro.calendar.util.Util;
import com.share.platform.tencent.wechar.SimpleWechatApi;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import gz.aas.calc8words.R;

import org.json.JSONObject;

public class JZPayDialog extends BaseDialog implements View.OnClickListener {
    /**
     * Most recently constructed instance; it is set at the end of the constructor and read only by
     * OnPayCallback.
     */
    private static JZPayDialog dialog;
    TextView mOk;
    TextView mCancel;
    TextView mText;
    TextView mTitle;
    RadioButton mAlipaySelected;
    RadioButton mWechatPaySelected;
    /**
     * Passed to both SDK pay calls and used by OnPayCallback; while unset, OnPayCallback does
     * nothing.
     */
    private PaymentListener mListener;
    private Activity mActivity;
    private Alipay mAlipay;
    /**
     * Created on each WeChat payment attempt in leftAction and null until then, which onNewIntent
     * checks.
     */
    private SimpleWechatApi mWeixin;

    public Activity GetActivity(){
        return mActivity;
    }

    /**
     * Alipay path: on success the response's RequestUrl string is passed to Alipay.pay as the
     * order info; an unsuccessful response or a failure shows a tip instead.
     */
    NetworkHandler handler = new NetworkHandler(getContext(), true) {
        @Override
        public void onRespone(NetworkHandler.ResponeHandler respone) throws Exception {
            if (respone.isSuccess()) {
                String orderId = respone.responeToJSONObject().getString("RequestUrl");
                mAlipay.pay(orderId, mListener);
            } else
                smartTips("获取支付信息失败！请您重新尝试");
        }

        @Override
        public void onFail(String mess) {
            super.onFail(mess);
            smartTips(mess);
        }

        // Closes the loading indicator that leftAction showed, once the request has ended.
        @Override
        public void onFinish() {
            super.onFinish();
            LoadingHelper.dismiss();
        }
    };


    /**
     * WeChat path: the whole response JSON object is handed to the WeChat API as the order,
     * whereas the Alipay handler extracts a single field.
     */
    NetworkHandler wechatHandler = new NetworkHandler(getContext(), true) {
        @Override
        public void onRespone(NetworkHandler.ResponeHandler respone) throws Exception {
            if (respone.isSuccess()) {
                JSONObject order=respone.responeToJSONObject();
                mWeixin.Pay(order, mListener);
            } else
                smartTips("获取支付信息失败！请您重新尝试");
        }

        @Override
        public void onFail(String mess) {
            super.onFail(mess);
            smartTips(mess);
        }

        @Override
        public void onFinish() {
            super.onFinish();
            LoadingHelper.dismiss();
        }
    };

    public JZPayDialog(Activity context) {
        super(context);
        mActivity = context;
        setContentView(com.galretro.calendar.ui.R.layout.dialog_payment);

        mOk = (TextView) findViewById(com.galretro.calendar.ui.R.id.ok);
        mOk.setOnClickListener(this);
        mCancel = (TextView) findViewById(com.galretro.calendar.ui.R.id.cancel);
        mCancel.setOnClickListener(this);

        mTitle = (TextView) findViewById(com.galretro.calendar.ui.R.id.title);
        mText = (TextView) findViewById(com.galretro.calendar.ui.R.id.text);

        mAlipaySelected = (RadioButton) findViewById(com.galretro.calendar.ui.R.id.alipay);
        mAlipaySelected.setOnClickListener(this);
        mWechatPaySelected = (RadioButton) findViewById(com.galretro.calendar.ui.R.id.wechatpay);
        mWechatPaySelected.setOnClickListener(this);
        findViewById(com.galretro.calendar.ui.R.id.select_wechatpay).setOnClickListener(this);
        findViewById(com.galretro.calendar.ui.R.id.select_alipay).setOnClickListener(this);

        // Stretches the container to the full screen width in pixels, so the bottom-gravity window
        // spans edge to edge.
        View dialog_container = findViewById(com.galretro.calendar.ui.R.id.dialog_container);
        DisplayMetrics metric = context.getResources().getDisplayMetrics();
        int width = metric.widthPixels;
        dialog_container.getLayoutParams().width = width;
        dialog_container.requestLayout();

        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(com.galretro.calendar.ui.R.style.dialog_animation);

        mAlipay = new Alipay(context);
        // Sets labels and picker visibility for the current login state before the first show; a
        // user who has already paid gets dismiss() called here.
        onResume();
        dialog = this;
    }


    @Override
    public void onClick(View arg0) {

        // The radio button and its surrounding row both select a method, and each branch sets both
        // buttons so that exactly one stays checked.
        switch (arg0.getId()) {
            case com.galretro.calendar.ui.R.id.alipay:
            case com.galretro.calendar.ui.R.id.select_alipay:
                mAlipaySelected.setChecked(true);
                mWechatPaySelected.setChecked(false);
                break;

            case com.galretro.calendar.ui.R.id.ok:
                leftAction();
                break;

            case com.galretro.calendar.ui.R.id.cancel:
                rightAction();
                break;

            case com.galretro.calendar.ui.R.id.wechatpay:
            case com.galretro.calendar.ui.R.id.select_wechatpay:
                mAlipaySelected.setChecked(false);
                mWechatPaySelected.setChecked(true);
                break;
        }

    }


    public void setPaymentListener(PaymentListener dialogInterface) {
        mListener = dialogInterface;
    }

    /**
     * Primary button. With a logged-in user it shows loading and requests a pay id with the user's
     * token: Alipay if that radio is checked, otherwise WeChat, including when neither is checked.
     * A logged-out user is sent to the login screen.
     */
    private void leftAction() {
        User user = App.self().getUser();
        if (user.isLogined()) {
            LoadingHelper.show(getContext());
            UserHelper helper = new UserHelper();
            if (mAlipaySelected.isChecked()){
                helper.getPayId(user.getToken(), handler);
            }else {
                Activity context = GetActivity();
                mWeixin = new SimpleWechatApi(context, "YOUR_WECHAT_APP_ID", context.getIntent(), new IWXAPIEventHandler() {
                    public void onResp(BaseResp arg0) {
                    }
                    public void onReq(BaseReq arg0) {
                    }
                });
                // No request runs on this branch, so no handler's onFinish will fire, and the
                // loading indicator shown above must be closed here.
                if (mWeixin.isInstallWx() == false) {
                    Util.toast(getContext(), com.galretro.calendar.ui.R.string.no_wx_clint);
                    LoadingHelper.dismiss();
                    return;
                }

                mWeixin.login();
                helper.getWechatPayId(user.getToken(), wechatHandler);
            }
        } else {
            getContext().startActivity(new Intent(getContext(), LoginActivity.class));
        }
    }

    /**
     * Secondary button: dismiss when logged in; otherwise open registration while the dialog stays
     * open behind it.
     */
    private void rightAction() {
        if (App.self().getUser().isLogined()) {
            dismiss();
        } else {
            getContext().startActivity(new Intent(getContext(), RegisterActivity.class));
        }
    }

    /**
     * Refreshes the UI after showing, so a login or payment made since construction is reflected.
     */
    @Override
    public void show() {
        if (isShowing())
            return;

        super.show();
        updateDialogUIByUser();
    }

    @Override
    public void onResume() {
        updateDialogUIByUser();
    }

    public void updateDialogUIByUser() {
        User u = App.self().getUser();
        if (u.isLogined()) {
            findViewById(com.galretro.calendar.ui.R.id.select_payment).setVisibility(View.VISIBLE);
            setButtonText(com.galretro.calendar.ui.R.string.pay_gopay, com.galretro.calendar.ui.R.string.cancel);
            setText(com.galretro.calendar.ui.R.string.pay_text);
        } else {
            findViewById(com.galretro.calendar.ui.R.id.select_payment).setVisibility(View.GONE);
            setButtonText(com.galretro.calendar.ui.R.string.login, com.galretro.calendar.ui.R.string.register);
            setText(com.galretro.calendar.ui.R.string.pay_tips_before_login);
        }

        // A paid user no longer needs the dialog, so it closes itself; this also happens from
        // onResume and the constructor.
        if (u.isPaied())
            dismiss();
    }

    public JZPayDialog setButtonText(int left, int right) {
        mOk.setText(left);
        mCancel.setText(right);
        return this;
    }

    public JZPayDialog setDialogTitle(int res) {
        if (mTitle != null)
            mTitle.setText(res);

        return this;
    }


    public JZPayDialog setdialogTitle(String title) {
        if (mTitle != null)
            mTitle.setText(title);

        return this;
    }


    /**
     * Forwards new intents to the WeChat API only after a WeChat payment has created it.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (mWeixin != null) {
            mWeixin.onNewIntent(intent);
        }
    }

    public void setText(int res) {
        mText.setText(res);
    }


    /**
     * Receives the payment outcome from elsewhere and maps true to onPayCompleted and false to
     * onPayCancelOrFail. It is a no-op if no dialog was built or no listener was set, and strData
     * is not used.
     */
    public static void OnPayCallback(boolean bSuccess,  String strData) {
        if( dialog != null &&  dialog.mListener != null){
            if( bSuccess ){
                dialog.mListener.onPayCompleted();
            }else {
                dialog.mListener.onPayCancelOrFail();
            }
        }
    }
}
