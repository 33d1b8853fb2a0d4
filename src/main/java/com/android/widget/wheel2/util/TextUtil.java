package com.android.widget.wheel2.util;

public class TextUtil {
    /**
     * True for null or "".
     */
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
