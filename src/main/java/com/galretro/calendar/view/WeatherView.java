/*
 * Custom view that draws a fixed label and a number side by side, each centered vertically.
 * onFinishInflate sets up both paints and lays out the label, then seeds the number with 99
 * through setDirectionPoint, which rebuilds the number layout and triggers a redraw.
 */
package com.galretro.calendar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.galretro.calendar.util.Util;

public class WeatherView extends View{
    private TextPaint mPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private TextPaint mPoint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private StaticLayout mTodayLayout;
    private StaticLayout mPointLayout;

    public WeatherView(Context context){
        super(context);
    }
    public WeatherView(Context context, AttributeSet attrs){
        super(context, attrs);
    }
    public WeatherView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
    }

    protected void onFinishInflate(){
        mPaint.setColor(Color.WHITE);
        mPaint.setTextSize(Util.getFontSize(18, getContext()));
        mPoint.setColor(Color.WHITE);
        mPoint.setTextSize(Util.getFontSize(26, getContext()));
        String today = "今天";
        // The layout width is the measured text width, so the label stays on one line.
        mTodayLayout = new StaticLayout(today, mPaint, (int)mPaint.measureText(today),
              Layout.Alignment.ALIGN_NORMAL, 1.0F, 1.0F, false);
        setDirectionPoint(99);
    }

    public void setDirectionPoint(int point) {
        String text = String.valueOf(point);
        mPointLayout = new StaticLayout(text, mPoint, (int)mPoint.measureText(text),
              Layout.Alignment.ALIGN_NORMAL, 1.0F, 1.0F, false);
        invalidate();
    }

    protected void onDraw(Canvas canvas){
        canvas.save();
        // Integer math centers the line's height: a 60-pixel view with a 24-pixel line puts the
        // label's top at y=18.
        canvas.translate(10, (getHeight()-(mTodayLayout.getLineBottom(0)-mTodayLayout.getLineTop(0)))/2);
        mTodayLayout.draw(canvas);
        canvas.restore();
        if (mPointLayout == null) {
            return;
        }
        canvas.save();
        // The number's x depends only on the label width, not on the label's 10-pixel offset; a
        // 40-pixel label puts the number at x=60.
        canvas.translate(mTodayLayout.getWidth()*1.5F, (getHeight()-(mPointLayout.getLineBottom(0)-mPointLayout.getLineTop(0)))/2);
        mPointLayout.draw(canvas);
        canvas.restore();
    }
}
