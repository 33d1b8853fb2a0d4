/*
 * Full-screen birthday picker with four wheels: calendar type (index 0 is solar, any other index
 * is lunar), year, month and day. mCalendar holds the Gregorian result. In solar mode, year and
 * month scrolls rebuild the day list and day scrolls write the wheels into mCalendar. In lunar
 * mode the wheels hold lunar values, which reach mCalendar through MyDateHelper only on a switch
 * back to solar or on OK. The month and day wheels get adapters only in updateWheelValue, so show
 * must run first.
 */
package com.galretro.calendar.view;

import android.app.Activity;
import android.view.View;

import com.android.widget.wheel2.WheelView;
import com.android.widget.wheel2.adapter.ArrayWheelAdapter;
import com.android.widget.wheel2.base.ScrollableView;
import com.galretro.calendar.util.MyDateHelper;
import com.galretro.calendar.util.Util;
import com.galretro.calendar.util.ViewScaler;

import gz.aas.calc8words.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class InputBirthdayDialog extends BaseFullScreenDialog implements  View.OnClickListener{
	
	/**
	 * Year index 0 is START_YEAR. getYears lists END_YEAR - START_YEAR = 190 years, 1910 through
	 * 2099.
	 */
	public static final int START_YEAR = 1910;
	public static final int END_YEAR = 2100;
	
	private View mOk;
	private WheelView mCalendarType;
	private WheelView mYearWheel;
	private WheelView mMonthWheel;
	private WheelView mDateWheel;

	private Calendar mCalendar;

	/**
	 * Only the first show seeds mCalendar and the wheels. Later shows keep the earlier selection
	 * and ignore their argument.
	 */
	private boolean mFirstShow = true;
	private boolean mIsSolar = true;

	public InputBirthdayDialog(Activity activity) {
		super(activity);
		setContentView(com.galretro.calendar.ui.R.layout.dialog_input_birthday);

		mOk = findViewById(com.galretro.calendar.ui.R.id.input_birthday_ok);
		mOk.setOnClickListener(this);

		mCalendarType = (WheelView) findViewById(com.galretro.calendar.ui.R.id.calendar_type_selector);
		mCalendarType.setAdapter(new ArrayWheelAdapter(getStringArray(com.galretro.calendar.ui.R.array.calendar_type)));
		mCalendarType.setScrollListener(mCalendarTypeScrollListener);

		mYearWheel = (WheelView) findViewById(com.galretro.calendar.ui.R.id.calendar_year);
		mYearWheel.setAdapter(new ArrayWheelAdapter(getYears()));
		mYearWheel.setScrollListener(mYearScrollListener);

		mMonthWheel = (WheelView) findViewById(com.galretro.calendar.ui.R.id.calendar_month);
		mMonthWheel.setScrollListener(mMonthScrollListener);

		mDateWheel = (WheelView) findViewById(com.galretro.calendar.ui.R.id.calendar_date);
		mDateWheel.setScrollListener(mDateScrollListener);

		ViewScaler.paddingWithWidth(findViewById(com.galretro.calendar.ui.R.id.input_birthday_title), 0.0f, 0.10f, 0.0f, 0.05f);
		ViewScaler.scaleWithWidth(findViewById(com.galretro.calendar.ui.R.id.input_birthday_wheel_group), 0.90f);
		ViewScaler.marginWithWidth(mOk, 0.1f, 0.1f, 0.1f, 0.1f);
		ViewScaler.scaleWithWidth(mOk, 0.18f);
	}

	@Override
	public void show(){
		show(Calendar.getInstance());
	}

	public void show(Calendar calendar){
		super.show();
		setBlurBackground(com.galretro.calendar.ui.R.id.activity_container,com.galretro.calendar.ui.R.id.dialog_container);
		if(mFirstShow){
			mFirstShow = false;
			mCalendar = calendar;
			updateWheelValue(mCalendar);
		}
	}

	private void updateWheelValue(Calendar c) {
		// Example: year 1990 selects index 80, and day 15 selects index 14. Calendar.MONTH is
		// already 0-based.
		mYearWheel.select(c.get(Calendar.YEAR) - START_YEAR);

		mMonthWheel.setAdapter(new ArrayWheelAdapter(getMonths()));
		mMonthWheel.select(c.get(Calendar.MONTH));

		mDateWheel.setAdapter(new ArrayWheelAdapter(getDaysInMonth(c)));
		mDateWheel.select(c.get(Calendar.DAY_OF_MONTH) - 1);
	}

	private String[] getYears(){
		String[] years = new String[END_YEAR - START_YEAR];
		for (int i = 0; i < years.length; ++i){
			years[i] = String.valueOf(START_YEAR + i);
		}
		return years;
	}

	private String[] getMonths(){
		String[] months = new String[12];
		for (int i = 0; i < months.length; ++i){
			months[i] = String.valueOf(i + 1);
		}
		return months;
	}

	private String[] getDaysInMonth(int dayOfMonth){
		String[] days = new String[dayOfMonth];
		for (int i = 0; i < days.length; ++i){
			days[i] = String.valueOf(i + 1);
		}
		return days;
	}

	private String[] getDaysInMonth(Calendar c){
		// getActualMaximum gives the length of c's month, so February 2024 yields a day list of
		// 1..29.
		return getDaysInMonth(c.getActualMaximum(Calendar.DATE));
	}
	
	private void updateDateWheelAdapter(){
		if ( mIsSolar ) {
			int year = mYearWheel.getCurrentItemIndex() + START_YEAR;
			int month = mMonthWheel.getCurrentItemIndex();

			// keep the day from rolling the month over when it is shorter
			int day = mCalendar.get(Calendar.DATE);
			// Example: moving January 31 to February 2023 without first resetting to day 1 would
			// land in early March. With the reset, day 31 is clamped to 28.
			mCalendar.set(Calendar.DATE, 1);
			mCalendar.set(Calendar.YEAR, year);
			mCalendar.set(Calendar.MONTH, month);
			mCalendar.set(Calendar.DATE, Math.min(day, mCalendar.getActualMaximum(Calendar.DATE)));

			mDateWheel.setAdapter(new ArrayWheelAdapter(getDaysInMonth(mCalendar)));
		} else {
			// Re-reads the lunar wheels and rebuilds the month and day lists for the chosen year,
			// without moving the selection because reset is false.
			int[] dateMonthYear = converLunarToInt();
			updateLunarDateWheelAdapter(dateMonthYear,false);
		}
	}
	
	/**
	 * dateMonthYear is {day, 1-based month, year, leap flag}. The code treats leapMonth as the
	 * number of the leap month, with 0 meaning the year has none.
	 */
	private void updateLunarDateWheelAdapter(int[] dateMonthYear,boolean reset){
		if ( dateMonthYear != null ) {
			int date = dateMonthYear[0];
			int month = dateMonthYear[1];
			int year = dateMonthYear[2];
			int leapMonth = MyDateHelper.isLunarLeapYear(year);
			boolean isLeap = dateMonthYear[3] == 1 ? true : false;
			String[] months = MyDateHelper.getMonths(leapMonth);
			String[] dates = MyDateHelper.getDates(year, month, isLeap);
			mMonthWheel.setAdapter(new ArrayWheelAdapter(months));
			mDateWheel.setAdapter(new ArrayWheelAdapter(dates));
			if(reset){
				// A leap month is selected at index month, right after its regular month, and so is
				// every later month; the months before it at month - 1.
				if(leapMonth == 0 || month < leapMonth || (month == leapMonth && !isLeap)){
					// Example with leapMonth 4: month 3 goes to index 2, regular month 4 to index
					// 3, leap month 4 to index 4, and month 5 to index 5.
					mMonthWheel.select(month - 1);
				} else{
					mMonthWheel.select(month);
				}
				mDateWheel.select(date - 1);
			}
		} else {
			// A null array shows a tips dialog and leaves the wheels unchanged.
			JZTextDialog.getTipsDialog(getContext()).show("公历转换农历失败");
		}
	}

	private void setFontSize(float dimension){
		float fontSize = Util.getFontSize(dimension, getContext());
		mMonthWheel.setFontSize(fontSize);
		mDateWheel.setFontSize(fontSize);
	}

	private void tips(String msg){
		JZTextDialog.getTipsDialog(getContext()).show(msg);
	}

	private int[] converLunarToInt() {
		// Builds {day, month, year, leap flag}. The month label loses an optional leading leap
		// marker and its last character, and the rest is matched against CHINESE_NUMBER. Returns
		// null when nothing matches.
		int dayOfMonth = mDateWheel.getCurrentItemIndex() + 1;
		String monthStr = mMonthWheel.getCurrentItemString();
		int year = Integer.valueOf(mYearWheel.getCurrentItemString());
		int lunarLeapMonth = 0;
		// A leading leap marker sets the flag to 1, and that value then serves as the substring
		// start below.
		if(monthStr.substring(0, 1).equals("闰".trim())){
			lunarLeapMonth = 1;
		}
		monthStr = monthStr.substring(lunarLeapMonth, monthStr.length() - 1);
		for(int i = 0, len = MyDateHelper.CHINESE_NUMBER.length; i < len; i++){
			if(MyDateHelper.CHINESE_NUMBER[i].equals(monthStr)){
				return new int[]{dayOfMonth,i + 1,year,lunarLeapMonth};
			}
		}
		return null;
	}
	
	private boolean convertToCalendar(){
		if(mIsSolar){
			return solarToCalendar();
		}
		return lunarToCalenar();
	}
	private boolean solarToCalendar(){
		// Wheel indexes become a 1-based month and day.
		setCalendar(mYearWheel.getCurrentItemIndex() + START_YEAR, mMonthWheel.getCurrentItemIndex() + 1, mDateWheel.getCurrentItemIndex() + 1);
		return true;
	}
	private boolean lunarToCalenar(){
		int[] dateMonthYear = converLunarToInt();
		if(dateMonthYear == null){
			tips("转换农历出错");
			return false;
		}
		
		// The result is read as {day, month, year}. A null result stops with a tip and leaves
		// mCalendar untouched.
		int[] calendar = MyDateHelper.convertLunar2Solar(dateMonthYear[0], dateMonthYear[1], dateMonthYear[2], dateMonthYear[3] == 1);
		if(calendar == null){
			tips("日历转换出错,请您填写公历生辰");
			return false;
		}
		setCalendar(calendar[2],calendar[1],calendar[0]);
		return true;
	}

	private void setCalendar(int year,int month,int day){
		mCalendar.set(Calendar.YEAR, year);
		// Calendar months are 0-based, so the 1-based month is shifted down.
		mCalendar.set(Calendar.MONTH, month - 1);
		mCalendar.set(Calendar.DATE, day);
	}
	
	public Calendar getCalendar(){
		return mCalendar;
	}

    /**
     * Switching to solar first converts the lunar wheels into mCalendar. If that fails, mIsSolar
     * goes back to false and the lunar wheels stay. Otherwise the wheels are rebuilt from
     * mCalendar at size 30. Switching to lunar converts mCalendar and rebuilds the lists at size
     * 22 with reset, so the selection follows the converted date.
     */
    ScrollableView.ScrollListener mCalendarTypeScrollListener = new ScrollableView.ScrollListener(){

		@Override
		public void onScrollEnd(View v) {
			mIsSolar = mCalendarType.getCurrentItemIndex() == 0;
			if(mIsSolar){
				if(!lunarToCalenar()){
					mIsSolar = false;
					return;
        		}
				setFontSize(30);
				updateWheelValue(mCalendar);
			} else {
				setFontSize(22);
				int[] dateMonthYear = MyDateHelper.convertSolar2Lunar(mCalendar);
				updateLunarDateWheelAdapter(dateMonthYear,true);
			}
		}
    
    };
	
	/**
	 * The year and month handlers both rebuild the day list for the newly chosen month.
	 */
	ScrollableView.ScrollListener mYearScrollListener = new ScrollableView.ScrollListener(){

		@Override
		public void onScrollEnd(View v) {
			updateDateWheelAdapter();
		}
    
    };
	
	ScrollableView.ScrollListener mMonthScrollListener = new ScrollableView.ScrollListener(){

		@Override
		public void onScrollEnd(View v) {
			updateDateWheelAdapter();
		}
    
    };
	
	/**
	 * Only solar mode tracks the day as it changes. Lunar days reach mCalendar on a type switch or
	 * on OK.
	 */
	ScrollableView.ScrollListener mDateScrollListener = new ScrollableView.ScrollListener(){

		@Override
		public void onScrollEnd(View v) {
			if(mIsSolar){
				solarToCalendar();
			}
		}
    
    };

	@Override
	public void onClick(View v) {
		// OK does nothing while any of the four wheels reports shouldScroll.
		if ( mCalendarType.shouldScroll() || mYearWheel.shouldScroll() || 
				mMonthWheel.shouldScroll() || mDateWheel.shouldScroll() ){
			return;
		}
		// A failed lunar conversion shows a tip and sends no result.
		if(convertToCalendar()) {
			setResult(v, new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(mCalendar.getTime()));
		}
	}
}
