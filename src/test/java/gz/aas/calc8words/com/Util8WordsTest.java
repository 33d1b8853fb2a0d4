package gz.aas.calc8words.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import org.junit.Test;

/** The BaZi chart, the date search and the chart-tab scores. */
public class Util8WordsTest {

	private static String pillars(OutParm8Words o) {
		return o.getYearColUp() + o.getYearColDown() + " " + o.getMonthColUp() + o.getMonthColDown() + " "
				+ o.getDayColUp() + o.getDayColDown() + " " + o.getHourColUp() + o.getHourColDown();
	}

	@Test
	public void chartFromGregorianDate() {
		// 2000-01-01 12:00, male: before 立春, after 大雪 (1999-12-07 21:47); the day is 戊午
		InParm8Words in = new InParm8Words(2000, 1, 1, 12, false);
		in.setIGender(0);
		OutParm8Words o = Util8Words.calc8Words(in);
		assertEquals("己卯 丙子 戊午 戊午", pillars(o));
		// yin year, male: luck runs backward from 丙子; 24 days 15 hours back to 大雪 = 8 years 2 months
		assertEquals("乙", o.getLst8BigLuckyUpDesc().get(0));
		assertEquals("亥", o.getLst8BigLuckyDownDesc().get(0));
		assertEquals(8, o.getAfterBorn_years());
		assertEquals(2, o.getAfterBorn_months());
		assertEquals(1999, o.getLunar_year());
		assertEquals(11, o.getLunar_month());
		assertEquals(25, o.getLunar_day());
	}

	@Test
	public void chartFromLunarDate() {
		// 2023 leap 2nd month, day 1, 10:00 = 2023-03-22
		InParm8Words lunar = new InParm8Words(2023, 2, 1, 10, true);
		lunar.setChinese2Month(true);
		InParm8Words g = Util8Words.getNewInParm8Words(lunar);
		assertTrue(g.isGoodChineseInputDate());
		assertEquals(2023, g.getYear());
		assertEquals(3, g.getMonth());
		assertEquals(22, g.getDay());
		InParm8Words in = new InParm8Words(g.getYear(), g.getMonth(), g.getDay(), g.getHour(), false);
		in.setIGender(1);
		OutParm8Words o = Util8Words.calc8Words(in);
		assertEquals("癸卯 乙卯 己卯 己巳", pillars(o));
		assertEquals(-2, o.getLunar_month());
		// yin year, female: forward to 清明 2023-04-05 09:13, 13 days 23 hours = 4 years 7 months
		assertEquals("丙", o.getLst8BigLuckyUpDesc().get(0));
		assertEquals(4, o.getAfterBorn_years());
		assertEquals(7, o.getAfterBorn_months());
		// 2024 has no leap 2nd month
		InParm8Words none = new InParm8Words(2024, 2, 1, 10, true);
		none.setChinese2Month(true);
		assertFalse(Util8Words.getNewInParm8Words(none).isGoodChineseInputDate());
	}

	@Test
	public void lateZiHourAndTermBoundary() {
		// 23:00 keeps the day unless the early-子 option moves it; the hour is 甲子 either way
		OutParm8Words o = Util8Words.calc8Words(new InParm8Words(2000, 1, 1, 23, false));
		assertEquals("戊午", o.getDayColUp() + o.getDayColDown());
		assertEquals("甲子", o.getHourColUp() + o.getHourColDown());
		assertEquals(26, o.getLunar_day());
		InParm8Words zao = new InParm8Words(2000, 1, 1, 23, false);
		zao.setCalZiHourAddOrNot(true);
		assertEquals("己未", Util8Words.calc8Words(zao).getDayColUp() + Util8Words.calc8Words(zao).getDayColDown());
		// 立春 2024-02-04 16:27: year and month change at 16:00
		OutParm8Words before = Util8Words.calc8Words(new InParm8Words(2024, 2, 4, 15, false));
		OutParm8Words after = Util8Words.calc8Words(new InParm8Words(2024, 2, 4, 16, false));
		assertEquals("癸卯 乙丑", pillars(before).substring(0, 5));
		assertEquals("甲辰 丙寅", pillars(after).substring(0, 5));
	}

	@Test
	public void matchDateFindsTheChart() {
		// 己卯 丙子 戊午 戊午 (stems/branches as indices)
		ArrayList<ParmCalendar> r = Util8Words.getMatchDate(5, 3, 2, 0, 4, 6, 4, 6, false);
		ParmCalendar p = r.get(0);
		assertEquals("2000-1-1 12", p.getiYear() + "-" + p.getiMonth() + "-" + p.getiDay() + " " + p.getiHour());
		assertEquals(2059, r.get(1).getiYear());
	}

	@Test
	public void boneWeightAndFiveElementScore() {
		OutParm8Words o = Util8Words.calc8Words(new InParm8Words(2000, 1, 1, 12, false));
		// 己卯 year 19, lunar 11th month 9, day 25 15, 午 hour 10 (in tenths of a liang)
		int w = BoneWeight.weightBone(o.getIYearColUp(), o.getIYearColDown(), o.getLunar_month(),
				o.getLunar_day(), o.getIHourColDown());
		assertEquals(53, w);
		// the lightest parts (year 208, 5th month, 1st day, 丑 hour) weigh 21, which has a verse too
		assertEquals(21, BoneWeight.weightBone(2, 8, 5, 1, 1));
		assertFalse(BoneWeight.getComments(21).equals(BoneWeight.getComments(BoneWeight.INVALID_YEAR)));
		// as the chart tab adds it up
		WuXingScore score = new WuXingScore();
		int day = o.getIDayColUp();
		score = Util8Words.addWuXingScore(score, 0, o.getIYearColUp(), day);
		score = Util8Words.addWuXingScore(score, 0, o.getIMonthColUp(), day);
		score = Util8Words.addWuXingScore(score, 0, o.getIDayColUp(), -1);
		score = Util8Words.addWuXingScore(score, 0, o.getIHourColUp(), day);
		score = Util8Words.addWuXingScore(score, 1, o.getIYearColDown(), day);
		score = Util8Words.addWuXingScore(score, 2, o.getIMonthColDown(), day);
		score = Util8Words.addWuXingScore(score, 1, o.getIDayColDown(), day);
		score = Util8Words.addWuXingScore(score, 1, o.getIHourColDown(), day);
		score = Util8Words.calcShenQiang(score, day);
		// stems 己丙戊戊: 土 15, 火 5; 卯 木 8, month 子 水 16 (doubled), 午 twice 火 5 土 3
		assertEquals(8, score.getMu_score());
		assertEquals(15, score.getHuo_score());
		assertEquals(21, score.getTu_score());
		assertEquals(0, score.getJin_score());
		assertEquals(16, score.getShui_score());
		// 戊 day: own element 土 plus 火 that produces it
		assertEquals(36, score.getSq_ind());
	}
}
