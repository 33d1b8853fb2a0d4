/*
 * Maps the scroll position of ScrollableView to items: each item takes one row whose height is the
 * inner height divided by the visible count, item i rests at position i times that height, and the
 * current item is the position divided by the row height, rounded. Because the row height changes
 * with the size and the visible count, select re-derives the position from mCurrentItem after each
 * such change. onDraw paints the rows around the scroll position, two lines framing the middle row
 * and optional fading masks above and below it.
 */
package com.android.widget.wheel2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.android.widget.wheel2.adapter.ArrayWheelAdapter;
import com.android.widget.wheel2.base.ScrollableView;

/**
 * A wheel of text items: the item in the middle row is the current one. The finger turns it one
 * row per item height; select() sets the current item without telling the listener. It draws
 * nothing until it has an adapter.
 */
public class WheelView extends ScrollableView {

    /**
     * Rows shown at once; with 5 the current item sits in the third.
     */
    private static final int DEFAULT_VISIBLE_ITEMS = 5;

    private static final float DEFAULT_FONT_SP = 18;

    @SuppressWarnings("rawtypes")
    private ArrayWheelAdapter mAdapter;

    private int mCurrentItem = 0;

    private int mVisibleItems = DEFAULT_VISIBLE_ITEMS;

    private int mTextColor = 0xFF333333;

    /**
     * 0 means no masks are drawn.
     */
    private int mTextMask = 0;

    private TextPaint mPaint;

    private Paint mLinePaint;

    /**
     * Built lazily in onDraw and dropped when the mask colour or the size changes.
     */
    private GradientDrawable mTopMask;

    private GradientDrawable mBottomMask;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, DEFAULT_FONT_SP,
                getResources().getDisplayMetrics()));
        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @SuppressWarnings("rawtypes")
    public void setAdapter(ArrayWheelAdapter adapter) {
        mAdapter = adapter;
        // The current item stays where it was, within the new items.
        select(mCurrentItem);
    }

    public int getCount() {
        return mAdapter == null ? 0 : mAdapter.getItemsCount();
    }

    public void select(int index) {
        // Clamped to the items; with none, getCount() - 1 is -1 and the index becomes 0. Before
        // layout the row height is 0, so the position stays 0 until onSizeChanged selects again.
        mCurrentItem = Math.max(0, Math.min(getCount() - 1, index));
        setScrollPosition(mCurrentItem * getItemHeight());
    }

    public int getCurrentItemIndex() {
        return mCurrentItem;
    }

    /**
     * null without items.
     */
    public String getCurrentItemString() {
        // With an adapter but no items, the adapter returns null for index 0.
        return mAdapter == null ? null : mAdapter.getItem(mCurrentItem);
    }

    public void setFontSize(float px) {
        mPaint.setTextSize(px);
        // onMeasure derives the wanted height from the text size, so the view is measured again.
        requestLayout();
        invalidate();
    }

    /**
     * The colour that fades the rows above and below the middle one.
     */
    public void setTextMask(int argb) {
        mTextMask = argb;
        // Dropped so onDraw rebuilds the gradients in the new colour.
        mTopMask = null;
        mBottomMask = null;
        invalidate();
    }

    public void setTextColor(int argb) {
        mTextColor = argb;
        invalidate();
    }

    public void setVisibleItems(int count) {
        // At least one row, so getItemHeight never divides by zero.
        mVisibleItems = Math.max(1, count);
        // The item height follows the count, so the position is set again from the current item.
        select(mCurrentItem);
        requestLayout();
        invalidate();
    }

    private int getItemHeight() {
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Integer division: a 250 px inner height and 5 rows give 50 px rows.
        return height > 0 ? height / mVisibleItems : 0;
    }

    @Override
    protected int getScrollRange() {
        // Rest position of the last item: with 10 items and 50 px rows the position runs from 0 to
        // 450.
        return Math.max(0, getCount() - 1) * getItemHeight();
    }

    @Override
    protected int getSettlePosition(int position) {
        int h = getItemHeight();
        // Rounds to the nearest row: with 50 px rows, 130 settles at 150 and 120 at 100.
        return h == 0 ? position : Math.round((float) position / h) * h;
    }

    @Override
    protected void onScrollPositionChanged(int position) {
        int h = getItemHeight();
        if (h > 0) {
            // Follows the row nearest the middle while scrolling, e.g. position 124 with 50 px
            // rows gives item 2.
            mCurrentItem = Math.max(0, Math.min(getCount() - 1, Math.round((float) position / h)));
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The masks are rebuilt on the next draw.
        mTopMask = null;
        mBottomMask = null;
        // The item height follows the size, so the position is set again from the current item.
        select(mCurrentItem);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The wanted height gives each row twice the text size, e.g. 36 px text and 5 rows want
        // 360 px plus padding; EXACTLY takes the given size and AT_MOST caps the wanted one.
        int rowHeight = (int) (mPaint.getTextSize() * 2);
        int wanted = rowHeight * mVisibleItems + getPaddingTop() + getPaddingBottom();
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int size = MeasureSpec.getSize(heightMeasureSpec);
        int height = mode == MeasureSpec.EXACTLY ? size
                : mode == MeasureSpec.AT_MOST ? Math.min(wanted, size) : wanted;
        // The width follows the parent's spec, or the suggested minimum when unspecified.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int h = getItemHeight();
        int count = getCount();
        if (h == 0 || count == 0) {
            return;
        }
        int top = getPaddingTop();
        // Top of the middle row: with 5 rows it is two rows below the top padding.
        int middleTop = top + h * (mVisibleItems / 2);
        int cx = getWidth() / 2;

        mLinePaint.setColor(mTextColor);
        canvas.drawLine(0, middleTop, getWidth(), middleTop, mLinePaint);
        canvas.drawLine(0, middleTop + h, getWidth(), middleTop + h, mLinePaint);

        mPaint.setColor(mTextColor);
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        // Baseline offset that centres the text in a row, with top negative: a 50 px row with top
        // -30 and bottom 8 gives (50 - 8 + 30) / 2 = 36.
        float baseline = (h - fm.bottom - fm.top) / 2f;
        int position = getScrollPosition();
        // first is the item at the middle row and offset how far it has scrolled up, e.g. position
        // 130 with 50 px rows gives item 2 moved up 30 px.
        int first = position / h;
        int offset = position - first * h;
        // One row beyond the visible half on each side, so rows partly scrolled in at the edges
        // are drawn too; the clip cuts them at the padding.
        int half = mVisibleItems / 2 + 1;
        canvas.save();
        canvas.clipRect(0, top, getWidth(), getHeight() - getPaddingBottom());
        for (int i = first - half; i <= first + half; i++) {
            if (i < 0 || i >= count) {
                continue;
            }
            String text = mAdapter.getItem(i);
            if (text != null) {
                // Item i is drawn i - first rows from the middle row, moved up by offset.
                canvas.drawText(text, cx, middleTop + (i - first) * h - offset + baseline, mPaint);
            }
        }
        canvas.restore();

        if (mTextMask != 0) {
            if (mTopMask == null) {
                // Same colour with its alpha bits cleared, so each gradient fades from the mask
                // colour to transparent toward the middle row.
                int clear = mTextMask & 0x00FFFFFF;
                mTopMask = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                        new int[]{mTextMask, clear});
                // BOTTOM_TOP puts the solid end of the lower mask at the bottom edge.
                mBottomMask = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
                        new int[]{mTextMask, clear});
            }
            // The masks cover the rows above and below the middle row inside the padding, leaving
            // the current item unfaded.
            mTopMask.setBounds(0, top, getWidth(), middleTop);
            mTopMask.draw(canvas);
            mBottomMask.setBounds(0, middleTop + h, getWidth(), getHeight() - getPaddingBottom());
            mBottomMask.draw(canvas);
        }
    }
}
