/*
 * Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask with the pay(String) form the app calls
 * (Maven Central's alipaysdk-android has only pay(String, boolean)). A billing stand-in: it opens
 * no payment and always answers unpaid, a user cancel (resultStatus 6001) in the
 * resultStatus={..};memo={..};result={..} form. Only test code may set it to paid (the private
 * static field "paid", by reflection).
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

	private static boolean paid;

	public PayTask(Activity activity) {
	}

	/** Blocks like the real call; the app runs it on a worker thread. */
	public String pay(String orderInfo) {
		if (paid) {
			return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
		}
		return "resultStatus={6001};memo={user cancelled};result={}";
	}
}
