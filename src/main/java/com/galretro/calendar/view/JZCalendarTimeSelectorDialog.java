/*
 * Bottom-anchored picker with year and month wheels, as wide as the screen and as tall as the
 * caller asks. Each show resets mCalendar to now and posts the wheel selections. OK combines the
 * chosen year and month with today's day, clamped to that month, and passes the Calendar to
 * setResult. The scroll listeners do nothing, so the wheels are read only on OK.
 */
package com.galretro.calendar.view;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.android.widget.wheel2.WheelView;
import com.android.widget.wheel2.adapter.ArrayWheelAdapter;
import com.android.widget.wheel2.base.ScrollableView;
import com.galretro.calendar.util.ViewScaler;

import gz.aas.calc8words.R;

import java.util.Calendar;

public class JZCalendarTimeSelectorDialog extends BaseDialog implements View.OnClickListener{

	/**
	 * Year index 0 is 1910, and getYears lists 190 years, through 2099.
	 */
	public static final int START_YEAR = 1910;
	public static final int END_YEAR = 2100;

	private View mOk;
	private WheelView mYearWheel;
	private WheelView mMonthWheel;
	private Calendar mCalendar;

	public JZCalendarTimeSelectorDialog(Context context,int height) {
		super(context);
        setContentView(com.galretro.calendar.ui.R.layout.dialog_calendar_selector);

		DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.width = dm.widthPixels;
		params.height = height;
		getWindow().setAttributes(params);
        
        mOk = findViewById(com.galretro.calendar.ui.R.id.ok);
        mOk.setOnClickListener(this);

		mYearWheel = (WheelView) findViewById(com.galretro.calendar.ui.R.id.calendar_year);
        mYearWheel.setScrollListener(new ScrollableView.ScrollListener(){
        	@Override
        	public void onScrollEnd(View v) {
        	}
        });
        mYearWheel.setAdapter(new ArrayWheelAdapter(getYears()));

		mMonthWheel = (WheelView) findViewById(com.galretro.calendar.ui.R.id.calendar_month);
        mMonthWheel.setScrollListener(new ScrollableView.ScrollListener(){
        	@Override
        	public void onScrollEnd(View v) {
        	}
        });
        mMonthWheel.setAdapter(new ArrayWheelAdapter(getMonths()));

		// Both wheels share one look: five visible rows, grey text and a light mask.
		initWheel(mYearWheel);
		initWheel(mMonthWheel);

		ViewScaler.scaleWithWidth(findViewById(com.galretro.calendar.ui.R.id.wheel_container), 0.8f);
        ViewScaler.marginWithWidth(mOk, 0.1f, 0.1f, 0.1f, 0.1f);
        ViewScaler.scaleWithWidth(mOk, 0.18f);

        getWindow().setGravity(Gravity.BOTTOM);
		getWindow().setWindowAnimations(com.galretro.calendar.ui.R.style.dialog_animation);
	}

	private void initWheel(WheelView view){
		view.setTextMask(0xCCEEEEEE);
		view.setTextColor(0xFF999999);
		view.setVisibleItems(5);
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

	@Override
	public void show() {
		super.show();
		mCalendar = Calendar.getInstance();
        // Posting puts the select calls on the wheels' message queue instead of running them
        // inside show.
        mYearWheel.post(new Runnable(){

			@Override
			public void run() {
				mYearWheel.select(mCalendar.get(Calendar.YEAR) - START_YEAR);
			}
        	
        });
        mMonthWheel.post(new Runnable(){

			@Override
			public void run() {
				mMonthWheel.select(mCalendar.get(Calendar.MONTH));
			}
        	
        });
	}

	@Override
	public void onClick(View v) {
		// Before the first show there is no Calendar, so OK does nothing.
		if(mCalendar != null){
			int year = mYearWheel.getCurrentItemIndex() + START_YEAR;
			int month = mMonthWheel.getCurrentItemIndex();
			int day = mCalendar.get(Calendar.DATE);
			// clamp the day so a shorter month does not roll over
			mCalendar.set(year, month, 1);
			// Example: on March 31, choosing February 2023 sets 2023-02-01 first, then day min(31,
			// 28) = 28.
			mCalendar.set(Calendar.DATE, Math.min(day, mCalendar.getActualMaximum(Calendar.DATE)));
			setResult(v, mCalendar);
		}
	}

}
