/*
 * A single instance for the whole process, created by the first init call and returned by self;
 * self gives null until init has run.
 */
package com.galretro.calendar.helper;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The app's own fonts, read once from assets/fonts.
 */
public class TypefaceHelper {

	private static TypefaceHelper mHelper;

	private final Typeface mRobotoThin;

	private TypefaceHelper(Context context) {
		mRobotoThin = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Thin.ttf");
	}

	public static synchronized void init(Context context) {
		if (mHelper == null) {
			// Prefers the application context and falls back to the given one when that is null.
			mHelper = new TypefaceHelper(context.getApplicationContext() != null ? context.getApplicationContext() : context);
		}
	}

	public static TypefaceHelper self() {
		return mHelper;
	}

	public Typeface RobotoThin() {
		return mRobotoThin;
	}
}
