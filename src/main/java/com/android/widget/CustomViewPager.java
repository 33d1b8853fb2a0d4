package com.android.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * Forwards page changes to each Pager's lifecycle before passing them to the caller's listener.
 */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomViewPager(Context context) {
        super(context);
        super.setOnPageChangeListener(mWrapListener);
    }
    
    public Pager getPager(int pos) {
        // Needs a ViewPagerAdapter to be set, or this call fails.
        return getAdapter().getPager(pos);
    }
    
    private OnPageChangeListener mListener;
    
    private OnPageChangeListener mWrapListener = new OnPageChangeListener() {
        
        // Page the user last scrolled toward. -1 until the first scroll.
        private int mNextPager = -1;
        
        // Scroll position of the previous callback, used to tell the scroll direction.
        private float mLastScroll;
        
        @Override
        public void onPageSelected(int pos) {
            getPager(pos).selected();
            if (mNextPager >= 0 && mNextPager != pos) {
                getPager(mNextPager).stop();
            }
            if (mListener != null) {
                mListener.onPageSelected(pos);
            }
        }
        
        @Override
        public void onPageScrolled(int pos, float offsetpercent,
                int scrolledpx) {
            // A non-zero offset means a neighbouring page is coming into view, so it starts and the
            // other one pauses. The scroll direction tells which of the two is coming in.
            float scroll = pos + offsetpercent;
            if (offsetpercent > 0) {
                boolean backward = scroll < mLastScroll;
                mNextPager = backward ? pos : pos + 1;
                getPager(mNextPager).start();
                getPager(backward ? pos + 1 : pos).pause();
            }
            mLastScroll = scroll;
            if (mListener != null) {
                mListener.onPageScrolled(pos, offsetpercent, scrolledpx);
            }
        }
        
        @Override
        public void onPageScrollStateChanged(int state) {
            if (mListener != null) {
                mListener.onPageScrollStateChanged(state);
            }
        }
    };
    
    @Override
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        // Only stored, because the wrapper is the listener actually registered with ViewPager.
        mListener = listener;
    }
    
    @Override
    protected void onFinishInflate() {
        // Pagers inflated from XML register the wrapper here.
        super.setOnPageChangeListener(mWrapListener);
    }
    
    @Override
    public ViewPagerAdapter getAdapter() {
        return (ViewPagerAdapter)super.getAdapter();
    }
    
}
