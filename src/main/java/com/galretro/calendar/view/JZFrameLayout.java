/*
 * FrameLayout whose background is painted by a BackgroundDrawer built with a mask color read from
 * the JZViewGroup styleable (index 0, default 0). setMask changes that mask and redraws. The class
 * also adds a casting findViewById, a string-array lookup, and empty onNewIntent and onResume
 * hooks that subclasses can override.
 */
package com.galretro.calendar.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.galretro.calendar.ui.R;
import com.galretro.calendar.util.BackgroundDrawer;
import com.galretro.calendar.util.ResourceLoader;

public class JZFrameLayout extends FrameLayout {

    private BackgroundDrawer mDrawer;
    private int mMaskColor = 0;

    public JZFrameLayout(Context context){
        super(context);
        init();
    }

    public JZFrameLayout(Context context, AttributeSet attrs){
        super(context, attrs);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.JZViewGroup);
        mMaskColor = array.getColor(0, 0);
        array.recycle();

        init();
    }

    private void init(){
        ResourceLoader.init(getContext());
        mDrawer = new BackgroundDrawer(mMaskColor);
        // A ViewGroup skips its own drawing until it has a background, so a transparent color is
        // set to let onDraw run.
        setBackgroundColor(0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mDrawer != null) mDrawer.draw(canvas);
    }

    public void setMask(int color){
        if (mDrawer != null) mDrawer.setMask(color);
        invalidate();
    }

    @SuppressWarnings("unchecked")
    public <TView> TView findViewByViewId(int resId){
        // The cast is unchecked, so a wrong target type fails with ClassCastException at the
        // caller.
        return (TView) findViewById(resId);
    }

    public String[] getStringArray(int resId){
        return getContext().getResources().getStringArray(resId);
    }

    public void onNewIntent(Intent intent){
    }

    public void onResume(){
    }
}
