/*
 * Keeps at most one left and one right drawer over the content, each moved by translationX: 0 when
 * open, minus or plus its own width when closed, and hidden whenever it ends closed. Touches pass
 * through onInterceptTouchEvent first, which either marks a tap beside an open drawer or picks the
 * drawer whose edge was touched. onTouchEvent then drags that drawer with the finger and decides
 * on release whether it opens. The open flags are the state that place(), onLayout and
 * isDrawerOpen read, so they are set before place() runs.
 */
package com.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Content with side drawers: a child whose layout_gravity is left or right is a drawer. A drawer
 * starts closed (off screen and hidden), opens by a drag from its edge, and closes by a tap on the
 * content or by closeDrawers().
 */
public class DrawerLayout extends FrameLayout {

    /**
     * Width in dp of the strip along each side where a down event can start a drag; at density 2
     * it becomes 40 px after rounding 40.5.
     */
    private static final int EDGE_DP = 20;

    /**
     * Length of the open or close slide that place() runs when it animates.
     */
    private static final int ANIMATION_MS = 200;

    private View mLeftDrawer;

    private View mRightDrawer;

    private boolean mLeftOpen = false;

    private boolean mRightOpen = false;

    /**
     * The drawer being dragged by the finger, or null.
     */
    private View mDragging;

    /**
     * Set by a down event outside an open drawer; the matching up event then closes the drawers.
     */
    private boolean mTapToClose = false;

    /**
     * X of the last down event, from which onInterceptTouchEvent measures the drag against the
     * touch slop.
     */
    private float mDownX;

    private final int mEdgeSize;

    private final int mTouchSlop;

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mEdgeSize = (int) (EDGE_DP * getResources().getDisplayMetrics().density + 0.5f);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Each child with a horizontal gravity is looked at; when two children share a side, the
        // later one becomes that side's drawer.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int gravity = ((LayoutParams) child.getLayoutParams()).gravity;
            // -1 is FrameLayout's value for an unset gravity, so such a child counts as content.
            if (gravity == -1) {
                continue;
            }
            // Start and end are resolved against the layout direction, so in a right-to-left
            // layout a start drawer becomes the right one.
            int horizontal = Gravity.getAbsoluteGravity(gravity, getLayoutDirection())
                    & Gravity.HORIZONTAL_GRAVITY_MASK;
            if (horizontal == Gravity.LEFT) {
                mLeftDrawer = child;
            } else if (horizontal == Gravity.RIGHT) {
                mRightDrawer = child;
            }
        }
        // Children have no width yet here, so this mostly hides both drawers; onLayout sets the
        // real off-screen offset once widths are known.
        place(mLeftDrawer, false, false);
        place(mRightDrawer, false, false);
    }

    public boolean isDrawerOpen(int gravity) {
        int horizontal = Gravity.getAbsoluteGravity(gravity, getLayoutDirection())
                & Gravity.HORIZONTAL_GRAVITY_MASK;
        if (horizontal == Gravity.LEFT) {
            return mLeftDrawer != null && mLeftOpen;
        }
        if (horizontal == Gravity.RIGHT) {
            return mRightDrawer != null && mRightOpen;
        }
        return false;
    }

    public void closeDrawers() {
        mLeftOpen = false;
        mRightOpen = false;
        place(mLeftDrawer, false, true);
        place(mRightDrawer, false, true);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The closed offset depends on the drawer's width, so it is set again after each layout;
        // during a drag the finger owns the offset and it is left alone.
        if (mDragging == null) {
            place(mLeftDrawer, mLeftOpen, false);
            place(mRightDrawer, mRightOpen, false);
        }
    }

    /**
     * Moves a drawer onto the screen or off it, past its own edge.
     */
    private void place(final View drawer, final boolean open, boolean animate) {
        if (drawer == null) {
            return;
        }
        // Closed means one full width past its own side, e.g. a 300 px left drawer sits at -300
        // and a right one at +300.
        float target = open ? 0 : (drawer == mLeftDrawer ? -drawer.getWidth() : drawer.getWidth());
        // Stops any slide still running so the new target replaces it.
        drawer.animate().cancel();
        if (open) {
            drawer.setVisibility(View.VISIBLE);
            drawer.bringToFront();
        }
        // Without a width there is nothing to slide, so the offset is set directly.
        if (animate && drawer.getWidth() > 0) {
            drawer.animate().translationX(target).setDuration(ANIMATION_MS).withEndAction(new Runnable() {
                @Override
                public void run() {
                    // The flag is read when the slide ends, so a drawer reopened in the meantime
                    // stays visible.
                    if (!isOpen(drawer)) {
                        drawer.setVisibility(View.INVISIBLE);
                    }
                }
            });
        } else {
            drawer.setTranslationX(target);
            if (!open) {
                drawer.setVisibility(View.INVISIBLE);
            }
        }
    }

    private boolean isOpen(View drawer) {
        return drawer == mLeftDrawer ? mLeftOpen : mRightOpen;
    }

    /**
     * The left drawer is returned if both flags are set.
     */
    private View openDrawerView() {
        if (mLeftOpen) {
            return mLeftDrawer;
        }
        return mRightOpen ? mRightDrawer : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDragging = null;
            mTapToClose = false;
            View open = openDrawerView();
            if (open != null) {
                // A touch on the content beside an open drawer closes it.
                mTapToClose = ev.getX() < open.getLeft() || ev.getX() > open.getRight();
                // Returning true takes the whole gesture from the children, so its up event
                // reaches onTouchEvent.
                return mTapToClose;
            }
            // With no drawer open, a down inside an edge strip picks that side's drawer for
            // dragging, while the children still receive this event.
            if (mLeftDrawer != null && ev.getX() < mEdgeSize) {
                mDragging = mLeftDrawer;
            } else if (mRightDrawer != null && ev.getX() > getWidth() - mEdgeSize) {
                mDragging = mRightDrawer;
            }
            return false;
        }
        if (ev.getAction() == MotionEvent.ACTION_MOVE && mDragging != null) {
            // The gesture is taken from the children only once the finger has moved sideways more
            // than the touch slop.
            return Math.abs(ev.getX() - mDownX) > mTouchSlop;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps the rest of the gesture only when onInterceptTouchEvent set up a drag or a
                // tap-to-close.
                return mDragging != null || mTapToClose;
            case MotionEvent.ACTION_MOVE:
                if (mDragging != null) {
                    int width = mDragging.getWidth();
                    // How much of the drawer the finger uncovers: its x for the left drawer, its
                    // distance from the right edge for the right one, clamped to the drawer's
                    // width. For a 300 px left drawer and a finger at 120, shown is 120 and the
                    // offset -180.
                    float shown = mDragging == mLeftDrawer ? ev.getX() : getWidth() - ev.getX();
                    shown = Math.max(0, Math.min(width, shown));
                    mDragging.setVisibility(View.VISIBLE);
                    mDragging.bringToFront();
                    mDragging.setTranslationX(mDragging == mLeftDrawer ? shown - width : width - shown);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // By the rule below, a 300 px drawer at -180 falls back (180 is not under 150)
                // while one at -100 opens; a cancel always closes it.
                if (mDragging != null) {
                    // Past half its width the drawer opens, otherwise it falls back.
                    boolean open = Math.abs(mDragging.getTranslationX()) < mDragging.getWidth() / 2f
                            && ev.getAction() == MotionEvent.ACTION_UP;
                    if (mDragging == mLeftDrawer) {
                        mLeftOpen = open;
                    } else {
                        mRightOpen = open;
                    }
                    // mDragging is cleared before place() so onLayout no longer skips this drawer.
                    View dragged = mDragging;
                    mDragging = null;
                    place(dragged, open, true);
                } else if (mTapToClose && ev.getAction() == MotionEvent.ACTION_UP) {
                    // A tap beside an open drawer closes it only on a real up event, not on a
                    // cancel.
                    closeDrawers();
                }
                // Cleared so the next gesture starts without a pending close.
                mTapToClose = false;
                return true;
            default:
                return true;
        }
    }
}
