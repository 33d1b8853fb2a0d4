/*
 * Screen that shows the calendar layout and wires its close control.
 */
package com.galretro.calendar.ui;

import android.os.Bundle;

public class CalendarActivity extends JZBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acitivity_calendar);
		addCloseListner();
	}

}
