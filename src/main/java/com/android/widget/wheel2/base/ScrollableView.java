package com.android.widget.wheel2.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

/**
 * A View scrolled up and down by the finger: it follows a drag, flings on release, then settles
 * on a rest position of the subclass and tells its ScrollListener that the scroll has ended.
 * The position is in pixels, from 0 to getScrollRange().
 */
public abstract class ScrollableView extends View {

    public interface ScrollListener {
        void onScrollEnd(View v);
    }

    private static final int IDLE = 0;
    private static final int DRAGGING = 1;
    private static final int FLINGING = 2;
    private static final int SETTLING = 3;

    private static final int SETTLE_MS = 200;

    private int mState = IDLE;

    private int mPosition = 0;

    private float mLastY;

    private Scroller mScroller;

    private VelocityTracker mVelocityTracker;

    private int mMinFlingVelocity;

    private int mMaxFlingVelocity;

    private ScrollListener mScrollListener;

    public ScrollableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        ViewConfiguration config = ViewConfiguration.get(context);
        mMinFlingVelocity = config.getScaledMinimumFlingVelocity();
        mMaxFlingVelocity = config.getScaledMaximumFlingVelocity();
    }

    /**
     * The largest position.
     */
    protected abstract int getScrollRange();

    /**
     * The rest position nearest to the given one.
     */
    protected abstract int getSettlePosition(int position);

    /**
     * Called whenever the position changes, by the finger or by setScrollPosition.
     */
    protected void onScrollPositionChanged(int position) {
        invalidate();
    }

    public void setScrollListener(ScrollListener listener) {
        mScrollListener = listener;
    }

    /**
     * True while the view is moving: dragged, flung or settling.
     */
    public boolean shouldScroll() {
        return mState != IDLE;
    }

    protected int getScrollPosition() {
        return mPosition;
    }

    /**
     * Jumps to a position, stopping any movement; the listener is not told.
     */
    protected void setScrollPosition(int position) {
        mScroller.forceFinished(true);
        mState = IDLE;
        updatePosition(position);
    }

    private void updatePosition(int position) {
        mPosition = Math.max(0, Math.min(getScrollRange(), position));
        onScrollPositionChanged(mPosition);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mScroller.forceFinished(true);
                mState = DRAGGING;
                mLastY = event.getY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                updatePosition(mPosition + (int) (mLastY - event.getY()));
                mLastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mVelocityTracker.computeCurrentVelocity(1000, mMaxFlingVelocity);
                int velocity = (int) mVelocityTracker.getYVelocity();
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                if (Math.abs(velocity) > mMinFlingVelocity) {
                    mState = FLINGING;
                    mScroller.fling(0, mPosition, 0, -velocity, 0, 0, 0, getScrollRange());
                    invalidate();
                } else {
                    settle();
                }
                return true;
            default:
                return true;
        }
    }

    private void settle() {
        int target = getSettlePosition(mPosition);
        if (target != mPosition) {
            mState = SETTLING;
            mScroller.startScroll(0, mPosition, 0, target - mPosition, SETTLE_MS);
            invalidate();
        } else {
            mState = IDLE;
            if (mScrollListener != null) {
                mScrollListener.onScrollEnd(this);
            }
        }
    }

    @Override
    public void computeScroll() {
        if (mState != FLINGING && mState != SETTLING) {
            return;
        }
        if (mScroller.computeScrollOffset()) {
            updatePosition(mScroller.getCurrY());
        }
        if (mScroller.isFinished()) {
            // A fling ends where it stops; from there the view settles, then reports the end.
            settle();
        } else {
            postInvalidateOnAnimation();
        }
    }
}
