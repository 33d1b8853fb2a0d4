package com.galretro.calendar.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.galretro.calendar.ServerTestBase;
import com.galretro.calendar.model.Direct;
import com.galretro.calendar.model.News;
import com.galretro.calendar.model.User;
import com.galretro.calendar.util.MD5;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The network rules the screens rest on, through App, ADHelper, UserHelper and DirectionPool
 * against the server stand-in on loopback (the jobs themselves run through their screens in the
 * ui tests).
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
	public void signedInChangeOfBirthdayAndSexReachesTheServer() throws Exception {
		register("1985/11/20 08:00:00", User.LADY);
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
