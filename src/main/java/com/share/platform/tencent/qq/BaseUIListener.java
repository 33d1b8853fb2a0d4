/*
 * Receives Tencent SDK callbacks and reposts each one as a Message to a per-instance Handler,
 * which calls the matching onCompleteUI, onErrorUI or onCancelUI; subclasses override those three,
 * which do nothing here. The Handler is created with the no-argument constructor during
 * construction, so the UI methods run on the Looper of the thread that built the listener, and
 * that thread must have a Looper. Once cancel is called, later SDK callbacks are dropped before
 * any message is posted.
 */
package com.share.platform.tencent.qq;

import android.content.Context;
import android.os.Message;

import com.share.platform.StaticHandler;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

public class BaseUIListener implements IUiListener {
    private Context mContext;
    private String mScope;

    /**
     * Message codes for msg.what; ON_COMPLETE and ON_ERROR carry their payload in msg.obj, while
     * ON_CANCEL carries none.
     */
    private static final int ON_COMPLETE = 0;
    private static final int ON_ERROR = 1;
    private static final int ON_CANCEL = 2;
    /**
     * One per instance, so each listener receives its own results.
     */
    private StaticHandler mHandler;
    private boolean mIsCaneled;

    public BaseUIListener(Context context) {
        this.mContext = context;
        init();
    }

    public BaseUIListener(Context context, String scope) {
        this.mContext = context;
        this.mScope = scope;
        init();
    }

    private void init() {
        mHandler = new StaticHandler(this) {
            @Override
            public void handleMessage(android.os.Message msg) {

                // The handler carries this listener, so the cast recovers the instance whose
                // overrides run.
                BaseUIListener listener = (BaseUIListener) getHandler();
                switch (msg.what) {
                    case ON_COMPLETE:
                        listener.onCompleteUI((JSONObject) msg.obj);
                        break;
                    case ON_CANCEL:
                        listener.onCancelUI();
                        break;

                    case ON_ERROR:
                        listener.onErrorUI((UiError) msg.obj);
                        break;
                }
            }
        };
    }

    /**
     * @return the scope
     */
    public String getScope() {
        return mScope;
    }

    public void cancel() {
        // The flag is never cleared, and messages already queued are still delivered.
        mIsCaneled = true;
    }

    @Override
    public final void onComplete(Object response) {
        if (mIsCaneled)
            return;
        // obtainMessage takes a pooled Message that already targets mHandler.
        Message msg = mHandler.obtainMessage();
        msg.what = ON_COMPLETE;
        msg.obj = response;
        mHandler.sendMessage(msg);
    }

    @Override
    public final void onError(UiError e) {
        if (mIsCaneled)
            return;
        Message msg = mHandler.obtainMessage();
        msg.what = ON_ERROR;
        msg.obj = e;
        mHandler.sendMessage(msg);
    }

    @Override
    public final void onCancel() {
        if (mIsCaneled)
            return;
        Message msg = mHandler.obtainMessage();
        msg.what = ON_CANCEL;
        mHandler.sendMessage(msg);
    }

    /**
     * @return the context
     */
    public Context geContext() {
        return mContext;
    }

    /**
     * @param context the context to set
     */
    public void setContext(Context context) {
        this.mContext = context;
    }

    public void onCompleteUI(JSONObject response) {

    }

    public void onErrorUI(UiError e) {

    }

    public void onCancelUI() {

    }
}
