/*
 * A base for small drawing helpers that each hold a Paint and a target rectangle and draw into a
 * Canvas. TextRender wraps a string into lines that fit the rectangle's width. It draws them
 * downward from the rectangle's top and shortens the last allowed line with an ellipsis.
 * BitmapRender only holds a bitmap for subclasses to draw.
 */
package com.galretro.calendar.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;

import java.util.ArrayList;

public abstract class Render {

    private Rect mRenderRect;
    private Paint mPaint;

    public Render(Paint paint, Rect renderRect) {
        mPaint = paint;
        mRenderRect = renderRect;
    }

    public Rect getRenderRect() {
        return mRenderRect;
    }

    protected Paint getPaint() {
        return mPaint;
    }

    public abstract void draw(Canvas canvas);

    /**
     * The Paint is held by reference, so this changes it for every render sharing that Paint.
     */
    public void setAlpha(int i) {
        if (mPaint != null)
            mPaint.setAlpha(i);
    }

    public static class TextRender extends Render {

        public TextRender(Paint paint, Rect renderRect) {
            super(paint, renderRect);
        }

        public void setText(String text) {
            mText = text;
            measureOutput();
        }

        private String mText;

        private void measureOutput() {
            final Paint paint = getPaint();
            final Rect renderRect = getRenderRect();
            // Empty or null text is replaced by a fixed placeholder string.
            String text = getText("加载错误...");
            final ArrayList<String> outputs = mOutputs;
            outputs.clear();
            // breakText counts how many leading characters fit maxWidth; each fitting prefix
            // becomes a line and is cut off, until nothing remains or not even one character fits.
            for (int inputLen, maxWidth = renderRect.width(); (inputLen = paint.breakText(text,
                    true, maxWidth, null)) > 0; outputs.add(text.substring(
                    0, inputLen)), text = text.substring(inputLen))
                ;
        }

        private ArrayList<String> mOutputs = new ArrayList<String>(5);

        public int mMaxLines = Integer.MAX_VALUE;

        public void setMaxLines(int lines) {
            // Negative counts throw; zero is accepted.
            if (lines < 0)
                throw new IllegalArgumentException("lines must > 0");
            mMaxLines = lines;
        }

        public int getMaxLines() {
            return mMaxLines;
        }

        public String getLineText(int index) {
            return mOutputs.get(index);
        }

        @SuppressWarnings("PointlessArithmeticExpression")
        @Override
        public void draw(Canvas canvas) {
            final Paint paint = getPaint();
            final Rect renderRect = getRenderRect();
            int y = renderRect.top;
            final int stepY = getTextHeight();
            final ArrayList<String> output = mOutputs;
            final int outputsSize = output.size();
            for (int RIGHT = 0; RIGHT < outputsSize; ) {
                final String currentLine = output.get(RIGHT);
                final int NEXT = RIGHT + 1;
                final String nextLine = NEXT >= outputsSize ? null : output.get(NEXT);
                if (RIGHT >= getMaxLines() - 1 && !TextUtils.isEmpty(nextLine)) {
                    canvas.drawText(currentLine.substring(0, currentLine.length() - 1)
                                    + "...",
                            renderRect.left, y + stepY, paint);
                    break;
                } else {
                    // y advances before each draw, so the first baseline sits one step below the
                    // rectangle's top.
                    canvas.drawText(currentLine, renderRect.left, y += stepY, paint);
                }
                RIGHT = NEXT;
            }
        }

        protected int getTextHeight() {
            final Paint.FontMetrics metrics = getPaint().getFontMetrics();
            // The line step is descent minus top plus 2 px, cut to an int; top -30 and descent 8
            // give 40.
            return (int) (metrics.descent - metrics.top) + 2;
        }

        public String getText(String defaultText) {
            return TextUtils.isEmpty(mText) ? defaultText : mText;
        }

        public String getText() {
            return mText;
        }
    }

    //////////////////////////////////////////////////
    // class BitmapRender
    //////////////////////////////////////////////////

    public static abstract class BitmapRender extends Render {

        public BitmapRender(Paint paint, Rect renderRect) {
            super(paint, renderRect);
        }

        public void setBitmap(Bitmap b) {
            mBitmap = b;
        }

        public Bitmap getBitmap() {
            return mBitmap;
        }

        private Bitmap mBitmap;
    }

}
