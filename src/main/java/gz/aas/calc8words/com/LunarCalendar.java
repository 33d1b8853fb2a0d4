package gz.aas.calc8words.com;

import gz.aas.calcbase.com.SolarTerm;

/**
 * Day arithmetic and solar-term days of the Gregorian calendar.
 */
public class LunarCalendar {

	/**
	 * Days from (y2,m2,d2) to (y1,m1,d1); 0 when both are the same day.
	 */
	public static int calcDateDiff(int y1, int m1, int d1, int y2, int m2, int d2) {
		return (int) (SolarTerm.toJDN(y1, m1, d1) - SolarTerm.toJDN(y2, m2, d2));
	}

	/**
	 * 0 when no solar term falls on the day, else the term number 1..24 from 小寒 (1) to 冬至 (24):
	 * odd numbers are the month's 節 (立春 3, 立秋 15), even numbers its 中氣.
	 */
	public static int getLunarHolDay(int y, int m, int d) {
		if (LunarCalendar200.sectionalTerm(y, m) == d) return (m - 1) * 2 + 1;
		if (LunarCalendar200.principleTerm(y, m) == d) return (m - 1) * 2 + 2;
		return 0;
	}
}
