/*
 * Callback pair telling the caller whether a payment completed, or was cancelled or failed.
 */
package com.galretro.calendar.payment;

public interface PaymentListener {

	public void onPayCompleted();

	public void onPayCancelOrFail();
}
