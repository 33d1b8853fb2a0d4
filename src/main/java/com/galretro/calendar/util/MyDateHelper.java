package com.galretro.calendar.util;

import gz.aas.calc8words.com.LunarCalendar200;
import gz.aas.calcbase.com.SolarTerm;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Lunar dates for InputBirthdayDialog, on top of LunarCalendar200. Months are 1-based; a month
 * name is [闰] + CHINESE_NUMBER[month - 1] + 月, a day name 初一 … 三十.
 */
public class MyDateHelper {

	public static final String[] CHINESE_NUMBER = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
	private static final String LEAP = "闰";
	private static final String[] DAY_TENS = {"初", "十", "廿", "三"};
	private static final String[] DAY_UNITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

	/**
	 * The leap month of lunar year year, 0 when it has none.
	 */
	public static int isLunarLeapYear(int year) {
		for (long[] month : monthsOf(year)) {
			if (month[0] < 0) return (int) -month[0];
		}
		return 0;
	}

	/**
	 * The twelve month names, with the leap month (if not 0) right after its regular month.
	 */
	public static String[] getMonths(int leapMonth) {
		List<String> months = new ArrayList<String>();
		for (int i = 1; i <= 12; i++) {
			months.add(monthName(i, false));
			if (i == leapMonth) months.add(monthName(i, true));
		}
		return months.toArray(new String[months.size()]);
	}

	/**
	 * The day names of a lunar month: 29 or 30. A leap flag on a month that is not leap in that
	 * year gives the days of the regular month.
	 */
	public static String[] getDates(int year, int month, boolean leap) {
		long[] found = findMonth(year, month, leap);
		if (found == null) found = findMonth(year, month, false);
		String[] dates = new String[found == null ? 30 : (int) found[2]];
		for (int i = 0; i < dates.length; i++) {
			dates[i] = dayName(i + 1);
		}
		return dates;
	}

	/**
	 * {day, month, year} of the Gregorian date, or null when the lunar date does not exist.
	 */
	public static int[] convertLunar2Solar(int day, int month, int year, boolean leap) {
		long[] found = findMonth(year, month, leap);
		if (found == null || day < 1 || day > found[2]) return null;
		int[] ymd = SolarTerm.fromJDN(found[1] + day - 1);
		return new int[]{ymd[2], ymd[1], ymd[0]};
	}

	/**
	 * {day, month, year, leap flag (1 leap, 0 not)} of the lunar date of c.
	 */
	public static int[] convertSolar2Lunar(Calendar c) {
		int[] lunar = lunarOf(SolarTerm.toJDN(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DATE)));
		return new int[]{lunar[2], Math.abs(lunar[1]), lunar[0], lunar[1] < 0 ? 1 : 0};
	}

	public static String monthName(int month, boolean leap) {
		return (leap ? LEAP : "") + CHINESE_NUMBER[month - 1] + "月";
	}

	public static String dayName(int day) {
		if (day == 20) return "二十";
		if (day == 30) return "三十";
		return DAY_TENS[(day - 1) / 10] + DAY_UNITS[(day - 1) % 10];
	}

	/**
	 * {lunar year, month (negative for a leap month), day} of a Julian day number.
	 */
	static int[] lunarOf(long jdn) {
		int[] ymd = SolarTerm.fromJDN(jdn);
		LunarCalendar200 lunar = new LunarCalendar200();
		lunar.setGregorian(ymd[0], ymd[1], ymd[2]);
		lunar.computeChineseFields();
		return new int[]{lunar.getChineseYear(), lunar.getChineseMonth(), lunar.getChineseDate()};
	}

	private static long[] findMonth(int year, int month, boolean leap) {
		for (long[] m : monthsOf(year)) {
			if (m[0] == (leap ? -month : month)) return m;
		}
		return null;
	}

	/**
	 * The months of lunar year year as {month (negative for leap), Julian day number of its first
	 * day, its number of days}. The year begins between 21 January and 20 February, so the walk
	 * starts from the lunar month that holds 1 January.
	 */
	private static List<long[]> monthsOf(int year) {
		List<long[]> months = new ArrayList<long[]>();
		long start = SolarTerm.toJDN(year, 1, 1);
		start -= lunarOf(start)[2] - 1;
		while (true) {
			int[] first = lunarOf(start);
			if (first[0] > year) break;
			int length = lunarOf(start + 29)[2] == 1 ? 29 : 30;
			if (first[0] == year) months.add(new long[]{first[1], start, length});
			start += length;
		}
		return months;
	}
}
