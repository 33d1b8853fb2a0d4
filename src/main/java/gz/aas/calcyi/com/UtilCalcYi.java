/*
 * Casts a six-line figure (ben gua) by one of three schemes, derives its changed figure (bian gua)
 * and its mutual figure (hu gua), and fills an OutParmCalcYi with trigram indices, names, line
 * strings, five-element labels and 64-figure names. calcYi runs the whole pipeline and picks the
 * scheme by the calculation method. QG_6Y uses six input line codes, QG_TIME uses the lunar date
 * and hour from the attached OutParm8Words, and every other method uses decideByMethod's number
 * rules. Each figure is carried as a six-char string of '1' and '0', lower trigram first. The
 * parallel tables guas and guas_yao translate between a trigram index, its name and its three-char
 * string. calcYi does not call getJiXiong or find_guaByGua.
 */
package gz.aas.calcyi.com;

import gz.aas.calc8words.com.OutParm8Words;

/**
 * 易经相关
 *
 */
public class UtilCalcYi {
	
	/**
	 * Line codes for the six-line method: 1 reads as '1' in the original figure and '0' in the
	 * changed one, 4 the reverse, 2 is '1' in both and 3 is '0' in both; any other value reads as
	 * '0' in both.
	 */
	public static final int V6Y_YANG_YIN = 1;
	public static final int V6Y_YANG = 2;
	public static final int V6Y_YIN = 3;
	public static final int V6Y_YIN_YANG = 4;


	/** 6Y,直接6爻法    */
	public static final int  QG_6Y	=	9;
	/** 10,时间法     */
	public static final int  QG_TIME =  10;
	
	
	/**
	 * Trigram names indexed 0 to 7; this index is the trigram number used throughout, so a
	 * remainder of 0 selects 坤 and 1 selects 乾.
	 */
	private static  String[] guas = { "坤","乾", "兌", "離", "震", "巽", "坎", "艮"};
	/**
	 * Three-char line strings at the same index as guas, first line first, with '1' for the codes
	 * convYaoInt2Str treats as yang; the eight entries are distinct, so each 0/1 triple maps to
	 * exactly one index.
	 */
	private static  String[] guas_yao = { "000", "111", "110", "101", "100", "011", "010", "001"};
	
	
	/**
	 * Works in two stages: the chosen branch sets the original and changed trigrams plus
	 * is_yong_up, then the shared tail derives the hu figure, five-element labels and 64-figure
	 * names from the stored strings. Any method value other than QG_6Y or QG_TIME goes to the
	 * number branch.
	 */
	public static OutParmCalcYi	calcYi(InParmCalcYi parm) {
		OutParmCalcYi out = new OutParmCalcYi();
		

		int up_gua, down_gua, bian_Yao;
		int i_calcMethod = parm.getCalc_Method();
		int i_year, i_month, i_day, i_hour;

		bian_Yao = 0;
		up_gua = 0;
		down_gua = 0;

		// 拆解六爻卦象
		if (i_calcMethod == QG_6Y) {
			// 前3爻及后3爻分析

			String s_la = convYaoInt2Str(parm.getInputYao1()) + convYaoInt2Str(parm.getInputYao2())
					+ convYaoInt2Str(parm.getInputYao3());
			String s_up = convYaoInt2Str(parm.getInputYao4()) + convYaoInt2Str(parm.getInputYao5())
					+ convYaoInt2Str(parm.getInputYao6());

			// Both triples contain only '0' and '1', so find_gua always finds them and the indices
			// used with guas below never go negative.
			up_gua = find_gua(s_up);
			down_gua = find_gua(s_la);

			System.out.println("[CalcYi] 6y method: up_gua:" + up_gua + ";down_gua" + down_gua);

			out.setDown_ben_gua(down_gua);
			out.setUp_ben_gua(up_gua);
			out.setDown_ben_gua_str(guas[down_gua]);
			out.setUp_ben_gua_str(guas[up_gua]);
			// The six-char string is lower trigram then upper, e.g. down 坎 (010) and up 乾 (111)
			// give 010111.
			out.setYao_ben_gua_str(guas_yao[down_gua] + guas_yao[up_gua]);

			// A line coded 1 flips from '1' to '0' here and one coded 4 flips the other way; lines
			// coded 2 or 3 stay as they were.
			String s_la_b = convYaoInt2Str4Bian(parm.getInputYao1()) + convYaoInt2Str4Bian(parm.getInputYao2())
					+ convYaoInt2Str4Bian(parm.getInputYao3());
			String s_up_b = convYaoInt2Str4Bian(parm.getInputYao4()) + convYaoInt2Str4Bian(parm.getInputYao5())
					+ convYaoInt2Str4Bian(parm.getInputYao6());

			// 之卦
			out.setUp_bian_gua(find_gua(s_up_b));
			out.setDown_bian_gua(find_gua(s_la_b));
			out.setDown_bian_gua_str(guas[out.getDown_bian_gua()]);
			out.setUp_bian_gua_str(guas[out.getUp_bian_gua()]);
			out.setYao_bian_gua_str(guas_yao[out.getDown_bian_gua()] + guas_yao[out.getUp_bian_gua()]);

			if (!s_up_b.equalsIgnoreCase(s_up)) {
				out.setIs_yong_up(true);
			} else {
				out.setIs_yong_up(false);
			}
		} else if (i_calcMethod == QG_TIME) {

			// Its return value is discarded; the numbers below come from getOut8Words.
			parm.getIn8Words();
			OutParm8Words o8w = parm.getOut8Words();
			// The column indices are 0-based, so adding 1 makes the first branch count as 1 in the
			// sums.
			i_year = o8w.getIYearColDown() + 1;
			i_month = o8w.getLunar_month();
			i_day = o8w.getLunar_day();
			i_hour = o8w.getIHourColDown() + 1;

			if (i_month < 0) {
				i_month = 0 - i_month; // 闰月
			}

			// 时间法的干支顺序是子丑寅卯,下标也是从0开始的.
			up_gua = (i_year + i_month + i_day) % 8;
			// Example: year 1, month 3, day 5, hour 2 gives up (9 % 8) = 1, 乾, and down (11 % 8) =
			// 3, 離; a sum divisible by 8 gives index 0, 坤.
			down_gua = (i_year + i_month + i_day + i_hour) % 8;

			System.out
					.println("[CalcYi] time method A: i_year:" + i_year + ";i_month:" + i_month + ";i_day:" + i_day + ";i_hour:" + i_hour);
			System.out.println("[CalcYi] time method A: up_gua:" + up_gua + ";down_gua:" + down_gua);

			out.setDown_ben_gua(down_gua);
			out.setUp_ben_gua(up_gua);
			out.setDown_ben_gua_str(guas[down_gua]);
			out.setUp_ben_gua_str(guas[up_gua]);
			out.setYao_ben_gua_str(guas_yao[down_gua] + guas_yao[up_gua]);

			int left = (i_year + i_month + i_day + i_hour) % 6;
			bian_Yao = (left != 0) ? left : 6; // 如果余数为0，则变爻为6上爻.

			System.out.println("[CalcYi] time method: i_year:" + i_year + ";i_month:" + i_month + ";i_day:" + i_day + ";i_hour:" + i_hour);
			System.out.println("[CalcYi] time method: up_gua:" + up_gua + ";down_gua:" + down_gua + ";Bian_Yao:" + bian_Yao);

			if (bian_Yao > 3) { // 动上卦了
				out.setIs_yong_up(true); // 取上卦
				out.setDown_bian_gua(out.getDown_ben_gua()); // 下卦不用改
				// 上卦需要改
				String s_new_up = change_gua(out.getYao_ben_gua_str().substring(3), bian_Yao - 4);
				out.setUp_bian_gua(find_gua(s_new_up));
			} else if (bian_Yao >= 0) {
				out.setIs_yong_up(false); // 取下卦
				out.setUp_bian_gua(out.getUp_ben_gua()); // 上卦不用改
				// 下卦需要改
				String s_new_down = change_gua(out.getYao_ben_gua_str().substring(0, 3), bian_Yao - 1);
				out.setDown_bian_gua(find_gua(s_new_down));
			}

		} else {
			// bian_Yao arrives as a 0-based line index, 0 to 5 for non-negative inputs; negative
			// inputs give negative remainders in Java, and indexing guas with a negative trigram
			// then throws ArrayIndexOutOfBoundsException.
			MidParmCalcYi midParm = decideByMethod(parm);

			up_gua = midParm.getUp_Gua();
			down_gua = midParm.getDown_Gua();
			bian_Yao = midParm.getBian_Yao(); // 0到5
											// 分別代表初,二,三,四,五,上爻

			System.out.println("[CalcYi] number method: up_gua:" + up_gua + ";down_gua:" + down_gua + ";Bian_Yao:" + bian_Yao);

			out.setDown_ben_gua(down_gua);
			out.setUp_ben_gua(up_gua);
			out.setDown_ben_gua_str(guas[down_gua]);
			out.setUp_ben_gua_str(guas[up_gua]);
			out.setYao_ben_gua_str(guas_yao[down_gua] + guas_yao[up_gua]);

			if (bian_Yao >= 3) { // 动上卦了
				out.setIs_yong_up(true); // 取上卦
				out.setDown_bian_gua(out.getDown_ben_gua()); // 下卦不用改
				// 上卦需要改
				String s_new_up = change_gua(out.getYao_ben_gua_str().substring(3), bian_Yao - 3);
				out.setUp_bian_gua(find_gua(s_new_up));
			} else if (bian_Yao >= 0) {
				out.setIs_yong_up(false); // 取下卦
				out.setUp_bian_gua(out.getUp_ben_gua()); // 上卦不用改
				// 下卦需要改
				String s_new_down = change_gua(out.getYao_ben_gua_str().substring(0, 3), bian_Yao);
				out.setDown_bian_gua(find_gua(s_new_down));
			}
		}

		// 之卦
		out.setDown_bian_gua_str(guas[out.getDown_bian_gua()]);
		// The time and number branches set only the changed trigram indices, so their names and
		// string are filled here; for QG_6Y this rewrites the values already set.
		out.setUp_bian_gua_str(guas[out.getUp_bian_gua()]);
		out.setYao_bian_gua_str(guas_yao[out.getDown_bian_gua()] + guas_yao[out.getUp_bian_gua()]);

		// 找出互卦: 乾为天、坤为地时用之卦取互卦, 否则用本卦
		if ((up_gua == 0) && (down_gua == 0) || (up_gua == 1) && (down_gua == 1)) {
			// 被分解的中下互卦
			String s_down_hu = out.getYao_bian_gua_str().substring(1, 4);
			// 被分解的中上互卦
			String s_up_hu = out.getYao_bian_gua_str().substring(2, 5);
			out.setYao_hu_gua_str(s_down_hu + s_up_hu);

			out.setDown_hu_gua(find_gua(s_down_hu));
			out.setUp_hu_gua(find_gua(s_up_hu));
			out.setDown_hu_gua_str(guas[out.getDown_hu_gua()]);
			out.setUp_hu_gua_str(guas[out.getUp_hu_gua()]);
		} else {
			// 被分解的中下互卦
			String s_down_hu = out.getYao_ben_gua_str().substring(1, 4);
			// 被分解的中上互卦
			String s_up_hu = out.getYao_ben_gua_str().substring(2, 5);
			out.setYao_hu_gua_str(s_down_hu + s_up_hu);

			out.setDown_hu_gua(find_gua(s_down_hu));
			out.setUp_hu_gua(find_gua(s_up_hu));
			out.setDown_hu_gua_str(guas[out.getDown_hu_gua()]);
			out.setUp_hu_gua_str(guas[out.getUp_hu_gua()]);
		}

		// 生成五行
		out.setUp_ben_wx_str(getWX(out.getUp_ben_gua_str()));
		out.setUp_hu_wx_str(getWX(out.getUp_hu_gua_str()));
		out.setUp_bian_wx_str(getWX(out.getUp_bian_gua_str()));

		out.setDown_ben_wx_str(getWX(out.getDown_ben_gua_str()));
		out.setDown_hu_wx_str(getWX(out.getDown_hu_gua_str()));
		out.setDown_bian_wx_str(getWX(out.getDown_bian_gua_str()));

		// 获取64卦名字
		out.setBen_gua_64_desc_str(get64GuaName(out.getYao_ben_gua_str()));
		out.setHu_gua_64_desc_str(get64GuaName(out.getYao_hu_gua_str()));
		out.setBian_gua_64_desc_str(get64GuaName(out.getYao_bian_gua_str()));

		return out;
	}
	

	// 某爻(从0开始)变成另一个爻(只可能只是变成不同的爻，因此是取反)
	private static String change_gua(String yao_gua,  int i_change_index) {
		System.out.println("[change_gua] yao_gua:" + yao_gua + ";i_change_index:" + i_change_index);

		// Flips the char at a 0-based position and keeps the others, e.g. ("101", 0) gives "001";
		// a position outside the string makes substring throw StringIndexOutOfBoundsException.
		String one_yao = yao_gua.substring(i_change_index, i_change_index + 1);

		return yao_gua.substring(0, i_change_index) + convert_yao(one_yao)
				+ yao_gua.substring(i_change_index + 1);
	}
	
	private  static String convYaoInt2Str( int value){
		if ( (value == UtilCalcYi.V6Y_YANG_YIN) || (value == UtilCalcYi.V6Y_YANG) )
		{
			return "1";
		}
		return "0";
	}
	private  static String convYaoInt2Str4Bian( int value){
	
		if ( (value == UtilCalcYi.V6Y_YIN_YANG) || (value == UtilCalcYi.V6Y_YANG) )
		{
			return "1";
		}
		return "0";
	}
	
	/**
	 * "0" becomes "1" and every other string becomes "0", so only "0" and "1" map to each other.
	 */
	private static String convert_yao(String s_yao) {
		if (s_yao.equalsIgnoreCase("0")) {
			return "1";
		} else {
			return "0";
		}
	}

	
	
	/**
	 * Applies one of nine number rules (methods 0 to 8) to inputs a, b, c and the hour branch plus
	 * 1, returning trigram indices and a 0-based changing-line index. An unlisted method leaves
	 * all three at 0, which ends as 坤 over 坤 with line index 5.
	 */
	private static MidParmCalcYi decideByMethod( InParmCalcYi parm){
		MidParmCalcYi mid =new MidParmCalcYi();
		
		int  i_calcMethod =  parm.getCalc_Method();
		
		//计算输入如果变爻为0的时候，需要用上爻
		int up_gua = 0,down_gua =0, bian_Yao=0;
		
		int input1 = parm.getInputNumber1() ;
		int input2 = parm.getInputNumber2() ;
		int input3 = parm.getInputNumber3() ;
		// The hour branch is shifted to count from 1, as the year and hour are in the time method.
		int input4 = parm.getHour_zhi()+1;
		
		switch( i_calcMethod  ) {
			case 0 : //  a%8为上卦, b%8为下卦, (a+b)%6为变爻
			{
				up_gua = input1 % 8;
				down_gua = input2 % 8;
				// Example: a = 10, b = 3 gives up 2 (兌), down 3 (離) and a remainder of 13 % 6 = 1.
				bian_Yao = (input1 + input2) % 6;
			}
			break;
			case 1 :  //  a%8为上卦, b%8为下卦, (时支序+a+b)%6为变爻
			{
				up_gua = input1 % 8;
				down_gua = input2 % 8;

				int sum = input4 + input1 + input2;

				bian_Yao = sum % 6;
			}
			break;
			case 2:  //  b%8为上卦, a%8为下卦, (a+b)%6为变爻
			{
				up_gua = input2 % 8;
				down_gua = input1 % 8;

				bian_Yao = (input1 + input2) % 6;

			}
			break;
			case 3:    //  b%8为上卦, a%8为下卦, (时支序+a+b)%6为变爻
			{
				up_gua = input2 % 8;
				down_gua = input1 % 8;

				int sum = input4 + input1 + input2;

				bian_Yao = sum % 6;
			}
			break;
			case 4: //  a%8为上卦, (b+c)%8为下卦, (时支序+a+b+c)%6为变爻
			{
				up_gua = input1 % 8;
				down_gua = (input2 + input3) % 8;

				int sum = input4 + input3 + input1 + input2;

				bian_Yao = sum % 6;
			}
			break;
			case 5: //  b%8为上卦, a%8为下卦, c%6为变爻
			{
				up_gua = input2 % 8;
				down_gua = input1 % 8;

				bian_Yao = (input3) % 6;
			}
			break;
			case 6: //  a%8为上卦, b%8为下卦, c%6为变爻
			{
				up_gua = input1 % 8;
				down_gua = input2 % 8;

				bian_Yao = (input3) % 6;

			}
			break;
			case 7: //  a%8为上卦, b%8为下卦, (a+b+c)%6为变爻
			{
				up_gua = input1 % 8;
				down_gua = input2 % 8;
				// c is overwritten with a + b + c, so the remainder follows the formula in the
				// case comment.
				input3 += (input1 + input2);
				bian_Yao = (input3) % 6;

			}
			break;
			case 8:  //  (b+c)%8为上卦, a%8为下卦, (时支序+a+b+c)%6为变爻
			{
				up_gua = (input2 + input3) % 8;
				down_gua = input1 % 8;

				int sum = input4 + input1 + input2 + input3;

				bian_Yao = sum % 6;

			}
			break;
			default:{
				
			}
		}
	
		// Maps a remainder of 1 to 5 onto index 0 to 4 and 0 onto index 5, the top line; in the
		// example above, 1 becomes index 0, the first line.
		if( bian_Yao  == 0 ) {
			bian_Yao = 5; // 说明是取上爻
		}
		else {
			bian_Yao-=1; 
		}
		
		mid.setBian_Yao(bian_Yao);
		mid.setUp_Gua(up_gua);
		mid.setDown_Gua(down_gua);
		
		
		return  mid;
	}
	
	// 根据3爻，返回卦象,表达用000用
	private static int find_gua(String s_yao) {
		// Linear scan of guas_yao; -1 means no match, and a caller that indexes guas with it would
		// throw.
		for (int i = 0; i < 8; i++) {
			if (s_yao.equalsIgnoreCase(guas_yao[i])) {
				return i;
			}
		}
		return -1;
	}
	
	// 根据卦名，返回卦象序号,表达用坤用
	public static int find_guaByGua(String s_gua) {
		// Same scan over guas by name; an unknown name returns -1.
		for (int i = 0; i < 8; i++) {
			if (s_gua.equalsIgnoreCase(guas[i])) {
				return i;
			}
		}
		return -1;
	}
	
	/**
	 * Compares a six-char string, lower trigram first, against each listed pattern; with no match
	 * the result stays an empty string. calcYi passes the original, hu and changed strings through
	 * here alike.
	 */
	public static String get64GuaName(String bianYao) {
		String retStr = "";

		if (bianYao.equalsIgnoreCase("111111")) {
			retStr = "乾為天";
		}

		if (bianYao.equalsIgnoreCase("011111")) {
			retStr = "天風姤";
		}

		if (bianYao.equalsIgnoreCase("001111")) {
			retStr = "天山遯";
		}

		if (bianYao.equalsIgnoreCase("000111")) {
			retStr = "天地否";
		}

		if (bianYao.equalsIgnoreCase("000011")) {
			retStr = "風地觀";
		}

		if (bianYao.equalsIgnoreCase("000001")) {
			retStr = "山地剝";
		}

		if (bianYao.equalsIgnoreCase("000101")) {
			retStr = "火地晉";
		}

		if (bianYao.equalsIgnoreCase("111101")) {
			retStr = "火天大有";
		}

		if (bianYao.equalsIgnoreCase("001001")) {
			retStr = "艮為山";
		}

		if (bianYao.equalsIgnoreCase("101001")) {
			retStr = "山火賁";
		}

		if (bianYao.equalsIgnoreCase("111001")) {
			retStr = "山天大畜";
		}

		if (bianYao.equalsIgnoreCase("110001")) {
			retStr = "山澤損";
		}

		if (bianYao.equalsIgnoreCase("110101")) {
			retStr = "火澤睽";
		}

		if (bianYao.equalsIgnoreCase("110111")) {
			retStr = "天澤履";
		}

		if (bianYao.equalsIgnoreCase("110011")) {
			retStr = "風澤中孚";
		}

		if (bianYao.equalsIgnoreCase("001011")) {
			retStr = "風山漸";
		}

		if (bianYao.equalsIgnoreCase("010010")) {
			retStr = "坎為水";
		}

		if (bianYao.equalsIgnoreCase("110010")) {
			retStr = "水澤節";
		}

		if (bianYao.equalsIgnoreCase("100010")) {
			retStr = "水雷屯";
		}

		if (bianYao.equalsIgnoreCase("101010")) {
			retStr = "水火既濟";
		}

		if (bianYao.equalsIgnoreCase("101110")) {
			retStr = "澤火革";
		}

		if (bianYao.equalsIgnoreCase("101100")) {
			retStr = "雷火豐";
		}

		if (bianYao.equalsIgnoreCase("101000")) {
			retStr = "地火明夷";
		}

		if (bianYao.equalsIgnoreCase("010000")) {
			retStr = "地水師";
		}

		if (bianYao.equalsIgnoreCase("100100")) {
			retStr = "震為雷";
		}

		if (bianYao.equalsIgnoreCase("000100")) {
			retStr = "雷地豫";
		}

		if (bianYao.equalsIgnoreCase("010100")) {
			retStr = "雷水解";
		}

		if (bianYao.equalsIgnoreCase("011100")) {
			retStr = "雷風恒";
		}

		if (bianYao.equalsIgnoreCase("011000")) {
			retStr = "地風升";
		}

		if (bianYao.equalsIgnoreCase("011010")) {
			retStr = "水風井";
		}

		if (bianYao.equalsIgnoreCase("011110")) {
			retStr = "澤風大過";
		}

		if (bianYao.equalsIgnoreCase("100110")) {
			retStr = "澤雷隨";
		}

		if (bianYao.equalsIgnoreCase("000000")) {
			retStr = "坤為地";
		}

		if (bianYao.equalsIgnoreCase("100000")) {
			retStr = "地雷復";
		}

		if (bianYao.equalsIgnoreCase("110000")) {
			retStr = "地澤臨";
		}

		if (bianYao.equalsIgnoreCase("111000")) {
			retStr = "地天泰";
		}

		if (bianYao.equalsIgnoreCase("111100")) {
			retStr = "雷天大壯";
		}

		if (bianYao.equalsIgnoreCase("111110")) {
			retStr = "澤天夬";
		}

		if (bianYao.equalsIgnoreCase("111010")) {
			retStr = "水天需";
		}

		if (bianYao.equalsIgnoreCase("000010")) {
			retStr = "水地比";
		}

		if (bianYao.equalsIgnoreCase("110110")) {
			retStr = "兌為澤";
		}

		if (bianYao.equalsIgnoreCase("010110")) {
			retStr = "澤水困";
		}

		if (bianYao.equalsIgnoreCase("000110")) {
			retStr = "澤地萃";
		}

		if (bianYao.equalsIgnoreCase("001110")) {
			retStr = "澤山咸";
		}

		if (bianYao.equalsIgnoreCase("001010")) {
			retStr = "水山蹇";
		}

		if (bianYao.equalsIgnoreCase("001000")) {
			retStr = "地山謙";
		}

		if (bianYao.equalsIgnoreCase("001100")) {
			retStr = "雷山小過";
		}

		if (bianYao.equalsIgnoreCase("110100")) {
			retStr = "雷澤歸妹";
		}

		if (bianYao.equalsIgnoreCase("101101")) {
			retStr = "離為火";
		}

		if (bianYao.equalsIgnoreCase("001101")) {
			retStr = "火山旅";
		}

		if (bianYao.equalsIgnoreCase("011101")) {
			retStr = "火風鼎";
		}

		if (bianYao.equalsIgnoreCase("010101")) {
			retStr = "火水未濟";
		}

		if (bianYao.equalsIgnoreCase("010001")) {
			retStr = "山水蒙";
		}

		if (bianYao.equalsIgnoreCase("010011")) {
			retStr = "風水渙";
		}

		if (bianYao.equalsIgnoreCase("010111")) {
			retStr = "天水訟";
		}

		if (bianYao.equalsIgnoreCase("101111")) {
			retStr = "天火同人";
		}

		if (bianYao.equalsIgnoreCase("011011")) {
			retStr = "巽為風";
		}

		if (bianYao.equalsIgnoreCase("111011")) {
			retStr = "風天小畜";
		}

		if (bianYao.equalsIgnoreCase("101011")) {
			retStr = "風火家人";
		}

		if (bianYao.equalsIgnoreCase("100011")) {
			retStr = "風雷益";
		}

		if (bianYao.equalsIgnoreCase("100111")) {
			retStr = "天雷無妄";
		}

		if (bianYao.equalsIgnoreCase("100101")) {
			retStr = "火雷噬嗑";
		}

		if (bianYao.equalsIgnoreCase("100001")) {
			retStr = "山雷頤";
		}

		if (bianYao.equalsIgnoreCase("011001")) {
			retStr = "山風蠱";
		}

		return retStr;
	}
	
	
	/**
	 * Rates yong against ti: yong producing ti gives 吉, ti overcoming yong gives 平, yong
	 * overcoming ti or ti producing yong gives 凶, and equal elements give 比和. For example, ti 木
	 * with yong 水 is 吉. An unknown element on either side returns an empty string.
	 */
	public static String getJiXiong(String ti, String yong) {
		String retStr = "";
		if (ti.equalsIgnoreCase("木")) {
			if (yong.equalsIgnoreCase("水")) {
				retStr = "吉";
			}

			if (yong.equalsIgnoreCase("土")) {
				retStr = "平";
			}

			if (yong.equalsIgnoreCase("金") || yong.equalsIgnoreCase("火")) {
				retStr = "凶";
			}

			if (yong.equalsIgnoreCase("木")) {
				retStr = "比和";
			}
		}

		if (ti.equalsIgnoreCase("火")) {
			if (yong.equalsIgnoreCase("木")) {
				retStr = "吉";
			}

			if (yong.equalsIgnoreCase("金")) {
				retStr = "平";
			}

			if (yong.equalsIgnoreCase("水") || yong.equalsIgnoreCase("土")) {
				retStr = "凶";
			}

			if (yong.equalsIgnoreCase("火")) {
				retStr = "比和";
			}
		}

		if (ti.equalsIgnoreCase("土")) {
			if (yong.equalsIgnoreCase("火")) {
				retStr = "吉";
			}

			if (yong.equalsIgnoreCase("水")) {
				retStr = "平";
			}

			if (yong.equalsIgnoreCase("金") || yong.equalsIgnoreCase("木")) {
				retStr = "凶";
			}

			if (yong.equalsIgnoreCase("土")) {
				retStr = "比和";
			}
		}

		if (ti.equalsIgnoreCase("金")) {
			if (yong.equalsIgnoreCase("土")) {
				retStr = "吉";
			}

			if (yong.equalsIgnoreCase("木")) {
				retStr = "平";
			}

			if (yong.equalsIgnoreCase("火") || yong.equalsIgnoreCase("水")) {
				retStr = "凶";
			}

			if (yong.equalsIgnoreCase("金")) {
				retStr = "比和";
			}
		}

		if (ti.equalsIgnoreCase("水")) {
			if (yong.equalsIgnoreCase("金")) {
				retStr = "吉";
			}

			if (yong.equalsIgnoreCase("火")) {
				retStr = "平";
			}

			if (yong.equalsIgnoreCase("木") || yong.equalsIgnoreCase("土")) {
				retStr = "凶";
			}

			if (yong.equalsIgnoreCase("水")) {
				retStr = "比和";
			}
		}

		return retStr;
	}
	
	/**
	 * Covers all eight names in guas, pairing two trigrams each with 金, 木 and 土 and one each with
	 * 水 and 火; any other name yields an empty string.
	 */
	private static String getWX(String s_gua) {

		String s_wx = "";

		if (s_gua.equalsIgnoreCase("乾") || s_gua.equalsIgnoreCase("兌")) {
			s_wx = "金";
		}

		if (s_gua.equalsIgnoreCase("震") || s_gua.equalsIgnoreCase("巽")) {
			s_wx = "木";
		}

		if (s_gua.equalsIgnoreCase("艮") || s_gua.equalsIgnoreCase("坤")) {
			s_wx = "土";
		}

		if (s_gua.equalsIgnoreCase("坎")) {
			s_wx = "水";
		}

		if (s_gua.equalsIgnoreCase("離")) {
			s_wx = "火";
		}

		return s_wx;

	}

	
	
	
}
