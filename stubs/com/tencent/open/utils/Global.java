/*
 * Stand-in for the Tencent QQ open SDK's com.tencent.open.utils.Global (not served by any
 * registry): the running app's Context, set by Tencent.createInstance, and its package name and
 * files directory (null while no Context is set).
 */
package com.tencent.open.utils;

import android.content.Context;

import java.io.File;

public final class Global {

	private static Context sContext;

	private Global() {
	}

	public static void setContext(Context context) {
		sContext = context;
	}

	public static String getPackageName() {
		return sContext == null ? null : sContext.getPackageName();
	}

	public static File getFilesDir() {
		return sContext == null ? null : sContext.getFilesDir();
	}
}
