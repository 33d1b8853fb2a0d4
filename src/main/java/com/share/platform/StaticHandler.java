/*
 * A Handler that carries one object, given at construction, which handleMessage gets back through
 * getHandler and casts.
 */
package com.share.platform;

import android.os.Handler;

public abstract class StaticHandler extends Handler {
    private Object mHandler;

    public StaticHandler(Object handler) {
        mHandler = handler;
    }

    public Object getHandler() {
        return mHandler;
    }
}
