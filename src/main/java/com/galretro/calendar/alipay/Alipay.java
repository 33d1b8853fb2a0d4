/*
 * Starts a payment through the SDK's PayTask on a new thread and reports the outcome on the thread
 * that created the object. pay stores the listener and sets a busy flag. The worker posts the
 * SDK's result string to mHandler. mHandler parses it with PayResult, shows a toast, calls the
 * listener for success or failure, and clears the flag so the next pay can start.
 */
package com.galretro.calendar.alipay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.galretro.calendar.payment.PaymentListener;

public class Alipay {

    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;

    private Activity mContext;
    /**
     * True from the start of pay until mHandler handles a message; while it is set, further pay
     * calls return without doing anything.
     */
    private boolean mPaying = false;
    private PaymentListener mListener;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
		public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
					PayResult payResult = new PayResult((String) msg.obj);
                    String resultStatus = payResult.getResultStatus();

                    // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(mContext, "支付成功", Toast.LENGTH_SHORT).show();
                        if (mListener != null)
                        	mListener.onPayCompleted();
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
                            // The pending-confirmation case calls neither listener method.
                            Toast.makeText(mContext, "支付结果确认中", Toast.LENGTH_SHORT).show();
                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            Toast.makeText(mContext, "支付失败", Toast.LENGTH_SHORT).show();
                            if (mListener != null) mListener.onPayCancelOrFail();
                        }
                    }
                    break;
                }
                case SDK_CHECK_FLAG: {
                    Toast.makeText(mContext, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                }
            }
            // Reset after every handled message, whatever its outcome.
            mPaying = false;
        };
    };

    public Alipay(Activity context) {
        mContext = context;
    }

    /**
     * 支付宝支付业务
     */
    public void pay(final String order, PaymentListener lsn) {
        // 如果当前没有支付,则发起支付
        if (mPaying)
            return;

        // A call dropped by the busy check above does not replace the earlier listener, so its own
        // lsn is never called.
        mPaying = true;
        mListener = lsn;

        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(mContext);
                // 调用支付接口，获取支付结果
                String result = alipay.pay(order);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // PayTask.pay runs here, off the calling thread; its result reaches the listener only
        // through mHandler.
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
