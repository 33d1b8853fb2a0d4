package com.galretro.calendar;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import com.galretro.calendar.helper.App;
import com.galretro.calendar.helper.Urls;

import java.util.Calendar;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;

import server.CalendarServer;

/** Base of the tests that run the app against the server stand-in on loopback. */
public abstract class ServerTestBase {

	protected static String sBase;
	protected static int sAccounts;
	protected Application mApp;

	@BeforeClass
	public static void startServer() throws Exception {
		sBase = CalendarServer.start(0);
	}

	@Before
	public void pointAtServer() {
		System.setProperty(Urls.SERVER_PROPERTY, sBase);
		mApp = RuntimeEnvironment.getApplication();
	}

	/** Runs the main looper until done, the server and loaders answering on their own threads. */
	protected static void await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue("not reached", done.getAsBoolean());
	}

	protected static void click(View v) {
		v.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A guest whose birthday and sex are filled in, as InitActivity leaves it. */
	protected static void fillGuest(int year, int month, int day, int hour, int sex) {
		Calendar c = Calendar.getInstance();
		c.set(year, month - 1, day, hour, 0, 0);
		App.self().getCachedUser().setBirthday(c);
		App.self().getCachedUser().setSexCode(sex);
		App.self().updateUser();
	}
}
