/*
 * Stand-in for the Baidu mobile statistics SDK class com.baidu.mobstat.StatService (not served by
 * any registry). Analytics: every call does nothing.
 */
package com.baidu.mobstat;

import android.content.Context;

public class StatService {

	public static void setAppChannel(String channel) {
	}

	public static void setDebugOn(boolean on) {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void onEvent(Context context, String eventId, String label) {
	}
}
