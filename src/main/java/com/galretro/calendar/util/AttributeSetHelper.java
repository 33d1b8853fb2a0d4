package com.galretro.calendar.util;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

/**
 * Reads a view's styled attributes and hands them to a listener, recycling them afterwards.
 */
public class AttributeSetHelper {

	public interface IObtainListener {
		void obtain(TypedArray attrs);
	}

	public static void obtain(View view, AttributeSet attrs, int[] styleable, IObtainListener listener) {
		TypedArray array = view.getContext().obtainStyledAttributes(attrs, styleable);
		try {
			listener.obtain(array);
		} finally {
			array.recycle();
		}
	}
}
