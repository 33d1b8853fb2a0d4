package gz.aas.calc8words.com;

import gz.aas.calcbase.com.SolarTerm;

import java.util.HashMap;
import java.util.Map;

/**
 * 國曆轉農曆。農曆年月資料取自表 LUNAR_INFO (1900-2100 年, 每年一數):
 * 位 0-3 為閏月月份(0 無閏), 位 4-15 為正月至十二月大小(正月在位 15, 1 為大月三十日),
 * 位 16 為閏月大小。表外的年份依天文定朔與中氣現算(冬至所在月為十一月, 兩個十一月間
 * 有十三個月時, 第一個無中氣之月為閏月), 時刻用北京時間 UTC+8, 1929 年以前用北京地方時。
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

	public static final int BASE_YEAR = 1900;
	/** 1900 年正月初一 = 1900-01-31 */
	private static final long BASE_JDN = SolarTerm.toJDN(1900, 1, 31);
	public static final int[] LUNAR_INFO = {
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
	private static final long[] newYearJDN = new long[LUNAR_INFO.length + 1];
	static {
		newYearJDN[0] = BASE_JDN;
		for (int i = 0; i < LUNAR_INFO.length; i++) newYearJDN[i + 1] = newYearJDN[i] + daysInYear(LUNAR_INFO[i]);
	}

	private static final Map<Integer, long[]> suiCache = new HashMap<Integer, long[]>();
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
			for (int m = 1; m <= 12; m++) {
				int len = monthDays(info, m);
				if (jdn < start + len) { chineseMonth = m; chineseDate = (int) (jdn - start) + 1; return; }
				start += len;
				if (m == leap) {
					len = leapDays(info);
					if (jdn < start + len) { chineseMonth = -m; chineseDate = (int) (jdn - start) + 1; return; }
					start += len;
				}
			}
		}
		// 表外: 天文推算
		int y = gregorianYear;
		long[] sui = sui(y);
		if (jdn >= sui[sui.length - 2]) { y++; sui = sui(y); }
		int i = 0;
		while (jdn >= sui[2 * (i + 1)]) i++;
		chineseMonth = (int) sui[2 * i + 1];
		chineseDate = (int) (jdn - sui[2 * i]) + 1;
		int first = 0;
		while (sui[2 * first + 1] != 1) first++;
		chineseYear = i < first ? y - 1 : y;
	}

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

	private static synchronized int[] termDays(int y) {
		int[] days = termDayCache.get(y);
		if (days == null) {
			days = new int[24];
			for (int n = 0; n < 24; n++) days[n] = SolarTerm.jieQiTime(y, n)[2];
			termDayCache.put(y, days);
		}
		return days;
	}

	private static int monthDays(int info, int m) { return (info & (0x10000 >> m)) != 0 ? 30 : 29; }
	private static int leapDays(int info) { return (info & 0xf) == 0 ? 0 : ((info & 0x10000) != 0 ? 30 : 29); }
	private static int daysInYear(int info) {
		int sum = leapDays(info);
		for (int m = 1; m <= 12; m++) sum += monthDays(info, m);
		return sum;
	}

	// ---- 天文推算 ----

	/** 當地日期的儒略日數; 1929 年前用北京地方時(東經 116 度 25 分) */
	private static long localDay(double jdUT) {
		double hours = jdUT < 2425612.5 ? 116.41667 / 15.0 : 8.0; // 2425612.5 = 1929-01-01
		return (long) Math.floor(jdUT + hours / 24.0 + 0.5);
	}

	/**
	 * 歲 y (y-1 年十一月至 y 年十一月): {月首日, 月序(負數閏月)} 交錯排列, 末兩項為 y 年十一月首日及 11。
	 */
	static synchronized long[] sui(int y) {
		long[] r = suiCache.get(y);
		if (r != null) return r;
		long ws1 = localDay(SolarTerm.jieQiJD(y - 1, 23));
		long ws2 = localDay(SolarTerm.jieQiJD(y, 23));
		int k = (int) Math.floor((ws1 - 2451550.1) / 29.530588861) + 1;
		while (newMoonDay(k) > ws1) k--;
		while (newMoonDay(k + 1) <= ws1) k++;
		long[] start = new long[15];
		for (int i = 0; i < 15; i++) start[i] = newMoonDay(k + i);
		int j = 12;
		while (start[j + 1] <= ws2) j++;
		long[] zq = new long[12];
		for (int i = 0; i < 11; i++) zq[i] = localDay(SolarTerm.jieQiJD(y, 2 * i + 1));
		zq[11] = ws2;
		int leap = -1;
		if (j == 13) {
			for (int i = 1; i <= 12 && leap < 0; i++) {
				boolean has = false;
				for (long t : zq) if (t >= start[i] && t < start[i + 1]) has = true;
				if (!has) leap = i;
			}
		}
		r = new long[2 * j + 2];
		int num = 11;
		for (int i = 0; i <= j; i++) {
			if (i > 0 && i != leap) num = num % 12 + 1;
			r[2 * i] = start[i];
			r[2 * i + 1] = i == leap ? -num : num;
		}
		suiCache.put(y, r);
		return r;
	}

	/** 第 k 個朔(k=0 為 2000-01-06)的當地日期, Meeus 第 49 章 */
	static long newMoonDay(int k) {
		double t = k / 1236.85, t2 = t * t, t3 = t2 * t, t4 = t3 * t;
		double jde = 2451550.09766 + 29.530588861 * k + 0.00015437 * t2 - 0.00000015 * t3 + 0.00000000073 * t4;
		double e = 1 - 0.002516 * t - 0.0000074 * t2;
		double ms = Math.toRadians(2.5534 + 29.1053567 * k - 0.0000014 * t2 - 0.00000011 * t3);
		double mm = Math.toRadians(201.5643 + 385.81693528 * k + 0.0107582 * t2 + 0.00001238 * t3 - 0.000000058 * t4);
		double f = Math.toRadians(160.7108 + 390.67050284 * k - 0.0016118 * t2 - 0.00000227 * t3 + 0.000000011 * t4);
		double om = Math.toRadians(124.7746 - 1.56375588 * k + 0.0020672 * t2 + 0.00000215 * t3);
		jde += -0.4072 * Math.sin(mm) + 0.17241 * e * Math.sin(ms) + 0.01608 * Math.sin(2 * mm)
			+ 0.01039 * Math.sin(2 * f) + 0.00739 * e * Math.sin(mm - ms) - 0.00514 * e * Math.sin(mm + ms)
			+ 0.00208 * e * e * Math.sin(2 * ms) - 0.00111 * Math.sin(mm - 2 * f) - 0.00057 * Math.sin(mm + 2 * f)
			+ 0.00056 * e * Math.sin(2 * mm + ms) - 0.00042 * Math.sin(3 * mm) + 0.00042 * e * Math.sin(ms + 2 * f)
			+ 0.00038 * e * Math.sin(ms - 2 * f) - 0.00024 * e * Math.sin(2 * mm - ms) - 0.00017 * Math.sin(om)
			- 0.00007 * Math.sin(mm + 2 * ms) + 0.00004 * Math.sin(2 * mm - 2 * f) + 0.00004 * Math.sin(3 * ms)
			+ 0.00003 * Math.sin(mm + ms - 2 * f) + 0.00003 * Math.sin(2 * mm + 2 * f) - 0.00003 * Math.sin(mm + ms + 2 * f)
			+ 0.00003 * Math.sin(mm - ms + 2 * f) - 0.00002 * Math.sin(mm - ms - 2 * f) - 0.00002 * Math.sin(3 * mm + ms)
			+ 0.00002 * Math.sin(4 * mm);
		double[][] a = {{299.77, 0.107408, 0.000325}, {251.88, 0.016321, 0.000165}, {251.83, 26.651886, 0.000164},
			{349.42, 36.412478, 0.000126}, {84.66, 18.206239, 0.00011}, {141.74, 53.303771, 0.000062},
			{207.14, 2.453732, 0.00006}, {154.84, 7.30686, 0.000056}, {34.52, 27.261239, 0.000047},
			{207.19, 0.121824, 0.000042}, {291.34, 1.844379, 0.00004}, {161.72, 24.198154, 0.000037},
			{239.56, 25.513099, 0.000035}, {331.55, 3.592518, 0.000023}};
		for (int i = 0; i < a.length; i++) {
			double arg = a[i][0] + a[i][1] * k - (i == 0 ? 0.009173 * t2 : 0);
			jde += a[i][2] * Math.sin(Math.toRadians(arg));
		}
		double year = 2000 + k / 12.3685;
		return localDay(jde - SolarTerm.deltaT(year) / 86400.0);
	}
}
