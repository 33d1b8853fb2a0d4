/*
 * Screen that shows the about-us layout and wires its close control.
 */
package com.galretro.calendar.ui;

import android.os.Bundle;

public class AboutUsActivity extends JZBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aboutus);
		addCloseListner();
	}


}
