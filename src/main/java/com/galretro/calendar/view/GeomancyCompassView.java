/*
 * Extends CompassView with a white central disc and a lock or unlock label, and keeps a locked
 * heading per name in App. lock and unlock each animate the compass's top margin and alpha over
 * 500 ms, write the stored angle, switch the label to the opposite action and pass the state to
 * CompassView.setLock. The label starts as 锁定 (lock) and reads 解锁 (unlock) while locked.
 */
package com.galretro.calendar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.android.widget.CompassView;
import com.galretro.calendar.helper.App;
import com.galretro.calendar.ui.R;
import com.galretro.calendar.util.Util;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

public class GeomancyCompassView extends CompassView {
    private Paint mCyclePaint;
    private TextPaint mStatePaint;
    private String mLockState;

    public GeomancyCompassView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCyclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mStatePaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG
                | TextPaint.FAKE_BOLD_TEXT_FLAG);
        mLockState = "锁定";
    }

    public GeomancyCompassView(Context context) {
        super(context);
        mCyclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mStatePaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG
                | TextPaint.FAKE_BOLD_TEXT_FLAG);
        mLockState = "锁定";
    }

    @Override
    protected void onInitResource() {
        // Supplies the background and pointer drawables that CompassView draws.
        setCompass(R.drawable.compass_bg2, R.drawable.compass_pointer2);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mCyclePaint.setColor(0xFFFFFFFF);
        setModel(2);
        mStatePaint.setTextSize(Util.getFontSize(22, getContext()));
        mStatePaint.setTextAlign(Paint.Align.CENTER);
        mStatePaint.setColor(0xFF00A199);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Drawn after super so the disc, with a radius of a tenth of the width, and the label lie
        // above the compass; >> 1 halves each size to find the centre.
        super.onDraw(canvas);
        canvas.drawCircle((getWidth() >> 1), (getHeight() >> 1),
                getWidth() * 0.1f, mCyclePaint);
        canvas.drawText(mLockState, (getWidth() >> 1), Util.getBaseline(
                mStatePaint, 0, getHeight()), mStatePaint);
    }

    public float getAngle(String proName) {
        return App.self().getAngle(proName);
    }

    public boolean isLocked(String proName) {
        // Only a positive stored angle counts as locked; unlock writes -1 to mark the name as
        // free.
        if (App.self().getAngle(proName) > 0) {
            return true;
        }

        return false;
    }

    public void lock(String proName, int top) {
        play(top, 100);
        // The negated current compass angle, passed through normalizeDegree, is saved under
        // proName; alpha 100 dims the compass while locked, and unlock restores 255.
        App.self().setAngle(proName, normalizeDegree(-1 * getAngle()));
        updateState("解锁");
        super.setLock(true);
    }

    public void unlock(String proName, int top) {
        play(top, 255);
        App.self().setAngle(proName, -1);
        updateState("锁定");
        super.setLock(false);
    }

    public void setCompassTop(float top) {
        // The layout params must be MarginLayoutParams, so the parent has to supply margin-aware
        // params; requestLayout makes the new margin take effect.
        ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams) getLayoutParams();
        param.topMargin = (int) top;
        requestLayout();
    }

    public float getCompassTop() {
        return ((ViewGroup.MarginLayoutParams) getLayoutParams()).topMargin;
    }

    /**
     * ObjectAnimator finds its properties by name, so CompassTop drives setCompassTop and
     * getCompassTop here, and CompassAlpha needs a matching setter on the view; both animations
     * start together.
     */
    public void play(float top, int alpha) {
        AnimatorSet set = new AnimatorSet();
        set.play(ObjectAnimator.ofFloat(this, "CompassTop", top))
                .with(ObjectAnimator.ofInt(this, "CompassAlpha", alpha));
        set.setDuration(500);
        set.start();
    }

    private void updateState(String state) {
        mLockState = state;
        invalidate();
    }
}
