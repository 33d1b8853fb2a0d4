/*
 * Registers a new account either from an account and password form or through a QQ, Sina Weibo or
 * WeChat login. The form path checks both fields, hashes the password with MD5 and sends it
 * through UserHelper. QQ and Sina report back through onAuthorizationProcessing, whose success
 * case sends the platform's open id through UserHelper.authorization. Both paths share one
 * NetworkHandler, so a new request is refused while one is still running, and every reply goes to
 * onParse. The WeChat path instead waits for App to announce an updated user and then closes.
 */
package com.galretro.calendar.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galretro.calendar.helper.App;
import com.galretro.calendar.helper.NetworkHandler;
import com.galretro.calendar.helper.UserHelper;
import com.galretro.calendar.model.User;
import com.galretro.calendar.util.JZAuthorization;
import com.galretro.calendar.util.MD5;
import com.galretro.calendar.util.Util;
import com.galretro.calendar.util.ViewScaler;
import com.galretro.calendar.view.InputEditText;
import com.galretro.calendar.view.JZTextDialog;
import com.share.platform.AuthorizationManager;
import com.share.platform.BaseApi;
import com.share.platform.tencent.wechar.SimpleWechatApi;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class RegisterActivity extends JZBaseActivity implements View.OnClickListener, BaseApi.OnAuthorizationListener {

	private InputEditText mAccount;
	private InputEditText mPassword;

	private UserHelper mHelper = new UserHelper();
	/**
	 * Every server reply from either registration path is handled by onParse.
	 */
	private NetworkHandler mHandler = new NetworkHandler(this, true) {
		@Override
		public void onRespone(ResponeHandler handler) throws Exception {
			onParse(handler);
		}
	};

	/**
	 * These platform objects are created only when their button is tapped and stay null until
	 * then, which is why the lifecycle forwarders check for null.
	 */
	private AuthorizationManager mSinaManager;
	private AuthorizationManager mQQManager;
	private SimpleWechatApi mWeixin;
	private JZAuthorization mJZAuthorization;
	private App.OnUpdateUserListener mUpdateUserListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		initView();
	}

	private void initView() {
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.register).setOnClickListener(this);
		mAccount = (InputEditText) findViewById(R.id.account);
		mPassword = (InputEditText) findViewById(R.id.password);
		findViewById(R.id.close).setOnClickListener(this);
		findViewById(R.id.qq).setOnClickListener(this);
		findViewById(R.id.sina).setOnClickListener(this);
		findViewById(R.id.wechat).setOnClickListener(this);

		ViewScaler.paddingWithWidth(findViewById(R.id.input_layout), 0.12f, 0.05f, 0.12f, 0.05f);
		ViewScaler.paddingWithWidth(findViewById(R.id.register_title), 0f, 0.15f, 0f, 0.1f);
		mJZAuthorization = new JZAuthorization(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.register:
			register();
			break;
		case R.id.close:
			finish();
			break;
		case R.id.qq:
			// A fresh manager is fetched on each tap, and the listener is attached after login()
			// has started.
			mQQManager = mJZAuthorization.getQQAuthorizationManager();
			if (!mQQManager.isInstalledClient()) {
				Util.toast(this, R.string.no_qq_clint);
			} else {
				mQQManager.login();
				mQQManager.getApi().setOnAuthorizationListener(this);
			}
			break;
		case R.id.sina:
			mSinaManager = mJZAuthorization.getSinaAuthorizationManager();
			if (!mSinaManager.isInstalledClient()) {
				Util.toast(this, R.string.no_sina_clint);
			} else {
				mSinaManager.login();
				mSinaManager.getApi().setOnAuthorizationListener(this);
			}
			break;
		case R.id.wechat:
			// Any listener left from an earlier tap is removed first, so repeated taps do not
			// stack listeners. The new one removes itself on the first user update and closes the
			// screen.
			App.self().removeUpdateUserListener(mUpdateUserListener);
			mUpdateUserListener = new App.OnUpdateUserListener() {
				
				@Override
				public void onUpdateUser(User user) {
					App.self().removeUpdateUserListener(this);
					finish();
				}
			};
			App.self().addUpdateUserListener(mUpdateUserListener);
			// Both callbacks of this handler are empty; the outcome of a WeChat login reaches this
			// screen only through the App user listener above.
			mWeixin = new SimpleWechatApi(this, "YOUR_WECHAT_APP_ID", getIntent(), new IWXAPIEventHandler() {
				
				@Override
				public void onResp(BaseResp arg0) {
				}
				
				@Override
				public void onReq(BaseReq arg0) {
					
				}
			});
			if (!mWeixin.isInstallWx()) {
				Util.toast(this, R.string.no_wx_clint);
			} else {
				mWeixin.login();
				mWeixin.Auth();
				mWeixin.autoStop(10 * 1000);
			}
			break;
		}
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (mQQManager != null) {
			mQQManager.onActivityResult(requestCode, resultCode, data);
		}
		if (mSinaManager != null) {
			mSinaManager.onActivityResult(requestCode, resultCode, data);
		}
		if (mWeixin != null) {
			mWeixin.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (mQQManager != null) {
			mQQManager.onNewIntent(intent);
		}
		if (mSinaManager != null) {
			mSinaManager.onNewIntent(intent);
		}
		if (mWeixin != null) {
			mWeixin.onNewIntent(intent);
		}
	}

	@Override
	protected void onDestroy() {
		// Unregisters the WeChat listener so App no longer calls back into this activity after it
		// is destroyed.
		App.self().removeUpdateUserListener(mUpdateUserListener);
		super.onDestroy();
	}

	/**
	 * On success, the returned user becomes the app's current user and the screen closes with
	 * RESULT_OK; otherwise the server's message is shown in a tips dialog.
	 */
	private void onParse(NetworkHandler.ResponeHandler handler) throws Exception {
		if (handler.isSuccess()) {
			App.self().setUser(handler.getData());
			Util.toast(R.string.register_success);
			setResultAndFinish(RESULT_OK, null);
		} else {
			JZTextDialog.getTipsDialog(this).show(handler.getMsg());
		}
	}

	private void register() {
		// The account is checked before the password, and the method stops at the first field that
		// fails. A tap while a request is still running is ignored.
		if (!mAccount.verify(new InputEditText.AccountVerifier()) || !mPassword.verify(new InputEditText.PasswordVerifier())) {
			return;
		}
		if (mHandler.isProcessing()) {
			return;
		} else {
			// Only the MD5 hash of the password is passed to the server call.
			mHelper.flashRegister(mAccount.getText().toString(), MD5.encode(mPassword.getText().toString()), mHandler);
		}
	}

	@Override
	public void onAuthorizationProcessing(int event, BaseApi api) {
		// 1: processing, 2: success, 4: cancelled, anything else: failure
		switch (event) {
		case 1:
			Util.toast(this, R.string.autho_processing);
			break;

		// Only a successful authorization goes on to register the platform account with the
		// server.
		case 2:
			Util.toast(this, R.string.autho_success);
			register(api);
			break;

		case 4:
			Util.toast(this, R.string.autho_cancel);
			break;

		default:
			Util.toast(this, R.string.autho_fial);
			break;
		}
	}

	/**
	 * Uses a new UserHelper but the shared handler, so this call is also skipped while another
	 * request is running.
	 */
	private void register(BaseApi api) {
		if (mHandler.isProcessing()) {
			return;
		}
		String id = api.getAuthrozation().getAuthorizationOpenId();
		UserHelper helper = new UserHelper();
		helper.authorization(id,
				api.getPlatformId(), mHandler);
	}
}
