package com.galretro.calendar.ui;

import android.content.Intent;
import android.os.Bundle;

import com.galretro.calendar.helper.App;

/**
 * The person centre as a screen of its own (from the main window's navigation bar); the register
 * result goes to the PersonCenterLayout as in MainWindowActivity.
 */
public class UserCenterActivity extends JZBaseActivity {

	private PersonCenterLayout mPersonCenter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acitivity_usercenter);
		mPersonCenter = findView(R.id.person_center);
		addCloseListner();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		mPersonCenter.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		App.self().removeUpdateUserListener(mPersonCenter);
		super.onDestroy();
	}
}
