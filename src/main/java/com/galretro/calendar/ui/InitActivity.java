/*
 * Collects a guest's birthday, birth hour and gender before the main screen opens. Tapping the
 * birthday or hour text opens a dialog that is created on first use and given the shared
 * mCalendar. Each dialog result restyles its text and sets a bit in mFillinState, and choosing a
 * gender sets a third bit. The finish view is enabled only once all three bits are set. Both
 * finish and ignore write the birthday and gender to the cached user, then switch to
 * MainWindowActivity.
 */
package com.galretro.calendar.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.galretro.calendar.helper.App;
import com.galretro.calendar.util.ViewScaler;
import com.galretro.calendar.view.BaseDialog;
import com.galretro.calendar.view.InputBirthdayDialog;
import com.galretro.calendar.view.InputHourDialog;

import java.util.Calendar;

public class InitActivity extends JZBaseActivity implements View.OnClickListener,RadioGroup.OnCheckedChangeListener {

	/**
	 * Bit flags OR-ed into mFillinState; the finish mask is 1|2|4 = 7, so any missing step leaves
	 * the masked state below 7.
	 */
	private final static int FILLIN_BIRTHDAY = 0x01 ;
	private final static int FILLIN_HOUR = 0x01 << 1;
	private final static int FILLIN_GENDER = 0x01 << 2;
	private final static int FINLLIN_FINISH = FILLIN_BIRTHDAY | FILLIN_HOUR | FILLIN_GENDER;

	/**
	 * Passed to both dialogs and saved as the birthday in saveGuestInfo.
	 */
	private Calendar mCalendar  = Calendar.getInstance();

	private InputBirthdayDialog mBirthdayDialog ;

	private InputHourDialog mHourDialog ;

	private TextView mDisplayBirthday ;
	private TextView mDisplayHour ;
	private TextView mFinish ;
	private RadioGroup mRadioGroup ;

	private int mFillinState = 0 ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_init);
		// Calendar months are zero-based, so this default is 8 August 1988 at 08:08:08; it is what
		// the dialogs are shown with and what is saved if the user skips.
		mCalendar.set(1988,7,8,8,8,8);
		mDisplayBirthday = (TextView)findViewById(R.id.display_birthday);
		mDisplayBirthday.setOnClickListener(this);
		mDisplayHour = (TextView)findViewById(R.id.display_hour);
		mDisplayHour.setOnClickListener(this);
		mFinish = (TextView)findViewById(R.id.init_finish);
		mFinish.setOnClickListener(this);
		mRadioGroup = (RadioGroup)findViewById(R.id.gender_group);
		mRadioGroup.setOnCheckedChangeListener(this);

		findViewById(R.id.ignore_init).setOnClickListener(this);

		ViewScaler.scaleWithWidth(findViewById(R.id.top), 0.3f);
		ViewScaler.scaleWithWidth(mFinish, 0.15f);
		ViewScaler.marginWithWidth(mFinish, 0.1f, 0.1f, 0.1f, 0.12f);

		// Opens the privacy page in the in-app browser on top of this screen as soon as it is
		// created.
		Intent intent = new Intent(this , WebBrowerActivity.class);
		intent.putExtra(WebBrowerActivity.URL, "http://www.calendarapp.example/Privacyprotocol.htm");
		startActivity(intent);
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.display_birthday:
				// Created on the first tap and reused afterwards, so its result listener is set
				// only once.
				if (mBirthdayDialog == null){
					mBirthdayDialog = new InputBirthdayDialog(this);
					mBirthdayDialog.setOnDialogResultListener(mBirthdayDialogResult);
				}
				mBirthdayDialog.show(mCalendar);
				break;
			case R.id.display_hour:
					if (mHourDialog == null){
						mHourDialog = new InputHourDialog(this);
						mHourDialog.setOnDialogResultListener(mHourDialogResult);
					}
					mHourDialog.show(mCalendar);
				break;
			case R.id.init_finish : saveGuestInfo(false); break;
			case R.id.ignore_init :saveGuestInfo(true);break;
			default:break;
		}
	}

	/**
	 * Both paths store the birthday and gender on the cached user; only the finish path (isTourist
	 * false) also calls setVisitor(true) and updateUser. Either way this activity is finished
	 * after starting MainWindowActivity.
	 */
	private void saveGuestInfo(boolean isTourist) {
		App.self().getCachedUser().setBirthday(mCalendar);
		App.self().getCachedUser().setSexCode(getGenderCode());
		if (!isTourist){
			App.self().getUser().setVisitor(true);
			App.self().updateUser();
		}
		startActivityAndFinish(MainWindowActivity.class);
	}

	private int getGenderCode(){
		int checkedId = mRadioGroup.getCheckedRadioButtonId();
		// getCheckedRadioButtonId returns -1 when nothing is checked, so an untouched group falls
		// back to code 1.
		if (checkedId <= 0){
			return 1 ;
		}
		// The code comes from the checked button's tag: a tag of "2" yields 2, while a tag that is
		// not an integer string throws NumberFormatException.
		View button = mRadioGroup.findViewById(checkedId);
		return Integer.valueOf(button.getTag().toString());
	}

	public void updateTextStyle(TextView text){
		text.setCompoundDrawablePadding(6);
		Drawable drawable= getResources().getDrawable(R.drawable.dropdown);
		text.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
	}

	BaseDialog.OnDialogResultListener mBirthdayDialogResult = new BaseDialog.OnDialogResultListener(){

		@Override
		public void onDialogResult(BaseDialog dialog, View view, Object value) {
			// A null value means no result, so the text and fill-in state stay unchanged.
			if (value ==null) return;
			updateTextStyle(mDisplayBirthday);
			mDisplayBirthday.setTextSize(TypedValue.COMPLEX_UNIT_SP, 35);
			mDisplayBirthday.setTextColor(0x99000000);
			mDisplayBirthday.setText(value.toString());
			mFillinState |= FILLIN_BIRTHDAY;
			updateButtonState();
			// Simulates a tap on the hour text so the hour dialog opens straight after the
			// birthday is chosen.
			mDisplayHour.performClick();
		}
	};
	BaseDialog.OnDialogResultListener mHourDialogResult = new BaseDialog.OnDialogResultListener(){
		@Override
		public void onDialogResult(BaseDialog dialog, View view, Object value) {
			if (value == null) return;
			updateTextStyle(mDisplayHour);
			mDisplayHour.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
			mDisplayHour.setText(value.toString());
			mFillinState |= FILLIN_HOUR;
			updateButtonState();
		}
	};

	@Override
	public void onCheckedChanged(RadioGroup radioGroup, int id) {
		// Any checked change counts, so the gender bit is set from the first selection on.
		mFillinState = mFillinState | FILLIN_GENDER ;
		updateButtonState();
	}

	private void updateButtonState(){
		// Example: with birthday and gender done the state is 1|4 = 5, and 5 & 7 = 5 is not 7, so
		// nothing happens. This method only ever enables the view, never disables it.
		if ((mFillinState & FINLLIN_FINISH) != FINLLIN_FINISH){
			return;
		}
		mFinish.setEnabled(true);
	}

}
