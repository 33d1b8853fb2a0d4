package com.galretro.calendar.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.galretro.calendar.helper.Urls;
import com.galretro.calendar.view.InputEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.CalendarServer;

/**
 * RegisterActivity's account and password fields: a broken rule shows its message on the field
 * and sends nothing; right input registers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JZApplication.class)
public class RegisterInputTest {

	@Test
	public void fieldsShowTheBrokenRuleAndRightInputRegisters() throws Exception {
		System.setProperty(Urls.SERVER_PROPERTY, CalendarServer.start(0));
		RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		InputEditText account = (InputEditText) activity.findViewById(R.id.account);
		InputEditText password = (InputEditText) activity.findViewById(R.id.password);

		account.setText("138001380");
		password.setText("secret");
		activity.findViewById(R.id.register).performClick();
		assertEquals(activity.getString(R.string.error_account), String.valueOf(account.getError()));

		account.setText(" someone@example.com ");
		password.setText("  ");
		activity.findViewById(R.id.register).performClick();
		assertNull(account.getError());
		assertEquals(activity.getString(R.string.empty_pwd), String.valueOf(password.getError()));

		account.setText("13800138000");
		password.setText("secret");
		activity.findViewById(R.id.register).performClick();
		assertNull(password.getError());
		for (int i = 0; i < 500 && !activity.isFinishing(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
	}
}
