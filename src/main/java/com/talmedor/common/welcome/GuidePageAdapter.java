/*
 * Shows a fixed list of prebuilt views as pager pages, using each view itself as its page object.
 * The last page's action is read when the tap happens, so it can be set or changed after the
 * adapter is built.
 */
package com.talmedor.common.welcome;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pages over ready-made views. A tap on the last page runs the last page action.
 */
public class GuidePageAdapter extends PagerAdapter {
	private List<View> mPages;
	private Runnable mLastPageAction;

	public GuidePageAdapter(List<View> pages) {
		mPages = pages;
	}

	public void lastPageAction(Runnable action) {
		mLastPageAction = action;
	}

	@Override
	public int getCount() {
		return mPages.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View page = mPages.get(position);
		// getCount() - 1 is the last index, so in a one-page list page 0 is the tappable page. A
		// fresh listener is installed each time that page is instantiated.
		if (position == getCount() - 1) {
			page.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mLastPageAction != null)
						mLastPageAction.run();
				}
			});
		}
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
