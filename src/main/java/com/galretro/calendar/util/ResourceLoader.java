package com.galretro.calendar.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.galretro.calendar.ui.R;

/**
 * Loads once what every JZ layout shares: the background that BackgroundDrawer paints.
 */
public class ResourceLoader {

	private static Drawable sBackground;

	public static synchronized void init(Context context) {
		if (sBackground == null) {
			sBackground = context.getApplicationContext().getResources().getDrawable(R.drawable.base_bg, null);
		}
	}

	static Drawable getBackground() {
		return sBackground;
	}
}
