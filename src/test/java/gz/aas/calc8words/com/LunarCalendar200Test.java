package gz.aas.calc8words.com;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import gz.aas.calcbase.com.SolarTerm;

import org.junit.Test;

/** Lunar dates and solar terms, checked against almanac facts. */
public class LunarCalendar200Test {

	private static int[] lunar(int y, int m, int d) {
		LunarCalendar200 l = new LunarCalendar200();
		l.setGregorian(y, m, d);
		l.computeChineseFields();
		l.computeSolarTerms();
		return new int[]{l.getChineseYear(), l.getChineseMonth(), l.getChineseDate()};
	}

	@Test
	public void lunarDateTextAndTerms() {
		// 2023 has a leap 2nd month from 22 March
		assertArrayEquals(new int[]{2023, 2, 30}, lunar(2023, 3, 21));
		assertArrayEquals(new int[]{2023, -2, 1}, lunar(2023, 3, 22));
		assertEquals("二〇二三年\n閏二月一日", Util8Words.getLunarCalendarDesc(2023, -2, 1));
		// 立春 2024-02-04 16:27, 雨水 2024-02-19 12:13 Beijing time
		assertEquals("立春 (4日16時27分) \n雨水 (19日12時13分) ", Util8Words.getJieQiFull(2024, 2));
	}

	@Test
	public void yearBoundaryAndLunarNewYears() {
		assertArrayEquals(new int[]{2023, 12, 30}, lunar(2024, 2, 9));
		assertArrayEquals(new int[]{2024, 1, 1}, lunar(2024, 2, 10));
		// 2033: the leap month falls after the 11th month
		assertArrayEquals(new int[]{2033, -11, 1}, lunar(2033, 12, 22));
		assertArrayEquals(new int[]{2034, 1, 1}, lunar(2034, 2, 19));
		LunarCalendar200 l = new LunarCalendar200();
		l.setGregorian(2024, 2, 10);
		l.computeChineseFields();
		assertEquals("龍", l.getAnimalNameOfChineseYear());
		assertEquals("鼠", l.getAnimalNameOfChineseYear(1));   // branch 子 + 1
		assertEquals("鼠", l.getAnimalNameOfChineseYear(1984)); // a year number
	}

	@Test
	public void termDaysAgreeWithTermHours() {
		// 立秋 2024-08-07 08:09, 冬至 2023-12-22 11:27
		assertArrayEquals(new int[]{2024, 8, 7, 8, 9}, java.util.Arrays.copyOf(SolarTerm.jieQiTime(2024, 14), 5));
		assertEquals(7, LunarCalendar200.sectionalTerm(2024, 8));
		assertEquals(22, LunarCalendar200.principleTerm(2023, 12));
		SolarTerm.calcJieQi(2023, 23);
		assertEquals(11, SolarTerm.geth());
		assertEquals(27, SolarTerm.getm());
		// names: Gregorian month-1 (January as 0 or 12) or a lunar month, negative when leap
		assertEquals("小寒", LunarCalendar200.sectionalTermName(12));
		assertEquals("立春", LunarCalendar200.sectionalTermName(1));
		assertEquals("雨水", LunarCalendar200.principleTermName(-1));
		// GeomancyActivity: odd code = the month's 節, even = 中氣, 0 = no term
		assertEquals(3, LunarCalendar.getLunarHolDay(2024, 2, 4));
		assertEquals(4, LunarCalendar.getLunarHolDay(2024, 2, 19));
		assertEquals(0, LunarCalendar.getLunarHolDay(2024, 2, 5));
		assertEquals(366, LunarCalendar.calcDateDiff(2025, 1, 1, 2024, 1, 1));
	}
}
