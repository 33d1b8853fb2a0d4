/*
 * Logs the milliseconds elapsed between successive addTimer calls, each line numbered by a rising
 * index; the first interval is measured from construction.
 */
package com.talmedor.common.test;

import android.util.Log;

public class RunTimer {
	private int mIndex = 0;
	private long mLastTime = 0;

	protected RunTimer() {
		this.mLastTime = System.currentTimeMillis();
	}

	public static RunTimer getTimer() {
		return new RunTimer();
	}

	public void addTimer() {
		addTimer(getClass().getSimpleName());
	}

	public void addTimer(String tag) {
		long time = System.currentTimeMillis();
		String msg = "Index:" + mIndex + ";Interval:" + (time - mLastTime);
		Log.i(tag, msg);
		this.mLastTime = time;
		this.mIndex++;
	}
}
