package com.galretro.calendar.util;

import gz.aas.calc8words.com.LunarCalendar;
import gz.aas.calcbase.com.SolarTerm;

import java.util.Calendar;

/**
 * The solar term (节气) that falls on one day.
 */
public class SolarTermsUtil {

	private final int mTerm;

	/**
	 * month is 0-based, as in Calendar.
	 */
	public SolarTermsUtil(int year, int month, int day) {
		mTerm = LunarCalendar.getLunarHolDay(year, month + 1, day);
	}

	public SolarTermsUtil(Calendar calendar) {
		this(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
	}

	/**
	 * The name of the term on that day, or "" when none falls on it.
	 */
	public String getSolartermsMsg() {
		return mTerm == 0 ? "" : SolarTerm.section[mTerm - 1];
	}
}
