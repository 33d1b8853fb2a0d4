/*
 * Computes a bone weight by looking up one part-weight each for year, month, day and hour and
 * summing them, then maps the total to a verse. weightBone calls the four private table lookups in
 * turn; each returns -1 for a value missing from its table, and weightBone turns that into the
 * matching INVALID_* code. getComments takes weightBone's result, so callers should test it for a
 * negative code before looking up the verse. getChiNumber is a separate digit-to-numeral helper
 * that shares no state with the rest.
 */
package gz.aas.calc8words.com;

public class BoneWeight {
	
	/**
	 * These are distinct negative results from weightBone, one per input part. Any valid total is
	 * at least 21, so a negative value can never be mistaken for a real weight.
	 */
	public static int INVALID_YEAR = -1;
	public static int INVALID_MONTH = -2;
	public static int INVALID_DAY = -3;
	public static int INVALID_HOUR = -4;
	
	/**
	 * Digits 0 to 9 each map to a single numeral character. Any other number skips every case and
	 * returns rst unchanged, an empty string.
	 */
	public static String getChiNumber(int num) {
		String rst="";
		switch(num) {
		case 0: return "零";
		case 1: return "一";
		case 2: return "二";
		case 3: return "三";
		case 4: return "四";
		case 5: return "五";
		case 6: return "六";
		case 7: return "七";
		case 8: return "八";
		case 9: return "九";
		}
		
		return rst;
	}
	
	/**
	 * Only totals from 21 to 71 have a verse. Any other value falls to the default message, and
	 * that includes the negative INVALID_* codes from weightBone. So callers must test for a
	 * negative result before treating it as a weight.
	 */
	public static String getComments(int weight) {
		String rst = "";
		switch (weight) {
			// Each verse is two lines joined by a newline. A few entries keep a trailing space, so
			// callers that compare or measure the text should trim it first.
			case 21: rst = "短命非業謂大凶，平生災難事重重。\n凶禍頻臨陷逆境，終世困苦事不成。"; break;
			case 22: rst = "身寒骨冷苦伶仃，此命推來生乞人。\n碌碌巴巴無度日，終年打拱過平年。"; break;
			case 23: rst = "此命推來骨自輕，求謀作事事難成。\n妻兒兄弟應難許，別處他鄉作散人。 "; break;
			case 24: rst = "此命推來福祿無，門庭困苦總難營。\n六親骨肉皆無靠，流到他鄉作老翁。"; break;
			case 25: rst = "此命推來祖業微，門庭營度似稀奇。\n六親骨肉如冰炭，一生勤勞自把持。"; break;
			case 26: rst = "平生衣祿苦中求，獨自經營事不休。\n離祖出門宜早計，晚來衣祿自無憂。"; break;
			case 27: rst = "一生作事少商量，難靠祖宗作主張。\n獨馬單槍空做去，早來晚歲部無長。"; break;
			case 28: rst = "一生作事似飄蓬，祖宗產業在夢中。\n若不過房並改姓，也當移徙兩三通。"; break;
			case 29: rst = "初年運限未曾享，縱有功名在後底。\n須過四旬纔可上，移居改姓始為良。"; break;
			case 30: rst = "勞勞碌碌苦中求，東走西奔何日休。\n若使終身勤與儉，老來稍可免憂愁。"; break;
			case 31: rst = "忙忙碌碌苦中求，何日雲開見日頭。\n難得祖基家可立，中年衣食漸無憂。"; break;
			case 32: rst = "初年運蹇事難謀，漸有財源如水流。\n到得中年衣食旺，那時名利一齊來。"; break;
			case 33: rst = "早年做事事難成，百計徒勞枉費心。\n半世自如流水去，後來運到得黃金。"; break;
			case 34: rst = "此命福氣果如何，僧道門中衣祿多。\n離祖出家方得妙，終朝拜佛念彌陀。"; break;
			case 35: rst = "平生福量不周全，祖業根基覺少傳。\n營業生涯宜守舊，時來衣食勝從前。"; break;
			case 36: rst = "不須勞碌過平生，獨自成家福不輕。\n早有福星常照命，任君行去百般成。"; break;
			case 37: rst = "此命般般事不成，弟兄少力自孤成。\n雖然祖業須微有，來得明時去得明。"; break;
			case 38: rst = "一生骨肉最清高，早入黃門姓名標。\n待看看將三十六，藍袍脫去換紅袍。"; break;
			case 39: rst = "此命終身運不窮，勞勞作事盡皆空。\n苦心竭力成家計，到得那時在夢中。"; break;
			case 40: rst = "生平衣祿是綿長，件件心中自主張。\n前面風霜多受過，後來必定享安康。"; break;
			case 41: rst = "此命推來事不同，為人能幹略凡庸。\n中年還有逍遙福，不比前年運未通。 "; break;
			case 42: rst = "得寬懷處且寬懷，何用雙眉皺不開。\n若使中年命運濟，那時名利一齊來。"; break;
			case 43: rst = "為人心性最聰明，作事軒昂近貴人。\n衣祿一生天數定，不須勞碌是豐享。"; break;
			case 44: rst = "來事由天莫苦求，須知福祿勝前途。\n當年財帛難如意，晚景欣然便不憂。"; break;
			case 45: rst = "名利推來竟若何，前途辛苦後奔波。\n命中難養男與女，骨肉扶持也不多。"; break;
			case 46: rst = "東西南北盡皆空，出姓移名更覺隆。\n衣祿無虧天數定，中年晚景一般同。 "; break;
			case 47: rst = "此命推來旺末年，妻榮子貴自怡然。\n平生原有滔滔福，可有財源如水源。"; break;
			case 48: rst = "幼年運道未曾享，若是蹉跎再不興。\n兄弟六親皆無靠，一身事業晚年成。"; break;
			case 49: rst = "此命推來福不輕，自成自立耀門庭。\n從來富貴人親近，使婢差奴過一生。"; break;
			case 50: rst = "為名為利終日勞，中年福祿也多遭。\n老來是有財星照，不比前番日下高。"; break;
			case 51: rst = "一世榮華事事通，不須勞碌自享豐。\n弟兄叔侄皆如意，家業成時福祿宏。"; break;
			case 52: rst = "一世享通事事能，不須勞思自然能。\n家族欣然心皆好，家業豐享自稱心。"; break;
			case 53: rst = "此格推來氣像真，興家發達在其中。\n一生福祿安排家，欲是人間一富翁。"; break;
			case 54: rst = "此命推來厚且清，詩畫滿腹看功成。\n豐衣足食自然穩，正是人間有福人。"; break;
			case 55: rst = "走馬揚鞭爭名利，少年做事費籌謀。\n一朝福祿源源至，富貴榮華耀六親。"; break;
			case 56: rst = "此格推來禮義通，一生福祿用無窮。\n甜酸苦辣皆嘗過，財源滾滾穩且豐。"; break;
			case 57: rst = "福祿豐盈萬事全，一生榮耀顯雙親。\n名揚威振人欽敬，處世逍遙似遇春。"; break;
			case 58: rst = "平生福祿自然來，名利雙全福祿偕。\n雁塔題名為貴客，紫袍玉帶走金階。"; break;
			case 59: rst = "細推此格妙且清，必定財高禮義通。\n甲第之中應有分，揚鞭走馬顯威榮。"; break;
			case 60: rst = "一朝金榜快題名，顯祖榮宗立大功。\n衣食定然原裕足，田園財帛更豐盛。"; break;
			case 61: rst = "不作朝中金榜客，定為世上一財翁。\n聰明天賦經書熟，名顯高科自是榮。"; break;
			case 62: rst = "此命推來福不窮，讀書必定顯親宗。\n紫衣金帶為卿相，富貴榮華皆可同。"; break;
			case 63: rst = "命主為官福祿長，得來富貴定非常。\n名題雁塔傳金榜，定中高科天下揚。"; break;
			case 64: rst = "此格威權不可擋，紫袍金帶坐高望。\n榮華富貴雖能及，積玉堆金滿儲倉。"; break;
			case 65: rst = "細推此命福不輕，安國安邦極品人。\n文紛雕梁徽富貴，威聲照耀四方聞。"; break;
			case 66: rst = "此格人間一福人，堆金積玉滿堂春。\n從來富貴由天定，正勿垂紳謁聖君。"; break;
			case 67: rst = "此命生來福自宏，田園家業最高隆。\n平生衣祿豐盈足，一世榮華萬事通。"; break;
			case 68: rst = "富貴由大莫苦求，萬金家計不須謀。\n十年不比前番事，祖業根基水上舟。"; break;
			case 69: rst = "君是人間前祿星，一生富貴眾人欽。\n縱然福祿由天定，安享榮華過一生。"; break;
			case 70: rst = "此命推來福不輕，不須愁慮苦勞心。\n一生天定衣與祿，富貴榮華主一生。"; break;
			case 71: rst = "此命生來大不同，公侯卿相在其中。\n一生自有逍遙福，富貴榮華極品。"; break;
			default: rst="無效重量，請檢查輸入資料!";			
		}
		
		
		return rst;
	}

	// Returns the summed weight, or one of the negative INVALID_* codes for the first invalid part.
	public static int weightBone(int yearHead, int yearTail, int month, int day, int hour) {
		// The parts are checked in the order year, month, day, hour, and the method returns at the
		// first invalid one. So a call with a bad year and a bad hour reports only INVALID_YEAR.
		int rst = 0, y = 0, m=0, d=0, h=0;
		y = weightBone4Year(yearHead, yearTail);
		// The helpers use -1 as their own "not found" sentinel. It is tested before adding, so a
		// sentinel never gets into the sum.
		if (y == -1) 
			return INVALID_YEAR;
		else 
			rst += y;

		m = weightBone4Month(month);
		if (m == -1)
			return INVALID_MONTH;
		else
			rst += m;
		
		d = weightBone4Day(day);
		if (d == -1)
			return INVALID_DAY;
		else
			rst += d;
		
		h = weightBone4Hour(hour);
		if (h == -1)
			return INVALID_HOUR;
		else
			rst += h;
	
		// With every part valid, the sum runs from 5+5+5+6 = 21 to 19+18+18+16 = 71, exactly the
		// range getComments has verses for. For example, weightBone(1, 1, 1, 1, 0) gives 9 + 6 + 5
		// + 16 = 36.
		return rst;
			
	}

	/**
	 * Every day from 1 to 30 has a weight from 5 to 18. Day 31, zero and negative days return -1.
	 */
	private static int weightBone4Day(int day) {
		int rst=-1;
		switch (day) {		
		case 19: rst = 5; break;		
		case 27: rst = 7; break;		
		case 30: rst = 6; break;		
		case 6: rst = 15; break;
		case 20: rst = 15; break;
		case 25: rst = 15; break;		
		case 2: rst = 10; break;		
		case 15: rst = 10; break;
		case 21: rst = 10; break;		
		case 23: rst = 8; break;
		case 3: rst = 8; break;
		case 7: rst = 8; break;
		case 9: rst = 8; break;
		case 13: rst = 8; break;		
		case 16: rst = 8; break;
		case 24: rst = 9; break;		
		case 11: rst = 9; break;	
		case 17: rst = 9; break;	
		case 22: rst = 9; break;
		case 28: rst = 8; break;
		case 4: rst = 15; break;
		case 5: rst = 16; break;
		case 8: rst = 16; break;
		case 10: rst = 16; break;
		case 29: rst = 16; break;
		case 12: rst = 17; break;
		case 14: rst = 17; break;
		case 1: rst = 5; break;
		case 18: rst = 18; break;
		case 26: rst = 18; break;		
		}

		return rst;
	}

	/**
	 * The hour here is an index from 0 to 11, not a clock hour. Any value from 12 to 23 falls
	 * outside the table and returns -1.
	 */
	private static int weightBone4Hour(int hour) {
		int rst=-1;
		switch (hour) {
		case 0: rst= 16; break;
		case 1: rst= 6; break;
		case 2: rst= 7; break;
		case 3: rst= 10; break;
		case 4: rst= 9; break;
		case 5: rst= 16; break;
		case 6: rst= 10; break;
		case 7: rst= 8; break;	
		case 8: rst= 8; break;
		case 9: rst= 9; break;
		case 10: rst= 6; break;
		case 11: rst= 6; break;
		}
		return rst;
	}

	/**
	 * Months 1 to 12 map to weights from 5 to 18. Any other value returns -1.
	 */
	private static int weightBone4Month(int month) {
		int rst=-1;
		switch (month) {
		case 1: rst= 6; break; 
		case 5: rst = 5; break; 
		case 12: rst = 5; break;
		case 2: rst = 7; break;
		case 4: rst = 9; break;
		case 7: rst = 9; break;
		case 11: rst = 9; break;
		case 8: rst = 15; break;
		case 6: rst = 16; break;
		case 10: rst = 8; break;
		case 3: rst = 18; break;
		case 9: rst = 18; break;
		}
		return rst;
	}

	private static int weightBone4Year(int yearHead, int yearTail) {
		// The year pair is packed into a single switch key, so head 6 with tail 10 becomes 610 and
		// head 0 with tail 2 becomes 2. Heads in the table run 0 to 9 and tails 0 to 11. Because
		// tails stay below 100, each listed pair gets its own key.
		int y = yearHead*100+yearTail;
		int rst=-1;
		// Only the sixty head/tail pairs listed here have a weight, from 5 to 19. Any other
		// combination, even one built from in-range head and tail values, returns -1.
		switch (y) {
		case 101: rst = 9; break;
		case 111: rst = 9; break;
		case 301: rst = 8;break;
		case 402: rst = 8; break;
		case 501: rst = 7; break;
		case 602: rst = 9; break;
		case 701: rst = 7; break;
		case 802: rst = 9; break;
		case 901: rst = 7; break;
		case 202: rst = 6; break;
		case 507: rst = 6; break; 
		case 600: rst = 7; break;
		case 606: rst = 9; break;
		case 610: rst = 9; break;
		case 909: rst = 8; break;
		case 808: rst = 7; break;
		case 0: rst = 12; break;
		case 2: rst = 12; break;
		case 10: rst = 15; break;
		case 208: rst = 5; break;
		case 309: rst = 14; break;
		case 400: rst = 15; break;
		case 505: rst = 5; break;
		case 8: rst = 5; break;
		case 800: rst = 5; break;
		case 608: rst = 8;break;
		case 107: rst = 6; break;
		case 305: rst = 6;  break;
		case 705: rst = 6; break;
		case 200: rst = 16; break;
		case 311: rst = 16; break;
		case 703: rst = 12; break;
		case 804: rst = 10; break;
		case 206: rst = 13; break;
		case 511: rst = 9; break;
		case 907: rst = 7; break;
		case 210: rst = 6; break;
		case 905: rst = 7; break;
		case 707: rst = 8; break;
		case 4: rst = 8; break;	
		case 109: rst = 15; break;
		case 709: rst = 16; break;
		case 406: rst = 19; break;
		case 503: rst = 19; break;
		case 711: rst = 17; break;
		case 911: rst = 6; break;
		case 105: rst = 7; break;
		case 806: rst = 8; break;
		case 404: rst = 12; break;
		case 204: rst = 8; break;
		case 103: rst = 8; break;	
		case 307: rst = 5; break;
		case 509: rst = 5; break;
		case 903: rst = 12; break;
		case 408: rst = 14; break;
		case 604: rst = 12; break;
		case 6: rst = 15; break;
		case 810: rst = 10; break;
		case 303: rst = 7; break;
		case 410: rst = 14; break;
		}
		return rst;
	}

}
