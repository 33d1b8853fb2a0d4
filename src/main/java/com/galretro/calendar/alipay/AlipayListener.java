/*
 * Callback interface reporting whether a payment finished or did not.
 */
package com.galretro.calendar.alipay;

public interface AlipayListener {
    public void onPayCompleted();
    /**
     * Cancellation and failure share this one callback, so implementers cannot tell them apart.
     */
    public void onPayCancelOrFail();
}
