/*
 * Draws a compass background and pointer centred in the view, turned by the angle from getAngle().
 * The canvas origin is moved to the view centre so every rotation pivots there. In MODEL_STATIC
 * the background turns and the pointer stays upright; in any other model the background turns by
 * the angle and the pointer by the angle plus getTargetOffset(). Alpha, drawables and model can be
 * changed at any time, and each setter asks for a redraw.
 */
package com.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import gz.aas.calc8words.R;

public class CompassView extends BaseCompassView {
    
    private Drawable mCompassBg;
    
    private Drawable mCompassPointer;
    
    public static final int MODEL_FOLLOW = 0x1;
    
    public static final int MODEL_STATIC = 0x2;
    
    private int mModel = MODEL_FOLLOW;
    
    private int mOldModel = 0;
    
    private int mAlpha = 255;
    
    public CompassView(Context context, AttributeSet attrs) {
        super(context, attrs);
        onInitResource();
    }

    public CompassView(Context context) {
        super(context);
        onInitResource();
    }

    protected void onInitResource() {
        setCompass(com.galretro.calendar.ui.R.drawable.compass_bg, com.galretro.calendar.ui.R.drawable.compass_pointer);
    }
    
    /**
     * Both drawables are read from resources here; drawing skips either one that is null.
     */
    protected void setCompass(int bg, int pointer) {
        mCompassBg = getResources().getDrawable(bg);
        mCompassPointer = getResources().getDrawable(pointer);
    }
    
    /**
     * The previous model is kept in mOldModel before the new one is stored; invalidate() makes the
     * next onDraw use the new rotation rules.
     */
    public void setModel(int model) {
        mOldModel = mModel;
        mModel = model;
        invalidate();
    }
    
    /**
     * The canvas origin is already at the view centre, so the bounds are a square of the view
     * width centred on the origin, shrunk by padding. For a width of 200 the square runs from -100
     * to 100 on both axes. Height is ignored.
     */
    protected void drawCompassBg(Canvas canvas) {
        if (mCompassBg != null) {
            final int width = getWidth() / 2;
            final int height = width;
            mCompassBg.setBounds(-width + getPaddingLeft(), -height + getPaddingTop(), width - getPaddingRight(), height - getPaddingBottom());
            mCompassBg.setAlpha(mAlpha);
            mCompassBg.draw(canvas);
        }
    }

    /**
     * The pointer spans from the top of the compass circle (-width/2) down to the centre (0),
     * centred on its own intrinsic width; an intrinsic width of 20 gives x bounds -10 to 10.
     */
    protected void drawCompassPointer(Canvas canvas) {
        if (mCompassPointer != null) {
            final int width = mCompassPointer.getIntrinsicWidth() / 2;
            mCompassPointer.setBounds(-width, -getWidth() / 2, width, 0);
            mCompassPointer.setAlpha(mAlpha);
            mCompassPointer.draw(canvas);
        }
    }
    
    /**
     * Drawable.setAlpha expects 0 to 255, where 255 is fully opaque.
     */
    public void setCompassAlpha(int alpha) {
        mAlpha = alpha;
        invalidate();
    }
    
    public int getCompassAlpha() {
        return mAlpha;
    }

    
    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.translate(getWidth() >> 1, getHeight() >> 1);
        final float angle = getAngle();
        // The inner save/restore keeps the background's rotation from reaching the pointer, which
        // is then drawn unrotated.
        if (mModel == MODEL_STATIC) {
            canvas.save();
            canvas.rotate(angle);
            drawCompassBg(canvas);
            canvas.restore();
            drawCompassPointer(canvas);
        } else {
            canvas.save();
            canvas.rotate(angle);
            drawCompassBg(canvas);
            canvas.restore();
            canvas.save();
            // The pointer gets its own rotation, the compass angle plus the target offset, so it
            // turns separately from the background.
            canvas.rotate(angle + getTargetOffset());
            drawCompassPointer(canvas);
            canvas.restore();
        }
        canvas.restore();
    }
}
