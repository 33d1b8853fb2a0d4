/*
 * Lets a user reset a password by entering an account, a new password and a birth date and hour,
 * then sends them through UserHelper.modifyPwd. Tapping the birthday label opens a date dialog and
 * then an hour dialog. Both dialogs work on mCalendar, and the formatted result becomes the
 * birthday string that is sent. A successful response closes the screen.
 */
package com.galretro.calendar.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.galretro.calendar.helper.NetworkHandler;
import com.galretro.calendar.helper.UserHelper;
import com.galretro.calendar.util.MD5;
import com.galretro.calendar.util.Util;
import com.galretro.calendar.util.ViewScaler;
import com.galretro.calendar.view.BaseDialog;
import com.galretro.calendar.view.InputBirthdayDialog;
import com.galretro.calendar.view.InputEditText;
import com.galretro.calendar.view.InputHourDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class ModifyPwdActivity extends JZBaseActivity implements View.OnClickListener {
	private InputEditText mAccount;
	private InputEditText mNewPwd;
	private TextView mBirthday;
	/**
	 * Seeded from the user's birthday in initView and handed to both dialogs, so the date dialog
	 * and the hour dialog edit one shared value that modifyHour finally formats.
	 */
	private Calendar mCalendar = Calendar.getInstance();
	private UserHelper mHelper;
	/**
	 * Shows the server message whatever the outcome, and closes the screen only when the response
	 * reports success, so a failed reset leaves the inputs in place for another try.
	 */
	private NetworkHandler mHandler = new NetworkHandler(this, true) {

		@Override
		public void onRespone(NetworkHandler.ResponeHandler responeHandler) throws Exception {
			Util.toast(responeHandler.getMsg());
			if (responeHandler.isSuccess()) {
				ModifyPwdActivity.this.finish();
			}
		}
	};
	private InputBirthdayDialog mBirthdayDialog;
	private InputHourDialog mHourDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forgetpwd);
		initView();
	}

	private void initView() {
		addCloseListner();
		mBirthday = (TextView) findView(R.id.birthday);
		mAccount = (InputEditText) findView(R.id.account);
		mNewPwd = (InputEditText) findView(R.id.password);
		mBirthday.setOnClickListener(this);

		findViewById(R.id.ok).setOnClickListener(this);
		findViewById(R.id.back).setOnClickListener(this);

		// Without this seed the dialogs would open at the current time rather than at the stored
		// birthday.
		mCalendar.setTime(getUser_2().getBirthdayDate());
		ViewScaler.scaleWithWidth(findViewById(R.id.forget_title), 0.3f);
	}

	private void modifyBirthday() {
		if (mBirthdayDialog == null) {
			mBirthdayDialog = new InputBirthdayDialog(this);
		}
		// The listener is set again on every call because the dialog is created once and reused;
		// confirming a date moves straight on to the hour dialog.
		mBirthdayDialog.setOnDialogResultListener(new BaseDialog.OnDialogResultListener() {

			@Override
			public void onDialogResult(BaseDialog dialog, View view,
					Object result) {
				modifyHour();
			}
		});
		mBirthdayDialog.show(mCalendar);
	}

	private void modifyHour() {
		if (mHourDialog == null) {
			mHourDialog = new InputHourDialog(this);
		}
		mHourDialog.setOnDialogResultListener(new BaseDialog.OnDialogResultListener() {

			@Override
			public void onDialogResult(BaseDialog dialog, View view,
					Object result) {
				// The text written here in yyyy/MM/dd HH:mm form is exactly the birthday string
				// modifyPwd sends, so changing this pattern changes what the server receives.
				SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm",
						Locale.getDefault());
				mBirthday.setText(format.format(mCalendar.getTime()));
			}
		});
		mHourDialog.show(mCalendar);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.ok:
			modifyPwd();
			break;
		case R.id.birthday:
			modifyBirthday();
			break;
		default:
			break;
		}
	}

	private void modifyPwd() {
		// Checks run left to right and stop at the first failure: account, then password, then
		// whether a request is still in flight, so repeated taps while waiting send nothing.
		if (mAccount.verify(new InputEditText.AccountVerifier())
				&& mNewPwd.verify(new InputEditText.PasswordVerifier())
				&& !mHandler.isProcessing()) {
			String account = mAccount.getText().toString();
			// Only the MD5.encode result of the new password is passed on; the birthday is the
			// label's current text, which is the layout's own text if the dialogs were never used.
			String pwd = MD5.encode(mNewPwd.getText().toString());
			String birthday = mBirthday.getText().toString();
			if (mHelper == null)
				mHelper = new UserHelper();
			mHelper.modifyPwd(account, birthday, pwd, mHandler);
		}
	}

}
