/*
 * Shows a set of compass pages, one per entry in the geomancy resource arrays, inside a ViewPager.
 * A drawer list jumps to a page, and an IndexView tracks the selected one. Each PositionPager
 * works out today's nine-cell state by counting days from a reference date picked from its DONGZHI
 * or XIAZHI table, then shifting the matching start array with EmptyPager.nextPosition. The
 * activity forwards onResume, onPause and onDestroy to every pager so each compass can pause and
 * release its sensor. It also recolours the container mask while swiping.
 */
package com.galretro.calendar.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.widget.DrawerLayout;
import com.android.widget.Pager;
import com.android.widget.ViewPagerAdapter;
import com.galretro.calendar.view.IndexView;
import com.galretro.calendar.view.JZRelativeLayout;
import com.galretro.calendar.view.PositionCompassView;

import gz.aas.calc8words.com.LunarCalendar;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class GeomancyActivity extends JZBaseActivity implements AdapterView.OnItemClickListener,ViewPager.OnPageChangeListener
{
	private DrawerLayout mDrawerLayout;
	private ViewPager mViewPager;
	private IndexView mIndexView;
	private JZRelativeLayout mJzRelativeLayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_geomancy);
		initView();
	}
	
	private void initView()
	{
		ListView listView = (ListView)findView(R.id.geomancy_list);
		listView.setAdapter(new ListAdapter(this));
		listView.setOnItemClickListener(this);
		mDrawerLayout = (DrawerLayout)findViewById(R.id.drawer);
		mViewPager = (ViewPager)findViewById(R.id.viewpager);
		// getPagers builds all pages at once, so every compass is created here rather than on
		// demand.
		mViewPager.setAdapter(new ViewPagerAdapter(this, getPagers()));
		mViewPager.setOnPageChangeListener(this);
		
		
		mIndexView = (IndexView)findViewById(R.id.index);
		// The index needs the adapter's page count, so the adapter must be set first.
		mIndexView.setCount(mViewPager.getAdapter().getCount());
		mJzRelativeLayout = (JZRelativeLayout)findViewById(R.id.activity_container);
		addCloseListner();
	}
	
	/**
	 * Reads three parallel arrays; the titles array sets the page count, so usages and positions
	 * need at least as many entries.
	 */
	public Pager[] getPagers()
	{
		String[] titles = getResources().getStringArray(R.array.geomancy_list);
		String[] usages = getResources().getStringArray(R.array.geomancy_usage_list);
		int[] position = getResources().getIntArray(R.array.geomancy_position);
		Pager[] pagers = new Pager[titles.length];
		for(int i = 0 ; i < pagers.length ; i++)
		{
			pagers[i] = new PositionPager(this, titles[i], usages[i], position[i]);
		}
		return pagers;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// Drawer rows and pages share indices because both come from R.array.geomancy_list.
		mDrawerLayout.closeDrawers();
		mViewPager.setCurrentItem(position);
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		ViewPagerAdapter adapter = getAdapter();
		if(adapter == null)
			return;
		int count = adapter.getCount();
		for(int i = 0 ; i < count ; i++)
		{
			// The cast holds because getPagers fills the adapter only with PositionPager
			// instances; null slots are skipped.
			EmptyPager pager = (EmptyPager)adapter.getPager(i);
			if(pager != null)
				pager.onResume();
		}
	}
	
	private ViewPagerAdapter getAdapter()
	{
		return (ViewPagerAdapter)mViewPager.getAdapter();
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
		ViewPagerAdapter adapter = getAdapter();
		if(adapter == null)
			return;
		int count = adapter.getCount();
		for(int i = 0 ; i < count ; i++)
		{
			EmptyPager pager = (EmptyPager)adapter.getPager(i);
			if(pager != null)
				pager.onPause();
		}
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		ViewPagerAdapter adapter = getAdapter();
		if(adapter == null)
			return;
		int count = adapter.getCount();
		for(int i = 0 ; i < count ; i++)
		{
			EmptyPager pager = (EmptyPager)adapter.getPager(i);
			if(pager != null)
				pager.onDestroy();
		}
	}

	/**
	 * Snapshot of a Calendar's date with a 1-based month. save writes the fields back into that
	 * same Calendar and returns it, so the caller's Calendar is changed.
	 */
	public static class Date
	{
		public int year;
		public int month;
		public int day;
		private Calendar mCalendar;
		public Date(Calendar calendar)
		{
			mCalendar = calendar;
			this.year = calendar.get(Calendar.YEAR);
			this.month = calendar.get(Calendar.MONTH) + 1; 
			this.day = calendar.get(Calendar.DAY_OF_MONTH);
		}
		
		/**
		 * Overloads rather than overrides equals(Object), so it is chosen only when the argument's
		 * static type is Date.
		 */
		public boolean equals(Date another)
		{
			return this.year == another.year && this.month == another.month && this.day == another.day;
		}
		
		//注意这里的月份需要减1
		public Calendar save()
		{
			mCalendar.set(year, month - 1, day);
			return mCalendar;
		}
		
	}
	
	/**
	 * Drawer list rows, one per title in the same array that names the pages.
	 */
	public static class ListAdapter extends com.talmedor.common.unit.Adapter
	{
		private String[] mList;
		public ListAdapter(Context context)
		{
			super(context);
			mList = getResources().getStringArray(R.array.geomancy_list);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			if(convertView == null)
			{
				convertView = inflater(R.layout.item_geomancylist);
			}
			// Text is set only when the inflated row root is itself a TextView.
			if(convertView instanceof TextView)
				((TextView)convertView).setText(getItem(position));
			return convertView;
		}

		@Override
		public int getCount()
		{
			return mList.length;
		}

		@Override
		public String getItem(int position)
		{
			return mList[position];
		}
	}
	
	/**
	 * 空实现pager,可继承此pager.
	 */
	public static class EmptyPager extends Pager
	{

		public EmptyPager(Context context)
		{
			super(context);
		}
		
		/**
		 * 根据基态数组和年月日 获取年月日基态数组 
		 * @param base	基态数组int[9]
		 * @param offset	从起始日到目标日天数
		 * @return 目标日基态数组
		 */
		public int[] nextPosition(int[] base, int offset)
		{
			// For a zero offset the same array is returned, not a copy.
			if(offset == 0)
				return base;
			int[] next = new int[9];
			for(int i = 0 ; i < next.length ; i++)
			{
				// Java's % keeps the dividend's sign, so tmp lies in -8..8, and both branches fold
				// it into 1..9 for base values 1..9. For example, base 1 with offset 3 gives -2,
				// plus 9 is 7; base 4 with offset -5 gives 9 % 9 = 0, which becomes 9.
				int tmp = (base[i] - offset)%9;
				if(offset > 0)
					next[i] = tmp <= 0 ? tmp + 9 : tmp;
				else 
					next[i] = tmp == 0 ? 9 : tmp;
			}
			return next;
		}
		
		/**
		 * 根据基态数组获取 下一个基态数组
		 * @param base
		 * @return
		 */
		public int[] nextPosition(int[] base)
		{
			return nextPosition(base,1);
		}
		
		
		public int getScaleWidth(float scale)
		{
			// Example: a 1080-pixel-wide screen with scale 0.3 gives 324.
			return (int) (getContext().getResources().getDisplayMetrics().widthPixels * scale);
		}
		
		//判断当前日期是否在立春/立秋之前,通过公立区分
		public boolean isBeforeJie(Calendar calendar)
		{
			// Scans days 3 to 9 of the calendar's month and takes the first day whose
			// getLunarHolDay result is odd. Zero results are skipped, and 3 is kept when no result
			// is odd. The date counts as before only when its day of month is below that day; for
			// example, day 5 with the odd result on day 4 returns false.
			boolean before = true;
			int year = calendar.get(Calendar.YEAR);
			int month = calendar.get(Calendar.MONTH)+1;
			int day = calendar.get(Calendar.DAY_OF_MONTH);
			int holiday = 3;
			for(int i = 3 ; i <= 9 ; i++)
			{
				int lunarHolDay = LunarCalendar.getLunarHolDay(year, month, i);
				if(lunarHolDay == 0)
					continue;
				if(lunarHolDay%2 == 1)//单天为立春,双天为立秋
				{
					holiday = i;
					break;
				}
			}
			if(day >= holiday)
				before = false;
			return before;
		}
		
		/*yyyy-MM-dd*/
		public Calendar parseToCalendar(String date)
		{
			// Any parse failure returns null, so callers must check the result.
			try
			{
				SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd",Locale.getDefault());
				Calendar calendar = Calendar.getInstance();
				calendar.setTime(format.parse(date));
				return calendar;
			}
			catch (Exception e)
			{
			}
			return null;
		}
		
		/**
		 * These hooks and rotate do nothing here. Subclasses override the ones they need, and the
		 * activity calls them on every pager.
		 */
		public void onResume()
		{}
		
		@Override
		public void onPause()
		{}
		
		public void onDestroy()
		{}
		
		public void rotate()
		{}
	}
	
	public static class PositionPager extends EmptyPager
	{
		private PositionCompassView mCompassView;
		/**
		 * 86,400,000 ms, which still fits in an int.
		 */
		private static int MS_IN_DAY = 24*60*60*1000;
		private static final String[] DONGZHI = {"2015-02-17"," 2016-02-12","2017-02-06","2018-02-01","2019-01-27"};
		private static final String[] XIAZHI = {"2014-06-22"," 2015-08-16", "2016-08-10 ","2017-08-05","2018-07-31","2019-07-26"};
		//1-9 入位点
		private static final int[] XIAZHI_START = {1,5,3,2,9,7,6,4,8};
		private static final int[] DONGZHI_START = {2,6,4,3,1,8,7,5,9};
		public PositionPager(Context context, String title, String usage, int position)
		{
			super(context);
			// The layout must be set before findViewById can return the compass.
			setContentViewInUIThread(R.layout.layout_position);
			mCompassView = (PositionCompassView)findViewById(R.id.compass);
			mCompassView.setAngle(180);
			// Passes today's nine-cell state and this page's position. The usage line below is
			// swapped for a fixed text when the compass reports isCenter after this call.
			mCompassView.setFeixing(nextPosition(), position);
			((TextView)findViewById(R.id.title)).setText(title);
			((TextView)findViewById(R.id.usage)).setText(mCompassView.isCenter() ? "在中央" : usage);
		}
		
		//计算目标日基态数组
		public int[] nextPosition()
		{
			// Year minus 2015 is clamped to 0..4 so that s + 1 stays inside XIAZHI's six entries.
			// For example, 2017 gives s = 2 and compares against DONGZHI[2] and XIAZHI[3]; any
			// year after 2019 reuses s = 4.
			Calendar calendar = Calendar.getInstance();
			int year = calendar.get(Calendar.YEAR);
			int start = year - 2015;
			int s = Math.max(0, Math.min(start, DONGZHI.length-1));
			Calendar xiaMax = parseToCalendar(XIAZHI[s+1]);
			Calendar dongMin = parseToCalendar(DONGZHI[s]);
			// Strictly between the two reference dates, whole days since DONGZHI[s] are passed
			// negated, so the DONGZHI_START values step upward one per day. For example, day 3
			// shifts a 2 to 5; integer division counts a partial day as zero.
			if(calendar.after(dongMin) && calendar.before(xiaMax))
			{
				long interval = calendar.getTimeInMillis() - dongMin.getTimeInMillis();
				long days = interval/MS_IN_DAY;
				return nextPosition(DONGZHI_START,-(int)days);
			}
			else
			{
				// Otherwise days run from XIAZHI[s + 1], or from XIAZHI[s] when today is before
				// DONGZHI[s]. They shift XIAZHI_START downward, wrapping within 1..9.
				Calendar compared = xiaMax;
				if(calendar.before(dongMin))
				{
					compared = parseToCalendar(XIAZHI[s]);
				}
				long interval = calendar.getTimeInMillis() - compared.getTimeInMillis();
				long days = interval/MS_IN_DAY;
				return nextPosition(XIAZHI_START,(int)days);
			}
		}
		
		@Override
		public void onResume()
		{
			if(mCompassView != null)
				mCompassView.onResume();
		}
		
		@Override
		public void onPause()
		{
			if(mCompassView != null)
				mCompassView.onPause();
		}
		
		@Override
		public void onDestroy()
		{
			// On destroy the compass sensor is released instead of just paused.
			if(mCompassView != null)
				mCompassView.releaseSensor();
		}
		
		@Override
		protected void onSelected()
		{
			mCompassView.onSelected(true);
		}
		
		@Override
		public void rotate()
		{
			mCompassView.animation();
		}
	}
	
	/**
	 * Maps a scroll position to a mask colour: green stays at 200 while red rises and blue falls
	 * by 20 per page. Inside this class, R names the int field, not the resource class.
	 */
	public static class ColorStateManager
	{
		private static final int R = 0x00;
		private static final int G = 200;
		private static final int B = 255;
		
		/**
		 * 根据当前位置，index 和偏移量计算颜色
		 * @param index pager角标
		 * @param offset [index~index+1]
		 * @return
		 */
		public static int onSliding(int index, float offset)
		{
			// Example: index 1 with offset 0.5 gives red 1.5 * 20 = 30 and blue 255 - 0.5 * 20 =
			// 245.
			int red = (int)(R+(index+offset)*20);
			int blue = (int)(B-Math.abs((index-offset))*20);
			return Color.rgb(red, G, blue);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{
		// A zero offset is skipped, so the mask keeps the last sliding colour when a page settles.
		if(mJzRelativeLayout != null && positionOffset != 0f)
			mJzRelativeLayout.setMask(ColorStateManager.onSliding(position, positionOffset));
	}

	@Override
	public void onPageSelected(int position)
	{
		if(mIndexView != null)
			mIndexView.nextTo(position);
		ViewPagerAdapter adapter = getAdapter();
		if(adapter == null)
			return;
		// Checks the index against the page count before casting and rotating the selected
		// compass.
		if(position < adapter.getCount())
		{
			EmptyPager pager = (EmptyPager)adapter.getPager(position);
			pager.rotate();
		}
	}

	@Override
	public void onPageScrollStateChanged(int state){}
}
