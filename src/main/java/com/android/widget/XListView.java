/*
 * Extends a ListView with a pull header, added as the first row, and a footer row added with the
 * first adapter. Moving a finger down at the top grows the header's layout height by a fraction of
 * the move; releasing past the header content's own height sets the refreshing state, holds the
 * header open and calls onRefresh, until stopRefresh collapses it. Pulling up at the last row only
 * counts distance and changes the footer hint; releasing past the threshold, or tapping the
 * footer, calls onLoadMore. The mRefreshing and mLoading flags keep each callback from firing
 * again while one is pending.
 */
package com.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galretro.calendar.ui.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A ListView that refreshes when pulled down past its header and loads more when pulled up past
 * its footer, or when the footer is tapped. The listener hears onRefresh and onLoadMore; the
 * caller ends them with stopRefresh and stopLoadMore.
 */
public class XListView extends ListView {

    /**
     * The finger moves this many times further than the header or footer.
     */
    private static final float OFFSET_RATIO = 1.8f;

    /**
     * Upward pull, in dp, that arms a load; pullLoadMoreDistance scales it by density.
     */
    private static final int PULL_LOAD_MORE_DP = 50;

    private IXListViewListener mListener;

    private View mHeaderView;

    private View mHeaderContent;

    private View mHeaderArrow;

    private ProgressBar mHeaderProgress;

    private TextView mHeaderHint;

    private TextView mHeaderTime;

    /**
     * Full height of the header content as set in its layout; pulling the header beyond it arms a
     * refresh, and a running refresh holds the header at it.
     */
    private int mHeaderHeight;

    private View mFooterView;

    private View mFooterContent;

    private ProgressBar mFooterProgress;

    private TextView mFooterHint;

    /**
     * Keeps the footer from being added a second time when setAdapter is called again.
     */
    private boolean mFooterAdded = false;

    private boolean mEnablePullRefresh = true;

    private boolean mEnablePullLoad = false;

    private boolean mRefreshing = false;

    private boolean mLoading = false;

    /**
     * Upward pull counted during one gesture, already divided by OFFSET_RATIO; the footer itself
     * does not change size.
     */
    private int mFooterPull = 0;

    /**
     * Raw y of the previous event; -1 means no down was seen, and the first move then starts from
     * its own y.
     */
    private float mLastY = -1;

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        mHeaderView = inflater.inflate(R.layout.xlistview_header, this, false);
        mHeaderContent = mHeaderView.findViewById(R.id.xlistview_header_content);
        mHeaderArrow = mHeaderView.findViewById(R.id.xlistview_header_arrow);
        mHeaderProgress = (ProgressBar) mHeaderView.findViewById(R.id.xlistview_header_progressbar);
        mHeaderHint = (TextView) mHeaderView.findViewById(R.id.xlistview_header_hint_textview);
        mHeaderTime = (TextView) mHeaderView.findViewById(R.id.xlistview_header_time);
        // Read from layout params, so it is the size given in the layout, not a measured one.
        mHeaderHeight = mHeaderContent.getLayoutParams().height;
        // The header row starts at zero height, so the list shows no gap until it is pulled.
        setHeaderVisibleHeight(0);
        addHeaderView(mHeaderView, null, false);

        mFooterView = inflater.inflate(R.layout.xlistview_footer, this, false);
        mFooterContent = mFooterView.findViewById(R.id.xlistview_footer_content);
        mFooterProgress = (ProgressBar) mFooterView.findViewById(R.id.xlistview_footer_progressbar);
        mFooterHint = (TextView) mFooterView.findViewById(R.id.xlistview_footer_hint_textview);
        mFooterContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        // The footer content stays gone until pull-to-load is enabled.
        mFooterContent.setVisibility(View.GONE);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The footer goes in once, before the first adapter, so it stays the last row.
        if (!mFooterAdded) {
            mFooterAdded = true;
            addFooterView(mFooterView, null, false);
        }
        super.setAdapter(adapter);
    }

    public void setXListViewListener(IXListViewListener listener) {
        mListener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
        // Hides the content while keeping its space; the header row itself stays at the height
        // last given to setHeaderVisibleHeight.
        mHeaderContent.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
    }

    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        mFooterContent.setVisibility(enable ? View.VISIBLE : View.GONE);
        if (enable) {
            // Enabling resets the footer to its normal hint, shown without the progress bar.
            setFooterState(false, false);
        }
    }

    public void stopRefresh() {
        // Does nothing unless a refresh is pending, so extra calls have no effect.
        if (mRefreshing) {
            mRefreshing = false;
            // Shows when this refresh ended: the last-time label followed by the current date and
            // time as year-month-day hours:minutes.
            mHeaderTime.setText(getContext().getString(R.string.xlistview_header_last_time)
                    + new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date()));
            setHeaderState(false, false);
            setHeaderVisibleHeight(0);
        }
    }

    public void stopLoadMore() {
        if (mLoading) {
            mLoading = false;
            setFooterState(false, false);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each move is measured from the previous event, not from the down point.
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (mLastY < 0) {
                    mLastY = ev.getRawY();
                }
                // Positive delta is a downward move; a 90 px downward move grows the header by 50
                // px.
                float delta = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                int visibleHeader = mHeaderView.getLayoutParams().height;
                // The header follows the finger only at the top of the list and while it is
                // already open or being pulled down, so an upward move shrinks it back before the
                // list scrolls.
                if (mEnablePullRefresh && !mRefreshing && getFirstVisiblePosition() == 0
                        && (visibleHeader > 0 || delta > 0)) {
                    setHeaderVisibleHeight((int) (visibleHeader + delta / OFFSET_RATIO));
                    setHeaderState(getHeaderVisibleHeight() > mHeaderHeight, false);
                    // The list stays at its top while the header is pulled.
                    setSelection(0);
                    // The move is consumed here, so ListView does not scroll while the header
                    // changes.
                    return true;
                }
                // At the last row, an upward move, or any move while a pull is already counted,
                // changes mFooterPull; a downward move takes it back toward 0. Unlike the header
                // branch this falls through, so the list still scrolls.
                if (mEnablePullLoad && !mLoading && getLastVisiblePosition() == getCount() - 1
                        && (mFooterPull > 0 || delta < 0)) {
                    mFooterPull = Math.max(0, (int) (mFooterPull - delta / OFFSET_RATIO));
                    // At density 3 the threshold is 150 px, reached after an upward finger move of
                    // just over 270 px.
                    setFooterState(mFooterPull > pullLoadMoreDistance(), false);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Resets the y so a later move without a down starts fresh.
                mLastY = -1;
                // A refresh starts only on a real up, never a cancel, and only if the header was
                // pulled beyond its full content height.
                if (mEnablePullRefresh && !mRefreshing && getHeaderVisibleHeight() > mHeaderHeight
                        && ev.getAction() == MotionEvent.ACTION_UP) {
                    mRefreshing = true;
                    setHeaderState(false, true);
                    // The header is held at exactly its content height while the refresh runs.
                    setHeaderVisibleHeight(mHeaderHeight);
                    if (mListener != null) {
                        mListener.onRefresh();
                    }
                } else if (!mRefreshing) {
                    // A short pull snaps the header shut; during a refresh it is left as it is.
                    setHeaderVisibleHeight(0);
                }
                // startLoadMore still checks that loading is enabled and not already running.
                if (mFooterPull > pullLoadMoreDistance() && ev.getAction() == MotionEvent.ACTION_UP) {
                    startLoadMore();
                }
                mFooterPull = 0;
                // The ready hint is cleared unless a load is running, whose progress state must
                // stay.
                if (!mLoading && mEnablePullLoad) {
                    setFooterState(false, false);
                }
                break;
        }
        // Every event the header branch did not consume goes on to ListView, which scrolls and
        // handles clicks.
        return super.onTouchEvent(ev);
    }

    /**
     * Shared by the footer tap and the pull release; the guard keeps onLoadMore from firing twice
     * before stopLoadMore.
     */
    private void startLoadMore() {
        if (!mEnablePullLoad || mLoading) {
            return;
        }
        mLoading = true;
        setFooterState(false, true);
        if (mListener != null) {
            mListener.onLoadMore();
        }
    }

    private int pullLoadMoreDistance() {
        // Truncated to whole pixels, e.g. 50 dp at density 1.5 gives 75.
        return (int) (PULL_LOAD_MORE_DP * getResources().getDisplayMetrics().density);
    }

    private int getHeaderVisibleHeight() {
        return mHeaderView.getLayoutParams().height;
    }

    private void setHeaderVisibleHeight(int height) {
        ViewGroup.LayoutParams params = mHeaderView.getLayoutParams();
        // Negative heights from an upward drag are clamped to 0; setLayoutParams makes the list
        // lay the row out again.
        params.height = Math.max(0, height);
        mHeaderView.setLayoutParams(params);
    }

    /**
     * ready: pulled far enough that letting go refreshes; refreshing: waiting for stopRefresh.
     */
    private void setHeaderState(boolean ready, boolean refreshing) {
        // The refreshing state outranks ready: the arrow gives way to the progress bar and the
        // hint shows the loading text.
        mHeaderArrow.setVisibility(refreshing ? View.INVISIBLE : View.VISIBLE);
        mHeaderProgress.setVisibility(refreshing ? View.VISIBLE : View.INVISIBLE);
        mHeaderHint.setText(refreshing ? R.string.xlistview_header_hint_loading
                : ready ? R.string.xlistview_header_hint_ready : R.string.xlistview_header_hint_normal);
    }

    /**
     * loading swaps the hint for the progress bar; the hint text still follows ready so it is
     * correct when shown again.
     */
    private void setFooterState(boolean ready, boolean loading) {
        mFooterProgress.setVisibility(loading ? View.VISIBLE : View.INVISIBLE);
        mFooterHint.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
        mFooterHint.setText(ready ? R.string.xlistview_footer_hint_ready : R.string.xlistview_footer_hint_normal);
    }

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }
}
