package com.galretro.calendar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

import com.galretro.calendar.model.News;

import java.util.List;

/**
 * The main window's hot-news strip: one HotNewsView per news item, turning to the next every few
 * seconds until stop().
 */
public class HotNewsGroup extends ViewFlipper {

	private static final int INTERVAL = 5000;

	public HotNewsGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFlipInterval(INTERVAL);
	}

	/**
	 * Shows the valid items of news from the first one and starts turning when there are two or
	 * more.
	 */
	public void setNewsList(List<News> news) {
		stopFlipping();
		removeAllViews();
		for (News item : news) {
			if (item.isNews()) {
				HotNewsView view = new HotNewsView(getContext());
				view.setNews(item);
				addView(view);
			}
		}
		if (getChildCount() > 1) {
			startFlipping();
		}
	}

	public void stop() {
		stopFlipping();
	}
}
