package com.galretro.calendar.util;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Paints the shared background (ResourceLoader) over the whole canvas, then the mask colour over
 * it; a mask of 0 leaves the background as it is.
 */
public class BackgroundDrawer {

	private int mMask;
	private final Rect mBounds = new Rect();

	public BackgroundDrawer(int maskColor) {
		mMask = maskColor;
	}

	public void setMask(int color) {
		mMask = color;
	}

	public void draw(Canvas canvas) {
		Drawable background = ResourceLoader.getBackground();
		if (background != null) {
			canvas.getClipBounds(mBounds);
			background.setBounds(mBounds);
			background.draw(canvas);
		}
		if (mMask != 0) {
			canvas.drawColor(mMask);
		}
	}
}
