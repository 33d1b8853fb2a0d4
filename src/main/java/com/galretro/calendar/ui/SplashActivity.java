package com.galretro.calendar.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.galretro.calendar.helper.ADHelper;
import com.galretro.calendar.helper.App;

/**
 * The launcher: shows the splash and the cached ad while App.initApp runs, then, once init has
 * answered and the splash has shown for MIN_SHOW_TIME, opens InitActivity when the user's birthday
 * or sex is still missing, else MainWindowActivity. A tap on the ad shows its page and holds the
 * splash until Back.
 */
public class SplashActivity extends JZBaseActivity implements App.OnInitedListener {

	private static final long MIN_SHOW_TIME = 2000;

	private final Handler mHandler = new Handler();
	private long mShownAt;
	private boolean mInited;
	private WebView mAdPage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		mShownAt = SystemClock.uptimeMillis();

		findViewById(R.id.splash_logo).startAnimation(AnimationUtils.loadAnimation(this, R.anim.splash_enter));

		ImageView ad = findView(R.id.ad);
		mAdPage = findView(R.id.webview);
		mAdPage.setWebViewClient(new WebViewClient());
		ad.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mAdPage.setVisibility(View.VISIBLE);
			}
		});
		ADHelper.self().attachTo(getApplication(), ad, mAdPage, null);

		App.self().addInitedListener(this);
		App.self().initApp();
	}

	@Override
	public void onAppInited(App app) {
		mInited = true;
		long left = MIN_SHOW_TIME - (SystemClock.uptimeMillis() - mShownAt);
		mHandler.postDelayed(mGoOn, Math.max(left, 0));
	}

	private final Runnable mGoOn = new Runnable() {
		@Override
		public void run() {
			if (isFinishing() || mAdPage.getVisibility() == View.VISIBLE) {
				return;
			}
			if (App.self().isNeedFillinBaseUserInfo()) {
				startActivityAndFinish(InitActivity.class);
			} else {
				startActivityAndFinish(MainWindowActivity.class);
			}
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && mAdPage.getVisibility() == View.VISIBLE) {
			mAdPage.setVisibility(View.GONE);
			if (mInited) {
				mHandler.post(mGoOn);
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		mHandler.removeCallbacks(mGoOn);
		super.onDestroy();
	}
}
