/*
 * Month calendar panel that shows, for the date in mCalendar, the Gregorian year, month/day with
 * the lunar date, the clash (chong), the jiazi text and the yi/ji lists fetched through
 * App.getYiJi. Day clicks and month changes from CalendarView both lead to update(year, month,
 * day), which sets mCalendar and refreshes every label. A month change selects day 1. A today
 * button shows whenever today's row is not first in view. Back closes an enclosing DrawerLayout or
 * finishes the Activity, and a selector dialog jumps the calendar to a chosen date.
 */
package com.galretro.calendar.ui;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.TextView;

import com.android.widget.DrawerLayout;
import com.galretro.calendar.helper.App;
import com.galretro.calendar.helper.LunarHelper;
import com.galretro.calendar.helper.NetworkHandler;
import com.galretro.calendar.util.Lunar;
import com.galretro.calendar.util.ViewScaler;
import com.galretro.calendar.view.BaseDialog;
import com.galretro.calendar.view.CalendarView;
import com.galretro.calendar.view.JZCalendarTimeSelectorDialog;
import com.galretro.calendar.view.JZLinearLayout;

import java.util.Calendar;

import org.json.JSONObject;

public class CalendarLayout extends JZLinearLayout implements
		CalendarView.OnCalendarChangeListener, CalendarView.OnCalendarClickListener {

	private CalendarView mCalendarView;
	private TextView mYear;
	private TextView mDate;
	private TextView mChong;
	private TextView mJiazi;
	/**
	 * The selected date; it starts at now, so the update at the end of init shows today.
	 */
	private Calendar mCalendar=Calendar.getInstance();
	private TextView mJi;
	private TextView mYi;

	public CalendarLayout(Context context) {
		super(context);
		init();
	}

	public CalendarLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setMask(0xCCE31754);
		LayoutInflater.from(getContext()).inflate(R.layout.layout_calendar,
				this, true);
		mCalendarView=(CalendarView) findViewById(R.id.calendar);
		mYear=(TextView) findViewById(R.id.calendar_year);
		mDate=(TextView) findViewById(R.id.calendar_date);
		mChong=(TextView) findViewById(R.id.chong);
		mJiazi= (TextView) findViewById(R.id.jiazi);
		mYi= (TextView) findViewById(R.id.yi);
		mJi= (TextView) findViewById(R.id.ji);
		mCalendarView.setOnCalendarChangeListener(this);
		mCalendarView.setOnCalendarClickListener(this);
		final View today=findViewById(R.id.today);
		mCalendarView.setOnScrollListener(new AbsListView.OnScrollListener() {
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				int first=view.getFirstVisiblePosition();
				int selection=mCalendarView.getTodaySelection();
				// For ints this holds only when selection equals first: with first = 5, the button
				// hides only if today is at position 5. It is checked only when the scroll state
				// changes.
				if (selection>first-1&&selection<first+1){
					today.setVisibility(View.GONE);
				}else{
					today.setVisibility(View.VISIBLE);
				}
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				
			}
		});
		findViewById(R.id.calendar_back).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ViewParent parent = getParent();
				// Inside a drawer the back control closes the drawers; otherwise it finishes the
				// hosting Activity, if there is one.
				if (parent != null && parent instanceof DrawerLayout)
					((DrawerLayout) parent).closeDrawers();
				else {
					Context c = getContext();
					if (c instanceof Activity)
						((Activity) c).finish();
				}				
			}
		});
		today.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mCalendarView.backToToday();
			}
		});
		findViewById(R.id.calendar_selector).setOnClickListener(new OnClickListener() {
			
			// Built once on the first click, sized from the calendar view's height at that moment,
			// and reused afterwards.
			private JZCalendarTimeSelectorDialog d;

			@Override
			public void onClick(View v) {
				if (d==null){
					d=new JZCalendarTimeSelectorDialog(getContext(),mCalendarView.getHeight());
				}
				d.setOnDialogResultListener(new BaseDialog.OnDialogResultListener() {
					
					@Override
					public void onDialogResult(BaseDialog dialog,
							View confirmView, Object data) {
						// Results that are not a Calendar leave the calendar unchanged.
						if (data instanceof Calendar){
							mCalendarView.setCalendar((Calendar) data);
						}
						
					}
				});
				d.show();
			}
		});
		update();
		
		ViewScaler.scaleWithWidth(mYi, 0.075f);
		ViewScaler.scaleWithWidth(mJi, 0.075f);
		ViewScaler.scaleWithWidth(mJiazi, 0.1f);
	}

	@Override
	public void onClick(CalendarView view, int year, int month, int day) {
		update(year,month,day);
		
	}

	@Override
	public void onCalendarCahnged(CalendarView view, int year, int month) {
		// Changing month selects its first day.
		update(year,month,1);
	}

	public void update(int year, int month, int day) {
		// Month is zero-based here, as java.util.Calendar expects; update adds 1 only for display.
		mCalendar.set(year,month,day);
		update();
	}
	private void update() {
		int year = mCalendar.get(Calendar.YEAR);
		int month = mCalendar.get(Calendar.MONTH);
		int day = mCalendar.get(Calendar.DAY_OF_MONTH);
		
		// Yi/Ji arrive through a callback; the labels keep their old text unless a response
		// succeeds with "Yi" and "Ji" keys.
		App.self().getYiJi(mCalendar, new NetworkHandler() {
			
			@Override
			public void onRespone(ResponeHandler handler) throws Exception {
				if (handler.isSuccess()){
					JSONObject json = handler.responeToJSONObject();
					mYi.setText(json.getString("Yi"));
					mJi.setText(json.getString("Ji"));
				}
			}
		});
	
		StringBuffer sb=new StringBuffer();
		
		Lunar lunar = LunarHelper.getLunar(mCalendar);
		// Builds text such as "/3/5 " followed by the lunar date for 5 March; the year goes to its
		// own view.
		sb.append("/").append(month+1).append("/").append(day)
		.append(" ").append(LunarHelper.getLunarDate(lunar));
		mYear.setText(String.valueOf(year));
		mDate.setText(sb.toString());
		mChong.setText(LunarHelper.getChong(lunar));
		mJiazi.setText(LunarHelper.getChinese(mCalendar));
	}

}
