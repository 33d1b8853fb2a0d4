package com.galretro.calendar.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.android.widget.wheel2.WheelView;
import com.galretro.calendar.ui.JZApplication;
import com.galretro.calendar.ui.R;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The lunar side of the calendar: a month's day labels and the birthday dialog's lunar input
 * across a leap month (2020 has 闰四月, 23 May to 20 June).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JZApplication.class)
public class LunarDaysTest {

	@Test
	public void dayLabelIsFestivalThenTermThenSolarFestivalThenLunarDay() {
		CalendarView.MonthView month = new CalendarView.MonthView(RuntimeEnvironment.getApplication());
		month.setParam(new GregorianCalendar(2015, Calendar.FEBRUARY, 1));
		assertEquals("十三", month.getLunar(0));   // 腊月十三
		assertEquals("立春", month.getLunar(3));
		assertEquals("情人节", month.getLunar(13));
		assertEquals("除夕", month.getLunar(17));  // 腊月三十, the last day of the lunar year
		assertEquals("春节", month.getLunar(18));  // also 雨水: the festival wins

		month.setParam(new GregorianCalendar(2020, Calendar.MAY, 1));
		assertEquals("闰四月", month.getLunar(22)); // its 初一 shows the month
		assertEquals("初二", month.getLunar(23));
		month.setParam(new GregorianCalendar(2020, Calendar.JUNE, 1));
		assertEquals("夏至", month.getLunar(20));   // also 五月初一: the term wins
		assertEquals("端午", month.getLunar(24));   // 五月初五 after the leap month
	}

	@Test
	public void lunarInputRoundTripsAcrossALeapMonth() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		InputBirthdayDialog dialog = new InputBirthdayDialog(activity);
		final Object[] result = new Object[1];
		dialog.setOnDialogResultListener(new BaseDialog.OnDialogResultListener() {
			@Override
			public void onDialogResult(BaseDialog d, android.view.View v, Object r) {
				result[0] = r;
			}
		});
		dialog.show(new GregorianCalendar(2020, Calendar.JUNE, 21));
		WheelView type = (WheelView) dialog.findViewById(R.id.calendar_type_selector);
		WheelView month = (WheelView) dialog.findViewById(R.id.calendar_month);
		WheelView date = (WheelView) dialog.findViewById(R.id.calendar_date);

		pick(type, 1); // to lunar: 21 June is 五月初一, the month after 闰四月
		assertEquals(13, month.getCount());
		assertEquals("五月", month.getCurrentItemString());
		assertEquals("初一", date.getCurrentItemString());
		dialog.findViewById(R.id.input_birthday_ok).performClick();
		assertEquals("2020/06/21", result[0]);

		pick(month, 4);
		assertEquals("闰四月", month.getCurrentItemString());
		assertEquals(29, date.getCount());
		pick(date, 28);
		dialog.findViewById(R.id.input_birthday_ok).performClick();
		assertEquals("2020/06/20", result[0]);

		pick(type, 0); // back to solar keeps the day
		assertEquals("6", month.getCurrentItemString());
		assertEquals("20", date.getCurrentItemString());
	}

	/** Selects an item and lets the wheel come to rest, as a tap on it does. */
	private static void pick(WheelView wheel, int index) {
		wheel.select(index);
		long now = SystemClock.uptimeMillis();
		wheel.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		wheel.onTouchEvent(MotionEvent.obtain(now, now + 500, MotionEvent.ACTION_UP, 10, 10, 0));
	}
}
