package com.android.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pages over Pager objects: each page is the Pager's container, whose content is inflated when
 * the ViewPager first asks for the page.
 */
public class ViewPagerAdapter extends PagerAdapter {

    private Pager[] mPagers;

    /**
     * Each Pager inflates with its own context; the adapter needs none of its own.
     */
    public ViewPagerAdapter(Context context, Pager[] pagers) {
        mPagers = pagers;
    }

    @Override
    public int getCount() {
        return mPagers == null ? 0 : mPagers.length;
    }

    public Pager getPager(int position) {
        return mPagers[position];
    }

    public Pager[] getPagers() {
        return mPagers;
    }

    /**
     * ViewPager reports no change for the page it starts on, so callers mark that one here.
     */
    public void selected(int position) {
        getPager(position).selected();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = getPager(position).inflater();
        // A page dropped and asked for again comes back with the same container.
        if (page.getParent() instanceof ViewGroup) {
            ((ViewGroup) page.getParent()).removeView(page);
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
