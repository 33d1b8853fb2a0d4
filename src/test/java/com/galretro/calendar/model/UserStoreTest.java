/*
 * Checks how User.parse reads the birthday and expiry strings of a user JSON, and how App keeps
 * the signed-in user in its SharedPreferences cache. Both tests build their input with user(). The
 * second test depends on call order: setUser writes the cache, App.init reads it back as a new
 * start would, and a second init after the stored value is cut short must fall back to a guest.
 */
package com.galretro.calendar.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.galretro.calendar.helper.App;
import com.galretro.calendar.ui.JZApplication;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The user's dates as User.parse reads them, and the user App keeps encrypted in its cache.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JZApplication.class)
public class UserStoreTest {

	private static final SimpleDateFormat FORMAT = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());

	/**
	 * Uses a fixed id 7 and token "tok-7". A null birthday or expiry leaves the key out instead of
	 * storing null, which is how the bad case goes without an ExpireTime.
	 */
	private static JSONObject user(String birthday, String expire) throws Exception {
		JSONObject json = new JSONObject().put("Id", 7).put("Token", "tok-7").put("SexCode", 0).put("IsPaied", 1)
				.put("TokenTO", "").put("Ranking", 0).put("TotalPoint", 0);
		if (birthday != null) json.put("Birthday", birthday);
		if (expire != null) json.put("ExpireTime", expire);
		return json;
	}

	@Test
	public void parseReadsGoodDatesAndSurvivesBadOnes() throws Exception {
		// Sets the expiry ten days of milliseconds plus one hour ahead. Formatting drops the
		// milliseconds and time passes before getVipDay runs, so the remaining time stays between
		// ten days and ten days plus an hour, and the count reads 10.
		String expire = FORMAT.format(new Date(System.currentTimeMillis() + 10 * 86400000L + 3600000L));
		User good = new User().parse(user("1990/05/06 07:08:09", expire));
		assertEquals("1990/05/06", good.getBirthdayByPattern("yyyy/MM/dd"));
		assertEquals("07:08", good.getBirthdayByPattern("HH:mm"));
		assertEquals("10天", good.getVipDay());
		// The first ten characters of the yyyy/MM/dd HH:mm:ss text are its date part.
		assertEquals(expire.substring(0, 10), good.getShortExpireTime());

		// No expiry and a 13th month: parse still succeeds, the readers fall back to today.
		User bad = new User().parse(user("1990/13/06 07:08:09", null));
		String today = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(new Date());
		assertEquals("error天", bad.getVipDay());
		assertEquals(today, bad.getBirthdayByPattern("yyyy/MM/dd"));
		assertEquals(today, new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(bad.getBirthdayDate()));
	}

	@Test
	public void storedUserIsEncryptedAndReadBackOnTheNextStart() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		App.self().setUser(user("1990/05/06 07:08:09", "2030/01/01 00:00:00").toString());
		SharedPreferences cache = context.getSharedPreferences("jiuzi_cache", Context.MODE_PRIVATE);
		String stored = cache.getString("user_info", "");
		// A non-empty value that does not contain the token's text shows the JSON was not written
		// in plain form.
		assertFalse(stored.isEmpty() || stored.contains("tok-7"));

		App.init(context);
		User back = App.self().getUser();
		assertEquals("tok-7", back.getToken());
		assertEquals(0, back.getSexCode());
		assertEquals("1990/05/06 07:08:09", back.getBirthday());

		// A cache that does not decrypt leaves a guest to fill in.
		cache.edit().putString("user_info", stored.substring(0, stored.length() / 2)).commit();
		// Half the stored text cannot be decrypted, so init has no user to read back.
		App.init(context);
		assertTrue(App.self().getUser().isGuest());
		assertTrue(App.self().isNeedFillinBaseUserInfo());
	}
}
