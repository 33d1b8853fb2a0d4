package com.galretro.calendar.util;

import gz.aas.calcbase.com.SolarTerm;

import java.util.Calendar;

/**
 * The lunar side of one Gregorian day: its zodiac, lunar day and month names and lunar festival.
 */
public class CalendarUtil {

	private final int mLunarYear;
	private final int mLunarMonth;
	private final int mLunarDay;
	private final boolean mLeap;
	private final boolean mLastDayOfYear;

	public CalendarUtil(Calendar calendar) {
		this(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
	}

	private CalendarUtil(int year, int month, int day) {
		long jdn = SolarTerm.toJDN(year, month + 1, day);
		int[] lunar = MyDateHelper.lunarOf(jdn);
		mLunarYear = lunar[0];
		mLunarMonth = Math.abs(lunar[1]);
		mLeap = lunar[1] < 0;
		mLunarDay = lunar[2];
		mLastDayOfYear = MyDateHelper.lunarOf(jdn + 1)[0] != mLunarYear;
	}

	/**
	 * month is 0-based, as in Calendar.
	 */
	public static CalendarUtil getInstance(int year, int month, int day) {
		return new CalendarUtil(year, month, day);
	}

	/**
	 * The zodiac of the lunar year, 0 鼠 … 11 猪.
	 */
	public int animalsIndex() {
		return Math.floorMod(mLunarYear - 4, 12);
	}

	/**
	 * The lunar festival of the day, or "".
	 */
	public String getLuchFestival() {
		if (mLeap) return "";
		if (mLastDayOfYear) return "除夕";
		switch (mLunarMonth * 100 + mLunarDay) {
		case 101: return "春节";
		case 115: return "元宵";
		case 505: return "端午";
		case 707: return "七夕";
		case 715: return "中元";
		case 815: return "中秋";
		case 909: return "重阳";
		case 1208: return "腊八";
		case 1223: return "小年";
		default: return "";
		}
	}

	public String getLuchDay() {
		return MyDateHelper.dayName(mLunarDay);
	}

	public String getLuchMonth() {
		return MyDateHelper.monthName(mLunarMonth, mLeap);
	}
}
