/*
 * Draws a view into an ARGB_8888 bitmap and writes it as a PNG to one fixed file in the cache
 * directory, whose path getSnapshot returns, so each save overwrites the last.
 */
package com.galretro.calendar.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Saves the current screen, or one view, as a PNG that ShareActivity then shares.
 */
public class Snapshot {

	private static final String FILE = "snapshot.png";

	public static void GetandSaveCurrentImage(Activity activity) {
		SnapshotView(activity.getWindow().getDecorView());
	}

	public static void SnapshotView(View view) {
		// A view not yet laid out reports 0, which Bitmap.createBitmap rejects; the floor of 1
		// gives a 1x1 image instead.
		int width = Math.max(view.getWidth(), 1);
		int height = Math.max(view.getHeight(), 1);
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		try {
			FileOutputStream out = new FileOutputStream(getSnapshot(view.getContext()));
			try {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			} finally {
				out.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			bitmap.recycle();
		}
	}

	/**
	 * The path of the last saved snapshot.
	 */
	public static String getSnapshot(Context context) {
		return new File(context.getCacheDir(), FILE).getAbsolutePath();
	}
}
