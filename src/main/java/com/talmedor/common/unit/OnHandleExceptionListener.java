/*
 * Callback given a message, an exception and a communication code, returning a message.
 */
package com.talmedor.common.unit;

import android.os.Message;

public interface OnHandleExceptionListener {
	Message handleException(Message msg, Exception exception, int communication);
}
