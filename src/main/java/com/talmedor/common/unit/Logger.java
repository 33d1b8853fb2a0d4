/*
 * Static wrappers over android.util.Log at info, error and debug level; the Object overloads use
 * the caller's simple class name as the tag and skip logging when either argument is null.
 */
package com.talmedor.common.unit;

import android.util.Log;

public class Logger {
	public static void i(Object obj, Object var) {
		if (obj != null && var != null)
			i(obj.getClass().getSimpleName(), var);
	}

	public static void i(String tag, Object var) {
		Log.i(tag, var.toString());
	}

	public static void e(Object obj, Object var) {
		if (obj != null && var != null)
			e(obj.getClass().getSimpleName(), var);
	}

	public static void e(String tag, Object var) {
		Log.e(tag, var.toString());
	}

	public static void d(Object obj, Object var) {
		if (obj != null && var != null)
			d(obj.getClass().getSimpleName(), var);
	}

	public static void d(String tag, Object var) {
		Log.d(tag, var.toString());
	}
}
