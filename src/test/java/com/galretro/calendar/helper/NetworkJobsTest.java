package com.galretro.calendar.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galretro.calendar.ServerTestBase;
import com.galretro.calendar.model.Direct;
import com.galretro.calendar.model.News;
import com.galretro.calendar.model.Update;
import com.galretro.calendar.model.User;
import com.galretro.calendar.util.MD5;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.CalendarServer;

/**
 * The calendar's network jobs through App, ADHelper, UserHelper and DirectionPool against the
 * server stand-in on loopback, then the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkJobsTest extends ServerTestBase {

	/** Keeps the last answer; waits for it in call. */
	private static class Answer extends NetworkHandler {
		NetworkHandler.ResponeHandler result;
		String failed;

		@Override
		public void onRespone(ResponeHandler r) {
			result = r;
		}

		@Override
		public void onFail(String msg) {
			failed = msg;
		}

		Answer call(Runnable request) throws InterruptedException {
			request.run();
			await(() -> !isProcessing());
			return this;
		}
	}

	/** A new signed-in account with a birthday and sex; its password is "secret1". */
	private User register(String birthday, int sex) throws Exception {
		String account = "user" + (++sAccounts) + "@example.com";
		Answer a = new Answer();
		a.call(() -> new UserHelper().flashRegister(account, MD5.encode("secret1"), a));
		assertTrue(a.result.getMsg(), a.result.isSuccess());
		User user = new User().parse(a.result.getData());
		Answer m = new Answer();
		m.call(() -> new UserHelper().modifyUserInfo(user.getToken(), "", sex, birthday, m));
		App.self().setUser(m.result.getData());
		return App.self().getUser();
	}

	@Test
	public void startUpFillsUserNewsAndVersion() throws Exception {
		int id = register("1990/05/06 10:00:00", User.MAN).getId();
		// a new start reads the signed-in user back from the (AES) cache and asks for it by token
		App.init(mApp);
		final int[] state = {0};
		App.self().addInitedListener(app -> state[0] = app.isInited(App.INITED_FINISH) ? 31 : -1);
		App.self().initApp();
		await(() -> state[0] != 0);
		assertEquals(31, state[0]);
		assertEquals(id, App.self().getUser().getId());
		assertEquals("1990/05/06 10:00:00", App.self().getUser().getBirthday());
		assertEquals(3, App.self().getNews().size());
		for (News n : App.self().getNews())
			assertTrue(n.isNews() && n.hot);
		assertTrue(App.self().getUpdate().noUpdate());

		// the splash ad is kept for the next start
		ADHelper.self().attachTo(mApp, null, null, null);
		await(() -> mApp.getSharedPreferences("JiuziAds", 0).getInt("Id", 0) > 0);
		assertTrue(mApp.getSharedPreferences("JiuziAds", 0).getString("Image", "").startsWith(sBase));
	}

	@Test
	public void registerLoginResetPasswordAndModify() throws Exception {
		User user = register("1985/11/20 08:00:00", User.LADY);
		String account = user.getAccount();
		assertTrue(user.isLogined());
		assertEquals(0, user.getSexCode());

		Answer wrong = new Answer();
		wrong.call(() -> new UserHelper().login(account, MD5.encode("nope"), wrong));
		assertFalse(wrong.result.isSuccess());
		assertEquals("账号或密码错误", wrong.result.getMsg());

		// the reset needs the birthday to the hour, as ModifyPwdActivity sends it
		Answer badReset = new Answer();
		badReset.call(() -> new UserHelper().modifyPwd(account, "1985/11/21 08:00", MD5.encode("fresh2"), badReset));
		assertFalse(badReset.result.isSuccess());
		Answer reset = new Answer();
		reset.call(() -> new UserHelper().modifyPwd(account, "1985/11/20 08:00", MD5.encode("fresh2"), reset));
		assertTrue(reset.result.getMsg(), reset.result.isSuccess());

		Answer old = new Answer();
		old.call(() -> new UserHelper().login(account, MD5.encode("secret1"), old));
		assertFalse(old.result.isSuccess());
		Answer login = new Answer();
		login.call(() -> new UserHelper().login(account, MD5.encode("fresh2"), login));
		assertTrue(login.result.isSuccess());
		App.self().setUser(login.result.responeToJSONObject().toString());

		// PersonCenterLayout's change of birthday and sex
		User me = App.self().getUser();
		Calendar birthday = Calendar.getInstance();
		birthday.set(1986, Calendar.MARCH, 3, 14, 0, 0);
		me.setBirthday(birthday);
		me.switchGender();
		Answer modify = new Answer();
		modify.call(() -> new UserHelper().modifyUserInfo(me, modify));
		User back = new User().parse(modify.result.getData());
		assertEquals("1986/03/03 14:00:00", back.getBirthday());
		assertEquals(User.MAN, back.getSexCode());

		// the same person through a third-party sign-in is one account each time
		Answer qq1 = new Answer(), qq2 = new Answer();
		qq1.call(() -> new UserHelper().authorization("open-id-1", 2, qq1));
		qq2.call(() -> new UserHelper().authorization("open-id-1", 2, qq2));
		assertEquals(new User().parse(qq1.result.getData()).getId(), new User().parse(qq2.result.getData()).getId());
	}

	private static ArrayList<Direct> directions(User user, Date day) throws Exception {
		final List<ArrayList<Direct>> got = new ArrayList<>();
		DirectionPool.self().get(user, day, got::add, null);
		await(() -> !got.isEmpty());
		return got.get(0);
	}

	private static String points(ArrayList<Direct> list) {
		StringBuilder sb = new StringBuilder();
		for (Direct d : list)
			sb.append(d.direction).append(d.starNum).append(java.util.Arrays.toString(d.weekPoints));
		return sb.toString();
	}

	@Test
	public void directionsForGuestAndUserFromTheCache() throws Exception {
		User guest = new User("1988/08/08 08:08:08", User.LADY, null);
		Date today = new Date();
		ArrayList<Direct> guestToday = directions(guest, today);
		assertEquals(16, guestToday.size());
		for (Direct d : guestToday) {
			assertTrue(d.isSuccess() && d.getIconResId() > 0);
			assertEquals(7, d.weekPoints.length);
			assertEquals(13, d.hourPoints.length);
			assertTrue(d.starNum == d.weekPoints[0] && d.starNum >= 0 && d.starNum < 100);
		}
		ArrayList<Direct> guestTomorrow = directions(guest, new Date(today.getTime() + 86400000L));
		assertNotEquals(points(guestToday), points(guestTomorrow));
		assertEquals(guestToday.get(0).weekPoints[1], guestTomorrow.get(0).weekPoints[0]);

		User user = register("1975/01/30 20:00:00", User.MAN);
		ArrayList<Direct> userToday = directions(user, today);
		assertNotEquals(points(guestToday), points(userToday));

		// the second time comes from the pool at once, without the server
		final List<ArrayList<Direct>> again = new ArrayList<>();
		DirectionPool.self().get(user, today, again::add, null);
		assertEquals(points(userToday), points(again.get(0)));
		assertFalse(DirectionPool.self().isCacheEmpty());
		DirectionPool.self().clearPool();
		assertTrue(DirectionPool.self().isCacheEmpty());

		// WeekDirectionView's list: a line a day for the shown name of 约会桃花
		Answer week = new Answer();
		week.call(() -> DirectionPool.self().getWeekDirect(user, "桃花运", week));
		JSONArray lines = week.result.responeToJSONArray();
		assertEquals(7, lines.length());
		assertTrue(lines.getString(0), lines.getString(0).contains("日逢"));
	}

	@Test
	public void yiJiAndNewsByDay() throws Exception {
		Calendar day = Calendar.getInstance();
		day.set(2000, Calendar.JANUARY, 1);
		Answer yiJi = new Answer();
		yiJi.call(() -> App.self().getYiJi(day, yiJi));
		JSONObject json = yiJi.result.responeToJSONObject();
		// a 午 day in a 子 month (月破), as the selectgood rules give it
		assertTrue(json.getString("Yi").contains("祭祀"));
		assertTrue(json.getString("Ji").contains("嫁娶"));

		Answer latest = new Answer();
		latest.call(() -> App.self().getNewsByDate(0, null, latest));
		JSONArray days = latest.result.responeToJSONArray();
		assertEquals(3, days.length());
		assertEquals("2024-02-04", new News(days.getJSONArray(0).getJSONObject(0)).createTime);
		assertEquals("2024-02-02", new News(days.getJSONArray(2).getJSONObject(0)).createTime);

		Answer before = new Answer();
		before.call(() -> App.self().getNewsByDate(0, "2024-02-01", before));
		JSONArray one = before.result.responeToJSONArray();
		assertEquals(1, one.length());
		assertEquals(2, one.getJSONArray(0).length());
		assertEquals("2024-02-01", new News(one.getJSONArray(0).getJSONObject(1)).createTime);
	}

	@Test
	public void versionFeedbackPayOrderAndDelete() throws Exception {
		User user = register("1992/02/29 06:00:00", User.LADY);
		Answer version = new Answer();
		version.call(() -> App.self().update(version));
		assertEquals(Update.TYPE_NOT_UPDATING, new Update(version.result.responeToJSONObject()).getType());

		Answer feedback = new Answer();
		feedback.call(() -> App.self().feedback("qq 12345: the week chart is too small", feedback));
		assertTrue(feedback.result.isSuccess());

		Answer alipay = new Answer();
		alipay.call(() -> new UserHelper().getPayId(user.getToken(), alipay));
		String order = alipay.result.responeToJSONObject().getString("RequestUrl");
		assertTrue(order, order.contains("total_fee=\"12.00\""));
		Answer wechat = new Answer();
		wechat.call(() -> new UserHelper().getWechatPayId(user.getToken(), wechat));
		JSONObject pay = wechat.result.responeToJSONObject();
		for (String key : new String[]{"appid", "partnerid", "prepayid", "package", "noncestr", "timestamp", "sign"})
			assertTrue(key, pay.getString(key).length() > 0);

		// asking for orders pays nothing; only the test's payment makes the user VIP
		Answer info = new Answer();
		info.call(() -> new UserHelper().getUserInfo(user.getToken(), info));
		assertFalse(new User().parse(info.result.getData()).isPaied());
		CalendarServer.completePayment(pay.getString("prepayid"));
		Answer paid = new Answer();
		paid.call(() -> new UserHelper().getUserInfo(user.getToken(), paid));
		assertTrue(new User().parse(paid.result.getData()).isPaied());

		String account = user.getAccount();
		App.self().delete();
		await(() -> "注销成功".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(App.self().getUser().isLogined());
		Answer gone = new Answer();
		gone.call(() -> new UserHelper().login(account, MD5.encode("secret1"), gone));
		assertFalse(gone.result.isSuccess());
	}

	@Test
	public void failuresReachTheCallerWithTheirMessage() throws Exception {
		// PersonCenterLayout's handler takes the data as a user: the server's refusal arrives in
		// onFail with its message
		final String[] failed = {null};
		NetworkHandler modify = new NetworkHandler(mApp, true) {
			@Override
			public void onRespone(ResponeHandler h) throws Exception {
				App.self().setUser(h.getData());
			}

			@Override
			public void onFail(String msg) {
				super.onFail(msg);
				failed[0] = msg;
			}
		};
		new UserHelper().modifyUserInfo("no-such-token", "", 1, "1990/01/01 00:00:00", modify);
		await(() -> !modify.isProcessing());
		assertEquals("用户不存在或登录已过期，请重新登录", failed[0]);

		// an unknown token in start-up only leaves the user as it is
		Answer info = new Answer();
		info.call(() -> new UserHelper().getUserInfo("no-such-token", info));
		assertFalse(info.result.isSuccess());
		assertTrue(NetworkHandler.ResponeHandler.isSuccess(0) && !NetworkHandler.ResponeHandler.isSuccess(2));

		// a missing field is named back
		Answer missing = new Answer();
		missing.call(() -> new UserHelper().login("", MD5.encode("x"), missing));
		assertEquals("缺少参数或参数有误：account", missing.result.getMsg());
		Answer badDate = new Answer();
		badDate.call(() -> DirectionPool.self().getWeekDirect(new User("1990/13/45", 1, null), "事业", badDate));
		assertFalse(badDate.result.isSuccess());

		// no server: onFail with the network message, and the pool's listeners get an empty list
		System.setProperty(Urls.SERVER_PROPERTY, "http://127.0.0.1:1/");
		DirectionPool.self().clearPool();
		Answer down = new Answer();
		down.call(() -> App.self().update(down));
		assertEquals(NetworkHandler.MSG_NETWORK_FAIL, down.failed);
		assertTrue(directions(new User("1990/01/01 00:00:00", 1, null), new Date()).isEmpty());
		assertTrue(DirectionPool.self().isCacheEmpty());
	}
}
