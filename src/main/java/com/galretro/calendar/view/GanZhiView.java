/*
 * Draws one short piece of ganzhi text centred in the view, coloured by which of five character
 * groups contains it, and can add a small red caption prefixed with 元 to its left. setText,
 * reached from the XML styleable attribute or called directly, builds the main StaticLayout;
 * setRiGan builds the caption layout and switches it on or off. onDraw draws nothing until setText
 * has received non-null text.
 */
package com.galretro.calendar.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import com.galretro.calendar.ui.R;

public class GanZhiView extends View {

    private static final String GREEN = "甲、乙、寅、卯";
    private static final String RED = "丙、丁、午、巳";
    private static final String YELLOW = "戊、己、丑、辰、未、戌 ";
    private static final String GOLD = "庚、辛、申、酉";
    private static final String BLACK = "壬、癸、子、亥";

    private TextPaint mGanZhiPaint;
    private StaticLayout mLayout;
    private StaticLayout mRiGanLayout;

    private boolean mIsRiGan = false;

    public GanZhiView(Context context, AttributeSet attrs) {
        super(context, attrs);
        obtain(attrs);
    }

    public GanZhiView(Context context) {
        super(context);
    }

    protected TypedArray getTypedArray(AttributeSet attrs, int[] style) {
        return getContext().obtainStyledAttributes(attrs, style);
    }

    /**
     * Without attributes nothing is read, so a view built that way stays blank until setText is
     * called; the TypedArray is recycled once its value has been read.
     */
    private void obtain(AttributeSet attrs) {
        if (attrs == null) {
            return;
        }

        TypedArray a = getTypedArray(attrs, R.styleable.GanZhiView);
        defaultObtain(a);
        a.recycle();
    }

    /**
     * Reads the first attribute of the GanZhiView styleable as the initial text; it is protected
     * so a subclass can read more from the same array.
     */
    protected void defaultObtain(TypedArray a) {
        setText(a.getString(0));
    }

    /**
     * Checks the groups in order with indexOf, so any text occurring as a substring of a group
     * matches, whether one character or a run like 甲、乙. For example 巳 is found in the second group
     * and returns 0xffDA1321; text found in no group gets opaque black.
     */
    private int getColor(String text) {
        if (GREEN.indexOf(text) != -1) {
            return 0xff10C25B;

        } else if (RED.indexOf(text) != -1) {
            return 0xffDA1321;

        } else if (YELLOW.indexOf(text) != -1) {
            return 0xffA95919;

        } else if (GOLD.indexOf(text) != -1) {
            return 0xffFFB400;

        } else if (BLACK.indexOf(text) != -1) {
            return 0xff0006FF;

        } else {
            return 0xff000000;
        }
    }

    /**
     * textSize is in sp and converted to pixels through the display metrics, so 20 sp on a screen
     * that scales fonts by 2 becomes 40 px; the paint also carries the density and a white
     * bgColor.
     */
    protected TextPaint initPaint(float textSize, int color) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        float fontSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                textSize, metrics);

        TextPaint p = new TextPaint();
        p.bgColor = 0xffffffff;
        p.setDither(true);
        p.setFilterBitmap(true);
        p.setColor(color);
        p.setAntiAlias(true);
        p.setFakeBoldText(false);
        p.setTypeface(Typeface.SANS_SERIF);
        p.density = metrics.density;
        p.setTextSize(fontSize);

        return p;
    }

    public void setText(CharSequence text) {
        invalidate();

        if (text == null) {
            return;
        }

        // The paint is created once at 20 sp and afterwards only recoloured, so later calls change
        // the colour alone.
        if (mGanZhiPaint == null) {
            mGanZhiPaint = initPaint(20, getColor(text.toString()));
        }

        mGanZhiPaint.setColor(getColor(text.toString()));
        // The layout is exactly as wide as the measured text, which keeps it on one line and lets
        // onDraw centre it by its own width.
        int length = (int) mGanZhiPaint.measureText(text.toString());
        mLayout = new StaticLayout(text, mGanZhiPaint, length,
                Layout.Alignment.ALIGN_CENTER, 1, 0, false);
    }

    /**
     * Stores the flag and builds the caption even when isRiGan is false. The layout width is half
     * the measured text, so the caption wraps: 元 plus one character of equal width becomes two
     * lines of one character each, stacked vertically.
     */
    public void setRiGan(boolean isRiGan, String text) {
        mIsRiGan = isRiGan;
        text = "元" + text;

        TextPaint p = initPaint(10, 0xFFDA1321);
        int length = (int) p.measureText(text);
        mRiGanLayout = new StaticLayout(text, p, length / 2,
                Layout.Alignment.ALIGN_CENTER, 1, 0, false);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (mLayout != null) {
            // Integer centring: in a 100 by 80 view with a 40 by 30 layout, x is 30 and y is 25.
            int x = (getWidth() - mLayout.getWidth()) / 2;
            int y = (getHeight() - mLayout.getHeight()) / 2;
            canvas.save();
            canvas.translate(x, y);
            mLayout.draw(canvas);
            canvas.restore();

            if (mIsRiGan) {
                if (mRiGanLayout == null) {
                    return;
                }
                
                canvas.save();
                // The caption sits just left of the main text, its right edge at x, a tenth of the
                // view height from the top.
                canvas.translate(x - mRiGanLayout.getWidth(),
                        getHeight() / 10);
                mRiGanLayout.draw(canvas);
                canvas.restore();
            }
        }
    }
}
