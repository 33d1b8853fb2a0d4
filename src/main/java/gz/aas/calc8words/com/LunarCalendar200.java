/*
 * Converts a Gregorian day to a lunar year, month and day, and looks up the solar-term days of a
 * Gregorian month. Call setGregorian first, then computeChineseFields or computeSolarTerms, then
 * the getters; before setGregorian the date fields are 0. The start day of each lunar year is
 * built once at class load from LUNAR_INFO. Term days are cached per year in one map shared by all
 * instances and threads.
 */
package gz.aas.calc8words.com;

import gz.aas.calcbase.com.SolarTerm;

import java.util.HashMap;
import java.util.Map;

/**
 * 國曆轉農曆。農曆年月資料取自表 LUNAR_INFO (1900-2100 年, 每年一數):
 * 位 0-3 為閏月月份(0 無閏), 位 4-15 為正月至十二月大小(正月在位 15, 1 為大月三十日),
 * 位 16 為閏月大小。表外的日子不改動農曆欄。
 * 節氣日取自 SolarTerm, 故日與時一致。農曆月為負數表示閏月。
 */
public class LunarCalendar200 {

	private int gregorianYear;
	private int gregorianMonth;
	private int gregorianDate;
	private int chineseYear;
	private int chineseMonth;
	private int chineseDate;
	private int sectionalTerm;
	private int principleTerm;

	private static final String[] stemNames = {"甲","乙","丙","丁","戊","己","庚","辛","壬","癸"};
	private static final String[] branchNames = {"子","丑","寅","卯","辰","巳","午","未","申","酉","戌","亥"};
	private static final String[] animalNames = {"鼠","牛","虎","兔","龍","蛇","馬","羊","猴","雞","狗","豬"};
	// 下標 0 為一月(國曆)之節/中氣, 1 為二月, ... 11 為十二月
	private static final String[] sectionalTermNames = {"小寒","立春","驚蟄","清明","立夏","芒種",
		"小暑","立秋","白露","寒露","立冬","大雪"};
	private static final String[] principleTermNames = {"大寒","雨水","春分","穀雨","小滿","夏至",
		"大暑","處暑","秋分","霜降","小雪","冬至"};

	private static final int BASE_YEAR = 1900;
	/** 1900 年正月初一 = 1900-01-31 */
	private static final long BASE_JDN = SolarTerm.toJDN(1900, 1, 31);
	/**
	 * Entry i describes lunar year 1900 + i, and the 201 entries end with 2100.
	 */
	private static final int[] LUNAR_INFO = {
		0x04bd8,0x04ae0,0x0a570,0x054d5,0x0d260,0x0d950,0x15554,0x056a0,0x09ad0,0x055d2,  // 1900
		0x04ae0,0x0a5b6,0x0a4d0,0x0d250,0x1d255,0x0b540,0x0d6a0,0x0ada2,0x095b0,0x14977,  // 1910
		0x04970,0x0a4b0,0x0b4b5,0x06a50,0x06d40,0x1ab54,0x02b60,0x09570,0x052f2,0x04970,  // 1920
		0x06566,0x0d4a0,0x0ea50,0x16a95,0x05ad0,0x02b60,0x186e3,0x092e0,0x1c8d7,0x0c950,  // 1930
		0x0d4a0,0x1d8a6,0x0b550,0x056a0,0x1a5b4,0x025d0,0x092d0,0x0d2b2,0x0a950,0x0b557,  // 1940
		0x06ca0,0x0b550,0x15355,0x04da0,0x0a5b0,0x14573,0x052b0,0x0a9a8,0x0e950,0x06aa0,  // 1950
		0x0aea6,0x0ab50,0x04b60,0x0aae4,0x0a570,0x05260,0x0f263,0x0d950,0x05b57,0x056a0,  // 1960
		0x096d0,0x04dd5,0x04ad0,0x0a4d0,0x0d4d4,0x0d250,0x0d558,0x0b540,0x0b6a0,0x195a6,  // 1970
		0x095b0,0x049b0,0x0a974,0x0a4b0,0x0b27a,0x06a50,0x06d40,0x0af46,0x0ab60,0x09570,  // 1980
		0x04af5,0x04970,0x064b0,0x074a3,0x0ea50,0x06b58,0x05ac0,0x0ab60,0x096d5,0x092e0,  // 1990
		0x0c960,0x0d954,0x0d4a0,0x0da50,0x07552,0x056a0,0x0abb7,0x025d0,0x092d0,0x0cab5,  // 2000
		0x0a950,0x0b4a0,0x0baa4,0x0ad50,0x055d9,0x04ba0,0x0a5b0,0x15176,0x052b0,0x0a930,  // 2010
		0x07954,0x06aa0,0x0ad50,0x05b52,0x04b60,0x0a6e6,0x0a4e0,0x0d260,0x0ea65,0x0d530,  // 2020
		0x05aa0,0x076a3,0x096d0,0x04afb,0x04ad0,0x0a4d0,0x1d0b6,0x0d250,0x0d520,0x0dd45,  // 2030
		0x0b5a0,0x056d0,0x055b2,0x049b0,0x0a577,0x0a4b0,0x0aa50,0x1b255,0x06d20,0x0ada0,  // 2040
		0x14b63,0x09370,0x049f8,0x04970,0x064b0,0x168a6,0x0ea50,0x06aa0,0x1a6c4,0x0aae0,  // 2050
		0x092e0,0x0d2e3,0x0c960,0x0d557,0x0d4a0,0x0da50,0x05d55,0x056a0,0x0a6d0,0x055d4,  // 2060
		0x052d0,0x0a9b8,0x0a950,0x0b4a0,0x0b6a6,0x0ad50,0x055a0,0x0aba4,0x0a5b0,0x052b0,  // 2070
		0x0b273,0x06930,0x07337,0x06aa0,0x0ad50,0x14b55,0x04b60,0x0a570,0x054e4,0x0d160,  // 2080
		0x0e968,0x0d520,0x0daa0,0x16aa6,0x056d0,0x04ae0,0x0a9d4,0x0a2d0,0x0d150,0x0f252,  // 2090
		0x0d520,  // 2100
	};
	/**
	 * newYearJDN[i] is the day number of the lunar New Year of 1900 + i. The extra last entry is
	 * the first day after the final table year, which closes the supported range.
	 */
	private static final long[] newYearJDN = new long[LUNAR_INFO.length + 1];
	static {
		newYearJDN[0] = BASE_JDN;
		for (int i = 0; i < LUNAR_INFO.length; i++) newYearJDN[i + 1] = newYearJDN[i] + daysInYear(LUNAR_INFO[i]);
	}

	private static final Map<Integer, int[]> termDayCache = new HashMap<Integer, int[]>();

	public void setGregorian(int y, int m, int d) {
		gregorianYear = y;
		gregorianMonth = m;
		gregorianDate = d;
	}

	public void computeChineseFields() {
		long jdn = SolarTerm.toJDN(gregorianYear, gregorianMonth, gregorianDate);
		if (jdn >= newYearJDN[0] && jdn < newYearJDN[LUNAR_INFO.length]) {
			int i = 0;
			while (jdn >= newYearJDN[i + 1]) i++;
			int info = LUNAR_INFO[i];
			int leap = info & 0xf;
			long start = newYearJDN[i];
			chineseYear = BASE_YEAR + i;
			// start advances by each month's length. Because daysInYear summed these same lengths,
			// a jdn inside the year always returns from this loop.
			for (int m = 1; m <= 12; m++) {
				int len = monthDays(info, m);
				if (jdn < start + len) { chineseMonth = m; chineseDate = (int) (jdn - start) + 1; return; }
				start += len;
				// The leap month directly follows the month it repeats. For example, with leap 4
				// the days after month 4 form month -4 before month 5 begins.
				if (m == leap) {
					len = leapDays(info);
					if (jdn < start + len) { chineseMonth = -m; chineseDate = (int) (jdn - start) + 1; return; }
					start += len;
				}
			}
		}
	}

	/**
	 * Stores the days of the 節 and 中氣 that fall in the Gregorian month given to setGregorian.
	 */
	public void computeSolarTerms() {
		sectionalTerm = sectionalTerm(gregorianYear, gregorianMonth);
		principleTerm = principleTerm(gregorianYear, gregorianMonth);
	}

	public int getChineseYear() { return chineseYear; }
	public int getChineseMonth() { return chineseMonth; }
	public int getChineseDate() { return chineseDate; }

	public String getAnimalNameOfChineseYear() {
		return getAnimalNameOfChineseYear(chineseYear);
	}

	/**
	 * 1..12 為十二支序數(1 = 子), 大於 12 為年份(1984 = 鼠)。
	 */
	public String getAnimalNameOfChineseYear(int year) {
		if (year >= 1 && year <= 12) return animalNames[year - 1];
		// Shifting by 4 and wrapping puts any year in 0..11, years below 4 included. For example,
		// 2000 gives 1996 % 12 = 4, which is 龍.
		return animalNames[((year - 4) % 12 + 12) % 12];
	}

	public String getStemName(int i) { return stemNames[i]; }
	public String getBranchName(int i) { return branchNames[i]; }

	/** 國曆 y 年 m 月之節的日子 */
	public static int sectionalTerm(int y, int m) { return termDays(y)[(m - 1) * 2]; }
	/** 國曆 y 年 m 月之中氣的日子 */
	public static int principleTerm(int y, int m) { return termDays(y)[(m - 1) * 2 + 1]; }

	/** 下標 0 為一月, 12 亦為一月; 負數(閏月)取其絕對值, 故農曆月 1 得立春 */
	public static String sectionalTermName(int i) { return sectionalTermNames[Math.abs(i) % 12]; }
	public static String principleTermName(int i) { return principleTermNames[Math.abs(i) % 12]; }

	/**
	 * Synchronized because the HashMap cache is shared by all threads. Each year is computed once
	 * and the cached array itself is returned, so it must not be modified.
	 */
	private static synchronized int[] termDays(int y) {
		int[] days = termDayCache.get(y);
		if (days == null) {
			days = new int[24];
			// Slot (m - 1) * 2 holds the 節 of Gregorian month m and the next slot holds its 中氣,
			// matching sectionalTerm and principleTerm.
			for (int n = 0; n < 24; n++) days[n] = SolarTerm.jieQiTime(y, n)[2];
			termDayCache.put(y, days);
		}
		return days;
	}

	/**
	 * 0x10000 >> m picks bit 16 - m, so month 1 reads bit 15 and month 12 reads bit 4. For
	 * example, m = 3 tests 0x2000.
	 */
	private static int monthDays(int info, int m) { return (info & (0x10000 >> m)) != 0 ? 30 : 29; }
	private static int leapDays(int info) { return (info & 0xf) == 0 ? 0 : ((info & 0x10000) != 0 ? 30 : 29); }
	private static int daysInYear(int info) {
		int sum = leapDays(info);
		for (int m = 1; m <= 12; m++) sum += monthDays(info, m);
		return sum;
	}
}
