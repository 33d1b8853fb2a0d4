package com.galretro.calendar.util;

/**
 * One day in the Chinese lunar calendar together with the 干支 of its year, month and day.
 * month is 1-12 and leap tells a leap month; the 干支 values are indices, stems 0..9 from 甲 and
 * branches 0..11 from 子.
 */
public class Lunar {
	public int month;
	public int day;
	public boolean leap;

	public int yearStem, yearBranch;
	public int monthStem, monthBranch;
	public int dayStem, dayBranch;
}
