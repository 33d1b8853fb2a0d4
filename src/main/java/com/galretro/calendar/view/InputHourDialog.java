/*
 * Full-screen dialog with one wheel of birth-hour slots taken from the birthday_hours array. show
 * keeps the caller's own Calendar and preselects the slot for its hour. Each scroll end writes the
 * slot's hour and minute back into that Calendar, and OK returns the slot's label text.
 */
package com.galretro.calendar.view;

import android.app.Activity;
import android.view.View;

import com.android.widget.wheel2.WheelView;
import com.android.widget.wheel2.adapter.ArrayWheelAdapter;
import com.android.widget.wheel2.base.ScrollableView;
import com.galretro.calendar.util.ViewScaler;

import gz.aas.calc8words.R;

import java.util.Calendar;

public class InputHourDialog extends BaseFullScreenDialog implements View.OnClickListener{
	
	private View mOk;
	private WheelView mHourWheel;
	private Calendar mCalendar;

	public InputHourDialog(Activity activity) {
		super(activity);
		setContentView(com.galretro.calendar.ui.R.layout.dialog_input_hour);

		mOk = findViewById(com.galretro.calendar.ui.R.id.input_hour_ok);
        mOk.setOnClickListener(this);

		mHourWheel = (WheelView) findViewById(com.galretro.calendar.ui.R.id.calendar_hour);
		mHourWheel.setScrollListener(mHourWheelScrollListener);

		ViewScaler.paddingWithWidth(findViewById(com.galretro.calendar.ui.R.id.input_hour_title), 0.1f, 0.1f, 0.0f, 0.05f);
		ViewScaler.scaleWithWidth(mHourWheel, 0.9f);
		ViewScaler.marginWithWidth(mOk, 0.1f, 0.1f, 0.1f, 0.18f);
		ViewScaler.scaleWithWidth(mOk, 0.18f);
	}

	public void show(Calendar calendar){
		// A second show while the dialog is visible is ignored, so the held Calendar is not
		// replaced.
		if (isShowing()) return;

		super.show();
		mCalendar = calendar;
		setBlurBackground(com.galretro.calendar.ui.R.id.activity_container, com.galretro.calendar.ui.R.id.dialog_container);

		mHourWheel.setAdapter(new ArrayWheelAdapter(getStringArray(com.galretro.calendar.ui.R.array.birthday_hours)));
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		// Each slot covers two hours: hour 0 gives index 0, hours 1 and 2 give index 1, and hour
		// 23 gives index 12.
		int index = (hour + 1) / 2;
		mHourWheel.select(index);
	}

	public Calendar getCalendar(){
		return mCalendar;
	}

	@Override
	public void show() {
		show(Calendar.getInstance());
	}

	public ScrollableView.ScrollListener mHourWheelScrollListener = new ScrollableView.ScrollListener(){
		@Override
		public void onScrollEnd(View v) {
			int currentHour = mHourWheel.getCurrentItemIndex();
			int maxIndex = mHourWheel.getCount() - 1;
			// Index i maps back to 2i:00. Index 0 becomes 00:30, and the last index becomes
			// (2i-1):30, for example 23:30 when the array has 13 items.
			int hour = currentHour * 2;
			int minute = 0;
			hour = currentHour == maxIndex ? hour - 1 : hour;
			if(currentHour == 0 || currentHour == maxIndex){
				minute = 30;
			}

			mCalendar.set(Calendar.HOUR_OF_DAY,hour);
			mCalendar.set(Calendar.MINUTE,minute);
			mCalendar.set(Calendar.SECOND,0);
		}
	};

	@Override
	public void onClick(View v) {
		if ( mHourWheel.shouldScroll() ){
            return;
        }
		setResult(v, mHourWheel.getCurrentItemString());
	}
}
