package com.galretro.calendar.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.View;
import android.widget.Toast;

import com.galretro.calendar.helper.App;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Util {

	/**
	 * The date forms the server and the app write: birthdays and expiry times first, then news times.
	 */
	private static final String[] DATE_PATTERNS = {"yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd HH:mm", "yyyy/MM/dd",
			"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

	public static void toast(String text) {
		Toast.makeText(App.self().getContext(), text, Toast.LENGTH_SHORT).show();
	}

	public static void toast(int resId) {
		Toast.makeText(App.self().getContext(), resId, Toast.LENGTH_SHORT).show();
	}

	public static void toast(Context context, int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}

	/**
	 * As toDate, but an unreadable text throws IllegalArgumentException, which callers need not catch.
	 */
	public static Date formatDate(String time) {
		try {
			return toDate(time);
		} catch (ParseException e) {
			throw new IllegalArgumentException(e.getMessage(), e);
		}
	}

	/**
	 * Reads the whole text in one of DATE_PATTERNS, strictly (no 13th month); null or any other
	 * text throws ParseException.
	 */
	public static Date toDate(String time) throws ParseException {
		if (time == null)
			throw new ParseException("no date", 0);
		String text = time.trim();
		for (String pattern : DATE_PATTERNS) {
			SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
			format.setLenient(false);
			java.text.ParsePosition pos = new java.text.ParsePosition(0);
			Date date = format.parse(text, pos);
			if (date != null && pos.getIndex() == text.length())
				return date;
		}
		throw new ParseException("unreadable date: " + time, 0);
	}

	public static String getDate(Date date) {
		return new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(date);
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static boolean existSDCard() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/**
	 * Draws source at an eighth of its size, box-blurs it and sets it as target's background.
	 * Does nothing before source is laid out.
	 */
	public static void blur(View source, View target) {
		if (source == null || target == null || source.getWidth() <= 0 || source.getHeight() <= 0)
			return;
		final int scale = 8;
		int w = Math.max(1, source.getWidth() / scale);
		int h = Math.max(1, source.getHeight() / scale);
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.scale(1.0f / scale, 1.0f / scale);
		source.draw(canvas);

		int[] pixels = new int[w * h];
		bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
		pixels = boxBlur(boxBlur(pixels, w, h, 1, w, 3), h, w, w, 1, 3);
		bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
		target.setBackground(new BitmapDrawable(target.getResources(), bitmap));
	}

	/**
	 * One pass along lines of count pixels, step apart; the lines start stride apart.
	 */
	private static int[] boxBlur(int[] in, int count, int lines, int step, int stride, int radius) {
		int[] out = new int[in.length];
		for (int line = 0; line < lines; line++) {
			int start = line * stride;
			for (int i = 0; i < count; i++) {
				int a = 0, r = 0, g = 0, b = 0, n = 0;
				for (int k = Math.max(0, i - radius); k <= Math.min(count - 1, i + radius); k++) {
					int c = in[start + k * step];
					a += c >>> 24;
					r += (c >> 16) & 0xff;
					g += (c >> 8) & 0xff;
					b += c & 0xff;
					n++;
				}
				out[start + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
			}
		}
		return out;
	}

	/**
	 * A size in sp as pixels.
	 */
	public static float getFontSize(float sp, Context context) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
	}

	public static int getFontHeight(Paint paint) {
		Paint.FontMetrics fm = paint.getFontMetrics();
		return (int) Math.ceil(fm.descent - fm.ascent);
	}

	/**
	 * Sets the text size on paint and returns the line height at that size.
	 */
	public static float getFontHeight(Paint paint, float size) {
		paint.setTextSize(size);
		Paint.FontMetrics fm = paint.getFontMetrics();
		return fm.descent - fm.ascent;
	}

	/**
	 * The baseline that centres the paint's text between top and bottom.
	 */
	public static int getBaseline(Paint paint, int top, int bottom) {
		Paint.FontMetricsInt fm = paint.getFontMetricsInt();
		return (top + bottom - fm.bottom - fm.top) / 2;
	}

	/**
	 * An anti-aliased paint of the given colour, its size scaled by density.
	 */
	public static TextPaint initPaint(float size, int color, float density) {
		TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(color);
		paint.density = density;
		paint.setTextSize(size * density + 0.5f);
		return paint;
	}
}
