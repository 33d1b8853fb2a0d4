/*
 * Shows and edits the current user's profile inside a layout. onFinishInflate binds and scales the
 * views, renders the current user and registers for later user updates. onUpdateUser switches
 * between the logged-in and guest panels, shows the VIP days, and picks a head icon from the
 * birthday. Birthday edits, made through chained date and hour dialogs on mCalendar, and gender
 * toggles are saved locally and then either sent to the server or applied through App.updateUser.
 * The navigation bar opens other screens, checks for an app update or shares. A successful
 * registration pushes the guest's profile to the new account.
 */
package com.galretro.calendar.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.widget.NavigationBar;
import com.galretro.calendar.helper.App;
import com.galretro.calendar.helper.NetworkHandler;
import com.galretro.calendar.helper.UserHelper;
import com.galretro.calendar.model.Update;
import com.galretro.calendar.model.User;
import com.galretro.calendar.util.CalendarUtil;
import com.galretro.calendar.util.Util;
import com.galretro.calendar.util.ViewScaler;
import com.galretro.calendar.view.BaseDialog;
import com.galretro.calendar.view.InputBirthdayDialog;
import com.galretro.calendar.view.InputHourDialog;
import com.galretro.calendar.view.JZLogoutDialog;
import com.galretro.calendar.view.JZRelativeLayout;
import com.galretro.calendar.view.JZShareDialog;
import com.galretro.calendar.view.JZTextDialog;
import com.galretro.calendar.view.UpdateDialog;

import java.util.Calendar;

public class PersonCenterLayout extends JZRelativeLayout implements
		App.OnUpdateUserListener, NavigationBar.OnItemClickListener {

	private ImageView mHeadIcon;
	private View mLoginedLayout;
	private View mGuestLayout;
	private View mLogin;
	private View mLogout;
	private View mRegister;
	private View mModifyPwd;
	private TextView mAccount;
	private TextView mAccountState;
	private TextView mBirthday;
	private TextView mHour;
	private TextView mGender;
	/**
	 * One listener serves all the profile buttons and dispatches on view id; register uses request
	 * code 1, which onActivityResult checks for.
	 */
	private View.OnClickListener mClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.login:
				Intent intent = new Intent(getContext(), LoginActivity.class);
				startActivity(intent);

				break;
			case R.id.logout:
				if (mLogoutDialog == null) {
					// Created on the first logout tap and reused afterwards.
					mLogoutDialog = new JZLogoutDialog(getActivity());
				}
				mLogoutDialog.show();
				break;
			case R.id.register:
				Intent intent1 = new Intent(getContext(),
						RegisterActivity.class);
				startActivityForResult(intent1, 1);

				break;
			case R.id.modify_pwd:
				intent = new Intent(getContext(), ModifyPwdActivity.class);
				startActivity(intent);
				break;
			case R.id.hour:
				modifyHour();
				break;
			case R.id.birthday:
				modifyBirthday();
				break;
			case R.id.gender:
				modifyGender();
				break;
			default:
				break;
			}
		}
	};
	private InputBirthdayDialog mBirthdayDialog;
	private InputHourDialog mHourDialog;
	private Calendar mCalendar = Calendar.getInstance();
	private View mAccountVipDayGroup;
	private TextView mAccountVipDay;
	private NavigationBar mNavigationBar;

	/**
	 * Twelve entries, indexed by the value CalendarUtil.animalsIndex returns for the user's
	 * birthday, so that index must stay within 0 to 11.
	 */
	private final int[] HEAD_ICONS = { R.drawable.animal01,
			R.drawable.animal02, R.drawable.animal03, R.drawable.animal04,
			R.drawable.animal05, R.drawable.animal06, R.drawable.animal07,
			R.drawable.animal08, R.drawable.animal09, R.drawable.animal10,
			R.drawable.animal11, R.drawable.animal12 };
	/**
	 * Field initialisers run after the View superclass constructor, so getContext() already
	 * returns the context here. A successful response replaces the activity's user with the
	 * returned data. Failures show a tips dialog, or a toast when no context is left.
	 */
	private NetworkHandler mModifyUserHandler = new NetworkHandler(getContext(),
			true) {

		@Override
		public void onRespone(NetworkHandler.ResponeHandler h) throws Exception {
			PersonCenterLayout.this.getActivity().setUser(h.getData());
		}

		@Override
		public void onFail(String msg) {
			super.onFail(msg);
			if (getContext() != null) {
				JZTextDialog.getTipsDialog(getContext()).show(msg);
			} else {
				Util.toast(msg);
			}
		}

	};

	private JZLogoutDialog mLogoutDialog;

	public PersonCenterLayout(Context context) {
		super(context);
	}

	public PersonCenterLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {

		mHeadIcon = (ImageView) findViewById(R.id.headicon);
		mLoginedLayout = findViewById(R.id.logined_layout);
		mGuestLayout = findViewById(R.id.guest_layout);
		mLogin = findViewById(R.id.login);
		mLogin.setOnClickListener(mClickListener);
		mLogout = findViewById(R.id.logout);
		mLogout.setOnClickListener(mClickListener);
		mRegister = findViewById(R.id.register);
		mRegister.setOnClickListener(mClickListener);
		mModifyPwd = findViewById(R.id.modify_pwd);
		mModifyPwd.setOnClickListener(mClickListener);

		mBirthday = (TextView) findViewById(R.id.birthday);
		mBirthday.setOnClickListener(mClickListener);

		mHour = (TextView) findViewById(R.id.hour);
		mHour.setOnClickListener(mClickListener);
		mGender = (TextView) findViewById(R.id.gender);
		mGender.setOnClickListener(mClickListener);
		mAccount = (TextView) findViewById(R.id.account);
		mAccountState = (TextView) findViewById(R.id.account_state);

		mAccountVipDay = (TextView) findViewById(R.id.account_vip_day);
		mAccountVipDayGroup = findViewById(R.id.account_vip_day_group);
		mNavigationBar = (NavigationBar) findViewById(R.id.user_center_navagation);
		mNavigationBar.setOnItemClickListener(this);

		ViewScaler.scaleWithWidth(mHeadIcon, 0.4f);
		ViewScaler.paddingWithWidth(mHeadIcon, 0.0f, 0.1f, 0.0f, 0.05f);
		ViewScaler.scaleSizeWithWidth(mGuestLayout, 0.45f, 0.6f);
		ViewScaler.scaleSizeWithWidth(mLoginedLayout, 0.45f, 0.6f);
		ViewScaler.scaleWithWidth(findViewById(R.id.userinfo_panel), 0.4f);
		ViewScaler.scaleWithWidth(findViewById(R.id.user_center_navagation), 0.2f);
		// Renders the current user once, then registers so that later user changes redraw this
		// layout through onUpdateUser.
		onUpdateUser(App.self().getUser());
		App.self().addUpdateUserListener(this);
	}

	@Override
	public void onUpdateUser(User user) {
		// A null user leaves the previous display untouched.
		if (user == null) {
			return;
		}

		// Resets mCalendar to the stored birthday so the date and hour dialogs open on the saved
		// value, discarding any unsaved edit.
		mCalendar.setTime(user.getBirthdayDate());
		if (user.isLogined()) {
			mLoginedLayout.setVisibility(View.VISIBLE);
			mGuestLayout.setVisibility(View.GONE);
			mAccountState.setText(user.getVipStatus());

		} else {
			mLoginedLayout.setVisibility(View.GONE);
			mGuestLayout.setVisibility(View.VISIBLE);
		}

		if (user.isPaied()) {
			mAccountVipDay.setText(user.getVipDay());
			mAccountVipDayGroup.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE rather than GONE keeps the space of the VIP row, so the layout does not
			// shift between paying and non-paying users.
			mAccountVipDayGroup.setVisibility(View.INVISIBLE);
		}
		CalendarUtil calendarUtil = new CalendarUtil(user.getBirthdayCalendar());
		mHeadIcon.setImageResource(HEAD_ICONS[calendarUtil.animalsIndex()]);

		String[] gender = getResources().getStringArray(R.array.gender);
		mAccount.setText(user.getAccount());
		mBirthday.setText(user.getBirthdayByPattern("yyyy/MM/dd"));
		mHour.setText(user.getBirthdayByPattern("HH:mm"));
		// getSexCode must be a valid index into the gender string array.
		mGender.setText(gender[user.getSexCode()]);
	}

	private void modifyBirthday() {
		if (mBirthdayDialog == null) {
			mBirthdayDialog = new InputBirthdayDialog(getActivity());
		}
		// Set again on each call since the dialog is reused; confirming a date goes on to the hour
		// dialog, and only that dialog's result saves anything.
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
			mHourDialog = new InputHourDialog(getActivity());
		}
		mHourDialog.setOnDialogResultListener(new BaseDialog.OnDialogResultListener() {

			@Override
			public void onDialogResult(BaseDialog dialog, View view,
					Object result) {
				updateBirthday();
			}
		});
		mHourDialog.show(mCalendar);
	}

	/**
	 * Writes the calendar edited by both dialogs into the user, stores it with saveGuest, then
	 * passes it on through updateUser.
	 */
	private void updateBirthday() {
		User user = getActivity().getUser_2();
		user.setBirthday(mCalendar);
		user.saveGuest();
		updateUser(user);
	}

	private void modifyGender() {
		User user = getActivity().getUser_2();
		// Each tap toggles the gender and saves at once, with no confirmation dialog.
		user.switchGender();
		user.saveGuest();
		updateUser(user);
	}

	/**
	 * Logged-in users are sent to the server and have their user replaced by the response in
	 * mModifyUserHandler; guests are refreshed locally through App.updateUser.
	 */
	private void updateUser(User user) {
		if (user.isLogined()) {
			UserHelper helper = new UserHelper();
			helper.modifyUserInfo(user, mModifyUserHandler);
		} else {
			App.self().updateUser();
		}

	}

	@Override
	public void onItemClick(NavigationBar navigationBar, View view) {
		Intent intent = null;
		switch (view.getId()) {
		case R.id.navigation_character:
			intent = new Intent(getContext(), BaZiActivity.class);
			startActivity(intent);
			break;
		case R.id.person_center_update:
			update();
			break;
		case R.id.person_center_feedback:
			intent = new Intent(getContext(), FeedbackActivity.class);
			startActivity(intent);
			break;
		case R.id.person_center_share_to_friend:
			// A new share dialog per tap, kept in the field so onActivityResult can forward
			// results to the latest one.
			mShareDialog = new JZShareDialog((Activity) getContext());
			mShareDialog.show();
			break;
		default:
			break;
		}
	}

	private void update() {
		// Taps while an update check is still running are ignored.
		if (!mHandler.isProcessing()) {
			App.self().update(mHandler);
		}
	}

	private NetworkHandler mHandler = new NetworkHandler(getContext(), true) {

		@Override
		public void onRespone(NetworkHandler.ResponeHandler respone) throws Exception {
			// A successful response is parsed into an Update and shown in an UpdateDialog;
			// otherwise the server message is shown.
			if (respone.isSuccess()) {
				Update update = new Update(respone.responeToJSONObject());
				UpdateDialog dialog = new UpdateDialog(getContext(), update);
				dialog.show(false);
			} else {
				Util.toast(respone.getMsg());
			}
		}
	};
	private JZShareDialog mShareDialog;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 is the register screen; after it succeeds, the locally stored guest's
		// gender and birthday are sent to the new account using the current user's token.
		if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
			User user = App.self().loadGuester();
			String token = App.self().getUser().getToken();
			// If either is missing the method returns at once, which also skips forwarding the
			// result to the share dialog below.
			if (user == null || TextUtils.isEmpty(token)) {
				return;
			}
			UserHelper helper = new UserHelper();
			helper.modifyUserInfo(token, "", user.getSexCode(),
					user.getBirthday(), mModifyUserHandler);
		}
		if (mShareDialog != null) {
			mShareDialog.onActivityResult(requestCode, resultCode, data);
		}
	}
	
}
