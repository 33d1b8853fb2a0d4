/*
 * A TextView that paints a header string in its left padding and a small filled triangle at its
 * right edge, and opens a popup of action items when clicked. Attributes are read through
 * AttributeSetHelper before init widens the padding to make room for the header and the triangle.
 * Clicks go to a default listener unless a non-null one is set. That listener shows a
 * CustomPopWindow only once both actions and an item listener have been supplied.
 */
package com.galretro.calendar.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galretro.calendar.ui.R;
import com.galretro.calendar.util.AttributeSetHelper;

import java.util.ArrayList;

public class OptionalTextView extends TextView implements AttributeSetHelper.IObtainListener {
    public OptionalTextView(Context context) {
        super(context);
        // With no attributes the triangle takes the text colour and the header stays empty, so
        // init adds no header room.
        mArrowColor = getTextColors().getDefaultColor();
        init();
    }

    public OptionalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        AttributeSetHelper.obtain(this, attrs, R.styleable.OptionalTextView, this);
        init();
    }

    public OptionalTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        AttributeSetHelper.obtain(this, attrs, R.styleable.OptionalTextView, this);
        init();
    }

    private float mArrowSize = 10;
    private int mArrowColor;
    private String mHeader = "";
    private float mHeaderSize = 15;
    private int mHeaderColor;
    private int mOldPaddinLeft;

    @Override
    public void obtain(TypedArray attrs) {
        // Reads styleable indexes 0 to 4: arrow colour, arrow size, header text, header colour and
        // header size; missing values fall back to the current arrow size, the text colour or the
        // text size.
        mArrowSize = attrs.getDimensionPixelSize(1, (int) mArrowSize);
        mArrowColor = attrs.getColor(0, getTextColors().getDefaultColor());
        mHeader = attrs.getString(2);
        mHeaderSize = attrs.getDimensionPixelSize(4, (int) getTextSize());
        mHeaderColor = attrs.getColor(3, getTextColors().getDefaultColor());
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint mHeaderPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    private void init() {
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);

        mHeaderPaint.setTextSize(mHeaderSize);
        mHeaderPaint.setColor(mHeaderColor);

        // Kept so drawHeader can rebuild the left padding from the value before the header width
        // was added.
        mOldPaddinLeft = getPaddingLeft();

        setOnClickListener(null);

        // Example: a 20 px left padding with a 60 px wide header becomes 80, and a 10 px triangle
        // adds 13 px on the right.
        setPadding(getPaddingLeft() + getHeaderWidth(), getPaddingTop(),
                (int) (getPaddingRight() + mArrowSize * 1.3), getPaddingBottom());
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // A null listener installs the popup listener instead of clearing click handling.
        if (l != null) {
            super.setOnClickListener(l);
        } else {
            super.setOnClickListener(new DedaultClickListener());
        }
    }

    private ArrayList<CustomPopWindow.ActionItem> mActionItems;
    private CustomPopWindow.OnItemOnClickListener mListener;

    class DedaultClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            if (mActionItems != null && mListener != null) {
                // The popup matches this view's width and wraps its content height.
                CustomPopWindow popWindow = new CustomPopWindow(getContext(), getWidth(),
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                popWindow.addActions(mActionItems);
                popWindow.setItemOnClickListener(mListener);
                popWindow.showBelowAndRightAlign(OptionalTextView.this);
            }
        }
    }

    public void addAction(CustomPopWindow.ActionItem action) {
        if (mActionItems == null)
            mActionItems = new ArrayList<CustomPopWindow.ActionItem>();
        mActionItems.add(action);
    }

    public CharSequence getTitle(int position) {
        // Needs addAction to have been called more than position times; otherwise the list is null
        // or too short.
        return mActionItems.get(position).title;
    }

    public void setItemOnClickListener(CustomPopWindow.OnItemOnClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Static, so every instance shares one path; drawArraw resets it before each use.
     */
    private static final Path mPath = new Path();

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawArraw(canvas);
        drawHeader(canvas);
    }

    private void drawArraw(Canvas canvas) {
        // arrow
        int baseY = getBaseline();
        int baseX = getWidth();
        mPath.reset();
        // A right-angled triangle with its corner on the right edge at the baseline: width 300,
        // baseline 40 and size 10 give points (300,40), (290,40) and (300,30).
        mPath.moveTo(baseX, baseY);
        mPath.lineTo(baseX - mArrowSize, baseY);
        mPath.lineTo(baseX, baseY - mArrowSize);
        mPath.close();

        mPaint.setColor(mArrowColor);
        canvas.drawPath(mPath, mPaint);
    }

    private int getHeaderWidth() {
        return (int) (TextUtils.isEmpty(mHeader) ? 0 : mHeaderPaint.measureText(mHeader));
    }

    private void drawHeader(Canvas canvas) {
        final String header = mHeader;
        if (TextUtils.isEmpty(header))
            return;
        final TextPaint headerPaint = mHeaderPaint;
        // When the paint's size differs from mHeaderSize, the left padding is rebuilt from the
        // saved original plus the header width.
        if (headerPaint.getTextSize() != mHeaderSize) {
            setPadding(mOldPaddinLeft + getHeaderWidth(), getPaddingTop(),
                    getPaddingRight(), getPaddingBottom());
        }
        // Drawn at x 0, inside the left padding that init reserved.
        canvas.drawText(header, 0, getBaseline(), headerPaint);
    }
}
