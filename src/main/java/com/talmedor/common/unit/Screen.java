/*
 * Holds the display size and densities read once from the context's DisplayMetrics in a static
 * instance. instance() returns null until init() has been called.
 */
package com.talmedor.common.unit;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;

public class Screen {
	private static Screen mScreen;
	public int width = -1;
	public int height = -1;
	public float density = 1.0f;
	public float scaledDensity = 1.0f;
	public static Screen instance() {
		return mScreen;
	}
	public static void init(Context context) {
		DisplayMetrics mDisplayMetrics = context.getResources().getDisplayMetrics();
		mScreen = new Screen(mDisplayMetrics.widthPixels, 
				mDisplayMetrics.heightPixels, 
				mDisplayMetrics.density, 
				mDisplayMetrics.scaledDensity);
	}
	private Screen(int w, int h, float d,float sd) {
		width = w;
		height = h;
		density = d;
		scaledDensity = sd;
	}
	
	/**
	 * With a null activity an empty Rect is returned; otherwise frame.top is where the visible
	 * window starts below the status bar.
	 */
	public static Rect getStatusBarArea(Activity activity) {
		Rect frame = new Rect();
		if(activity != null)
			activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		return frame;
	}
	public float sp2Px(float sp) {
		// The added 0.5 rounds when the caller truncates, for example 13sp at scaledDensity 1.5
		// gives 20.0, which casts to 20.
		return sp * scaledDensity + 0.5f;
	}
}
