/*
 * Part of the stand-in for the calendar app's own server (see CalendarServer): the day's
 * directions of a person, worked out with the project's own gz.aas chart calculations.
 */
package server;

import gz.aas.calc8words.com.InParm8Words;
import gz.aas.calc8words.com.OutParm8Words;
import gz.aas.calc8words.com.Util8Words;
import gz.aas.selectgood.com.OutParmActivity;
import gz.aas.selectgood.com.UtilSelectGood;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A direction's score on a day (0..99) comes from the day's pillar against the person's chart:
 * the ten gods (十神) of the day's stem and of its branch's main hidden stem, seen from the
 * person's day stem, weighted by what the direction favours, plus the day branch's 六合 or 六冲
 * with the person's day branch and 六冲 with the year branch. Hours are scored the same way with
 * the hour pillars.
 */
class Directions {

	/** name, tag, type (1 work, 2 live), weights of 比劫 食伤 财 官杀 印, the action */
	private static final Object[][] DIRECTIONS = {
			{"事业", "sy", 1, new int[]{0, -1, 1, 2, 1}, "推进工作"},
			{"同事关系", "tsgx", 1, new int[]{2, 1, 0, -1, 0}, "与同事协作"},
			{"约会桃花", "yhth", 2, null, "约会表白"},
			{"出行", "cx", 2, new int[]{0, 2, 1, -1, -1}, "出门远行"},
			{"社交", "sj", 2, new int[]{1, 2, 0, -1, 0}, "参加聚会"},
			{"约朋友", "ypy", 2, new int[]{2, 1, -1, 0, 0}, "约见朋友"},
			{"吃喝玩乐", "cpjl", 2, new int[]{1, 2, 1, -1, -1}, "吃喝游玩"},
			{"心情", "xq", 2, new int[]{0, 1, 0, -1, 2}, "放松身心"},
			{"财运", "cy", 1, new int[]{-2, 1, 2, 0, -1}, "投资理财"},
			{"贵人运", "gry", 2, new int[]{0, -1, 0, 1, 2}, "拜访长辈"},
			{"上司关系", "ssgx", 1, new int[]{-1, -2, 1, 2, 1}, "向上司汇报"},
			{"客户关系", "khgx", 1, new int[]{0, 1, 2, -1, 0}, "拜访客户"},
			{"谈判", "tp", 1, new int[]{1, 2, 0, 1, -1}, "谈判议价"},
			{"合作", "hz", 1, new int[]{2, 0, 1, 0, 1}, "商谈合作"},
			{"签约", "qy", 1, new int[]{0, -1, 1, 1, 2}, "签订合同"},
			{"收款", "sk", 1, new int[]{-2, 0, 2, 1, 0}, "催收款项"}};
	/** 约会桃花: a man looks to 财, a woman to 官杀 */
	private static final int[] PEACH_MAN = {-1, 1, 2, 0, 0};
	private static final int[] PEACH_LADY = {-1, 1, 0, 2, 0};
	/** the name the app shows for 约会桃花 */
	private static final String PEACH_SHOWN = "桃花运";

	/** a branch's 六合 partner: 子丑 寅亥 卯戌 辰酉 巳申 午未 */
	private static final int[] HE = {1, 0, 11, 10, 9, 8, 7, 6, 5, 4, 3, 2};

	private final OutParm8Words mPerson;
	private final boolean mMan;

	/**
	 * birthday in the Gregorian calendar, sex 1 man, 0 lady.
	 */
	Directions(Calendar birthday, int sex) {
		InParm8Words in = new InParm8Words(birthday.get(Calendar.YEAR), birthday.get(Calendar.MONTH) + 1,
				birthday.get(Calendar.DAY_OF_MONTH), birthday.get(Calendar.HOUR_OF_DAY), false);
		in.setIGender(sex);
		mPerson = Util8Words.calc8Words(in);
		mMan = sex == 1;
	}

	/** the noon charts of the days asked so far, by yyyymmdd */
	private static final Map<Integer, OutParm8Words> DAYS = new HashMap<Integer, OutParm8Words>();

	static synchronized OutParm8Words chart(Calendar day) {
		int y = day.get(Calendar.YEAR), m = day.get(Calendar.MONTH) + 1, d = day.get(Calendar.DAY_OF_MONTH);
		OutParm8Words c = DAYS.get(y * 10000 + m * 100 + d);
		if (c == null) {
			c = Util8Words.calc8Words(new InParm8Words(y, m, d, 12, false));
			DAYS.put(y * 10000 + m * 100 + d, c);
		}
		return c;
	}

	/**
	 * The index of a direction by the name the server or the app gives it, -1 if none.
	 */
	static int indexOf(String name) {
		if (PEACH_SHOWN.equals(name))
			name = "约会桃花";
		for (int i = 0; i < DIRECTIONS.length; i++)
			if (DIRECTIONS[i][0].equals(name))
				return i;
		return -1;
	}

	/**
	 * Every direction for the day: the Direct fields the app reads.
	 */
	List<Map<String, Object>> day(Calendar date) {
		int[][] week = new int[7][];
		Calendar d = (Calendar) date.clone();
		for (int i = 0; i < 7; i++) {
			OutParm8Words c = chart(d);
			week[i] = new int[]{c.getIDayColUp(), c.getIDayColDown()};
			d.add(Calendar.DATE, 1);
		}
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < DIRECTIONS.length; i++) {
			Object[] dir = DIRECTIONS[i];
			int[] points = new int[7];
			for (int k = 0; k < 7; k++)
				points[k] = score(i, week[k][0], week[k][1]);
			int[] hours = new int[13];
			for (int h = 0; h < 13; h++) {
				// 早子 to 亥 take the day's stem cycle, 晚子 the next day's
				int stem = h < 12 ? week[0][0] : (week[0][0] + 1) % 10;
				int branch = h % 12;
				hours[h] = score(i, (stem % 5 * 2 + branch) % 10, branch);
			}
			Map<String, Object> m = new LinkedHashMap<String, Object>();
			m.put("Direction", dir[0]);
			m.put("Contend", text(i, week[0][0], week[0][1], points[0]));
			// the last eight, 财运 on, are paid for (MainLayout marks the same ones vip)
			m.put("Fee", i >= 8 ? 1 : 0);
			m.put("StarNum", points[0]);
			m.put("BlockColor", points[0] >= 75 ? "E85A4F" : points[0] >= 55 ? "F0A030" : points[0] >= 35 ? "5B8DB8" : "7A7A7A");
			m.put("TextColor", "FFFFFF");
			m.put("PointColor", points[0] >= 55 ? "D0342C" : "2F6A9E");
			m.put("Tag", dir[1]);
			m.put("Type", dir[2]);
			m.put("WeekPoints", join(points));
			m.put("HourPoints", join(hours));
			list.add(m);
		}
		return list;
	}

	/**
	 * One line per day for direction i, from today on.
	 */
	List<String> week(int i, Calendar today) {
		List<String> list = new ArrayList<String>();
		Calendar d = (Calendar) today.clone();
		for (int k = 0; k < 7; k++) {
			OutParm8Words c = chart(d);
			list.add(text(i, c.getIDayColUp(), c.getIDayColDown(), score(i, c.getIDayColUp(), c.getIDayColDown())));
			d.add(Calendar.DATE, 1);
		}
		return list;
	}

	/**
	 * The day's 宜 and 忌 from the project's selectgood rules.
	 */
	static String[] yiJi(Calendar day) {
		OutParmActivity a = new UtilSelectGood().getActivityBasedOnDate(chart(day));
		return new String[]{join(a.getLst2GoodDesc()), join(a.getLst2BadDesc())};
	}

	int score(int i, int stem, int branch) {
		int[] w = weights(i);
		int dayStem = mPerson.getIDayColUp();
		int god = Util8Words.getWX_10ShenInx(dayStem, stem) / 2;
		int hidden = Util8Words.getWX_10ShenInx(dayStem, Util8Words.getHidenStemInBranch(branch).get(0)) / 2;
		int rel = 0;
		int personDay = mPerson.getIDayColDown();
		if (HE[branch] == personDay)
			rel += 1;
		if ((branch + 6) % 12 == personDay)
			rel -= 2;
		if ((branch + 6) % 12 == mPerson.getIYearColDown())
			rel -= 1;
		int s = 55 + 12 * w[god] + 6 * w[hidden] + 8 * rel;
		return Math.max(5, Math.min(99, s));
	}

	private int[] weights(int i) {
		int[] w = (int[]) DIRECTIONS[i][3];
		return w != null ? w : mMan ? PEACH_MAN : PEACH_LADY;
	}

	private String text(int i, int stem, int branch, int score) {
		String action = (String) DIRECTIONS[i][4];
		String god = Util8Words.get10ShenDesc(Util8Words.getWX_10ShenInx(mPerson.getIDayColUp(), stem));
		String band = score >= 75 ? "大吉，宜" + action + "，把握时机" : score >= 55 ? "平顺，可" + action + "，稳中求进"
				: score >= 35 ? "一般，" + action + "宜谨慎" : "不利，暂缓" + action;
		return Util8Words.getTianGan(stem) + Util8Words.getZhi(branch) + "日逢" + god + "：" + band + "。";
	}

	private static String join(int[] values) {
		StringBuilder sb = new StringBuilder();
		for (int v : values)
			sb.append(sb.length() == 0 ? "" : ",").append(v);
		return sb.toString();
	}

	private static String join(List<String> values) {
		StringBuilder sb = new StringBuilder();
		for (String v : values)
			sb.append(sb.length() == 0 ? "" : " ").append(v);
		return sb.length() == 0 ? "无" : sb.toString();
	}
}
