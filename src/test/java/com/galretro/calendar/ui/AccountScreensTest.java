/*
 * Drives the account screens through Robolectric by setting field text and clicking, while
 * UserHelper and the activities talk to the server that ServerTestBase runs on loopback. Server
 * replies arrive on other threads, so tests wait with await, awaitToast or call. call turns a
 * callback-style UserHelper request into a blocking one. account() prepares a server-side user
 * before a screen opens, and completePayment reaches into CalendarServer's private fields by
 * reflection to mark a user's account as paid. Account names come from newAccount, whose counter
 * keeps them distinct within a run.
 */
package com.galretro.calendar.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.galretro.calendar.ServerTestBase;
import com.galretro.calendar.helper.App;
import com.galretro.calendar.helper.NetworkHandler;
import com.galretro.calendar.helper.UserHelper;
import com.galretro.calendar.model.User;
import com.galretro.calendar.util.MD5;
import com.galretro.calendar.view.InputEditText;
import com.galretro.calendar.view.JZDeleteDialog;
import com.galretro.calendar.view.JZLogoutDialog;
import com.galretro.calendar.view.JZPayDialog;
import com.galretro.calendar.view.LoadingDialog;
import com.galretro.calendar.view.UpdateDialog;
import com.talmedor.common.unit.NotifyDownloader;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.CalendarServer;

/**
 * Sign-in, register, password reset, the person page's account actions and the pay dialog,
 * driven as a user drives them, against the server stand-in on loopback.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest extends ServerTestBase {

	/**
	 * Polls until the latest toast has exactly this text. A toast with the same text shown earlier
	 * in the test would satisfy it at once.
	 */
	private static void awaitToast(String text) throws InterruptedException {
		await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** The answer to the request made with the handler given. */
	private static NetworkHandler.ResponeHandler call(Consumer<NetworkHandler> request) throws InterruptedException {
		// A one-element array lets the anonymous handler store the answer, since captured locals
		// must stay effectively final.
		NetworkHandler.ResponeHandler[] answer = new NetworkHandler.ResponeHandler[1];
		request.accept(new NetworkHandler() {
			@Override
			public void onRespone(ResponeHandler r) {
				answer[0] = r;
			}
		});
		// Blocks until onRespone has run, because the request returns before the reply does.
		await(() -> answer[0] != null);
		return answer[0];
	}

	/** A new account on the server with a birthday and sex; returns its user JSON. */
	private static String account(String account, String password, String birthday, int sex) throws Exception {
		// Registers with the MD5 of the password and parses the reply to get the new token. It
		// then sets sex and birthday with that token, leaving the second argument empty. The
		// second reply's data is the updated user JSON that callers pass to App.setUser.
		String token = new User().parse(call(h -> new UserHelper().flashRegister(account, MD5.encode(password), h)).getData()).getToken();
		return call(h -> new UserHelper().modifyUserInfo(token, "", sex, birthday, h)).getData();
	}

	/**
	 * Billing's part, in test code only: the server's order was paid, so its user is VIP for a
	 * year from now.
	 */
	private static void completePayment(String tradeNo) throws Exception {
		// sServer is static, hence get(null). The order is looked up by its trade number to find
		// its userId, so any order of the user serves.
		Object server = field(CalendarServer.class, "sServer").get(null);
		Object order = ((Map<?, ?>) field(CalendarServer.class, "mOrders").get(server)).get(tradeNo);
		Object userId = field(order.getClass(), "userId").get(order);
		// Sets the expiry on every account whose id matches. 365L makes the product long: 365 × 24
		// × 3600 × 1000 = 31,536,000,000 ms, which is beyond int range.
		for (Object a : (List<?>) field(CalendarServer.class, "mAccounts").get(server))
			if (userId.equals(field(a.getClass(), "id").get(a)))
				field(a.getClass(), "expire").set(a, new Date(System.currentTimeMillis() + 365L * 24 * 3600 * 1000));
	}

	/**
	 * getDeclaredField finds only fields declared on that exact class, not inherited ones.
	 * setAccessible opens private fields for get and set.
	 */
	private static Field field(Class<?> c, String name) throws NoSuchFieldException {
		Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}

	private static String newAccount() {
		// Pre-incrementing the shared sAccounts gives each call a number not yet used in the run,
		// so registration never meets an existing account by accident.
		return "h10user" + (++sAccounts) + "@example.com";
	}

	private static void type(android.app.Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	@Test
	public void loginTakesTheRightPasswordOnlyAndThirdPartySignInsReachTheirStandIns() throws Exception {
		String account = newAccount();
		account(account, "secret", "1990/05/06 10:00:00", User.MAN);
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

		// no QQ, Weibo or WeChat client on this device
		click(login.findViewById(R.id.qq));
		// Each toast is checked with no wait, so these taps answer on the main thread without
		// reaching the server.
		assertEquals(login.getString(R.string.no_qq_clint), ShadowToast.getTextOfLatestToast());
		click(login.findViewById(R.id.sina));
		assertEquals(login.getString(R.string.no_sina_clint), ShadowToast.getTextOfLatestToast());
		click(login.findViewById(R.id.wechat));
		assertEquals(login.getString(R.string.no_wx_clint), ShadowToast.getTextOfLatestToast());

		type(login, R.id.account, account);
		type(login, R.id.password, "wrong");
		// The wrong password must show the error toast and leave the screen open and App's user
		// signed out.
		click(login.findViewById(R.id.login));
		awaitToast(login.getString(R.string.login_error));
		assertFalse(login.isFinishing());
		assertFalse(App.self().getUser().isLogined());

		type(login, R.id.password, "secret");
		click(login.findViewById(R.id.login));
		awaitToast(login.getString(R.string.login_success));
		// On success the screen closes itself and App holds the signed-in account.
		assertTrue(login.isFinishing());
		assertEquals(account, App.self().getUser().getAccount());
	}

	@Test
	public void registerFromThePersonPageSignsInWithTheGuestsBirthdayAndSexAndRefusesATakenAccount() throws Exception {
		// Registration must carry over the guest's birthday, hour and sex. The saved favourite
		// checks that the guest's favourites are not carried over.
		fillGuest(1992, 3, 4, 14, User.LADY);
		App.self().saveFavor("财运", true);
		UserCenterActivity center = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
		click(center.findViewById(R.id.register));
		// The person page starts the register screen for a result. Building RegisterActivity from
		// that same intent mirrors the start.
		ShadowActivity.IntentForResult started = shadowOf(center).getNextStartedActivityForResult();
		assertEquals(RegisterActivity.class.getName(), started.intent.getComponent().getClassName());

		String account = newAccount();
		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, started.intent).setup().get();
		// a broken rule shows its message on the field and sends nothing
		InputEditText accountField = (InputEditText) register.findViewById(R.id.account);
		InputEditText passwordField = (InputEditText) register.findViewById(R.id.password);
		// Nine digits fail the account rule.
		type(register, R.id.account, "138001380");
		type(register, R.id.password, "secret");
		click(register.findViewById(R.id.register));
		assertEquals(register.getString(R.string.error_account), String.valueOf(accountField.getError()));
		// Surrounding spaces do not make the account invalid, and a blank password counts as
		// empty, so only the password field shows an error.
		type(register, R.id.account, " someone@example.com ");
		type(register, R.id.password, "  ");
		click(register.findViewById(R.id.register));
		assertNull(accountField.getError());
		assertEquals(register.getString(R.string.empty_pwd), String.valueOf(passwordField.getError()));
		assertFalse(register.isFinishing());

		type(register, R.id.account, account);
		type(register, R.id.password, "secret");
		click(register.findViewById(R.id.register));
		// The screen finishes only after the server's registration answer.
		await(register::isFinishing);
		// Robolectric does not hand a finished activity's result back by itself, so the result
		// code and intent are passed to the person page by hand.
		shadowOf(center).receiveResult(started.intent, shadowOf(register).getResultCode(), shadowOf(register).getResultIntent());

		// the guest's birthday and sex go to the new account, and the server answers with them
		await(() -> "1992/03/04".equals(text(center.getWindow().getDecorView(), R.id.birthday)));
		assertEquals("14:00", text(center.getWindow().getDecorView(), R.id.hour));
		assertEquals(center.getString(R.string.lady), text(center.getWindow().getDecorView(), R.id.gender));
		assertEquals(account, text(center.getWindow().getDecorView(), R.id.account));
		assertTrue(App.self().getUser().isLogined());
		assertTrue(App.self().getFavor().isEmpty()); // the guest's favourites stay the guest's

		// Registers the same account a second time. The server refuses it, and the message shows
		// in a dialog rather than on a field.
		RegisterActivity again = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		type(again, R.id.account, account);
		type(again, R.id.password, "other");
		click(again.findViewById(R.id.register));
		await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		assertEquals("该账号已被注册", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.text));
		assertFalse(again.isFinishing());
	}

	@Test
	public void passwordResetWithTheBirthdayAndHourLetsTheNewPasswordSignIn() throws Exception {
		String account = newAccount();
		// The server account and the guest share birthday, hour and sex, so accepting both pickers
		// unchanged submits the account's own birthday and hour.
		account(account, "secret", "1985/03/04 06:00:00", User.MAN);
		// the dialogs start at the user's birthday
		fillGuest(1985, 3, 4, 6, User.MAN);
		ModifyPwdActivity reset = Robolectric.buildActivity(ModifyPwdActivity.class).setup().get();
		type(reset, R.id.account, account);
		click(reset.findViewById(R.id.birthday));
		click(ShadowDialog.getLatestDialog().findViewById(R.id.input_birthday_ok));
		// The hour picker is the latest dialog once the date picker has been accepted.
		click(ShadowDialog.getLatestDialog().findViewById(R.id.input_hour_ok));
		// The field shows the date and hour together.
		assertEquals("1985/03/04 06:00", text(reset.getWindow().getDecorView(), R.id.birthday));
		type(reset, R.id.password, "newpass");
		click(reset.findViewById(R.id.ok));
		awaitToast("密码已重置，请用新密码登录");
		assertTrue(reset.isFinishing());

		// Checks through UserHelper directly that the old password is refused and the new one
		// accepted.
		assertFalse(call(h -> new UserHelper().login(account, MD5.encode("secret"), h)).isSuccess());
		assertTrue(call(h -> new UserHelper().login(account, MD5.encode("newpass"), h)).isSuccess());
	}

	@Test
	public void personPageLogsOutDeletesSendsFeedbackAndDownloadsANewerVersion() throws Exception {
		String account = newAccount();
		// Signs in a fresh account with its birthday already set.
		App.self().setUser(account(account, "secret", "1990/05/06 10:00:00", User.MAN));
		UserCenterActivity center = Robolectric.buildActivity(UserCenterActivity.class).setup().get();

		click(center.findViewById(R.id.logout));
		Dialog logout = ShadowDialog.getLatestDialog();
		assertTrue(logout instanceof JZLogoutDialog);
		// Confirming in the logout dialog closes it, signs out and shows the guest layout on the
		// same page.
		click(logout.findViewById(R.id.logout));
		assertFalse(logout.isShowing());
		assertFalse(App.self().getUser().isLogined());
		assertEquals(View.VISIBLE, center.findViewById(R.id.guest_layout).getVisibility());

		// nothing in the app builds JZDeleteDialog: built here over the person page
		App.self().setUser(call(h -> new UserHelper().login(account, MD5.encode("secret"), h)).responeToJSONObject().toString());
		JZDeleteDialog delete = new JZDeleteDialog(center);
		delete.show();
		click(delete.findViewById(R.id.logout));
		awaitToast("注销成功");
		assertFalse(App.self().getUser().isLogined());
		// After deletion the server answers a login for the account with the same message it gives
		// for a wrong password.
		assertEquals("账号或密码错误", call(h -> new UserHelper().login(account, MD5.encode("secret"), h)).getMsg());

		click(center.findViewById(R.id.person_center_feedback));
		// The page starts feedback through the application context, so the intent is read from
		// mApp's queue.
		Intent feedbackIntent = shadowOf(mApp).getNextStartedActivity();
		FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, feedbackIntent).setup().get();
		type(feedback, R.id.feedback, "日历很好用");
		type(feedback, R.id.contact, "13800138000");
		click(feedback.findViewById(R.id.submit));
		awaitToast(feedback.getString(R.string.thanks_feedback));
		assertTrue(feedback.isFinishing());

		// With this property set, the server reports a newer version, shown as 2.0 in the update
		// dialog. The finally block clears it so later tests see the default.
		System.setProperty("calendar.server.latest", "2");
		try {
			// Reports external storage as mounted for the update and download that follow.
			ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
			click(center.findViewById(R.id.person_center_update));
			await(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog && ShadowDialog.getLatestDialog().isShowing());
			Dialog update = ShadowDialog.getLatestDialog();
			assertEquals("版本号: 2.0", text(update.getWindow().getDecorView(), R.id.text));
			click(update.findViewById(R.id.ok));
			Intent download = shadowOf(mApp).getNextStartedService();
			assertEquals(NotifyDownloader.class.getName(), download.getComponent().getClassName());
			// Robolectric records the service start without running it, so the service is built
			// from the same intent and started by hand.
			Robolectric.buildService(NotifyDownloader.class, download).create().startCommand(0, 1);
			File apk = new File(download.getStringExtra("local_path"));
			// The file is complete once it reaches 64 × 1024 = 65,536 bytes.
			await(() -> apk.length() == 64 * 1024);
			assertEquals("JiuziCalendar.apk", apk.getName());
		} finally {
			System.clearProperty("calendar.server.latest");
		}
	}

	@Test
	public void payDialogSendsAGuestToSignInAndAlipayStaysUnpaidUntilBillingAnswersPaid() throws Exception {
		fillGuest(1990, 5, 6, 10, User.MAN);
		MainWindowActivity main = Robolectric.buildActivity(MainWindowActivity.class).setup().get();
		// a VIP cell's tap shows the main layout's dialog
		JZPayDialog pay = MainLayout.mJzPayDialog;
		pay.show();
		// For a guest the button reads as sign-in and the payment choice is hidden. Tapping it
		// opens the login screen.
		assertEquals(main.getString(R.string.login), text(pay.getWindow().getDecorView(), R.id.ok));
		assertEquals(View.GONE, pay.findViewById(R.id.select_payment).getVisibility());
		click(pay.findViewById(R.id.ok));
		assertEquals(LoginActivity.class.getName(), shadowOf(mApp).getNextStartedActivity().getComponent().getClassName());

		// The same dialog instance updates when App's user changes, showing the payment choice and
		// pay button without a new show().
		App.self().setUser(account(newAccount(), "secret", "1990/05/06 10:00:00", User.MAN));
		assertEquals(View.VISIBLE, pay.findViewById(R.id.select_payment).getVisibility());
		assertEquals(main.getString(R.string.pay_gopay), text(pay.getWindow().getDecorView(), R.id.ok));
		// Alipay is the choice before any selection. With PayTask's paid flag false the payment
		// fails and the user stays unpaid.
		click(pay.findViewById(R.id.ok));
		awaitToast("支付失败");
		assertFalse(App.self().getUser().isPaied());

		// With no WeChat client, the toast shows and the loading dialog opened by the tap is
		// already hidden.
		click(pay.findViewById(R.id.select_wechatpay));
		click(pay.findViewById(R.id.ok));
		assertEquals(main.getString(R.string.no_wx_clint), ShadowToast.getTextOfLatestToast());
		// the spinner that the tap showed is gone
		assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		// billing answers paid (test code only) and the server has the user's order paid
		String order = call(h -> new UserHelper().getPayId(App.self().getUser().getToken(), h)).responeToJSONObject().getString("RequestUrl");
		Matcher tradeNo = Pattern.compile("out_trade_no=\"([^\"]+)\"").matcher(order);
		assertTrue(tradeNo.find());
		completePayment(tradeNo.group(1));
		Field paid = field(PayTask.class, "paid");
		// paid is a static field, hence setBoolean(null, ...). The finally block sets it back so
		// no later test pays.
		paid.setBoolean(null, true);
		try {
			click(pay.findViewById(R.id.select_alipay));
			click(pay.findViewById(R.id.ok));
			// onPayCompleted asks the server for the user again
			await(() -> App.self().getUser().isPaied());
			// A paid result closes the dialog.
			assertFalse(pay.isShowing());
		} finally {
			paid.setBoolean(null, false);
		}
	}
}
