package com.galretro.calendar.util;

import java.util.Date;

public class JZTool {

	/**
	 * Reads a date as Util.formatDate does.
	 */
	public static Date formatDate(String time) {
		return Util.formatDate(time);
	}
}
