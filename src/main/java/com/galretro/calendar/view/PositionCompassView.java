/*
 * A CompassView whose pointer is aimed at one cell of a 3 × 3 grid of numbers. setFeixing finds
 * the cell holding the given position and turns its index into a 45-degree step through OFFSET. It
 * then hands the resulting angle to the base class. The centre cell has no direction, so onDraw
 * paints a white dot there and the pointer is skipped.
 */
package com.galretro.calendar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;

import com.android.widget.CompassView;
import com.talmedor.common.unit.Logger;

public class PositionCompassView extends CompassView {
    public PositionCompassView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Row-major table from cell index to direction step; the centre holds -1, and -1 % 9 is still
     * -1 in Java, so the centre stays negative.
     */
    private static final int[] OFFSET = new int[]{
            1, 0, 7,
            2, -1, 6,
            3, 4, 5
    };
    private int[] mFeiXing;
    private int mPosition;
    private int mDirection = -1;
    private boolean mIsCenter;

    public PositionCompassView(Context context) {

        super(context);
    }

    private Paint mCyclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mCyclePaint.setColor(0xffffffff);
    }

    public void setFeixing(int[] feixing, int position) {
        mFeiXing = feixing;
        mPosition = position;
        int length = mFeiXing.length;
        // Scans in order and stops at the first match; with no match, mDirection and mIsCenter
        // keep their previous values.
        for (int i = 0; i < length; i++) {
            if (mFeiXing[i] == mPosition) {
                mIsCenter = (i == 4);
                // Example: a match at index 5 gives step 6 and passes an offset of -270.
                if ((mDirection = OFFSET[i] % 9) >= 0)
                    setTargetOffset(-mDirection * 45);
                break;
            }
        }
    }

    public boolean isCenter() {
        return mIsCenter;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Only the direction-less centre case gets the dot, with a radius of 10% of the width.
        if (mDirection < 0)
            canvas.drawCircle(getWidth() >> 1, getHeight() >> 1,
                    getWidth() * 0.1f, mCyclePaint);
    }

    @Override
    protected void drawCompassPointer(Canvas canvas) {
        if (mDirection >= 0)
            super.drawCompassPointer(canvas);
    }

    public void printer() {
        if (mFeiXing == null) return;
        Logger.i(this, mFeiXing[0] + "|" + mFeiXing[1] + "|" + mFeiXing[2]);
        Logger.i(this, mFeiXing[3] + "|" + mFeiXing[4] + "|" + mFeiXing[5]);
        Logger.i(this, mFeiXing[6] + "|" + mFeiXing[7] + "|" + mFeiXing[8]);
        Logger.i(this, "-----------------------------------");
    }

    public void animation() {
        try {
            if (getAnimation() != null)
                getAnimation().cancel();
            // Spins two full turns over 1.4 s, decelerating, about the view's centre, starting
            // from the current angle minus the direction offset.
            float currentAngle = getAngle() + -mDirection * 45;
            // 创建一个角度动画
            RotateAnimation anim = new RotateAnimation(
                    currentAngle,
                    currentAngle + 720, Animation.RELATIVE_TO_SELF, 0.5F,
                    Animation.RELATIVE_TO_SELF, 0.5F);
            anim.setInterpolator(new DecelerateInterpolator());
            anim.setDuration(1400);
            // 开始动画
            startAnimation(anim);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
