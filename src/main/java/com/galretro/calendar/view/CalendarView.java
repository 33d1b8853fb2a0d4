/*
 * Scrollable list of calendar months, one row per month counted from January of START_YEAR, each
 * row a year-and-month header above a grid of day cells. The selected day lives in static fields
 * on MonthView: CalendarView writes it in backToToday and setCalendar, every MonthView reads it to
 * draw its selection ring, and a tap on a day cell writes it and notifies the click listener. Each
 * cell shows the day of the month plus a short second line, and its colors come from the Holiday
 * table.
 */
package com.galretro.calendar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galretro.calendar.util.CalendarUtil;
import com.galretro.calendar.util.SolarTermsUtil;
import com.galretro.calendar.util.Util;

import gz.aas.calc8words.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class CalendarView extends ListView
{
	private float mLastMotionY;
	private int mTouchSlop = 0;
	private OnCalendarClickListener mCalendarClickListener;
	private OnCalendarChangeListener mCalendarChangeListener;
	/**
	 * Adapter position of the current month, recorded by backToToday.
	 */
	private int mTodaySelection = 0;
	/**
	 * Year of the list's first row; getIndex counts months from its January.
	 */
	private static final int START_YEAR = 1910;
	
	public CalendarView(Context context)
	{
		super(context);
	}

	public CalendarView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public CalendarView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	@Override
	protected void onFinishInflate()
	{
		// The adapter is attached before backToToday so its setSelection has rows to jump to.
		setAdapter(new CalendarAdapter(getContext()));
		backToToday();
		mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
	}
	
	public void setOnCalendarClickListener(OnCalendarClickListener calendarClickListener)
	{
		mCalendarClickListener = calendarClickListener;
	}
	
	public void onCalendarClick(int year, int month, int day)
	{
		if (mCalendarClickListener != null)
		{
			mCalendarClickListener.onClick(this, year, month, day);
		}
	}
	
	public void setOnCalendarChangeListener(OnCalendarChangeListener calendarClickListener)
	{
		mCalendarChangeListener = calendarClickListener;
	}
	
	public void onCalendarCahnged(int year, int month)
	{
		if (mCalendarChangeListener != null)
		{
			mCalendarChangeListener.onCalendarCahnged(this, year, month);
		}
	}
	
	public void backToToday()
	{
		Calendar today = Calendar.getInstance();
		mTodaySelection = getIndex(today);
		MonthView.sYear = today.get(Calendar.YEAR);
		MonthView.sMonth = today.get(Calendar.MONTH);
		MonthView.sDay = today.get(Calendar.DATE);
		// The click listener learns of today as the selected date, with the 0-based month that
		// Calendar reports.
		onCalendarClick(MonthView.sYear, MonthView.sMonth, MonthView.sDay);
		setSelection(mTodaySelection);
	}
	
	public int getTodaySelection()
	{
		return mTodaySelection;
	}
	
	public void setCalendar(Calendar calendar)
	{
		MonthView.sYear = calendar.get(Calendar.YEAR);
		MonthView.sMonth = calendar.get(Calendar.MONTH);
		// Jumping to a month selects its first day, not the day held by the given calendar.
		MonthView.sDay = 1;
		onCalendarClick(MonthView.sYear, MonthView.sMonth, MonthView.sDay);
		setSelection(getIndex(calendar));
	}

	private int getIndex(Calendar calendar)
	{
		// Months elapsed since January of START_YEAR, which is also that month's adapter position:
		// March 1912 gives 2 * 12 + 2 = 26.
		int selection = ((calendar.get(Calendar.YEAR) - START_YEAR) * 12) + calendar.get(Calendar.MONTH);
		return selection;
	}
	
	protected boolean processTouchEvent(MotionEvent ev)
	{
		boolean move = false;
		switch (ev.getAction())
		{
			case MotionEvent.ACTION_DOWN:
				mLastMotionY = ev.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				// Only an upward drag (finger Y decreasing) longer than the touch slop since the
				// previous move event counts; since the reference point moves on every event, a
				// slow drag made of small steps never does.
				if (mLastMotionY - ev.getY() > mTouchSlop)
				{
					move = true;
				}
				mLastMotionY = ev.getY();
				break;
			case MotionEvent.ACTION_UP:
				break;
		}
		return move;
	}
	
	/**
	 * One list row: a centered year-and-month header above that month's day grid.
	 */
	static class FullMonthView extends LinearLayout
	{
		private TextView mDate;
		private MonthView mMontView;
		private static SimpleDateFormat sFormat = new SimpleDateFormat("yyyy年MM月", Locale.getDefault());
		
		public FullMonthView(Context context)
		{
			super(context);
			setOrientation(LinearLayout.VERTICAL);
			initView();
		}
		private void initView()
		{
			mDate = new TextView(getContext());
			mDate.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			mDate.setBackgroundColor(0x8A888888);
			mDate.setMinHeight((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35, 
															  getResources().getDisplayMetrics()));
			mDate.setTextColor(Color.WHITE);
			mDate.setGravity(Gravity.CENTER);
			mMontView = new MonthView(getContext());
			addView(mDate, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 
														 LayoutParams.WRAP_CONTENT));
			addView(mMontView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 
															 LayoutParams.WRAP_CONTENT));
		}
		
		public void setCalendar(Calendar calendar)
		{
			if (mDate != null)
			{
				mDate.setText(sFormat.format(calendar.getTime()));
			}
			if (mMontView != null)
			{
				mMontView.setParam(calendar);
			}
		}
	}
	
	static class CalendarAdapter extends BaseAdapter
	{
		private Context mContext;
		private Calendar mCalendar = Calendar.getInstance();
		
		/**
		 * 2280 rows are 190 years of 12 months from the first year.
		 */
		private static final int MONTH_COUNT = 2280;
		
		public CalendarAdapter(Context context)
		{
			mContext = context;
		}

		@Override
		public int getCount()
		{
			return MONTH_COUNT;
		}

		@Override
		public Object getItem(int position)
		{
			return null;
		}

		@Override
		public long getItemId(int position)
		{
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			// A row is built only when the list offers no recycled view; recycled rows are just
			// refilled below.
			if (convertView == null)
			{
				convertView = new FullMonthView(mContext);
				convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 
															 AbsListView.LayoutParams.WRAP_CONTENT));
			}
			// Setting the month to the row position relies on Calendar's lenient mode rolling
			// extra months into years, so position 14 becomes March of the following year; the
			// date is forced to 1 because MonthView takes the first weekday from the calendar it
			// receives.
			mCalendar.set(Calendar.YEAR, 1910);
			mCalendar.set(Calendar.MONTH, position);
			mCalendar.set(Calendar.DATE, 1);
			((FullMonthView)convertView).setCalendar(mCalendar);
			return convertView;
		}
	}
	
	static class WeekView extends View
	{

		public WeekView(Context context)
		{
			super(context);
		}
		
	}

	static class MonthView extends View
	{
		/**
		 * Paints are static and shared by every month view; init sets their sizes once, and onDraw
		 * resets their colors for each cell.
		 */
		private static final TextPaint mLunarPaint  = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		private static final TextPaint mSolarPaint  = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		private static final TextPaint mTodayBgPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		private static final TextPaint mSelectedPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		private int mFirstDayInWeek;
		private int mYear;
		private int mMonth;
		private int mDate;
		private int mMaxDays; // 31 - 28
		private int mMaxWeeks;
		private int mChildHeight;
		private int mMeasuredHeight = 0;
		private int mSolarY;
		private int mLunarY;
		private String[] mLunars;
		private static boolean mIsInited;
		private long mDownMS;
		static {
			mSelectedPaint.setColor(0xFFE76D59);
			mSelectedPaint.setStyle(Paint.Style.STROKE);
		}

		public MonthView(Context context)
		{
			super(context);
			init();
		}
		
		private void init()
		{
			if (!mIsInited)
			{
				mLunarPaint.setTextAlign(Paint.Align.CENTER);
				mLunarPaint.setTextSize(Util.getFontSize(10.0f, getContext()));
				mSolarPaint.setTextAlign(Paint.Align.CENTER);
				mSolarPaint.setTextSize(Util.getFontSize(20.0f, getContext()));
				mTodayBgPaint.setColor(0xFFE76D59);
				mIsInited = true;
			}
		}

		public void setParam(Calendar Calendar)
		{
			mYear = Calendar.get(Calendar.YEAR);
			mMonth = Calendar.get(Calendar.MONTH);
			mDate = Calendar.get(Calendar.DAY_OF_MONTH);
			// Column of the month's first cell, 0 for Sunday through 6 for Saturday, valid because
			// the calendar is on the 1st.
			mFirstDayInWeek = Calendar.get(Calendar.DAY_OF_WEEK) - 1;
			mMaxDays = Calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
			// Rows needed, rounded up: a 31-day month starting in column 6 needs (6 + 31 + 6) / 7
			// = 6 rows.
			mMaxWeeks = (mFirstDayInWeek + mMaxDays + 6) / 7;
			// The second-line texts are computed here once per day, so onDraw only reads them.
			mLunars = new String[mMaxDays];
			for (int i = 0; i < mMaxDays; i++)
			{
				mLunars[i] = getLunar(mYear, mMonth, i + 1);
			}
			
			// Each cell is 14% of the screen width tall, close to a seventh, so cells are roughly
			// square; the view is 30 pixels taller than its rows.
			mChildHeight = (int)(getContext().getResources().getDisplayMetrics().widthPixels * 0.14f);
			mMeasuredHeight = (mMaxWeeks * mChildHeight) + 30;
			int solarHeight = Util.getFontHeight(mSolarPaint);
			int lunarHeight = Util.getFontHeight(mLunarPaint);
			// Splits the leftover cell height equally above and below the stacked solar and lunar
			// lines; the lunar baseline sits one lunar line height below the solar one.
			int padding = (mChildHeight - solarHeight - lunarHeight) / 2;
			mSolarY = Util.getBaseline(mSolarPaint, padding, padding + solarHeight);
			mLunarY = mSolarY + lunarHeight;
			// The measured height depends on the month's row count, so layout must run again.
			requestLayout();
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
		{
			int width = MeasureSpec.getSize(widthMeasureSpec);
			setMeasuredDimension(width, mMeasuredHeight);
		}
		
		@Override
		public boolean onTouchEvent(MotionEvent event)
		{
			switch (event.getAction())
			{
				// Consuming the down event makes the later up event arrive here; a release within
				// the tap timeout counts as a tap.
				case MotionEvent.ACTION_DOWN:
					mDownMS = System.currentTimeMillis();
					return true;
				case MotionEvent.ACTION_UP:
					long upMS = System.currentTimeMillis();
					if (upMS - mDownMS < ViewConfiguration.getTapTimeout())
					{
						// Two levels up: MonthView sits inside a FullMonthView, which is a row of
						// the CalendarView.
						onSingleTapUp((CalendarView)getParent().getParent(), event);
						return true;
					}
					break;
			}
			return super.onTouchEvent(event);
		}
		
		private void setPaintColor(int color)
		{
			mSolarPaint.setColor(color);
			mLunarPaint.setColor(color);
		}

		@Override
		protected void onDraw(Canvas canvas)
		{
			int startDay = mFirstDayInWeek;
			int endDay = startDay + mMaxDays;
			int width = getWidth() / 7;
			int height = mChildHeight;
			int half = width / 2;
			// i is the cell index from the grid's top-left, so its column is i % 7 and its row i /
			// 7; date turns it back into the day of the month.
			for (int i = startDay; i < endDay; i++)
			{
				int x = ((i % 7) * width) + half;
				int y = (i / 7) * height;
				int date = i - startDay + 1;
				// Today gets white text on a filled circle whose diameter equals the cell width,
				// centered half a cell width below the row top.
				if (isToday(date))
				{
					setPaintColor(Color.WHITE);
					canvas.drawCircle(x, y + half, half, mTodayBgPaint);
				}
				else
				{
					mSolarPaint.setColor(0xFF8C8C8C);
					mLunarPaint.setColor(0xFFD3D3D3);
				}
				
				// Holiday and workday colors override both the today and the default text colors.
				int festival = Holiday.holiday(mYear, mMonth, date);
				switch (festival)
				{
					case Holiday.HOLIDAY:
						setPaintColor(0xFFD55E58);
						break;
					case Holiday.WORKDAY:
						setPaintColor(0xFF00A0E9);
						break;
				}
				
				// The shared selected date gets a stroked ring just inside the today circle, in
				// whichever month view shows that date.
				if (MonthView.sYear == mYear	
					&& MonthView.sMonth == mMonth
					&& MonthView.sDay == date)
				{
					canvas.drawCircle(x, y + half, half - 4, mSelectedPaint);
				}
				
				//solar
				canvas.drawText(String.valueOf(date), x, y + mSolarY, mSolarPaint);
				
				//Lunar
				canvas.drawText(getLunar(date - 1), x, y + mLunarY, mLunarPaint);
			}
		}
		
		public boolean isToday(int date)
		{
			// The shared calendar is reset to the current time on every call, so the result
			// follows the clock while the view stays up.
			mToday.setTimeInMillis(System.currentTimeMillis());
			return mYear == mToday.get(Calendar.YEAR)
					&& mMonth == mToday.get(Calendar.MONTH)
					&& date == mToday.get(Calendar.DATE);
		}
		
		private static final Calendar mToday = Calendar.getInstance();
		private static int sYear;
		private static int sMonth;
		private static int sDay;
		
		public String getLunar(int index)
		{
			// An empty string is returned when the texts are not set yet or the slot is empty.
			if (mLunars == null 
				|| mLunars.length < index 
				|| TextUtils.isEmpty(mLunars[index]))
			{
				return "";
			}
			return mLunars[index];
		}
		
		private String getLunar(int year, int month, int date)
		{
			// Text priority: lunar festival, then solar term, then solar festival, then lunar day,
			// with the first lunar day showing the lunar month name instead; anything longer than
			// four characters is cut to four.
			CalendarUtil lunarUtil = CalendarUtil.getInstance(year, month, date);
			String lunar = lunarUtil.getLuchFestival();
			if (TextUtils.isEmpty(lunar))
			{
				SolarTermsUtil solarTerms = new SolarTermsUtil(year, month, date);
				lunar = solarTerms.getSolartermsMsg();
				if (TextUtils.isEmpty(lunar))
				{
					// Solar festival entries use 1-based months, while the month here is 0-based.
					lunar = getSolarFestival(month + 1, date);
					if (TextUtils.isEmpty(lunar))
					{
						lunar = lunarUtil.getLuchDay();
						if (lunar.equals("初一"))
						{
							lunar = lunarUtil.getLuchMonth();
						}
					}
				}
			}
			return (lunar.length() > 4) ?  lunar.substring(0, 4) : lunar;
		}
		
		private static String[] SOLAR_FESTIVAL = null;
		private String getSolarFestival(int month, int date)
		{
			// The festival list is loaded from resources once and cached for every month view.
			if (SOLAR_FESTIVAL == null)
			{
				SOLAR_FESTIVAL = getResources().getStringArray(com.galretro.calendar.ui.R.array.solar_festival);
			}
			int length = SOLAR_FESTIVAL.length;
			for (int i = 0; i < length; i++)
			{
				String item = SOLAR_FESTIVAL[i];
				// Each entry starts with a two-digit month and a two-digit day; the name starts at
				// index 5, after one separator character.
				int m = Integer.parseInt(item.substring(0, 2));
				int d = Integer.parseInt(item.substring(2, 4));
				if (m == month && d == date)
				{
					return item.substring(5);
				}
			}
			return "";
		}
		
		public void onSingleTapUp(CalendarView parent, MotionEvent event)
		{
			// Turns the touch point into a cell index: with cells 100 pixels wide and 98 tall, a
			// tap at (250, 150) is column 2, row 1, index 9, and with the month starting in column
			// 3 that is day 7. Taps on blank cells before the 1st or after the last day are
			// ignored.
			int x = (int)event.getX();
			int y = (int)(event.getY() + parent.getScrollY());
			int index = (x / (getWidth() / 7)) + (y / mChildHeight * 7);
		    int selectedDate = index - mFirstDayInWeek + 1;
		    if (selectedDate <= 0 || selectedDate > mMaxDays)
		    {
			    return;
		    }
		    // The new selection is written to the shared static fields before the listener is
		    // notified and the list redraws.
		    sYear = mYear;
		    sMonth = mMonth;
		    sDay = selectedDate;
		    parent.onCalendarClick(sYear, sMonth, sDay);
		    parent.invalidate();
		}
	}
	
	static class Holiday
	{
		public static final int DEFUALT = 0;
		public static final int HOLIDAY = 1;
		public static final int WORKDAY = 2;
		private static final String[] HOLIDAYS = {"0103", "1807", null, 
												   "0403", "0103", "2003",
												   null, null, "2602", 
												   "0107", null , null };
		private static final String[] WORKDAYS = {"0104", "0215", "0228", "1010"};
		
		/**
		 * Marks a date as holiday, extra workday or neither, for one hard-coded year only; every
		 * other year returns DEFUALT.
		 */
		public static int holiday(int year, int month, int day)
		{
			if (year != 2015)
			{
				return DEFUALT;
			}
			// HOLIDAYS is indexed by 0-based month, and each entry holds a start day and a day
			// count, so "0103" marks days 1 to 3.
			String item = HOLIDAYS[month];
			if (item != null)
			{
				int m = parseHead(item);
				int d = parseTail(item);
				if (day >= m && day < m + d)
				{
					return HOLIDAY;
				}
			}
			// WORKDAYS entries hold a 1-based month and a day, hence month + 1.
			for (String wd : WORKDAYS)
			{
				int m = parseHead(wd);
				int d = parseTail(wd);
				if (m == month + 1 && day == d)
				{
					return WORKDAY;
				}
			}
			return DEFUALT;
		}
		
		private static int parseTail(String item)
		{
			// Yields -1 when the item is too short or not numeric.
			int value = -1;
			try
			{
				value = Integer.parseInt(item.substring(2, 4));
			}
			catch (Exception e)
			{
			}
			return value;
		}
		
		private static int parseHead(String item)
		{
			// Yields -1 when the item is too short or not numeric.
			int value = -1;
			try
			{
				value = Integer.parseInt(item.substring(0, 2));
			}
			catch (Exception e)
			{
			}
			return value;
			
		}
	}

	public interface OnCalendarClickListener
	{
		/**
		 * Receives the selected date with a 0-based month, after taps and also from backToToday
		 * and setCalendar.
		 */
		public void onClick(CalendarView view, int year, int month, int day);
	}
	
	public interface OnCalendarChangeListener
	{
		public void onCalendarCahnged(CalendarView view, int year, int month);
	}
}
