package com.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;

/**
 * A drawing unit that a View lays out and draws itself: it is measured, then given its rect in
 * the View's coordinates, then rendered; a touch that goes down and up inside it is a click.
 */
public class Render {

    private Context mContext;

    private final Rect mRenderRect = new Rect();

    private int mMeasuredWidth;

    private int mMeasuredHeight;

    private boolean mMeasured = false;

    private boolean mPressed = false;

    public Render(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    public void measure(int width, int height) {
        mMeasuredWidth = width;
        mMeasuredHeight = height;
        mMeasured = true;
    }

    public boolean measured() {
        return mMeasured;
    }

    public int getMeasuredWidth() {
        return mMeasuredWidth;
    }

    public int getMeasuredHeight() {
        return mMeasuredHeight;
    }

    public void setRenderRect(int l, int t, int r, int b) {
        mRenderRect.set(l, t, r, b);
        onLayout(l, t, r, b);
    }

    public Rect getRenderRect() {
        return mRenderRect;
    }

    public int getWidth() {
        return mRenderRect.width();
    }

    public int getHeight() {
        return mRenderRect.height();
    }

    protected void onLayout(int l, int t, int r, int b) {
    }

    public void render(Canvas canvas) {
        onRender(canvas);
    }

    protected void onRender(Canvas canvas) {
    }

    /**
     * True for the down event, so the up event comes here too; true for the up event when the
     * finger is still inside the rect, which makes the touch a click.
     */
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mPressed = true;
                return true;
            case MotionEvent.ACTION_UP:
                boolean click = mPressed && mRenderRect.contains((int) event.getX(), (int) event.getY());
                mPressed = false;
                return click;
            case MotionEvent.ACTION_CANCEL:
                mPressed = false;
                return false;
            default:
                return mPressed;
        }
    }
}
