/*
 * Signs a user in either with account and password or through QQ, Sina or WeChat. Password login
 * and third-party registration both go through the single mHandler, which stores the returned user
 * JSON in App and closes the screen on success. QQ and Sina report back through
 * onAuthorizationProcessing, which passes a success on to register. For WeChat the screen instead
 * waits for App to report an updated user. Activity results and new intents are forwarded to
 * whichever platform objects have been created.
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
import com.share.platform.AuthorizationManager;
import com.share.platform.BaseApi;
import com.share.platform.tencent.wechar.SimpleWechatApi;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class LoginActivity extends JZBaseActivity implements View.OnClickListener, BaseApi.OnAuthorizationListener {

	private InputEditText mAccount ;
	private InputEditText mPassword ;
	private View mLogin ;
	private View mModifyPwd ;

	/**
	 * Created only on the first QQ or Sina tap, hence the null checks when forwarding results and
	 * intents.
	 */
	private AuthorizationManager mQQManager , mSinaManager ;
	private SimpleWechatApi mWeixin ;
	private JZAuthorization mJZAuthorization ;
	/**
	 * Kept so the listener can be removed when a new WeChat attempt starts and in onDestroy.
	 */
	private App.OnUpdateUserListener mUpdateUserListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		initView();
	}

	private void initView() {
		mLogin = findViewById(R.id.login);
		mLogin.setOnClickListener(this);
		mModifyPwd = findViewById(R.id.modify_pwd);
		mModifyPwd.setOnClickListener(this);
		mAccount = (InputEditText)findViewById(R.id.account);
		mPassword = (InputEditText)findViewById(R.id.password);

		findViewById(R.id.close).setOnClickListener(this);

		findViewById(R.id.qq).setOnClickListener(this);
		findViewById(R.id.sina).setOnClickListener(this);
		findViewById(R.id.wechat).setOnClickListener(this);

		ViewScaler.paddingWithWidth(findViewById(R.id.input_layout),0.12f,0.05f,0.12f,0.05f);
		ViewScaler.paddingWithWidth(findViewById(R.id.login_title),0,0.15f,0,0.1f);

		mJZAuthorization = new JZAuthorization(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()){
			case R.id.close: finish(); break;
			case R.id.login:login(); break;
			case R.id.modify_pwd:startActivity(new Intent(this,ModifyPwdActivity.class));break;
			case R.id.qq:{
				mQQManager = mJZAuthorization.getQQAuthorizationManager();
				// If the client is not installed, only a toast is shown and no login starts.
				if (mQQManager.isInstalledClient()) {
					mQQManager.login();
					mQQManager.getApi().setOnAuthorizationListener(this);
				}else{
					Util.toast(this ,R.string.no_qq_clint);
				}
				break;
			}
			case R.id.sina : {
				mSinaManager = mJZAuthorization.getSinaAuthorizationManager();
				if (mSinaManager.isInstalledClient()) {
					mSinaManager.login();
					mSinaManager.getApi().setOnAuthorizationListener(this);
				}else{
					Util.toast(this ,R.string.no_sina_clint);
				}
				break;
			}
			case R.id.wechat: {
				// Drops the listener from any earlier WeChat tap so repeated taps do not stack
				// listeners.
				App.self().removeUpdateUserListener(mUpdateUserListener);
				mUpdateUserListener = new App.OnUpdateUserListener() {
					@Override
					public void onUpdateUser(User mUser) {
						// One-shot: the listener unregisters itself before finishing the activity.
						App.self().removeUpdateUserListener(this);
						LoginActivity.this.finish();
					}
				};
				App.self().addUpdateUserListener(mUpdateUserListener);
				mWeixin = new SimpleWechatApi(this, "YOUR_WECHAT_APP_ID", getIntent(), new IWXAPIEventHandler() {
					@Override
					public void onReq(BaseReq baseReq) {}
					@Override
					public void onResp(BaseResp baseResp) {}
				});
				// If WeChat is not installed, only a toast is shown and login is not started.
				if (!mWeixin.isInstallWx()) {
					Util.toast(this, R.string.no_wx_clint);
					return;
				}
				mWeixin.login();
				mWeixin.Auth();
				mWeixin.autoStop(10000);
				break;
			}
			default:break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Each platform receives the result only if its object was created by a tap.
		if (mQQManager != null)
			mQQManager.onActivityResult(requestCode, resultCode, data);
		if (mSinaManager != null) {
			mSinaManager.onActivityResult(requestCode, resultCode, data);
		}
		if (mWeixin != null){
			mWeixin.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (mQQManager != null)
			mQQManager.onNewIntent(intent);
		if (mSinaManager != null) {
			mSinaManager.onNewIntent(intent);
		}
		if (mWeixin != null)
			mWeixin.onNewIntent(intent);
	}

	@Override
	protected void onDestroy() {
		App.self().removeUpdateUserListener(mUpdateUserListener);
		super.onDestroy();
	}

	private void login() {
		// Ignores taps while a request on the shared handler is still running, including a
		// third-party registration.
		if (mHandler.isProcessing()){
			return;
		}
		UserHelper helper = new UserHelper();
		// The password is sent as its MD5 digest.
		helper.login(mAccount.getText().toString(), MD5.encode(mPassword.getText().toString()), mHandler);
	}

	/**
	 * Shared by login and register, so whichever request succeeds stores the user JSON through
	 * App.setUser and closes this screen. A non-success response shows login_error, and a network
	 * failure shows login_fail after the base handling.
	 */
	private NetworkHandler mHandler = new NetworkHandler(this,true){

		@Override
		public void onRespone(NetworkHandler.ResponeHandler handler) throws Exception {
			if (handler.isSuccess()) {
				App.self().setUser(handler.responeToJSONObject().toString());
				Util.toast(LoginActivity.this ,R.string.login_success);
				LoginActivity.this.finish();
			}else{
				Util.toast(LoginActivity.this ,R.string.login_error);
			}
		}
		@Override
		public void onFail(String why) {
			super.onFail(why);
			Util.toast(LoginActivity.this , R.string.login_fail);
		}
	};

	@Override
	public void onAuthorizationProcessing(int mProcess, BaseApi api) {
			// 1: processing, 2: success, 4: cancelled, anything else: failed
			switch (mProcess){
				case 4:Util.toast(this ,R.string.autho_cancel);break;
				case 1:Util.toast(this , R.string.autho_processing);break;
				// Only a successful authorization goes on to server-side registration.
				case 2:Util.toast(this ,R.string.autho_success);register(api);break;
				default:Util.toast(this ,R.string.autho_fial);break;
			}
	}

	private void register(BaseApi api) {
		if (mHandler.isProcessing()){
			return;
		}
		// The platform's open id and platform id identify the third-party account to the server,
		// and the response is handled by mHandler just like a password login.
		String openId = api.getAuthrozation().getAuthorizationOpenId();
		UserHelper helper = new UserHelper();
		helper.authorization(openId,api.getPlatformId(),mHandler);
	}

}
