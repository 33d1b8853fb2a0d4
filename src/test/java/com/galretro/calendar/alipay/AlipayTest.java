package com.galretro.calendar.alipay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.galretro.calendar.payment.PaymentListener;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Paying with Alipay: PayTask runs on its own thread, its answer comes back through PayResult. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AlipayTest {
	private final List<String> heard = new ArrayList<>();
	private final PaymentListener listener = new PaymentListener() {
		public void onPayCompleted() { heard.add("completed"); }
		public void onPayCancelOrFail() { heard.add("cancelOrFail"); }
	};

	/** Starts a payment, tries a second one while it runs, and waits for the answer. */
	private void payAndWait(Alipay alipay) throws Exception {
		heard.clear();
		alipay.pay("out_trade_no=\"7\"&total_fee=\"6.00\"", listener);
		alipay.pay("out_trade_no=\"8\"", listener); // ignored: a payment is running
		for (int i = 0; i < 500 && heard.isEmpty(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		Thread.sleep(200); // a second payment, had it started, would answer by now
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void unpaidAnswerIsCancelOrFailThenPaidAnswerCompletes() throws Exception {
		Activity act = Robolectric.buildActivity(Activity.class).setup().get();
		Alipay alipay = new Alipay(act);
		payAndWait(alipay);
		assertEquals(Arrays.asList("cancelOrFail"), heard);
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());

		Field paid = PayTask.class.getDeclaredField("paid");
		paid.setAccessible(true);
		paid.setBoolean(null, true);
		try {
			payAndWait(alipay); // the first answer cleared the running flag
			assertEquals(Arrays.asList("completed"), heard);
			assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
		} finally {
			paid.setBoolean(null, false);
		}
	}
}
