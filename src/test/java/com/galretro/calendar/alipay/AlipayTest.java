package com.galretro.calendar.alipay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.galretro.calendar.payment.PaymentListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Alipay's running flag; the unpaid and paid answers are in AccountScreensTest's pay dialog test. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AlipayTest {
	private final List<String> heard = new ArrayList<>();
	private final PaymentListener listener = new PaymentListener() {
		public void onPayCompleted() { heard.add("completed"); }
		public void onPayCancelOrFail() { heard.add("cancelOrFail"); }
	};

	/** A second payment while the first runs is ignored: one answer comes back. */
	@Test
	public void aSecondPaymentWhileOneRunsIsIgnored() throws Exception {
		Activity act = Robolectric.buildActivity(Activity.class).setup().get();
		Alipay alipay = new Alipay(act);
		alipay.pay("out_trade_no=\"7\"&total_fee=\"6.00\"", listener);
		alipay.pay("out_trade_no=\"8\"", listener); // ignored: a payment is running
		for (int i = 0; i < 500 && heard.isEmpty(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		Thread.sleep(200); // a second payment, had it started, would answer by now
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList("cancelOrFail"), heard);
	}
}
