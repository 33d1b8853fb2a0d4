/*
 * Shows three static guide pages from fixed layouts in a ViewPager and moves an IndexView marker
 * to whichever page is selected. Each MyPager only inflates one layout with no container view, and
 * the pages get no lifecycle calls forwarded.
 */
package com.galretro.calendar.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.android.widget.Pager;
import com.android.widget.ViewPagerAdapter;
import com.galretro.calendar.view.IndexView;

public class GuideActivity extends JZBaseActivity implements ViewPager.OnPageChangeListener
{
	private IndexView mIndexView;
	private ViewPager mViewPager;
	/**
	 * Page order and page count both come from this array.
	 */
	private int[] PAGER_LAYOUTS =
	{ R.layout.guide_pager1, R.layout.guide_pager2, R.layout.guide_pager3 };

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acitivity_guide);
		initView();
	}

	private void initView()
	{
		mIndexView = (IndexView) findViewById(R.id.index);
		mViewPager = (ViewPager) findViewById(R.id.viewpager);
		mViewPager.setOnPageChangeListener(this);
		mViewPager.setAdapter(new ViewPagerAdapter(this, getPagers()));
		addCloseListner();
	}

	private Pager[] getPagers()
	{
		// One pager per layout id, in array order, each built with a null container view.
		Pager[] pagers = new Pager[PAGER_LAYOUTS.length];
		for (int i = 0; i < pagers.length; i++)
			pagers[i] = new MyPager(this, null, PAGER_LAYOUTS[i]);
		return pagers;
	}

	class MyPager extends Pager
	{

		/**
		 * The container view is passed to the superclass as given, and the layout is set
		 * immediately so the page is ready before the adapter shows it.
		 */
		public MyPager(Context context, View containerView, int layoutId)
		{
			super(context, containerView);
			setContentView(layoutId);
		}

	}

	@Override
	public void onPageSelected(int position)
	{
		// The marker follows selection only; no page count is set on the index here.
		if (mIndexView != null)
			mIndexView.nextTo(position);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{
	}

	@Override
	public void onPageScrollStateChanged(int state)
	{
	}
}
