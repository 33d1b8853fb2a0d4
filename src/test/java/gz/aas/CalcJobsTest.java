package gz.aas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import gz.aas.calc129.com.InParm129;
import gz.aas.calc129.com.Util129;
import gz.aas.calc8words.com.InParm8Words;
import gz.aas.calc8words.com.OutParm8Words;
import gz.aas.calc8words.com.Util8Words;
import gz.aas.calcname.com.InParmCalcName;
import gz.aas.calcname.com.OutParmCalcName;
import gz.aas.calcname.com.UtilCalcName;
import gz.aas.calcyi.com.InParmCalcYi;
import gz.aas.calcyi.com.OutParmCalcYi;
import gz.aas.calcyi.com.UtilCalcYi;
import gz.aas.calcziwei.com.InParmCalcZiWei;
import gz.aas.calcziwei.com.OutParmCalcZiWei;
import gz.aas.calcziwei.com.UtilCalcZiWei;
import gz.aas.selectgood.com.OutParmActivity;
import gz.aas.selectgood.com.ShenShaBasedOnAprDay;
import gz.aas.selectgood.com.ShenShaBasedOnMarDay;
import gz.aas.selectgood.com.UtilSelectGood;

import java.util.Arrays;

import org.junit.Test;

/** Zi Wei, name, good days, Yi and 129 jobs, each fed from the chart the way its caller does. */
public class CalcJobsTest {

	private static OutParm8Words chart(int y, int m, int d, int h) {
		return Util8Words.calc8Words(new InParm8Words(y, m, d, h, false));
	}

	private static OutParmCalcZiWei ziWei(OutParm8Words o) {
		// as Calc8WordsMain fills it: lunar month and the hour branch from the chart
		InParmCalcZiWei in = new InParmCalcZiWei();
		in.setLun_year(o.getLunar_year());
		in.setLun_month(o.getLunar_month());
		in.setLun_day(o.getLunar_day());
		in.setLun_hour(o.getIHourColDown());
		return UtilCalcZiWei.calcZiWei(in);
	}

	@Test
	public void ziWeiPalaces() {
		// 11th month, 午 hour: 命宮 and 身宮 both 午, 命主 破軍
		OutParmCalcZiWei o = ziWei(chart(2000, 1, 1, 12));
		assertEquals(6, o.getMing_zhi_index());
		assertEquals(6, o.getShen_zhi_index());
		assertEquals("破軍", o.getMing_zhu());
		// leap 2nd month counts as the 2nd: 卯 back five hours to 戌
		assertEquals(10, ziWei(chart(2023, 3, 22, 10)).getMing_zhi_index());
	}

	@Test
	public void nameStrokes() {
		InParmCalcName in = new InParmCalcName();
		in.setInParm8Words(new InParm8Words(2000, 1, 1, 12, false));
		in.setSFirstName("郭");   // 15 (邑 counts 7)
		in.setSLastName("偉英");  // 11, 11 (艸 counts 6)
		OutParmCalcName o = UtilCalcName.calcName(in);
		assertEquals(16, o.getBh_sky());
		assertEquals(26, o.getBh_man());
		assertEquals(22, o.getBh_earth());
		assertEquals(12, o.getBh_outside());
		assertEquals(37, o.getBh_total());
		assertEquals(2, o.getWx_lastName()[0]); // 偉 土, by its sound
		assertEquals(0, o.getWx_lastName()[1]); // 英 木, by its radical
		in.setSLastName("伟英"); // the simplified form counts as the traditional one
		assertEquals(37, UtilCalcName.calcName(in).getBh_total());
		in.setSFirstName("歐陽"); // 15, 17
		in.setSLastName("明");
		o = UtilCalcName.calcName(in);
		assertEquals(32, o.getBh_sky());
		assertEquals(25, o.getBh_man()); // 陽 and 明, not the whole surname
		assertEquals(9, o.getBh_earth());
		assertEquals(40, o.getBh_total());
		in.setSLastName("喆"); // not in the dictionary
		assertEquals(-1, UtilCalcName.calcName(in).getBh_lastName()[0]);
	}

	@Test
	public void goodDayActivities() {
		// 2000-01-01 is a 午 day in a 子 month (月破): only offerings and charity are suited
		OutParmActivity a = new UtilSelectGood().getActivityBasedOnDate(chart(2000, 1, 1, 12));
		assertEquals(2, a.getLst2GoodDesc().size());
		assertTrue(a.getLst2GoodDesc().contains("祭祀"));
		assertTrue(a.getLst2BadDesc().contains("嫁娶"));
		// rows of one branch share their bad shensha: group 8 with 申 in the March table, 131 for 酉 in April's
		assertEquals(Arrays.asList(93, 94, 103, 127), ShenShaBasedOnMarDay.getShenShaBasedInMonth(8, 8).getLst2BadInx());
		assertEquals(Arrays.asList(103, 131, 137), ShenShaBasedOnAprDay.getShenShaBasedInMonth(3, 9).getLst2BadInx());
	}

	@Test
	public void yiByTime() {
		// 卯 year 4 + 11th month + day 25 = 40 -> 坤 above; + 午 hour 7 = 47 -> 艮 below; line 5 moves
		InParmCalcYi in = new InParmCalcYi();
		in.setCalc_Method(UtilCalcYi.QG_TIME);
		in.setOut8Words(chart(2000, 1, 1, 12));
		OutParmCalcYi o = UtilCalcYi.calcYi(in);
		assertEquals("001000", o.getYao_ben_gua_str()); // 地山謙
		assertEquals("001010", o.getYao_bian_gua_str()); // 水山蹇
		assertEquals("010100", o.getYao_hu_gua_str());   // 雷水解
	}

	@Test
	public void yiBySixLines() {
		// six thrown lines, the fourth moving: 本卦 雷天大壮 turns into 之卦 地天泰
		InParmCalcYi in = new InParmCalcYi();
		in.setCalc_Method(UtilCalcYi.QG_6Y);
		in.setInputYao1(UtilCalcYi.V6Y_YANG);
		in.setInputYao2(UtilCalcYi.V6Y_YANG);
		in.setInputYao3(UtilCalcYi.V6Y_YANG);
		in.setInputYao4(UtilCalcYi.V6Y_YANG_YIN);
		in.setInputYao5(UtilCalcYi.V6Y_YIN);
		in.setInputYao6(UtilCalcYi.V6Y_YIN);
		OutParmCalcYi o = UtilCalcYi.calcYi(in);
		assertEquals("111100", o.getYao_ben_gua_str());
		assertEquals("111000", o.getYao_bian_gua_str());
		assertEquals("震", o.getUp_ben_gua_str());
		assertEquals("坤", o.getUp_bian_gua_str());
		assertTrue(o.isIs_yong_up());
		assertEquals("111110", o.getYao_hu_gua_str());
	}

	@Test
	public void nineYunChangesAtLiChun() {
		InParm129 in = new InParm129();
		in.setI_year(2024);
		in.setI_month(2);
		in.setI_day(3);
		assertEquals(7, Util129.nine_yun_inx(in)); // still period 8 (index 7) before 立春 2024-02-04
		in.setI_day(4);
		assertEquals(8, Util129.nine_yun_inx(in));
		assertEquals(2, Util129.three_yuan_inx(Util129.nine_yun_inx(in)));
		assertEquals(0, Util129.seat(7.5));
		assertEquals(1, Util129.seat(7.6));
		assertEquals(1, Util129.findValInPan(Util129.makePan(5, false), 0)); // seat 0 (子) lies in the 坎 cell, 1
	}
}
