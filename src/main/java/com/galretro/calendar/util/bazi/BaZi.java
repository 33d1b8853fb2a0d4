package com.galretro.calendar.util.bazi;

import gz.aas.calc8words.com.LunarCalendar200;

/**
 * Stem and branch (干支) of a year: year 4 starts the 60-year cycle at 甲子, so 1984 gives 甲子.
 */
public class BaZi {

	private static final LunarCalendar200 NAMES = new LunarCalendar200();

	public static String getGanZhiByYear(int year) {
		int index = year - 4;
		return NAMES.getStemName(Math.floorMod(index, 10)) + NAMES.getBranchName(Math.floorMod(index, 12));
	}
}
