package com.galretro.calendar.util;

import android.content.Context;
import android.os.Build;

import com.galretro.calendar.DebugConfig;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The uncaught-exception handler: tells the listener of the crash (stack trace, device, time and
 * thread), then hands the exception on to the handler that was in place before. A release build
 * asks to be restarted after a crash, a debug build does not.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

	public interface OnCrashListener {
		void OnCrash(Thread thread, Throwable ex, String stackTrace, String deviceInfo, String logInfo);
	}

	private static CrashHandler sInstance;

	private final OnCrashListener mListener;
	private final Thread.UncaughtExceptionHandler mDefaultHandler;
	private final boolean mRestart = !DebugConfig.DEBUG;

	private CrashHandler(OnCrashListener listener) {
		mListener = listener;
		Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
		mDefaultHandler = current instanceof CrashHandler ? ((CrashHandler) current).mDefaultHandler : current;
	}

	public static synchronized void init(Context context, OnCrashListener listener) {
		sInstance = new CrashHandler(listener);
	}

	public static CrashHandler getInstance() {
		return sInstance;
	}

	public boolean restart() {
		return mRestart;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		StringWriter trace = new StringWriter();
		ex.printStackTrace(new PrintWriter(trace));
		String stackTrace = trace.toString();
		String deviceInfo = "brand=" + Build.BRAND + " model=" + Build.MODEL + " sdk=" + Build.VERSION.SDK_INT
				+ " release=" + Build.VERSION.RELEASE;
		String logInfo = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date())
				+ " thread=" + thread.getName() + " " + ex;
		if (mListener != null) {
			mListener.OnCrash(thread, ex, stackTrace, deviceInfo, logInfo);
		}
		if (mDefaultHandler != null) {
			mDefaultHandler.uncaughtException(thread, ex);
		}
	}
}
