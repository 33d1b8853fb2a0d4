/*
 * LinearLayout that paints its background through a BackgroundDrawer holding a mask color read
 * from the JZViewGroup styleable (index 0, default 0). setMask updates the mask and requests a
 * redraw.
 */
package com.galretro.calendar.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.galretro.calendar.ui.R;
import com.galretro.calendar.util.BackgroundDrawer;
import com.galretro.calendar.util.ResourceLoader;

public class JZLinearLayout extends LinearLayout {
    private BackgroundDrawer mDrawer;
    private int mMaskColor = 0;

    public JZLinearLayout(Context context){
        super(context);
        init();
    }

    public JZLinearLayout(Context context, AttributeSet attrs){
        super(context, attrs);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.JZViewGroup);
        mMaskColor = array.getColor(0, 0);
        array.recycle();

        init();
    }

    private void init(){
        ResourceLoader.init(getContext());
        mDrawer = new BackgroundDrawer(mMaskColor);
        // A transparent background clears the ViewGroup's skip-drawing default, so onDraw runs and
        // the drawer paints.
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
}
