/*
 * Passes each message delivered on this handler's thread to the listener given at construction;
 * with a null listener the message is ignored.
 */
package com.talmedor.common.unit;

import android.os.Handler;
import android.os.Message;

public class UIHandler extends Handler{
	private OnHandleMessageListener mListener;
	public UIHandler(OnHandleMessageListener listener) {
		mListener = listener;
	}
	@Override
	public void handleMessage(Message msg) {
		if(mListener != null) {
			mListener.handleMessage(msg);
		} else {
			new NullPointerException("OnHandleMessageListener variable is null");	
		}
	}
	public interface OnHandleMessageListener {
		void handleMessage(Message msg);
	}
}
