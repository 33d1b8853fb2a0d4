/*
 * Draws a row of indicator dots. setCount sets how many dots there are, and next or nextTo moves
 * the highlighted one. Each of these calls triggers a redraw, in which onDraw spaces the dots
 * evenly across the width and paints the current dot opaque white and the others half-transparent
 * white.
 */
package com.galretro.calendar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.galretro.calendar.util.Util;

/**
 * 滚动条指示进度
 */
public class IndexView extends View {
    private static final int MIN_COUNT = 4;
    private int mCount = 3;
    private int mCurrentIndex = 0;
    private TextPaint paint ;

    public IndexView(Context context) {
        super(context);
        init();
    }

    public IndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public IndexView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        paint = Util.initPaint(14f,0xFF << 24,metrics.density);
    }

    public void setCount(int count){
        if (count <= 0) {
            throw new UnsupportedOperationException("参数不能小于0");
        }

        // A count of 1 needs no indicator, so the view is hidden, and onDraw also draws nothing
        // for it.
        if (count <= 1) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }


        mCount = count;

        invalidate();
    }

    public void next(){
        nextTo(++mCurrentIndex);
    }

    public void nextTo(int index){
        mCurrentIndex = index;

        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mCount <= 1) return;
        // An index past the last dot wraps to the first, so repeated next() calls cycle through
        // the dots.
        if (mCurrentIndex >= mCount) mCurrentIndex = 0;
        final int width = getWidth();
        // Example: width 500 with 4 dots gives spacing 500/5 = 100, so centers fall at 100, 200,
        // 300 and 400. The radius is (500/5)/5 = 20. MIN_COUNT caps the radius for 2 or 3 dots at
        // width/20.
        int borderWidth = width / (mCount+1);
        int marginCount = Math.max(mCount + 1, MIN_COUNT);
        final int diameter = (width / marginCount)/5;
        int y = (getHeight() - diameter / 2)/2;
        for (int i = 0; i < mCount; i++){

            // 0x7F << 24 | 0x00FFFFFF is white at about half alpha.
            int color = (i == mCurrentIndex) ? 0xFFFFFFFF : 0x7F << 24 | 0x00FFFFFF;
            paint.setColor(color);

            canvas.drawCircle(borderWidth * ( i + 1),y,diameter,paint);
        }
    }
}
