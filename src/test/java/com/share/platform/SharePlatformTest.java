/*
 * Exercises the QQ, Weibo and WeChat sign-in and share wrappers inside a Robolectric activity
 * where none of those clients is installed. The record listener appends every authorization status
 * to statuses, so tests check the order of reports. Outcomes posted to the main looper appear only
 * after idle runs it. Other checks cover the authorize URLs built for browser sign-in, the QQ UI
 * listener's hand-off to the main thread, and how WeChat auth, payment and share calls behave with
 * no client to answer.
 */
package com.share.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Looper;

import com.galretro.calendar.payment.PaymentListener;
import com.share.platform.sina.SinaApi;
import com.share.platform.sina.SinaAuthorization;
import com.share.platform.tencent.qq.BaseUIListener;
import com.share.platform.tencent.qq.QQApi;
import com.share.platform.tencent.wechar.SimpleWechatApi;
import com.share.platform.tencent.wechar.WeCharApi;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.tauth.UiError;

import java.io.File;
import java.io.FileOutputStream;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Sign-in and share through QQ, Weibo and WeChat, none of whose apps is installed here. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SharePlatformTest {
	/**
	 * JUnit makes a new instance for each test, so each test starts with an empty list.
	 */
	private final List<Integer> statuses = new ArrayList<>();
	private final BaseApi.OnAuthorizationListener record = new BaseApi.OnAuthorizationListener() {
		public void onAuthorizationProcessing(int type, BaseApi api) { statuses.add(type); }
	};

	/**
	 * Runs everything queued on the main looper, where the wrappers post their callbacks.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void qqHasNoClientAndLoginFails() throws Exception {
		Activity act = Robolectric.buildActivity(Activity.class).setup().get();
		QQApi api = new QQApi(act, "YOUR_QQ_APP_ID");
		// This id is read back from the authorization object below.
		api.setPlatformId(2);
		api.setOnAuthorizationListener(record);
		AuthorizationManager qq = new AuthorizationManager(api);
		assertFalse(qq.isInstalledClient());
		assertFalse(qq.isSessionValid());
		// login reports processing before returning false; the failure is queued, so only one
		// status is present until idle.
		assertFalse(qq.login());
		assertEquals(Arrays.asList(BaseApi.AUTHORIZATION_PROCESSING), statuses);
		idle(); // the outcome arrives later, on this thread
		assertEquals(Arrays.asList(BaseApi.AUTHORIZATION_PROCESSING, BaseApi.AUTHORIZATION_FAIL), statuses);
		BaseAuthorization auth = qq.getAuthrozation();
		assertNull(auth.getAuthorizationOpenId());
		assertEquals(2, auth.getPlatformId());
		// The app id becomes client_id and the redirect URI is percent-encoded in the query.
		assertEquals("https://graph.qq.com/oauth2.0/authorize?client_id=YOUR_QQ_APP_ID&response_type=token"
				+ "&state=demoapp&redirect_uri=http%3A%2F%2Fwww.demoapp.example&scope=get_user_info",
				auth.getAuthorizeURL());
	}

	@Test
	public void baseUIListenerMapsCallbacksUntilCancelled() throws Exception {
		Activity act = Robolectric.buildActivity(Activity.class).setup().get();
		final List<String> heard = new ArrayList<>();
		BaseUIListener listener = new BaseUIListener(act) {
			public void onCompleteUI(JSONObject response) { heard.add("complete " + response.optString("openid")); }
			public void onErrorUI(UiError e) { heard.add("error"); }
			public void onCancelUI() { heard.add("cancel"); }
		};
		// The three callbacks are posted rather than run in place, so nothing is heard until idle,
		// then in call order.
		listener.onComplete(new JSONObject().put("openid", "A1"));
		listener.onError(new UiError());
		listener.onCancel();
		assertTrue(heard.isEmpty());
		idle();
		assertEquals(Arrays.asList("complete A1", "error", "cancel"), heard);
		// After cancel, a later completion is dropped and the count stays at three.
		listener.cancel();
		listener.onComplete(new JSONObject());
		idle();
		assertEquals(3, heard.size());
	}

	@Test
	public void sinaIsNotInstalledAndSignInResultsMapToStatuses() {
		Activity act = Robolectric.buildActivity(Activity.class).setup().get();
		SinaApi api = new SinaApi(act, "YOUR_WEIBO_APP_KEY");
		api.setPlatformId(1);
		api.setOnAuthorizationListener(record);
		assertFalse(api.isInstalledClient());
		assertFalse(api.isSessionValid());
		// With no client, login returns false here as well, and the failure is reported only after
		// idle.
		assertFalse(api.login());
		idle(); // no Weibo client: the sign-in ends in onWeiboException
		assertEquals(Arrays.asList(BaseApi.AUTHORIZATION_PROCESSING, BaseApi.AUTHORIZATION_FAIL), statuses);

		Bundle values = new Bundle();
		values.putString("uid", "1001");
		values.putString("access_token", "2.00tok");
		values.putString("expires_in", "3600");
		// The bundle holds what a successful sign-in returns; uid becomes the open id.
		api.onComplete(values);
		assertEquals("1001", api.getAuthrozation().getAuthorizationOpenId());
		assertEquals(1, api.getAuthrozation().getPlatformId());
		assertTrue(new SinaApi(act, "YOUR_WEIBO_APP_KEY").isSessionValid()); // the token was kept
		values.putString("expires_in", "0");
		api.onComplete(values); // a token that never expires counts as invalid here
		api.onCancel();
		// The first two entries are left from the failed login above; the next three come from the
		// success, the zero-expiry completion and the cancel.
		assertEquals(Arrays.asList(1, 3, BaseApi.AUTHORIZATION_SUCCESS, BaseApi.AUTHORIZATION_FAIL,
				BaseApi.AUTHORIZATION_CANCEL), statuses);

		SinaAuthorization auth = new SinaAuthorization();
		// The space in the state is form-encoded as a plus sign in the query.
		auth.setState("s 1");
		assertEquals("https://open.weibo.cn/oauth2/authorize?client_id=YOUR_SINA_APP_KEY"
				+ "&redirect_uri=http%3A%2F%2Fwww.demoapp.example&forcelogin=false&display=mobile&scope=all&state=s+1",
				auth.getAuthorizeURL());
	}

	@Test
	public void wechatBuildsRequestsButIsNotInstalled() throws Exception {
		Activity act = Robolectric.buildActivity(Activity.class).setup().get();
		final List<String> heard = new ArrayList<>();
		IWXAPIEventHandler events = new IWXAPIEventHandler() {
			public void onReq(BaseReq req) { heard.add("req"); }
			public void onResp(BaseResp resp) { heard.add("resp " + resp.errCode); }
		};
		PaymentListener payment = new PaymentListener() {
			public void onPayCompleted() { heard.add("completed"); }
			public void onPayCancelOrFail() { heard.add("cancelOrFail"); }
		};
		SimpleWechatApi api = new SimpleWechatApi(act, "wx0000000000000000", act.getIntent(), events);
		assertFalse(api.isInstallWx());
		// login answers true with no client present; the absence shows only when Auth tries to
		// hand over the request.
		assertTrue(api.login());
		assertFalse(api.Auth()); // WeChat is not there to take the request
		JSONObject order = new JSONObject("{appid:'wx0000000000000000',partnerid:'1',prepayid:'p1',"
				+ "package:'Sign=WXPay',noncestr:'n',timestamp:'1',sign:'s'}");
		// The first Pay produces no callback; only the second, without sign, reports cancelOrFail.
		api.Pay(order, payment); // built and handed over: no answer without WeChat
		order.remove("sign");
		api.Pay(order, payment); // a missing key fails at once
		assertEquals(Arrays.asList("cancelOrFail"), heard);

		WeCharApi share = new WeCharApi(act, "wx0000000000000000", act.getIntent(), events);
		assertFalse(share.isInstallWx());
		share.sendWebPage("http://127.0.0.1/", "title", "text", android.R.drawable.ic_dialog_info, 0);
		// A real 300 x 200 PNG is written to the cache so the image shares have a file to read.
		File png = new File(act.getCacheDir(), "wxshare.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = 4;
		// inSampleSize 4 decodes the image at a quarter of each side, 75 x 50.
		share.sendTextAndImageToFriend("text", png.getPath(), options, false);
		// After sendTextAndImageToFriend with false the activity is still open; after
		// sendTextAndImage with true it is finishing.
		assertFalse(act.isFinishing());
		share.sendTextAndImage("text", png.getPath(), options, true);
		assertTrue(act.isFinishing());
		// No WeChat event arrived: the single entry is the payment failure.
		assertEquals(1, heard.size());
	}
}
