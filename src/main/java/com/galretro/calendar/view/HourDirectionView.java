/*
 * Draws a horizontally scrolling strip of hourly columns, each one fifth of the screen wide, whose
 * contents come from Render objects supplied by a DirectionGroup.Adapter. setAdapter builds the
 * renders, onLayout gives each one its column rectangle and onDraw asks each to draw itself.
 * jumpToCurrentTime scrolls an enclosing HorizontalScrollView to the column for the current hour.
 * A single static Paint is shared by this view and every HourDirectionRender, so colour and stroke
 * set in one render carry over to the rest.
 */
package com.galretro.calendar.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewParent;
import android.widget.HorizontalScrollView;

import com.android.widget.Render;
import com.galretro.calendar.ui.JZApplication;
import com.galretro.calendar.util.Util;

import java.util.ArrayList;
import java.util.Calendar;

public class HourDirectionView extends View {

    private static final int MAX_CHILDREN_VISIBLE = 5;
    /**
     * Static and shared, built from the application context when the class loads, so
     * JZApplication.self() must be ready before this class is first used.
     */
    public static Paint mPaint;

    private ArrayList<Render> mRenders;

    static {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(Util.getFontSize(14, JZApplication.self()));
        mPaint.setColor(Color.WHITE);
        mPaint.setFilterBitmap(true);
    }

    public HourDirectionView(Context context) {
        super(context);
    }

    public HourDirectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Thirteen columns, MAX_CHILDREN_VISIBLE of them fit on screen
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        // With a 1080 px screen each column is 216 px wide, so the view is 2808 px wide and 308 px
        // tall (1080 * 4 / 14, truncated).
        int width = (screenWidth / MAX_CHILDREN_VISIBLE) * 13;
        int height = (int) (screenWidth * 4 / 14.0f);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
            int bottom) {
        // Columns are laid side by side from x = 0, each spanning the full height; on a 1080 px
        // screen render 2 gets the span from 432 to 648.
        int childCount = getRenderCount();

        int width = getResources().getDisplayMetrics().widthPixels
                / MAX_CHILDREN_VISIBLE;
        for (int i = 0; i < childCount; i++) {
            final Render child = getRenderAt(i);
            if (child != null) {
                child.setRenderRect(width * i, 0, (i + 1) * width, bottom - top);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mRenders == null) {
            return;
        }

        for (Render r : mRenders) {
            r.render(canvas);
        }
    }

    /**
     * Throws while no adapter has been set, since mRenders is still null; onLayout calls it only
     * when getRenderCount is above zero.
     */
    public Render getRenderAt(int i) {
        return mRenders.get(i);
    }

    public int getRenderCount() {
        if (mRenders != null) {
            return mRenders.size();
        }

        return 0;
    }

    /**
     * Replaces any earlier renders, asking the adapter for one per position with this view as
     * parent, then requests layout so onLayout assigns rectangles to the new renders.
     */
    public void setAdapter(DirectionGroup.Adapter adapter) {
        int size = adapter.getCount();
        mRenders = new ArrayList<Render>(size);
        for (int i = 0; i < size; i++) {
            Render render = adapter.getRender(i, this);
            mRenders.add(render);
        }
        requestLayout();
    }

    public void jumpToCurrentTime() {
        // Posted so the scroll runs on the UI thread after any pending layout has finished.
        post(new Runnable() {

            @Override
            public void run() {
                ViewParent parent = getParent();
                if (parent == null || !(parent instanceof HorizontalScrollView)) {
                    return;
                }

                // Each column covers two hours
                Calendar calendar = Calendar.getInstance();
                // Hours past 15 are capped before halving, so 14:00 gives column 7 and 22:00 also
                // gives 7, which on a 1080 px screen scrolls to x = 1512.
                int hour = Math.min(calendar.get(Calendar.HOUR_OF_DAY), 15);
                hour /= 2;
                hour = Math.max(hour, 0);
                int width = getResources().getDisplayMetrics().widthPixels
                        / MAX_CHILDREN_VISIBLE;
                int x = hour * width;
                ((HorizontalScrollView) parent).scrollTo(x, 0);
            }

        });
    }

    public static class HourDirectionRender extends Render {

        /**
         * Shared by all renders: the first one laid out with a bitmap sets the scale from that
         * bitmap's width, and later renders reuse that scale.
         */
        private static Matrix mMatrix;

        private static final float LINE_SIZE = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 2, JZApplication.self()
                        .getResources().getDisplayMetrics());
        private static final float RADIUS = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 3, JZApplication.self()
                        .getResources().getDisplayMetrics());

        private boolean isInited = false;
        private Bitmap mBitmap;
        private String mTime;
        private int mTop;
        private int mLeft;
        private int mHourTop;
        private int mTextTop;

        public HourDirectionRender(Context context) {
            super(context);
        }

        public void set(Bitmap bitmap, String time) {
            mBitmap = bitmap;
            mTime = time;
        }

        @Override
        protected void onLayout(int left, int top, int right, int bottom) {
            // Positions are worked out only once; isInited stops later layouts from recomputing
            // them even if the rectangle changes.
            if (getHeight() < 0 || getWidth() < 0 || isInited) {
                return;
            }

            // The icon is scaled to 40% of the column width and centred: in a 216 px column it is
            // about 86 px wide and mLeft is 64.
            float width = getWidth() * 0.4f;
            if (mMatrix == null && mBitmap != null) {
                float scale = width / mBitmap.getWidth();
                mMatrix = new Matrix();
                mMatrix.setScale(scale, scale);
            }

            mLeft = (int) ((getWidth() - width) / 2.0f);
            mTop = (int) (getHeight() * 0.05f);

            int textHeight = Util.getFontHeight(mPaint);
            // The hour text baseline sits 1.1 text heights above the bottom, and the 时 line sits
            // 0.9 text heights below it.
            mHourTop = (int) (getHeight() - textHeight * 1.1f);
            mTextTop = (int) (mHourTop + textHeight * 0.9f);

            isInited = true;
        }

        @Override
        protected void onRender(Canvas canvas) {
            Rect rect = getRenderRect();
            canvas.save();
            // Translating to the render rectangle lets everything after this draw in column-local
            // coordinates; the outer save and restore undo it.
            canvas.translate(rect.left, rect.top);

            if (mBitmap != null) {
                canvas.save();
                canvas.translate(mLeft, mTop);
                canvas.drawBitmap(mBitmap, mMatrix, mPaint);
                canvas.restore();
            }

            // Colour and stroke are set on the shared static paint and remain set after this
            // render returns.
            mPaint.setColor(0xfff7b52d);
            mPaint.setStrokeWidth(LINE_SIZE);
            int y = getHeight() / 2;
            int x = getWidth() / 2;
            canvas.drawLine(0, y, getWidth(), y, mPaint);
            canvas.drawCircle(x, y, RADIUS, mPaint);
            canvas.drawText(mTime, x, mHourTop, mPaint);
            canvas.drawText("时", x, mTextTop, mPaint);

            canvas.restore();
        }

    }
}
