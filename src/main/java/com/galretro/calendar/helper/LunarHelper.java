package com.galretro.calendar.helper;

import com.galretro.calendar.util.Lunar;
import com.galretro.calendar.util.MyDateHelper;

import gz.aas.calc8words.com.LunarCalendar200;
import gz.aas.calcbase.com.SolarTerm;

import java.util.Calendar;

/**
 * Lunar date, 干支 and 冲 text of a day. The year changes at 立春 and the month at its 节, both
 * taken by the day (the almanac's day view).
 */
public class LunarHelper {

	private static final LunarCalendar200 NAMES = new LunarCalendar200();
	private static final String[] ANIMALS = {"鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴", "鸡", "狗", "猪"};
	// 煞 faces south for 申子辰 days, east for 巳酉丑, north for 寅午戌 and west for 亥卯未.
	private static final String[] SHA = {"南", "东", "北", "西"};

	public static Lunar getLunar(Calendar calendar) {
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH) + 1;
		int day = calendar.get(Calendar.DATE);

		Lunar lunar = new Lunar();
		int[] date = MyDateHelper.convertSolar2Lunar(calendar);
		lunar.day = date[0];
		lunar.month = date[1];
		lunar.leap = date[3] == 1;

		// The month branch is the Gregorian month from its 节 on (January 丑 … December 子),
		// the month before it otherwise; the 干支 year starts at 立春, the 节 of February.
		boolean afterTerm = day >= LunarCalendar200.sectionalTerm(year, month);
		int ganZhiYear = month > 2 || (month == 2 && afterTerm) ? year : year - 1;
		lunar.yearStem = Math.floorMod(ganZhiYear - 4, 10);
		lunar.yearBranch = Math.floorMod(ganZhiYear - 4, 12);
		lunar.monthBranch = (afterTerm ? month : month - 1) % 12;
		// 五虎遁: the 寅 month of a 甲 or 己 year is 丙寅, and the stems follow on from there.
		lunar.monthStem = (lunar.yearStem % 5 * 2 + 2 + Math.floorMod(lunar.monthBranch - 2, 12)) % 10;
		// 2000-01-01 (Julian day number 2451545) is 戊午, day 54 of the 60-day cycle.
		int cycle = (int) ((SolarTerm.toJDN(year, month, day) + 49) % 60);
		lunar.dayStem = cycle % 10;
		lunar.dayBranch = cycle % 12;
		return lunar;
	}

	/**
	 * The lunar month and day, e.g. 闰四月初五.
	 */
	public static String getLunarDate(Lunar lunar) {
		return MyDateHelper.monthName(lunar.month, lunar.leap) + MyDateHelper.dayName(lunar.day);
	}

	/**
	 * The animal the day clashes with and the direction of its 煞, e.g. 冲马煞南 for a 子 day.
	 */
	public static CharSequence getChong(Lunar lunar) {
		return "冲" + ANIMALS[(lunar.dayBranch + 6) % 12] + "煞" + SHA[lunar.dayBranch % 4];
	}

	/**
	 * The 干支 of the day's year, month and day, e.g. 乙未年 己卯月 壬午日.
	 */
	public static String getChinese(Calendar calendar) {
		Lunar lunar = getLunar(calendar);
		return ganZhi(lunar.yearStem, lunar.yearBranch) + "年 " + ganZhi(lunar.monthStem, lunar.monthBranch) + "月 "
				+ ganZhi(lunar.dayStem, lunar.dayBranch) + "日";
	}

	private static String ganZhi(int stem, int branch) {
		return NAMES.getStemName(stem) + NAMES.getBranchName(branch);
	}
}
