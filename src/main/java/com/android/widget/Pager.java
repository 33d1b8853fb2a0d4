/*
 * Wraps one page's content in a FrameLayout that first shows an optional loading view. inflater()
 * inflates the layout id set by setContentView on a new thread and sends the view or the exception
 * to mHandler. The handler then swaps the view in and calls onCreate, or calls onInflaterFail.
 * start and pause track a bit flag so each hook fires only on a change of state, while stop and
 * selected always forward to their hooks.
 */
package com.android.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

public class Pager {

    private View mLoading;

    private FrameLayout mContainerLayout;

    private View mContentView;

    private Context mContext;

    private int mContentViewId;

    private Object mTag;

    static final int LIFECYCLE_START = 0x1;

    static final int LIFECYCLE_PAUSE = 0x2;

    /**
     * The Handler is built without a Looper argument, so it uses the Looper of the thread that
     * constructs the Pager. Inflation results are handled there. It returns true only when a View
     * arrived.
     */
    final Handler mHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            boolean result = msg.obj instanceof View;
            if (result) {
                layoutInflatedView((View) msg.obj);
            } else if (msg.obj instanceof Exception) {
                onInflaterFail((Exception) msg.obj);
            }
            return result;
        }
    });

    private int mLifecycleFlag = 0;

    public Pager(Context mContext) {
        this(mContext, null);
    }

    public Pager(Context context, View loading) {
        mContainerLayout = new FrameLayout(context);
        this.mContext = context;
        mLoading = loading;
        if (mLoading != null) {
            mContainerLayout.addView(mLoading);
        }
    }

    /**
     * Only records the id; it has to be set before inflater() runs, because the background thread
     * reads mContentViewId.
     */
    public void setContentView(int contentId) {
        mContentViewId = contentId;
    }

    /**
     * Inflates right away on the calling thread, with no handler round trip, and reports failures
     * through the same onInflaterFail hook.
     */
    public void setContentViewInUIThread(int contentId) {
        setContentView(contentId);
        try {
            layoutInflatedView(LayoutInflater.from(getContext()).inflate(
                    mContentViewId, null));
        } catch (Exception e) {
            onInflaterFail(e);
        }
    }

    public View findViewById(int id) {
        return mContainerLayout.findViewById(id);
    }

    public Context getContext() {
        return mContext;
    }

    public void setTag(Object tag) {
        mTag = tag;
    }

    public Object getTag() {
        return mTag;
    }

    public boolean isInflatered() {
        return mContentView != null;
    }

    /**
     * removeAllViews drops the loading view before the content goes in, and onCreate runs only
     * after mContentView is set.
     */
    private void layoutInflatedView(View view) {
        mContainerLayout.removeAllViews();
        mContainerLayout.addView(mContentView = view);
        onCreate();
    }

    /**
     * Returns the container at once. If the content is not yet inflated, the container holds only
     * the loading view until the handler adds the content.
     */
    View inflater() {
        if (isInflatered()) {
            return mContainerLayout;
        }
        new Thread(new Runnable() {

            @Override
            public void run() {
                Message msg = mHandler.obtainMessage();
                try {
                    msg.obj = LayoutInflater.from(getContext()).inflate(
                            mContentViewId, null);
                } catch (Exception e) {
                    e.printStackTrace();
                    msg.obj = e;
                }
                mHandler.sendMessage(msg);
            }

        }).start();
        return mContainerLayout;
    }

    /**
     * Clearing LIFECYCLE_START, for example, lets the next start() call onStart again.
     */
    void removeFlag(int flag) {
        mLifecycleFlag &= ~flag;
    }

    /**
     * With flags at 0, start sets 0x1 and calls onStart, and a second start does nothing. pause
     * then sets 0x2, clears 0x1 and calls onPause, so a later start fires again.
     */
    void start() {
        if (((mLifecycleFlag) & LIFECYCLE_START) != LIFECYCLE_START) {
            mLifecycleFlag |= LIFECYCLE_START;
            mLifecycleFlag &= ~LIFECYCLE_PAUSE;
            onStart();
        }
    }

    void pause() {
        if (((mLifecycleFlag) & LIFECYCLE_PAUSE) != LIFECYCLE_PAUSE) {
            mLifecycleFlag &= ~LIFECYCLE_START;
            mLifecycleFlag |= LIFECYCLE_PAUSE;
            onPause();
        }
    }

    void stop() {
        onStop();
    }

    void selected() {
        onSelected();
    }

    protected void onCreate() {
    }

    protected void onStart() {
    }

    protected void onPause() {
    }

    protected void onStop() {
    }

    protected void onSelected() {
    }

    @Deprecated
    protected void onDestory() {
    }

    protected void onInflaterFail(Exception e) {
    }

    public void update(int action, Object data) {
    }
}
