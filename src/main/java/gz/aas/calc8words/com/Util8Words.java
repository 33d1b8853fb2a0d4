/*
 * Computes a four-pillar chart from a Gregorian date and hour, holding each pillar as a stem index
 * 0-9 and a branch index 0-11, and provides table lookups that turn such indices into display
 * text. calc8Words is the entry point. It fills one OutParm8Words with the pillars, ten-god
 * labels, hidden stems and shen-sha lists, and passes that same object through add8BigLuckyInfo
 * and addLiuNianInfo. It then adds nayin, tai yuan, tai xi and ming gong. Solar-term hours come
 * from SolarTerm through getHourOfJQ, and getMatchDate works the other way by calling calc8Words
 * on candidate dates until the pillars agree.
 */
package gz.aas.calc8words.com;

import gz.aas.calcbase.com.SolarTerm;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Every member is static and every array is only read, so a result depends only on the arguments
 * and on the LunarCalendar200 and SolarTerm calls made inside.
 */
public class Util8Words {
    /**
     * Reference-pillar kinds for compShenShaMapping's i_refKind. For the month table they choose
     * +20 for a stem or +30 for a branch, and VAR_TYPE_DAY_ZHI also turns on the extra 天醫 check.
     * Only their distinctness matters, since they are matched in a switch.
     */
    private static final int VAR_TYPE_MONTH_ZHI = 3;
    private static final int VAR_TYPE_YEAR_GAN = 0;
    private static final int VAR_TYPE_YEAR_ZHI = 1;
    private static final int VAR_TYPE_DAY_GAN = 4;
    private static final int VAR_TYPE_DAY_ZHI = 5;
    private static final int VAR_TYPE_HOUR_GAN = 6;
    private static final int VAR_TYPE_HOUR_ZHI = 7;
    /**
     * Source kinds for compShenShaMapping. Each picks one table whose column is indexed by the
     * source pillar: year branch, month branch, day stem or day branch. Any other value makes it
     * return null.
     */
    private static final int SHEN_SHA_TYPE_YEAR_ZHI = 0;
    private static final int SHEN_SHA_TYPE_MONTH_ZHI = 1;
    private static final int SHEN_SHA_TYPE_DAY_GAN=2;
    private static final int SHEN_SHA_TYPE_DAY_ZHI=3;
    /**
     * Pillar selectors for getShenShaDesc, which returns null for any other value.
     */
    private static final int SHEN_SHA_COLUMN_YEAR = 0;
    private static final int SHEN_SHA_COLUMN_MONTH = 1;
    private static final int SHEN_SHA_COLUMN_DAY = 2;
    private static final int SHEN_SHA_COLUMN_HOUR = 3;
    /**
     * Tai xi lookups indexed by the day stem and the day branch. The stem table gives (stem+5)%10,
     * e.g. 7 → 2. The branch table gives (1-branch) mod 12, e.g. 2 → 11 and 11 → 2.
     */
    private static int[] tai_xi_up_idxs={5,6,7,8,9,0,1,2,3,4};
    private static int[] tai_xi_down_idxs={1,0,11,10,9,8,7,6,5,4,3,2};
    //空亡陣列
    private static String[] nothingStar={"戌亥","申酉","午未","辰巳","寅卯","子丑"};
    /**
     * Parallel name tables for getStarName: entry i of one is the same sign as entry i of the
     * other, so the two must be kept in step.
     */
    private static String[] starChineseName={"魔羯座","水瓶座","雙魚座","牡羊座","金牛座","雙子座",
			"巨蟹座","獅子座","處女座","天秤座","天蠍座","射手座"};
    private static String[] starEnglishName={"Capricorn","Aquarius","Pisces","Aries","Taurus","Gemini",
			"Cancer","Leo","Virgo","Libra","Scorpio","Sagittarius"};
    /**
     * Ten-god labels in long and one-character form. Both are indexed by a Find10Shen result 0-9
     * and share that order.
     */
    private static String[] Display10Shen={"比肩","劫財","食神","傷官","偏財","正財","七殺","正官","正印","偏印"};
    private static String[] Display10Shen_one={"比","劫","食","傷","才","財","殺","官","印","梟"};
    /**
     * The twelve stages, indexed by the values read from changShengMapping.
     */
    private static String[] ChangSheng={"長生","沐浴","冠帶","臨官","帝旺","衰","病","死","墓","絕","胎","養"};
    //年支神殺配對陣列
    private static String[] zhi_yearZhi={"金匱","紅鸞","天喜","龍德","福德","喪門",
			"勾絞","五鬼","破碎","大耗","白虎","天狗","桃花","血刃","元辰","伏吟","劫煞",
			"災煞","六厄"};
    /**
     * One row per name in zhi_yearZhi (19 rows, same order) and one column per year branch; each
     * cell is the branch that carries that star for that year branch. compShenShaMapping reports
     * row i when another pillar's branch equals cell [i][yearBranch], so several rows can match at
     * once. Row 15 is the identity, so 伏吟 appears when a branch equals the year branch.
     */
    private static int[][] zhi_yearZhi_mapping={{0,9,6,3,0,9,6,3,0,9,6,3},{3,2,1,0,11,10,9,8,7,6,5,4},
        {9,8,7,6,5,4,3,2,1,0,11,10},{7,8,9,10,11,0,1,2,3,4,5,6},{9,10,11,0,1,2,3,4,5,6,7,8},
        {2,3,4,5,6,7,8,9,10,11,0,1},{3,4,5,6,7,8,9,10,11,0,1,2},{4,5,6,7,8,9,10,11,0,1,2,3},
        {6,7,8,9,10,11,0,1,2,3,4,5},{6,7,8,9,10,11,0,1,2,3,4,5},{8,9,10,11,0,1,2,3,4,5,6,7},
        {10,11,0,1,2,3,4,5,6,7,8,9},{9,6,3,0,9,6,3,0,9,6,3,0},{10,9,8,7,6,5,4,3,2,1,0,11},
        {7,8,9,10,11,0,1,2,3,4,5,6},{0,1,2,3,4,5,6,7,8,9,10,11},{5,2,11,8,5,2,11,8,5,2,11,8},
        {6,3,0,9,6,3,0,9,6,3,0,9},{3,0,9,6,3,0,9,6,3,0,9,6}};
    //月支神殺配對陣列
    private static String[] ganOrZhi_monthZhi={"天德貴人","月德貴人","天德合","月德合","月破","血刃"};
    /**
     * Rows follow ganOrZhi_monthZhi and columns are the month branch. Each cell holds either a
     * stem as 20+stem or a branch as 30+branch, so one table serves both kinds, and
     * compShenShaMapping adds the same offset to the pillar it tests. Example: month branch 0 with
     * day branch 6 gives 36, which matches rows 4 and 5, so both 月破 and 血刃 are reported.
     */
    private static int[][] ganOrZhi_monthZhi_mapping={{35,26,23,38,28,27,41,20,29,32,22,21},{28,26,22,20,28,26,22,20,28,26,22,20},{38,21,28,35,
			23,22,32,25,24,41,27,26},{23,21,27,25,23,21,27,25,23,21,27,25},{36,37,38,39,40,41,30,31,32,33,34,35},{36,30,31,37,32,38,33,39,34,
    		40,35,41}};
    //月支對日支神殺配對陣列
    private static String[] dayZhi_monthZhi={"天醫"};
    /**
     * Uses the same +30 branch encoding, with the month branch as the column; each cell is the
     * branch just before the month branch, e.g. month 0 → 41 (branch 11). Matches are stored as
     * 90+row so getShenShaDesc can tell them apart from ganOrZhi_monthZhi rows.
     */
    private static int[][] dayZhi_monthZhi_mapping={{41,30,31,32,33,34,35,36,37,38,39,40}};
    //日干神殺配對陣列
    private static String[] zhi_dayGan={"天乙貴人","天乙貴人","文昌","學堂","金輿","祿神","沐浴","紅豔","羊刃","飛刃","墓庫","流霞"};
    /**
     * Rows follow zhi_dayGan, which lists 天乙貴人 twice so either of two branches qualifies. Columns
     * are the day stem and cells are plain branches 0-11 with no offset. Example: day stem 0 gives
     * branches 1 and 7 from the first two rows.
     */
    private static int[][] zhi_dayGan_mapping={{1,0,11,11,1,0,6,6,3,3},{7,8,9,9,7,8,2,2,5,5},{5,6,8,9,8,9,11,0,2,3},
			{11,6,2,9,2,9,5,0,8,3},{4,5,7,8,7,8,10,11,1,2},{2,3,5,6,5,6,8,9,11,0},{0,5,3,8,3,8,6,11,9,2},
			{6,8,2,7,4,4,10,9,0,8},{3,4,6,7,6,7,9,10,0,1},{9,10,0,1,0,1,3,4,6,7},{7,10,10,1,10,1,1,4,4,7},
			{9,10,7,8,5,6,4,3,2,11}};

    //日支神殺配對陣列
    private static String[] zhi_dayZhi={"將星","驛馬","華蓋","桃花","血刃","劫煞","隔角","亡神","孤辰","寡宿","伏吟","日破"};
    /**
     * Rows follow zhi_dayZhi, columns are the day branch and cells are plain branches. Row 10 is
     * the identity, giving 伏吟 when a branch equals the day branch, and row 11 is the branch six
     * places on, giving 日破.
     */
    private static int[][] zhi_dayZhi_mapping={{0,9,6,3,0,9,6,3,0,9,6,3},{2,11,8,5,2,11,8,5,2,11,8,5},{4,1,10,7,4,1,10,7,4,1,10,7},{9,6,3,0,9,6,3,0,9,6,3,0},
			{10,9,8,7,6,5,4,3,2,1,0,11},{5,2,11,8,5,2,11,8,5,2,11,8},{2,3,4,5,6,7,8,9,10,11,0,1},{11,8,5,2,11,8,5,2,11,8,5,2},{2,2,5,5,5,8,8,8,
			11,11,11,2},{10,10,1,1,1,4,4,4,7,7,7,10},{0,1,2,3,4,5,6,7,8,9,10,11},{6,7,8,9,10,11,0,1,2,3,4,5}};

    //日柱神殺
    private static String[] only_dayZhi={"魁罡"};
    /**
     * Set in place of a ten-god for the day pillar, whose stem is the one every other ten-god is
     * measured against.
     */
    private static String DisplayRY="日元";
    /**
     * Element names 木火土金水 at 0-4. A stem's element is stem/2, which is how getTianGan5Xing indexes
     * this array.
     */
    private static String[] WuXing={"木","火","土","金","水"};
    //國字數字陣列
    private static String[] ChineseNumber={"〇","一","二","三","四","五","六","七","八","九","十","正","臘"};
    //閏標記
    private static String runMonth="閏";
    //日期單位字
    private static String yearName="年";
    private static String monthName="月";
    private static String dayName="日";
    private static String hourName="時";
    private static String minName="分";
    private static String ageName="歲";
    /**
     * Indexed by stem % 2 in getYinYangGender: even stems give 陽 and odd stems give 陰.
     */
    private static String[] YinYang={"陽","陰"};
    private static String[] Gender={"男","女"};
    /**
     * Indexed directly by the sex value 0 or 1 in getYinYangGender.
     */
    private static String[] Gender2={"乾造","坤造"};
    //計算十神陣列
    private static int[][] Find10Shen={{0,1,2,3,4,5,6,7,9,8},{1,0,3,2,5,4,7,6,8,9},{9,8,0,1,2,3,4,5,6,7},{8,9,1,0,3,2,5,4,7,6},{6,7,9,8,0,1,2,3,4,5},{7,6,8,9,1,0,3,2,5,4}
            ,{4,5,6,7,9,8,0,1,2,3},{5,4,7,6,8,9,1,0,3,2},{2,3,4,5,6,7,9,8,0,1},{3,2,5,4,7,6,8,9,1,0}};
    /**
     * Month-stem table. The row is year stem % 5, and each row starts at stem (2*row+2) % 10 and
     * counts up. calc8Words reads column branch-2 for branches 2-11 and column branch for 0 and 1.
     * Example: year stem 5 (row 0) with branch 2 gives stem 2.
     */
    private static int[] tiger5Mapping[]={{2,3,4,5,6,7,8,9,0,1,2,3},{4,5,6,7,8,9,0,1,2,3,4,5},{6,7,8,9,0,1,2,3,4,5,6,7},
			{8,9,0,1,2,3,4,5,6,7,8,9},{0,1,2,3,4,5,6,7,8,9,0,1}};
    /**
     * The row is the day stem, the column a branch, and the cell an index into ChangSheng.
     * Example: stem 0 with branch 11 gives 0 (長生), and with branch 3 gives 4 (帝旺).
     */
    private static int[][] changShengMapping={{1,2,3,4,5,6,7,8,9,10,11,0},{6,5,4,3,2,1,0,11,10,9,8,7},{10,11,0,1,2,3,4,5,6,7,8,9},
		{9,8,7,6,5,4,3,2,1,0,11,10},{10,11,0,1,2,3,4,5,6,7,8,9},{9,8,7,6,5,4,3,2,1,0,11,10},
        {7,8,9,10,11,0,1,2,3,4,5,6},{0,11,10,9,8,7,6,5,4,3,2,1},{4,5,6,7,8,9,10,11,0,1,2,3},
        {3,2,1,0,11,10,9,8,7,6,5,4}};
    //納音值對照陣列
    private static int[][] WX_nayin={{0,25,20,15,10,5},{6,1,26,21,16,11},{12,7,2,27,22,17},{18,13,8,3,28,23},{24,19,14,9,4,29}};
    //納音說明陣列
    private static String[] WX_nayin_des={"海中金","爐中火","大林木","路旁土","劍鋒金","山頭火",
			"澗下水","城頭土","白臘金","楊柳木","井泉水","屋上土","霹靂火","松柏木","長流水",
			"砂石金","山下火","平地木","壁上土","金箔金","佛燈火","天河水","大驛土",
			"釵釧金","桑柘木","大溪水","沙中土","天上火","石榴木","大海水"};
 
    /**
     * Get over all up layer data of 10 years which start gan and zhi
     * @param o8words
     * @return
     */
    private static OutParm8Words add8BigLuckyInfo(OutParm8Words o8words){
    	
    	// Luck pillars step away from the month pillar by one stem and one branch per decade.
    	int i_9_month_up_inx = o8words.getIMonthColUp();
    	int i_9_month_down_inx = o8words.getIMonthColDown();
    	int i_7_day_up_inx = o8words.getIDayColUp();
    	
    	List<Integer> i_8_month_up_inx_lst= new ArrayList<Integer>();
    	List<Integer> i_8_month_down_inx_lst= new ArrayList<Integer>();
    	List<String> lst_8_month_up_lst= new ArrayList<String>();
    	List<String> lst_8_month_down_lst= new ArrayList<String>();
    	List<String> lst_8_10shen = new ArrayList<String>();
    	List<String> lst_8_zhi10shen = new ArrayList<String>();
    	
    	LunarCalendar200 lunar = new LunarCalendar200();
    	List<String> lst_smallLucky = new ArrayList<String>();
    	
    	// Runs forward when gender 0 has an even year stem or gender 1 has an odd one; every other
    	// pairing runs backward. The same flag drives the luck pillars, the start age and the
    	// small-luck sequence.
    	boolean bGoBack=false;
    	int iGender = o8words.getIGender();
		int i_yr_col = o8words.getIYearColUp();
		//判斷是否順推或逆推
		if((iGender==0 && i_yr_col%2==0) || (iGender==1 && i_yr_col%2==1)){
			bGoBack = false;
		}
		else{
			bGoBack = true;
		}
		//取值
		for(int i=0;i<8;i++){
			// Each pass moves before it records, so the first luck pillar is the month pillar
			// shifted by one. Stems wrap mod 10 and branches mod 12, e.g. forward from month 9/11
			// gives 0/0, then 1/1.
			if(bGoBack){
				i_9_month_up_inx--;
				if(i_9_month_up_inx<0) i_9_month_up_inx += 10;
			}
			else{
				i_9_month_up_inx++;
				if(i_9_month_up_inx>=10) i_9_month_up_inx = i_9_month_up_inx-10;
			}
			i_8_month_up_inx_lst.add(new Integer(i_9_month_up_inx));
			lst_8_month_up_lst.add(lunar.getStemName(i_9_month_up_inx));
			// Ten-god of the luck stem measured against the day stem.
			lst_8_10shen.add(get10ShenDesc(Find10Shen[i_7_day_up_inx][i_9_month_up_inx]));
			
			if(bGoBack){
				i_9_month_down_inx--;
				if(i_9_month_down_inx<0) i_9_month_down_inx += 12;
			}
			else{
				i_9_month_down_inx++;
				if(i_9_month_down_inx>=12) i_9_month_down_inx = i_9_month_down_inx-12;
			}
			i_8_month_down_inx_lst.add(new Integer(i_9_month_down_inx));
			lst_8_month_down_lst.add(lunar.getBranchName(i_9_month_down_inx));
			//地支藏干十神
			List<Integer> lst_11_day_column_down_stem_lst = null;
			// The hidden stems of the luck branch become ten-god labels joined by newlines, one
			// string per luck pillar, with no trailing newline.
			lst_11_day_column_down_stem_lst = getHidenStemInBranch(i_9_month_down_inx);
			List<String> lst_11_day_column_down_10shen_lst = get10ShenForBranch(lst_11_day_column_down_stem_lst,i_7_day_up_inx);
			StringBuffer sb = new StringBuffer();
			for(int k=0;k<lst_11_day_column_down_10shen_lst.size();k++){
				sb.append(lst_11_day_column_down_10shen_lst.get(k));
				if(k<lst_11_day_column_down_10shen_lst.size()-1) sb.append("\n");
			}
			lst_8_zhi10shen.add(sb.toString());
		}
		// All six lists hold eight entries, aligned by index.
		o8words.setLst8BigLuckyUpInx(i_8_month_up_inx_lst);
		o8words.setLst8BigLuckyDownInx(i_8_month_down_inx_lst);
		o8words.setLst8BigLuckyDownDesc(lst_8_month_down_lst);
		o8words.setLst8BigLuckyUpDesc(lst_8_month_up_lst);
		o8words.setLst8BigLucky10Shen(lst_8_10shen);
		o8words.setLst8BigLuckyZhi10Shen(lst_8_zhi10shen);
		
		//計算起運歲,以最近節氣與出生時間比較
		Calendar tm_first = Calendar.getInstance();
		Calendar tm_person = Calendar.getInstance();
		int i_r_year = o8words.getN_year();
		int i_r_month = o8words.getN_month();
		int i_r_day = o8words.getN_day();
		int i_r_hour = o8words.getN_hour();
		tm_person.set(i_r_year, i_r_month-1, i_r_day,i_r_hour, 0);
		long lPersonal_time = tm_person.getTimeInMillis();
		int i_year_n,i_month_n,i_day_n;
		// Backward: begin with the jie of the birth's Gregorian month. If it is not before birth,
		// use the previous month's jie instead; from January this steps to December of the year
		// before.
		if(bGoBack){//若為逆推,則與月節比較
			//出生年的上一項節氣
			i_year_n = i_r_year; i_month_n=i_r_month;
			i_day_n = lunar.sectionalTerm(i_year_n,i_month_n);
			//節氣時辰
			int i_hour = getHourOfJQ(i_year_n,(i_month_n-1)*2);
			tm_first.set(i_year_n, i_month_n-1, i_day_n, i_hour, 0);
			System.out.println("[add8BigLuckyInfo] ToCompare section: SectonalTerm:"+i_year_n+"-"+i_month_n+"-"+i_day_n+" "+i_hour
					+"hour");
			//如果還是出生月,需再調整為前一個
			if(tm_first.getTimeInMillis()>=lPersonal_time){
				i_month_n = i_month_n-1;//要進前一個節氣
				if(i_month_n<=0){
					i_month_n = 12;
					i_year_n = i_year_n-1;//年也需調整
				}
			}
		}
		else{
			//出生年的下一項節氣
			i_year_n = i_r_year; i_month_n=i_r_month;
			i_day_n = lunar.sectionalTerm(i_year_n,i_month_n);
			//節氣時辰
			int i_hour = getHourOfJQ(i_year_n,(i_month_n-1)*2);
			System.out.println("[add8BigLuckyInfo] ToCompare section: SectonalTerm:"+i_year_n+"-"+i_month_n+"-"+i_day_n+" "+i_hour
					+"hour");
			tm_first.set(i_year_n,i_month_n-1,i_day_n,i_hour,0);
			//計算節氣點,若比出生時間早,進入下一個節氣
			if(tm_first.getTimeInMillis()<=lPersonal_time){
				System.out.println("[add8BigLuckyInfo] ToCompare < person time!, get next section term.");
				i_month_n = i_month_n+1;//要進下一個節氣
				if(i_month_n>12){
					i_month_n = 1;//若為12,則表示為隔年
					i_year_n = i_year_n+1;//年也需調整
				}
			}
		}
		//將調整後的年月日加以定位,並運算出歲數
		i_day_n = lunar.sectionalTerm(i_year_n,i_month_n);
		int i_hour = getHourOfJQ(i_year_n,(i_month_n-1)*2);
		tm_first.set(i_year_n, i_month_n-1, i_day_n, i_hour,0);
		long lFirst_BigLucky = tm_first.getTimeInMillis();
		long i_TimeDiff=0;
		// The gap is taken as an absolute value, so the order of the two instants does not matter.
		if(lFirst_BigLucky>=lPersonal_time) i_TimeDiff = lFirst_BigLucky-lPersonal_time;
		else i_TimeDiff = lPersonal_time-lFirst_BigLucky;
		System.out.println("[add8BigLuckyInfo] SectonalTerm:"+i_year_n+"-"+i_month_n+"-"+i_day_n+" "+i_hour+" hrs");
		System.out.println("[add8BigLuckyInfo] timeDiff:"+i_TimeDiff+";goBack:"+bGoBack);
		// Splits the gap into whole days and leftover two-hour blocks (0-11).
		long i_days = i_TimeDiff/(24*3600*1000);
		long i_2hours = (i_TimeDiff-i_days*1000*3600*24)/(3600*1000*2);
		System.out.println("[add8BigLuckyInfo] i_days:"+i_days+";i_2hours:"+i_2hours);
		int i_afterBorn_year=0;
		int i_afterBorn_month=0;
		// Three days count as one year and each leftover day as four months. Leftover blocks add
		// blocks*10/30 months with integer division, so 0-2 blocks add 0 and 9-11 add 3. Example:
		// 10 days 7 hours gives 3 years from 9 days, then 1 day and 3 blocks give 4+1 = 5 months.
		i_afterBorn_year = (int) i_days/3;
		i_afterBorn_month = (int) ((i_days-i_afterBorn_year*3)*4 + i_2hours*10/30);

		System.out.println("[add8BigLuckyInfo] i_afterBorn_year:"+i_afterBorn_year+";i_afterBorn_month:"+i_afterBorn_month);
		o8words.setAfterBorn_years(i_afterBorn_year);
		o8words.setAfterBorn_months(i_afterBorn_month);
			
		// Small luck starts from the hour pillar and moves in the same direction as the luck
		// pillars.
		int i_7_hour_column_up_inx = o8words.getIHourColUp();
		int i_hour_column_down_inx = o8words.getIHourColDown();
			
		int i_start_calendar = o8words.getN_year();
		//計算小運
		for(int i=0;i<8;i++){
			for(int k=0;k<10;k++){
				lst_smallLucky.add(""+i_start_calendar);
				i_start_calendar++;
			}
			for(int k=0;k<10;k++){
				if(bGoBack){
					i_7_hour_column_up_inx--;
					if(i_7_hour_column_up_inx<0) i_7_hour_column_up_inx = 9;
					i_hour_column_down_inx--;
					if(i_hour_column_down_inx<0) i_hour_column_down_inx = 11;
				}
				else{
					i_7_hour_column_up_inx++;
					if(i_7_hour_column_up_inx>=10) i_7_hour_column_up_inx = 0;
					i_hour_column_down_inx++;
					if(i_hour_column_down_inx>=12) i_hour_column_down_inx = 0;
				}
				lst_smallLucky.add(lunar.getStemName(i_7_hour_column_up_inx)+lunar.getBranchName(i_hour_column_down_inx));
			}
		}
		o8words.setLstSmallLuckyInfo(lst_smallLucky);
		
		return o8words;
    }
    
    
    
    
    /**
     * add liu nian information
     * @param o8words
     * @return
     */
    private static OutParm8Words addLiuNianInfo (OutParm8Words o8words){
    	// The day stem is read only for the optional stage labels of each year.
    	int i_day_inx = o8words.getIDayColUp();
    	int[] i_liu_nian_down_value = new int[10];
    	
    	LunarCalendar200 lunar = new LunarCalendar200();
    	List<String> lstLiuNianInfo = null;
    	lstLiuNianInfo = new ArrayList<String>();
    	int iStartCalendar = o8words.getN_year();
    	// Year stem and branch are (year-4) mod 10 and mod 12, e.g. 2024 → 2020 → stem 0, branch
    	// 4. The year must be at least 4 so the remainders stay non-negative.
    	int i_start_inx = iStartCalendar-4;
    	//gan year inx
        int giInx = i_start_inx%10;
        //zhi year inx
        int ziInx = i_start_inx%12;
		//system year value
        Calendar Time = Calendar.getInstance();
        int iCalendar = Time.get(Calendar.YEAR);
        // Ages start at 1 when nominal age is shown and at 0 otherwise, and rise by one per year.
        int iXu = 0;
        if(o8words.isShowXuAge()) iXu = 1;
        else iXu = 0;
        //計算流年
        for(int i=0;i<9;i++){
        	// Each of the nine blocks appends ten strings of the form age歲, newline, year; then
        	// ten stem-branch strings; then, when enabled, ten stage labels. The list therefore
        	// holds 180 or 270 entries, and any reader must use the same block sizes.
        	for(int k=0;k<10;k++){
        		StringBuffer sb = new StringBuffer();
				if(iXu<0){
					sb.append(" * \n");
				}
				else{
					sb.append(iXu).append(ageName).append("\n");
				}
				sb.append(iStartCalendar);
	               lstLiuNianInfo.add(sb.toString());
	               iStartCalendar++;
	               iXu++;
        	}

        	// i_liu_nian_down_value keeps this block's ten branches so the stage labels below line
        	// up with them.
        	for(int k=0;k<10;k++){
        		i_liu_nian_down_value[k] = ziInx;
        		String sTitle = lunar.getStemName(giInx);
            	lstLiuNianInfo.add(sTitle+lunar.getBranchName(ziInx));
            	giInx++;
            	if(giInx>=10) giInx = 0;
            	ziInx++;
            	if(ziInx>=12) ziInx = 0;
        	}
        	
        	// Stage of the day stem in each year's branch, read from changShengMapping.
        	if(o8words.isShowCSInLN()){
        		for(int k=0;k<10;k++){
        			String sCS = getChangSheng(i_day_inx, i_liu_nian_down_value[k]);
        			lstLiuNianInfo.add(sCS);
        		}
        	}
        	
        }
        o8words.setLstNiuNianInfo(lstLiuNianInfo);

    	return o8words;
    }
    
    /**
     * 更新五行分數及十神數量
     * @param input
     * @param i_inputKind_1UpDown0 0:地支本氣,1:藏干,2:藏干加倍
     * @param month_col
     * @param day_col_up 為-1時只加五行分數
     * @return
     */
    public static WuXingScore addWuXingScore(WuXingScore input, int i_inputKind_1UpDown0, int month_col, int day_col_up){

    	// A missing count list is replaced by ten zeros and stored back at the end; an existing
    	// list is updated in place.
    	ArrayList<Integer> lst_inx_10shen = input.getLst_10Shen_numbers();
    	if(lst_inx_10shen==null){
    		lst_inx_10shen = new ArrayList<Integer>();
    		for(int i=0;i<10;i++){
    			lst_inx_10shen.add(new Integer(0));
    		}
    	}
    	// A day_col_up of -1 means scores only. Any other value must be a stem 0-9, because it
    	// indexes Find10Shen.
    	boolean addWuXingScoreOnly=false;
    	if(day_col_up==-1) addWuXingScoreOnly=true;
    	int[] lst_inx_10shen_indic = new int[3];
    	lst_inx_10shen_indic[0] = -1;
    	lst_inx_10shen_indic[1] = -1;
    	lst_inx_10shen_indic[2] = -1;
    	// Kind 0 treats month_col as a stem. Stems pair up by element (0-1 木 through 8-9 水) and
    	// add 5, and the stem itself is queued for ten-god counting.
    	if(i_inputKind_1UpDown0==0){//kind=0, only add support score
    		switch(month_col){
			case 0:
			case 1:
				input.setMu_score(input.getMu_score()+5);
				break;
			case 2:
			case 3:
				input.setHuo_score(input.getHuo_score()+5);
				break;
			case 4:
			case 5:
				input.setTu_score(input.getTu_score()+5);
				break;
			case 6:
			case 7:
				input.setJin_score(input.getJin_score()+5);
				break;
			case 8:
			case 9:
				input.setShui_score(input.getShui_score()+5);
				break;
    		}
			lst_inx_10shen_indic[0] = month_col;
    		
    	}
    	else if(i_inputKind_1UpDown0==1 || i_inputKind_1UpDown0==2){//kind=1 或 kind=2,依地支藏干加分
    		boolean bUpDown=false;
    		if(i_inputKind_1UpDown0==2) bUpDown=true;//kind=2 時加量變成兩倍
    		switch(month_col){
			case 0:
				int iTmpVal = input.getShui_score();
				input.setShui_score(bUpDown?iTmpVal+16:iTmpVal+8);
				lst_inx_10shen_indic[0] = 9;
				break;
			case 1:
				iTmpVal = input.getJin_score();
				input.setJin_score(bUpDown?iTmpVal+2:iTmpVal+1);
				iTmpVal = input.getShui_score();
				input.setShui_score(bUpDown?iTmpVal+4:iTmpVal+2);
				iTmpVal = input.getTu_score();
				input.setTu_score(bUpDown?iTmpVal+10:iTmpVal+5);
				lst_inx_10shen_indic[0] = 7;
				lst_inx_10shen_indic[1] = 9;
				lst_inx_10shen_indic[2] = 5;
				break;
			case 2:
				iTmpVal = input.getTu_score();
				input.setTu_score(bUpDown?iTmpVal+2:iTmpVal+1);
				iTmpVal = input.getHuo_score();
				input.setHuo_score(bUpDown?iTmpVal+4:iTmpVal+2);
				iTmpVal = input.getMu_score();
				input.setMu_score(bUpDown?iTmpVal+10:iTmpVal+5);
				lst_inx_10shen_indic[0] = 4;
				lst_inx_10shen_indic[1] = 2;
				lst_inx_10shen_indic[2] = 0;
				break;
			case 3:
				iTmpVal = input.getMu_score();
				input.setMu_score(bUpDown?iTmpVal+16:iTmpVal+8);
				lst_inx_10shen_indic[0] = 1;
				break;
			case 4:
				iTmpVal = input.getShui_score();
				input.setShui_score(bUpDown?iTmpVal+2:iTmpVal+1);
				iTmpVal = input.getMu_score();
				input.setMu_score(bUpDown?iTmpVal+4:iTmpVal+2);
				iTmpVal = input.getTu_score();
				input.setTu_score(bUpDown?iTmpVal+10:iTmpVal+5);
				lst_inx_10shen_indic[0] = 9;
				lst_inx_10shen_indic[1] = 1;
				lst_inx_10shen_indic[2] = 4;
				break;
			case 5:
				iTmpVal = input.getJin_score();
				input.setJin_score(bUpDown?iTmpVal+2:iTmpVal+1);
				iTmpVal = input.getTu_score();
				input.setTu_score(bUpDown?iTmpVal+4:iTmpVal+2);
				iTmpVal = input.getHuo_score();
				input.setHuo_score(bUpDown?iTmpVal+10:iTmpVal+5);
				lst_inx_10shen_indic[0] = 4;
				lst_inx_10shen_indic[1] = 6;
				lst_inx_10shen_indic[2] = 2;
				break;
			case 6:
				iTmpVal = input.getTu_score();
				input.setTu_score(bUpDown?iTmpVal+6:iTmpVal+3);
				iTmpVal = input.getHuo_score();
				input.setHuo_score(bUpDown?iTmpVal+10:iTmpVal+5);
				lst_inx_10shen_indic[0] = 5;
				lst_inx_10shen_indic[1] = 3;
				break;
			case 7:
				iTmpVal = input.getMu_score();
				input.setMu_score(bUpDown?iTmpVal+2:iTmpVal+1);
				iTmpVal = input.getHuo_score();
				input.setHuo_score(bUpDown?iTmpVal+4:iTmpVal+2);
				iTmpVal = input.getTu_score();
				input.setTu_score(bUpDown?iTmpVal+10:iTmpVal+5);
				lst_inx_10shen_indic[0] = 1;
				lst_inx_10shen_indic[1] = 3;
				lst_inx_10shen_indic[2] = 5;
				break;
			case 8:
				iTmpVal = input.getTu_score();
				input.setTu_score(bUpDown?iTmpVal+2:iTmpVal+1);
				iTmpVal = input.getShui_score();
				input.setShui_score(bUpDown?iTmpVal+4:iTmpVal+2);
				iTmpVal = input.getJin_score();
				input.setJin_score(bUpDown?iTmpVal+10:iTmpVal+5);
				lst_inx_10shen_indic[0] = 4;
				lst_inx_10shen_indic[1] = 8;
				lst_inx_10shen_indic[2] = 6;
				break;
			case 9:
				iTmpVal = input.getJin_score();
				input.setJin_score(bUpDown?iTmpVal+16:iTmpVal+8);
				lst_inx_10shen_indic[0] = 7;
				break;
			case 10:
				iTmpVal = input.getHuo_score();
				input.setHuo_score(bUpDown?iTmpVal+2:iTmpVal+1);
				iTmpVal = input.getJin_score();
				input.setJin_score(bUpDown?iTmpVal+4:iTmpVal+2);
				iTmpVal = input.getTu_score();
				input.setTu_score(bUpDown?iTmpVal+10:iTmpVal+5);
				lst_inx_10shen_indic[0] = 3;
				lst_inx_10shen_indic[1] = 7;
				lst_inx_10shen_indic[2] = 4;
				break;
			case 11:
				iTmpVal = input.getMu_score();
				input.setMu_score(bUpDown?iTmpVal+6:iTmpVal+3);
				iTmpVal = input.getShui_score();
				input.setShui_score(bUpDown?iTmpVal+10:iTmpVal+5);
				lst_inx_10shen_indic[0] = 0;
				lst_inx_10shen_indic[1] = 8;
				break;
    		}
    	}
    	//update 10 shen number
    	if(!addWuXingScoreOnly){
	    	// Each queued stem raises the count of its ten-god relative to the day stem; unused
	    	// slots hold -1 and are skipped. Example: day stem 0 with stem 9 gives
	    	// Find10Shen[0][9] = 8, so the count for 正印 goes up by one.
	    	for(int k=0;k<lst_inx_10shen_indic.length;k++){
	    		if(lst_inx_10shen_indic[k]<0) continue;
	    		int i_inx_10shen = Find10Shen[day_col_up][lst_inx_10shen_indic[k]];
	    		lst_inx_10shen.set(i_inx_10shen, lst_inx_10shen.get(i_inx_10shen)+1);
	    	}
    	}
		input.setLst_10Shen_numbers(lst_inx_10shen);
    	return input;
    }
    
    
    /**
     * Packs year and month into one comparable number, e.g. 2024, 3 → 202403; the ordering holds
     * while month stays within 0-99.
     */
    private static long calYYYYMM(int year,int month){
    	return month+year*100;
    }
    /**
     * Same packing with the day added, e.g. 2024, 3, 15 → 20240315.
     */
    private static long calYYYYMMDD(int year,int month,int day){
    	return day+month*100+year*10000;
    }
    
    /**
     * 計算生辰八字主程式
     * @param inputPA
     * @return OutParm8Words as all output result
     */
    public static OutParm8Words calc8Words(InParm8Words inputPA){

    	// Builds the full chart. The pillars are always derived from the Gregorian fields of
    	// inputPA, which also fill N_year..N_hour for the luck-pillar timing.
    	OutParm8Words output8Words = new OutParm8Words();
    	// A LunarCalendar200 is needed even for lunar input, for term days and for stem and branch
    	// names.
    	LunarCalendar200 lunar = new LunarCalendar200();
    	output8Words.setIGender(inputPA.getIGender());

    	// Lunar input brings both its lunar fields and the Gregorian fields set on inputPA; solar
    	// input derives the lunar date here.
    	if(inputPA.isLunar()){
    		//set lunar calendar first
    		output8Words.setLunar_year(inputPA.getLunar_year());
        	output8Words.setLunar_month(inputPA.getLunar_month());
        	output8Words.setLunar_day(inputPA.getLunar_day());
        	output8Words.setLunar_hour(inputPA.getLunar_hour());
	    	output8Words.setYear12Animals(lunar.getAnimalNameOfChineseYear(inputPA.getLunar_year()));
	    	output8Words.setN_year(inputPA.getYear());
	    	output8Words.setN_month(inputPA.getMonth());
	    	output8Words.setN_day(inputPA.getDay());
	    	output8Words.setN_hour(inputPA.getHour());
    	}
    	else{
	    	//set solar date first
	    	lunar.setGregorian(inputPA.getYear(), inputPA.getMonth(), inputPA.getDay());
			lunar.computeChineseFields();
			lunar.computeSolarTerms();
	    	//input lunar via calculate
	    	output8Words.setLunar_year(lunar.getChineseYear());
	    	output8Words.setLunar_month(lunar.getChineseMonth());
	    	output8Words.setLunar_day(lunar.getChineseDate());
	    	// The lunar hour always comes from inputPA, and the hour branch is computed from it
	    	// below.
	    	output8Words.setLunar_hour(inputPA.getLunar_hour());
	    	output8Words.setYear12Animals(lunar.getAnimalNameOfChineseYear());
	    	output8Words.setN_year(inputPA.getYear());
	    	output8Words.setN_month(inputPA.getMonth());
	    	output8Words.setN_day(inputPA.getDay());
	    	output8Words.setN_hour(inputPA.getHour());
    	}
    	
    	//依立春計算年柱
    	int i_year_n,i_month_n,i_day_n;
    	// The year changes at the jie of Gregorian February. The birth is placed in the same
    	// Gregorian year with minutes dropped, and if it comes before that term the previous year
    	// is used. Example: 3 February at 10h, with the term on 4 February, counts as the year
    	// before.
    	i_month_n = 2;
    	i_year_n = inputPA.getYear();
	    i_day_n = lunar.sectionalTerm(i_year_n,i_month_n);
	    Calendar tm_yearponit = Calendar.getInstance();
	    Calendar tm_person = Calendar.getInstance();
	    //立春時辰
	    int i_hour = getHourOfJQ(i_year_n,(i_month_n-1)*2);
		System.out.println("[calc8Words] YearOfLiChun:"+i_year_n+";HourOfLiChun:"+i_hour);
	    tm_yearponit.set(i_year_n, i_month_n-1, i_day_n, i_hour, 0,0);//do not consider min/sec
	    tm_person.set(i_year_n,inputPA.getMonth()-1,inputPA.getDay(),inputPA.getHour(), 0,0);
	    long l_yearpoint = tm_yearponit.getTimeInMillis();
	    long l_inDate = tm_person.getTimeInMillis();
	    //立春前算前一年
	    if(l_inDate<l_yearpoint){
	    	i_year_n = i_year_n-1;
	    }
		
		// Year stem and branch are (year-4) mod 10 and mod 12, e.g. 2023 → 2019 → stem 9, branch
		// 3.
		int iYearInx = i_year_n - 4;
		//set Year-4 value work
		int iYearUp=iYearInx%10;
		int iYearDown=iYearInx%12;
		output8Words.setIYearColUp(iYearUp);
		output8Words.setYearColUp(lunar.getStemName(iYearUp));
		output8Words.setIYearColDown(iYearDown);
		output8Words.setYearColDown(lunar.getBranchName(iYearDown));
		
		//計算月柱
		int i_month = 0;
		// Month branch: if birth is at or after the jie of its Gregorian month, the branch is the
		// month number (12 → 0), otherwise one less. Example: March after its term gives 3, before
		// it gives 2, and January before its term gives 0.
		i_day_n = lunar.sectionalTerm(inputPA.getYear(),inputPA.getMonth());
		Calendar tmSectionalTerm = Calendar.getInstance();
		i_hour = getHourOfJQ(inputPA.getYear(),(inputPA.getMonth()-1)*2);
	    tmSectionalTerm.set(inputPA.getYear(), inputPA.getMonth()-1, i_day_n, i_hour, 0,0);//do not consider min/sec
	    
	    //如果為inputMonth=2,則用立春對.
	    long lSectionalTerm = tmSectionalTerm.getTimeInMillis();
	    // February reuses the year-change instant, which is the same term computed above.
	    if(inputPA.getMonth()==2) lSectionalTerm = l_yearpoint;
		System.out.println("[calc8Words] YearOfSectionalTerm:"+inputPA.getYear()+";MonthOfSectionalTerm:"+inputPA.getMonth()+";HourOfSectionalTerm:"+i_hour);
	    if(l_inDate>=lSectionalTerm){
	    	i_month = inputPA.getMonth();
	    	if(i_month>=12) i_month=i_month-12;
	    }else{
	    	i_month = inputPA.getMonth()-1;
	    }			
		output8Words.setIMonthColDown(i_month);
		output8Words.setMonthColDown(lunar.getBranchName(i_month));
		//set month 5 tiger
	    int[][] m_5t = tiger5Mapping;
	    int iTmpMonth = 0;
	    int i_rotaion_yrInx = output8Words.getIYearColUp()%5;
	    if(i_month>=2){
	    	iTmpMonth = m_5t[i_rotaion_yrInx][i_month-2];
	    }
	    else{
	    	iTmpMonth = m_5t[i_rotaion_yrInx][i_month];
	    }
		output8Words.setIMonthColUp(iTmpMonth);
		output8Words.setMonthColUp(lunar.getStemName(iTmpMonth));
		
		//add day column
		//calculate day inx
        long days=0;
        int idaycol_up = 0;
        int idaycol_down =0;
        // Day index is (year-1911+1)*5, plus a quarter of (that value + 9) truncated, plus
        // calcDateDiff between the birth date and 1 January of the same year. The index mod 10 and
        // mod 12 gives the day stem and branch.
        long N_Year = (long)(inputPA.getYear() - 1911 + 1);
        days=N_Year*5+ (long)((N_Year+9)*0.25) + LunarCalendar.calcDateDiff(inputPA.getYear(),inputPA.getMonth(),inputPA.getDay(),inputPA.getYear(),1,1);
        int inToday = (int)days;
        idaycol_up = inToday%10;
        idaycol_down = inToday%12;
	    // From 23h, when the setting asks for it, the day pillar moves to the next stem and
	    // branch.
	    if(inputPA.getHour()>=23){//子時除轉時辰干支外，還需依設定調整日干支
	    	if(inputPA.isCalZiHourAddOrNot()==true){//依設定調整日干支
		    	idaycol_up++;if(idaycol_up>=10) idaycol_up=idaycol_up-10;
		    	idaycol_down++;if(idaycol_down>=12) idaycol_down=idaycol_down-12;
	    	}
	    }
	    
		output8Words.setIDayColUp(idaycol_up);
		output8Words.setDayColUp(lunar.getStemName(idaycol_up));
		output8Words.setIDayColDown(idaycol_down);
		output8Words.setDayColDown(lunar.getBranchName(idaycol_down));
		
		//add hour column
		int iHourDown = (output8Words.getLunar_hour()+1)/2%12;
		output8Words.setIHourColDown(iHourDown);
		output8Words.setHourColDown(lunar.getBranchName(iHourDown));
		// Hour stem is (day stem % 5 * 2 + branch) % 10, e.g. day stem 0 with branch 6 gives 6.
		int iHourUp = (idaycol_up%5*2 + iHourDown)%10;
		// From 23h without the day shift, the stem is taken from the next day's stem so the hour
		// still belongs to the following day. Example: day stem 0 with branch 0 gives 2 instead of
		// 0.
		if(inputPA.getHour()>=23 && !inputPA.isCalZiHourAddOrNot()){
			iHourUp = ((idaycol_up+1)%5*2 + iHourDown)%10;
		}
		output8Words.setIHourColUp(iHourUp);
		output8Words.setHourColUp(lunar.getStemName(iHourUp));
		//計算十神
		output8Words.setStr10ShenOfDay(DisplayRY);
		output8Words.setStr10ShenOfYear(get10ShenDesc(Find10Shen[output8Words.getIDayColUp()][output8Words.getIYearColUp()]));
		output8Words.setStr10ShenOfMonth(get10ShenDesc(Find10Shen[output8Words.getIDayColUp()][output8Words.getIMonthColUp()]));
		output8Words.setStr10ShenOfHour(get10ShenDesc(Find10Shen[output8Words.getIDayColUp()][output8Words.getIHourColUp()]));
		//計算地支藏干
		List<Integer> lst_year_column_down_stem_lst = null;
		lst_year_column_down_stem_lst = getHidenStemInBranch(output8Words.getIYearColDown());
		output8Words.setLstHideInBranchOfYearInx(lst_year_column_down_stem_lst);
		output8Words.setLstHideInBranchOfYearStr(get10ShenForBranch(lst_year_column_down_stem_lst,output8Words.getIDayColUp()));
		
		List<Integer> lst_month_column_down_stem_lst = null;
		lst_month_column_down_stem_lst = getHidenStemInBranch(output8Words.getIMonthColDown());
		output8Words.setLstHideInBranchOfMonthInx(lst_month_column_down_stem_lst);
		output8Words.setLstHideInBranchOfMonthStr(get10ShenForBranch(lst_month_column_down_stem_lst,output8Words.getIDayColUp()));

		List<Integer>lst_day_column_down_stem_lst = null;
		lst_day_column_down_stem_lst = getHidenStemInBranch(output8Words.getIDayColDown());
		output8Words.setLstHideInBranchOfDayInx(lst_day_column_down_stem_lst);
		output8Words.setLstHideInBranchOfDayStr(get10ShenForBranch(lst_day_column_down_stem_lst,output8Words.getIDayColUp()));

		List<Integer> lst_hour_column_down_stem_lst = null;
		lst_hour_column_down_stem_lst = getHidenStemInBranch(output8Words.getIHourColDown());
		output8Words.setLstHideInBranchOfHourInx(lst_hour_column_down_stem_lst);
		output8Words.setLstHideInBranchOfHourStr(get10ShenForBranch(lst_hour_column_down_stem_lst,output8Words.getIDayColUp()));

		//計算神殺
		int iYr_col_up=output8Words.getIYearColUp();
		int iYr_col_down=output8Words.getIYearColDown();
		int iMonth_col_down=output8Words.getIMonthColDown();
		int iDay_col_up=output8Words.getIDayColUp();
		int iDay_col_down=output8Words.getIDayColDown();
		int iHour_col_up=output8Words.getIHourColUp();
		int iHour_col_down=output8Words.getIHourColDown();
		//計算年神殺影響
		output8Words.setLstZhi_yearZhiOfMonthInx(compShenShaMapping(SHEN_SHA_TYPE_YEAR_ZHI,VAR_TYPE_MONTH_ZHI,iMonth_col_down,iYr_col_down));
		output8Words.setLstZhi_yearZhiOfDayInx(compShenShaMapping(SHEN_SHA_TYPE_YEAR_ZHI,VAR_TYPE_DAY_ZHI,iDay_col_down,iYr_col_down));
		output8Words.setLstZhi_yearZhiOfHourInx(compShenShaMapping(SHEN_SHA_TYPE_YEAR_ZHI,VAR_TYPE_HOUR_ZHI,iHour_col_down,iYr_col_down));
		//計算月神殺影響
		output8Words.setLstZhi_monthZhiOfYearInx(compShenShaMapping(SHEN_SHA_TYPE_MONTH_ZHI,VAR_TYPE_YEAR_ZHI,iYr_col_down,iMonth_col_down));
		output8Words.setLstGan_monthZhiOfYearInx(compShenShaMapping(SHEN_SHA_TYPE_MONTH_ZHI,VAR_TYPE_YEAR_GAN,iYr_col_up,iMonth_col_down));
		output8Words.setLstZhi_monthZhiOfDayInx(compShenShaMapping(SHEN_SHA_TYPE_MONTH_ZHI,VAR_TYPE_DAY_ZHI,iDay_col_down,iMonth_col_down));
		output8Words.setLstGan_monthZhiOfDayInx(compShenShaMapping(SHEN_SHA_TYPE_MONTH_ZHI,VAR_TYPE_DAY_GAN,iDay_col_up,iMonth_col_down));
		output8Words.setLstZhi_monthZhiOfHourInx(compShenShaMapping(SHEN_SHA_TYPE_MONTH_ZHI,VAR_TYPE_HOUR_ZHI,iHour_col_down,iMonth_col_down));
		output8Words.setLstGan_monthZhiOfHourInx(compShenShaMapping(SHEN_SHA_TYPE_MONTH_ZHI,VAR_TYPE_HOUR_GAN,iHour_col_up,iMonth_col_down));
		//計算日干神殺影響
		output8Words.setLstZhi_dayGanOfYearInx(compShenShaMapping(SHEN_SHA_TYPE_DAY_GAN,VAR_TYPE_YEAR_ZHI,iYr_col_down,iDay_col_up));
		output8Words.setLstZhi_dayGanOfMonthInx(compShenShaMapping(SHEN_SHA_TYPE_DAY_GAN,VAR_TYPE_MONTH_ZHI,iMonth_col_down,iDay_col_up));
		output8Words.setLstZhi_dayGanOfDayInx(compShenShaMapping(SHEN_SHA_TYPE_DAY_GAN,VAR_TYPE_DAY_ZHI,iDay_col_down,iDay_col_up));
		output8Words.setLstZhi_dayGanOfHourInx(compShenShaMapping(SHEN_SHA_TYPE_DAY_GAN,VAR_TYPE_HOUR_ZHI,iHour_col_down,iDay_col_up));
		//計算日支神殺影響
		output8Words.setLstZhi_dayZhiOfYearInx(compShenShaMapping(SHEN_SHA_TYPE_DAY_ZHI,VAR_TYPE_YEAR_ZHI,iYr_col_down,iDay_col_down));
		output8Words.setLstZhi_dayZhiOfMonthInx(compShenShaMapping(SHEN_SHA_TYPE_DAY_ZHI,VAR_TYPE_MONTH_ZHI,iMonth_col_down,iDay_col_down));
		output8Words.setLstZhi_dayZhiOfHourInx(compShenShaMapping(SHEN_SHA_TYPE_DAY_ZHI,VAR_TYPE_HOUR_ZHI,iHour_col_down,iDay_col_down));
		//計算年支神殺,月支神殺,日干神殺,日支神殺
		output8Words.setLstShenSha_Year(getShenShaDesc(SHEN_SHA_COLUMN_YEAR,output8Words));
		output8Words.setLstShenSha_Month(getShenShaDesc(SHEN_SHA_COLUMN_MONTH,output8Words));
		output8Words.setLstShenSha_Day(getShenShaDesc(SHEN_SHA_COLUMN_DAY,output8Words));
		output8Words.setLstShenSha_Hour(getShenShaDesc(SHEN_SHA_COLUMN_HOUR,output8Words));
		//加入大運及流年運
		OutParm8Words output8Words_2 = add8BigLuckyInfo(output8Words);
		output8Words_2.setShowCSInLN(inputPA.isShowCSInLN());
		output8Words_2.setShowXuAge(inputPA.isShowXuAge());
		OutParm8Words output8Words_3 = addLiuNianInfo(output8Words_2);
		//計算納音
		output8Words_3.setNayin_Year(getWX_nayin(output8Words_3.getIYearColDown(),output8Words_3.getIYearColUp()));
		output8Words_3.setNayin_Month(getWX_nayin(output8Words_3.getIMonthColDown(),output8Words_3.getIMonthColUp()));
		output8Words_3.setNayin_Day(getWX_nayin(output8Words_3.getIDayColDown(),output8Words_3.getIDayColUp()));
		output8Words_3.setNayin_Hour(getWX_nayin(output8Words_3.getIHourColDown(),output8Words_3.getIHourColUp()));
		//計算胎元,胎息,命宮
		//胎元,月干進一,支進3
		int itai_month_up = output8Words_3.getIMonthColUp();
		int itai_month_down = output8Words_3.getIMonthColDown();
		itai_month_up++;
		itai_month_down = itai_month_down+3;
		if(itai_month_up>=10) itai_month_up = itai_month_up-10;
		if(itai_month_down>=12) itai_month_down = itai_month_down-12;
		output8Words_3.setTai_monthColUp(lunar.getStemName(itai_month_up));
		output8Words_3.setTai_monthColDown(lunar.getBranchName(itai_month_down));
		output8Words_3.setTai_nayin(getWX_nayin(itai_month_down,itai_month_up));
		
		//胎息,依日柱對照
		int itai_xi_up = tai_xi_up_idxs[output8Words_3.getIDayColUp()];
		int itai_xi_down = tai_xi_down_idxs[output8Words_3.getIDayColDown()];
		output8Words_3.setTai_xi_ColUp(lunar.getStemName(itai_xi_up));
		output8Words_3.setTai_xi_ColDown(lunar.getBranchName(itai_xi_down));
		output8Words_3.setTai_xi_nayin(getWX_nayin(itai_xi_down,itai_xi_up));
		
		//過中氣則月支進一
		int i_principle_day = LunarCalendar200.principleTerm(inputPA.getYear(),inputPA.getMonth());
		Calendar tmPrincipleTerm = Calendar.getInstance();
		int i_principle_hour = getHourOfJQ(inputPA.getYear(),(inputPA.getMonth()-1)*2+1);
		tmPrincipleTerm.set(inputPA.getYear(), inputPA.getMonth()-1, i_principle_day, i_principle_hour, 0,0);
		System.out.println("[calc8Words] YearOfPrincipleTerm:"+inputPA.getYear()+";MonthOfSectionalTerm:"+inputPA.getMonth()+";HourOfSectionalTerm:"+i_principle_hour);
		if(l_inDate>=tmPrincipleTerm.getTimeInMillis()){
			i_month++;
			if(i_month>=12) i_month=i_month-12;
		}
		
		//命宮起正月丑,轉算至生時支所宮干支
		int imong_month_down = i_month;
		// Both branches are renumbered so that branch 2 is 1 and branch 1 is 12: b-1 for branches
		// 2-11 and b+11 for branches 0 and 1.
		int imong_hour_down = output8Words_3.getIHourColDown();
		//宮位置定到生月支
		if(imong_month_down>=2) imong_month_down=imong_month_down-1;
		else imong_month_down=imong_month_down+11;
		//轉算至生時支所宮干支
		if(imong_hour_down>=2) imong_hour_down=imong_hour_down-1;
		else imong_hour_down=imong_hour_down+11;
		// The palace value is 15 minus the sum for sums below 14 and 27 minus it otherwise, then
		// folded into 0-11. Example: month branch 2 (1) and hour branch 0 (11) sum to 12, giving
		// branch 3; a sum of 14 gives 13, which folds to 1.
		int imongzhi = imong_month_down+imong_hour_down;
		if(imongzhi<14) imong_month_down = 14-imongzhi+1;
		else imong_month_down = 14+12-imongzhi+1;//若大於13,則用14+12-imongzhi的值來轉退
		int imong_month_up;
		if(imong_month_down>=12) imong_month_down=imong_month_down-12;
		// The palace stem follows the same tiger5Mapping rule as the month stem.
		if(imong_month_down>=2) imong_month_up= m_5t[output8Words_3.getIYearColUp()%5][imong_month_down-2];
		else imong_month_up= m_5t[output8Words_3.getIYearColUp()%5][imong_month_down];
		
		output8Words_3.setMing_gong_ColDown(lunar.getBranchName(imong_month_down));
		output8Words_3.setMing_gong_ColUp(lunar.getStemName(imong_month_up));
		output8Words_3.setMing_gong_nayin(getWX_nayin(imong_month_down,imong_month_up));
		
		//生肖依年柱
		if(inputPA.isAnimalBasedOnLC()){
			// When this option is set, the animal is looked up from the year branch plus one
			// instead of the lunar year.
			output8Words_3.setYear12Animals(lunar.getAnimalNameOfChineseYear(iYr_col_down+1));
		}
		
		//子時以後,農曆日期以隔日計算
		if(output8Words_3.getLunar_hour()>=23){
			// From lunar hour 23, the lunar date and animal are recomputed from the next Gregorian
			// day. This replaces any animal set above.
			Calendar tmNextDay = Calendar.getInstance();
			tmNextDay.set(inputPA.getYear(), inputPA.getMonth()-1, inputPA.getDay(), 0, 0, 0);
			tmNextDay.add(Calendar.DATE, 1);
			int iNextYear = tmNextDay.get(Calendar.YEAR);
			int iNextMonth = tmNextDay.get(Calendar.MONTH)+1;
			int iNextDate = tmNextDay.get(Calendar.DATE);
			LunarCalendar200 lunarNext = new LunarCalendar200();
			lunarNext.setGregorian(iNextYear, iNextMonth, iNextDate);
			lunarNext.computeChineseFields();
			lunarNext.computeSolarTerms();
			output8Words_3.setLunar_year(lunarNext.getChineseYear());
			output8Words_3.setLunar_month(lunarNext.getChineseMonth());
			output8Words_3.setLunar_day(lunarNext.getChineseDate());
			output8Words_3.setYear12Animals(lunarNext.getAnimalNameOfChineseYear());
		}
			
		return output8Words_3;
    }

    
    /**
     * 計算身強分數
     * @param score 五行分數
     * @param i_inxOfStem 日干
     */
    public static WuXingScore calcShenQiang(WuXingScore score, int i_inxOfStem){
    	// Null input gives null, and a stem outside 0-9 leaves sq_ind unchanged.
    	if(score==null) return null;
    	int sq_ind = score.getSq_ind();
    	
    	/** 計算身強分數
    		甲木+癸水
        	乙木+壬水
        	丙火+甲木
        	丁火+乙木
        	戊土+丁火
        	己土+丙火
        	庚金+戊土
        	辛金+己土
        	壬水+庚金
        	癸水+辛金
    	 **/
    	switch(i_inxOfStem){
    	// Strength adds the day stem's own element and the element paired with it in the table
    	// above. Example: stem 2 with 火 20 and 木 12 gives 32.
    	case 0:
    	case 1:
    		sq_ind = score.getMu_score() + score.getShui_score();
    		break;
    	case 2:
    	case 3:
    		sq_ind = score.getHuo_score() + score.getMu_score();
    		break;
    	case 4:
    	case 5:
    		sq_ind = score.getTu_score() + score.getHuo_score();
    		break;
    	case 6:
    	case 7:
    		sq_ind = score.getJin_score() + score.getTu_score();
    		break;
    	case 8:
    	case 9:
    		sq_ind = score.getShui_score() + score.getJin_score();
    		break;
    	}
    	// end 計算身強分數
    	score.setSq_ind(sq_ind);
    	
    	return score;
	}

	/**
	 * 比對神殺配對
	 * @param i_shenShaKind
	 * @param i_refKind
	 * @param i_refInx
	 * @param i_checkInx
	 * @return
	 */
	private static List<Integer> compShenShaMapping(int i_shenShaKind, int i_refKind, int i_refInx, int i_checkInx){
		// Returns the index of every row whose column i_checkInx holds i_refInx, so a pillar can
		// carry several stars or none (an empty list). An unknown source kind returns null.
		List<Integer> lst_ssm = new ArrayList<Integer>();
		if(i_shenShaKind==SHEN_SHA_TYPE_YEAR_ZHI){//比較年支
			for(int i=0;i<zhi_yearZhi.length;i++){
				if(i_refInx == zhi_yearZhi_mapping[i][i_checkInx]){
					lst_ssm.add(new Integer(i));
				}
			}
		}
		else if(i_shenShaKind==SHEN_SHA_TYPE_MONTH_ZHI){//比較月支
			//天干加20,地支加30,以對應月支神殺配對值
			switch(i_refKind){
			// i_refInx is a local copy, so the offset does not reach the caller.
			case VAR_TYPE_MONTH_ZHI:
				i_refInx+=30;
				break;
			case VAR_TYPE_YEAR_ZHI:
				i_refInx+=30;
				break;
			case VAR_TYPE_DAY_ZHI:
				i_refInx+=30;
				break;
			case VAR_TYPE_DAY_GAN:
				i_refInx+=20;
				break;
			case VAR_TYPE_HOUR_ZHI:
				i_refInx+=30;
				break;
			case VAR_TYPE_HOUR_GAN:
				i_refInx+=20;
				break;
			case VAR_TYPE_YEAR_GAN:
				i_refInx+=20;
				break;
			};
			
			for(int i=0;i<ganOrZhi_monthZhi.length;i++){
				if(i_refInx == ganOrZhi_monthZhi_mapping[i][i_checkInx]){
					lst_ssm.add(new Integer(i));
				}
			}
			//月支另外增加天醫部份
			if(i_refKind==VAR_TYPE_DAY_ZHI){
				for(int i=0;i<dayZhi_monthZhi.length;i++){
					if(i_refInx == dayZhi_monthZhi_mapping[i][i_checkInx]){
						lst_ssm.add(new Integer(i+90));
					}
				}
			}
		}
		else if(i_shenShaKind==SHEN_SHA_TYPE_DAY_GAN){//比較日干
			// The day-stem and day-branch tables hold plain branches, so i_refInx is compared
			// without any offset.
			for(int i=0;i<zhi_dayGan.length;i++){
				if(i_refInx == zhi_dayGan_mapping[i][i_checkInx]){
					lst_ssm.add(new Integer(i));
				}
			}
		}
		else if(i_shenShaKind==SHEN_SHA_TYPE_DAY_ZHI){//比較日支
			for(int i=0;i<zhi_dayZhi.length;i++){
				if(i_refInx == zhi_dayZhi_mapping[i][i_checkInx]){
					lst_ssm.add(new Integer(i));
				}
			}				
		}
		else lst_ssm=null;
			
		return lst_ssm;
	}
	

	/**
	 * Returns true when branch y2s is in the set listed for the day stem's pair, where stems 2k
	 * and 2k+1 share a set; a stem outside 0-9 gives false. getGoodOrBadSprit uses it to settle
	 * strength scores of 26-30.
	 */
	public static boolean compYZ2RG(int y2s, int h2r){
		//依地支與日干判別
		switch(h2r){
		case 0://甲
		case 1://乙
			if(y2s==0||y2s==11||y2s==2||y2s==3) return true;
			else return false;
		case 2://丙
		case 3://丁
			if(y2s==2||y2s==3||y2s==5||y2s==6) return true;
			else return false;
		case 4://戊
		case 5://己
			if(y2s==1||y2s==10||y2s==4||y2s==5||y2s==6||y2s==7) return true;
			else return false;
		case 6://庚
		case 7://辛
			if(y2s==1||y2s==4||y2s==7||y2s==8||y2s==9||y2s==10) return true;
			else return false;
		case 8://壬
		case 9://癸
			if(y2s==0||y2s==11||y2s==8||y2s==9) return true;
			else return false;
		default:
			return false;
		}
	}
	
	/**
	 * 取十神說明-長欄
	 * @param inx
	 * @return
	 */
	public static String get10ShenDesc(int inx){
		// inx must be 0-9, normally a Find10Shen result.
		return Display10Shen[inx];
	}
	
	/**
	 * 取十神小欄
	 * @param lst_hide_in_zhi_stem_inx
	 * @param day_col_up
	 * @return
	 */
    public static List<String> get10ShenForBranch(List<Integer> lst_hide_in_zhi_stem_inx, int day_col_up){
    	// Gives one label per hidden stem, in the list's order; an empty list gives an empty
    	// result.
    	List<String> lst_result = new ArrayList<String>();
    	for(int k=0;k<lst_hide_in_zhi_stem_inx.size();k++){
    		Integer i10shen = lst_hide_in_zhi_stem_inx.get(k);
    		String s10shen = get10ShenDesc(Find10Shen[day_col_up][i10shen.intValue()]);
    		lst_result.add(s10shen);
    	}
    	return lst_result;
    }
    
    
	/**
	 * 取十神說明-短欄
	 * @param inx
	 * @return
	 */
    public static String get10ShenOneDesc(int inx){
		return Display10Shen_one[inx];
	}
    
    /**
     * 取十神小欄
     * @param lst_hide_in_zhi_stem_inx
     * @param day_col_up
     * @return
     */
    public static List<String> get10ShenOneForBranch(List<Integer> lst_hide_in_zhi_stem_inx, int day_col_up){
    	// Works like get10ShenForBranch but returns the one-character labels.
    	List<String> lst_result = new ArrayList<String>();
    	for(int k=0;k<lst_hide_in_zhi_stem_inx.size();k++){
    		Integer i10shen = lst_hide_in_zhi_stem_inx.get(k);
    		String s10shen = get10ShenOneDesc(Find10Shen[day_col_up][i10shen.intValue()]);
    		lst_result.add(s10shen);
    	}
    	return lst_result;
    }
    
    /**
     * get 24 season period inx value by output8words data
     * @param output8Words
     * @return
     */
    public static int get24XS_inx(OutParm8Words output8Words){
    	// Maps a lunar month and day to one of 28 indices. Neighbouring months share their
    	// boundary index; month 1 ends on 11 and month 2 starts on 11. A leap month, stored
    	// negative, uses its month number; other months outside 1..12 return 0.
    	int month = Math.abs(output8Words.getLunar_month());
    	int day = output8Words.getLunar_day();
    	switch (month){
    	// In month 1, only day 20 returns 10; days 21 and later return 11.
    	case 1:
    		if(day<=5) return 8;
    		else if(day>=6 && day<=19) return 9;
    		else if(day>=20 && day<=20) return 10;
    		else return 11;
    	case 2:
    		if(day<=8) return 11;
    		else if(day>=9 && day<=18) return 12;
    		else return 13;
    	case 3:
    		if(day<=5) return 13;
    		else if(day>=6 && day<=20) return 14;
    		else return 15;
    	case 4:
    		if(day<=5) return 15;
    		else if(day>=6 && day<=19) return 16;
    		else if(day>=20) return 17;
    		break;
    	case 5:
    		if(day<=10) return 18;
    		else if(day>=11 && day<=20) return 19;
    		else return 20;
    	case 6:
    		if(day<=5) return 20;
    		else if(day>=6 && day<=21) return 21;
    		else return 22;
    	case 7:
    		if(day<=7) return 22;
    		else if(day>=8 && day<=22) return 23;
    		else return 24;
    	// Month 8 ends on 0 from day 27, and month 9 stays on 0 up to day 22, so index 0 spans the
    	// change of month.
    	case 8:
    		if(day<=1) return 24;
    		else if(day>=2 && day<=11) return 25;
    		else if(day>=12 && day<=22) return 26;
    		else if(day>=23 && day<=26) return 27;
    		else return 0;
    	case 9:
    		if(day<=22) return 0;
    		else return 1;
    	case 10:
    		if(day<=7) return 1;
    		else if(day>=8 && day<=23) return 2;
    		else return 3;
    	case 11:
    		if(day<=2) return 3;
    		else if(day>=3 && day<=12) return 4;
    		else if(day>=13 && day<=22) return 5;
    		else return 6;
    	case 12:
    		if(day<=7) return 6;
    		else if(day>=8 && day<=21) return 7;
    		else return 8;
    	}
		return 0;
    }
    

    /**
     * 取四方
     * @param i_inx
     * @return
     */
    public static int get4fang_inx(int i_inx){
    	// Groups the 28 indices in sevens: 0-6 → 0, 7-13 → 1, 14-20 → 2, 21-27 → 3.
    	return i_inx/7;
    }
    
    
    /**
     * 依地支取其inx值
     * @param sx
     * @return
     */
    public static int getBrahchInx(String sx){
    	// Searches the 12 branch names in order. Text that matches none returns 0, the same as
    	// branch 0, so a miss cannot be told apart from a match.
    	LunarCalendar200 lunar = new LunarCalendar200();
    	for(int i=0;i<12;i++){
    		if(sx.equalsIgnoreCase(lunar.getBranchName(i))){
    			return i;
    		}
    	}
    	return 0;
    }

    /**
     * 合成國字字串-日期
     * @param i_year
     * @param i_month
     * @param i_day
     * @return
     */
    public static String getCalendarDesc(int i_year,int i_month,int i_day){
    	// Digits stay Arabic, e.g. 2024, 3, 5 → 2024年3月5日.
    	return ""+i_year+yearName+i_month+monthName+i_day+dayName;
    }
    
	/**
	 * 合成國字字串-日期時間
	 * @param i_year
	 * @param i_month
	 * @param i_day
	 * @param i_hour
	 * @return
	 */
    public static String getCalendarDesc(int i_year,int i_month,int i_day,int i_hour){
    	return ""+i_year+yearName+i_month+monthName+i_day+dayName+" "+i_hour+hourName;
    }

	/**
	 * 合成國字字串-日期時間(有分)
	 * @param i_year
	 * @param i_month
	 * @param i_day
	 * @param i_hour
	 * @param i_min
	 * @return
	 */
    public static String getCalendarDesc(int i_year,int i_month,int i_day,int i_hour,int i_min){
    	return ""+i_year+yearName+i_month+monthName+i_day+dayName+" "+i_hour+hourName+i_min+minName;
    }
	/**
	 * get chang sheng value
	 * @param i_day
	 * @param branchInx
	 * @return
	 */
	public static String getChangSheng(int i_day, int branchInx ){
		// The row is the day stem 0-9 and the column the branch 0-11.
		return ChangSheng[changShengMapping[i_day][branchInx]];
	}
	
	/**
	 * Returns the first Gregorian year from i_start_year on whose stem is i_left_inx and whose
	 * branch is i_right_inx, using (year-4) mod 10 and mod 12.
	 */
	public static int getFirstYear(int i_left_inx,int i_right_inx, int i_start_year){
		int iReturnValue=i_start_year;
    	int i_start_inx = i_start_year-4;
    	//gan year inx
        int giInx = i_start_inx%10;
        int iStartNumber;
        // First finds the nearest year with the wanted stem, moving 10 years ahead when the start
        // year's stem is already past it. Example: start 1911 (stem 7) with stem 0 gives 1914.
        if(giInx>i_left_inx) iStartNumber=i_start_year+i_left_inx-giInx+10;
        else iStartNumber=i_start_year+i_left_inx-giInx;
        iReturnValue=iStartNumber;
        // Then it tries every tenth year six times, which covers a 60-year cycle. Example: stem 0
        // with branch 0 tries 1914 (branch 2) and then 1924 (branch 0). If the stem and branch
        // differ in parity nothing matches, and start+50 is returned.
        for(int i=0;i<6;i++){
        	iReturnValue=(i*10)+iStartNumber;
        	if((iReturnValue-4)%12 == i_right_inx) break;
        }
        return iReturnValue;
	}
	

	/**
	 * 取喜用或忌諱五行
	 * @param wxObj
	 * @param i_good1Bad0 1:喜用,0:忌諱
	 * @param i_inx_zhi
	 * @param i_inx_gan
	 * @return desc string
	 */
	public static String getGoodOrBadSprit(WuXingScore wxObj,int i_good1Bad0, int i_inx_zhi,int i_inx_gan){
		// Returns element names, each followed by a space, or an empty string when the ten-god
		// counts are missing or short or i_good1Bad0 is neither 0 nor 1. sq_ind is read as stored,
		// so calcShenQiang must run first.
		StringBuffer sb = new StringBuffer();
		int[] lst_spirit = new int[] {-1,-1,-1};
		int iSq_ind=wxObj.getSq_ind();
		int iMu_score=wxObj.getMu_score();
		int iHuo_score=wxObj.getHuo_score();
		int iTu_score=wxObj.getTu_score();
		int iJin_score=wxObj.getJin_score();
		int iShui_score=wxObj.getShui_score();
		List<Integer> lst_10Shen_completely = wxObj.getLst_10Shen_numbers();
		if(lst_10Shen_completely==null || lst_10Shen_completely.size()<10) return "";
		
		//身強分數大於30為強
		boolean bShenQiang=false;
		// A score above 30 is strong; 26-30 is strong only if compYZ2RG accepts the branch and
		// stem; 25 or below is weak.
		if(iSq_ind>30) bShenQiang=true;
		if(iSq_ind<=30 && iSq_ind>25){
			if(compYZ2RG(i_inx_zhi,i_inx_gan)) bShenQiang=true;
		}
		if(iSq_ind<=25) bShenQiang=false;
		// Favourable elements: when strong, the two elements that calcShenQiang adds, each
		// included if above 8; when weak, the other three elements, each included if above 13.
		if(i_good1Bad0==1){
			if(bShenQiang){
				switch(i_inx_gan){
				case 0:
				case 1:
					if(iMu_score>8) lst_spirit[0] = 0;
					if(iShui_score>8) lst_spirit[1] = 4;
					break;
				case 2:
				case 3:
					if(iHuo_score>8) lst_spirit[0] = 1;
					if(iMu_score>8) lst_spirit[1] = 0;
					break;
				case 4:
				case 5:
					if(iTu_score>8) lst_spirit[0] = 2;
					if(iHuo_score>8) lst_spirit[1] = 1;
					break;
				case 6:
				case 7:
					if(iJin_score>8) lst_spirit[0] = 3;
					if(iTu_score>8) lst_spirit[1] = 2;
					break;
				case 8:
				case 9:
					if(iShui_score>8) lst_spirit[0] = 4;
					if(iJin_score>8) lst_spirit[1] = 3;
					break;
				}
			}
			else{
				switch(i_inx_gan){
				case 0:
				case 1:
					if(iHuo_score>13) lst_spirit[0] = 1;
					if(iTu_score>13) lst_spirit[1] = 2;
					if(iJin_score>13) lst_spirit[2] = 3;
					break;
				case 2:
				case 3:
					if(iTu_score>13) lst_spirit[0] = 2;
					if(iJin_score>13) lst_spirit[1] = 3;
					if(iShui_score>13) lst_spirit[2] = 4;
					break;
				case 4:
				case 5:
					if(iJin_score>13) lst_spirit[0] = 3;
					if(iShui_score>13) lst_spirit[1] = 4;
					if(iMu_score>13) lst_spirit[2] = 0;
					break;
				case 6:
				case 7:
					if(iShui_score>13) lst_spirit[0] = 4;
					if(iMu_score>13) lst_spirit[1] = 0;
					if(iHuo_score>13) lst_spirit[2] = 1;
					break;
				case 8:
				case 9:
					if(iMu_score>13) lst_spirit[0] = 0;
					if(iHuo_score>13) lst_spirit[1] = 1;
					if(iTu_score>13) lst_spirit[2] = 2;
					break;
				}
			}
		}
		else if(i_good1Bad0==0){
			// Unfavourable elements: when strong, those other three elements, each included if
			// below 12; when weak, the two strength elements, each included if below 19.
			if(bShenQiang){
				switch(i_inx_gan){
				case 0:
				case 1:
					if(iHuo_score<12) lst_spirit[0] = 1;
					if(iTu_score<12) lst_spirit[1] = 2;
					if(iJin_score<12) lst_spirit[2] = 3;
					break;
				case 2:
				case 3:
					if(iTu_score<12) lst_spirit[0] = 2;
					if(iJin_score<12) lst_spirit[1] = 3;
					if(iShui_score<12) lst_spirit[2] = 4;
					break;
				case 4:
				case 5:
					if(iJin_score<12) lst_spirit[0] = 3;
					if(iShui_score<12) lst_spirit[1] = 4;
					if(iMu_score<12) lst_spirit[2] = 0;
					break;
				case 6:
				case 7:
					if(iShui_score<12) lst_spirit[0] = 4;
					if(iMu_score<12) lst_spirit[1] = 0;
					if(iHuo_score<12) lst_spirit[2] = 1;
					break;
				case 8:
				case 9:
					if(iMu_score<12) lst_spirit[0] = 0;
					if(iHuo_score<12) lst_spirit[1] = 1;
					if(iTu_score<12) lst_spirit[2] = 2;
					break;
				}
			}
			else{
				switch(i_inx_gan){
				case 0:
				case 1:
					if(iMu_score<19) lst_spirit[0] = 0;
					if(iShui_score<19) lst_spirit[1] = 4;
					break;
				case 2:
				case 3:
					if(iHuo_score<19) lst_spirit[0] = 1;
					if(iMu_score<19) lst_spirit[1] = 0;
					break;
				case 4:
				case 5:
					if(iTu_score<19) lst_spirit[0] = 2;
					if(iHuo_score<19) lst_spirit[1] = 1;
					break;
				case 6:
				case 7:
					if(iJin_score<19) lst_spirit[0] = 3;
					if(iTu_score<19) lst_spirit[1] = 2;
					break;
				case 8:
				case 9:
					if(iShui_score<19) lst_spirit[0] = 4;
					if(iJin_score<19) lst_spirit[1] = 3;
					break;
				}
			}
		}
		//get last string
		for(int i=0;i<3;i++){
			// Slots left at -1 are skipped, which keeps the element order set in each case.
			if(lst_spirit[i]<0) continue;
			sb.append(getWuXing(lst_spirit[i]));
			sb.append(" ");
		}
		
		return sb.toString();
	}
	
	/**
	 * 取地支藏干
	 * @param i_branchInx
	 * @return
	 */
	public static List<Integer> getHidenStemInBranch(int i_branchInx){
    	// A branch outside 0-11 gives an empty list. The list order decides the label order in
    	// get10ShenForBranch.
    	List<Integer> lst_hide_in_zhi_stem_inx= new ArrayList<Integer>();
    	switch(i_branchInx){
    	case 0://子
    		lst_hide_in_zhi_stem_inx.add(new Integer(9));
    		break;
    	case 1://丑
    		lst_hide_in_zhi_stem_inx.add(new Integer(5));
    		lst_hide_in_zhi_stem_inx.add(new Integer(9));
    		lst_hide_in_zhi_stem_inx.add(new Integer(7));
    		break;
    	case 2://寅
    		lst_hide_in_zhi_stem_inx.add(new Integer(0));
    		lst_hide_in_zhi_stem_inx.add(new Integer(2));
    		lst_hide_in_zhi_stem_inx.add(new Integer(4));
    		break;
    	case 3://卯
    		lst_hide_in_zhi_stem_inx.add(new Integer(1));
    		break;
    	case 4://辰
    		lst_hide_in_zhi_stem_inx.add(new Integer(4));
    		lst_hide_in_zhi_stem_inx.add(new Integer(1));
    		lst_hide_in_zhi_stem_inx.add(new Integer(9));
    		break;
    	case 5://巳
    		lst_hide_in_zhi_stem_inx.add(new Integer(2));
    		lst_hide_in_zhi_stem_inx.add(new Integer(4));
    		lst_hide_in_zhi_stem_inx.add(new Integer(6));
    		break;
    	case 6://午
    		lst_hide_in_zhi_stem_inx.add(new Integer(3));
    		lst_hide_in_zhi_stem_inx.add(new Integer(5));
    		break;
    	case 7://未
    		lst_hide_in_zhi_stem_inx.add(new Integer(5));
    		lst_hide_in_zhi_stem_inx.add(new Integer(3));
    		lst_hide_in_zhi_stem_inx.add(new Integer(1));
    		break;
    	case 8://申
    		lst_hide_in_zhi_stem_inx.add(new Integer(6));
    		lst_hide_in_zhi_stem_inx.add(new Integer(8));
    		lst_hide_in_zhi_stem_inx.add(new Integer(4));
    		break;
    	case 9://酉
    		lst_hide_in_zhi_stem_inx.add(new Integer(7));
    		break;
    	case 10://戌
    		lst_hide_in_zhi_stem_inx.add(new Integer(4));
    		lst_hide_in_zhi_stem_inx.add(new Integer(7));
    		lst_hide_in_zhi_stem_inx.add(new Integer(3));
    		break;
    	case 11://亥
    		lst_hide_in_zhi_stem_inx.add(new Integer(8));
    		lst_hide_in_zhi_stem_inx.add(new Integer(0));
    		break;
    	}
    	return lst_hide_in_zhi_stem_inx;
	}
	
    
    /**
     * 取得節氣時辰
     * @param i_year_n
     * @param bornInx_left
     * @return
     */
   public static int getHourOfJQ(int i_year_n,int bornInx_left){
    	// bornInx_left is the term index: callers pass (month-1)*2 for a month's jie and one more
    	// for its principle term. getJieQiFull reads SolarTerm.getm right after this call to get
    	// the minute of the same term.
    	int i_hour = 0;
    	SolarTerm.calcJieQi(i_year_n,bornInx_left);
    	i_hour = SolarTerm.geth();
    	return i_hour;
    }
    
	/**
     * get jie qi
     * @param i_year
     * @param i_month
     * @return
     */
	public static String getJieQi(int i_year,int i_month){
    	// Days use the month itself, while names use month-1 with January mapped to 12. The output
    	// looks like 'name (d日) name (d日) '.
    	StringBuffer sb = new StringBuffer();
    	
    	int i_principle_day_n = LunarCalendar200.principleTerm(i_year,i_month) ;
    	int i_sectionalTerm_day_n = LunarCalendar200.sectionalTerm(i_year,i_month) ;
    	int i_tmpMonth = (i_month-1);
    	if(i_tmpMonth<=0) i_tmpMonth=i_tmpMonth+12;
    	String strLeftJQ_word=LunarCalendar200.sectionalTermName(i_tmpMonth);
    	String strRightJQ_word=LunarCalendar200.principleTermName(i_tmpMonth);
    	
    	sb.append(strLeftJQ_word).append(" ("+i_sectionalTerm_day_n+dayName+") ").append(strRightJQ_word).append(" ("+i_principle_day_n+dayName+") ");
    	
    	return sb.toString();
    }

	public static String getJieQiFull(int i_year,int i_month){
    	StringBuffer sb = new StringBuffer();
    	
    	int i_principle_day_n = LunarCalendar200.principleTerm(i_year,i_month) ;
    	int i_sectionalTerm_day_n = LunarCalendar200.sectionalTerm(i_year,i_month) ;
    	int i_tmpMonth = (i_month-1);
    	if(i_tmpMonth<=0) i_tmpMonth=i_tmpMonth+12;
    	String strRightJQ_word=LunarCalendar200.principleTermName(i_tmpMonth);
    	// Each getm call follows its own getHourOfJQ call so the minute and hour come from the
    	// same term; moving the calls apart would mix the two terms.
    	int i_principle_hour = getHourOfJQ(i_year,(i_month-1)*2+1);
    	int i_principle_minute = SolarTerm.getm();
    	int i_sectionalTerm_hour = getHourOfJQ(i_year,(i_month-1)*2);
    	int i_sectionalTerm_minute = SolarTerm.getm();
    	String strLeftJQ_word=LunarCalendar200.sectionalTermName(i_tmpMonth);
    	sb.append(strLeftJQ_word).append(" ("+i_sectionalTerm_day_n+dayName+i_sectionalTerm_hour+hourName+i_sectionalTerm_minute+minName+") ").append("\n").append(strRightJQ_word).append(" ("+i_principle_day_n+dayName+i_principle_hour+hourName+i_principle_minute+minName+") ");
    	
    	return sb.toString();
    }

	/**
	 * 取農曆日期國字說明
	 * @param i_year
	 * @param i_month
	 * @param i_day
	 * @return
	 */
    public static String getLunarCalendarDesc(int i_year,int i_month,int i_day){
    	// The year is written digit by digit, e.g. 2024 → 二〇二四, and a negative month marks a leap
    	// month and adds 閏. Months 1 and 12 use 正 and 臘; other months use 十 plus units. For days,
    	// a tens digit above one is written before 十 and units only when non-zero, so 10 → 十, 15 →
    	// 十五 and 20 → 二十.
    	StringBuffer sb = new StringBuffer();
    	
    	//year more;
    	int iMore = i_year/1000;
    	int i2011 = i_year-(iMore*1000);
    	int i100 = i2011/100;
    	int iRight_100 = i2011-(i100*100);
    	int i10 = iRight_100/10;
    	int iRight_10 = iRight_100-(i10*10);
    	boolean bLunar2=false;
    	if(i_month<0){
    		i_month = -i_month;
    		bLunar2=true;
    	}
    	int i_month_10_inx = i_month/10;
    	int i_month_1_inx = i_month-(i_month_10_inx*10);
    	int i_day_10_inx = i_day/10;
    	int i_day_1_inx = i_day-(i_day_10_inx*10);

    	sb.append(ChineseNumber[iMore]);
    	sb.append(ChineseNumber[i100]);
    	sb.append(ChineseNumber[i10]);
    	sb.append(ChineseNumber[iRight_10]);
    	sb.append(yearName); sb.append("\n");
    	if(bLunar2) sb.append(runMonth);
    	if(i_month==1) sb.append(ChineseNumber[11]);
    	else if (i_month==12) sb.append(ChineseNumber[12]);
    	else{
	    	if(i_month_10_inx>0) sb.append(ChineseNumber[10]);
	    	if(i_month_1_inx>0) sb.append(ChineseNumber[i_month_1_inx]);
    	}
    	sb.append(monthName);
    	if(i_day_10_inx>0) {
    		if(i_day_10_inx>1) sb.append(ChineseNumber[i_day_10_inx]);
    		sb.append(ChineseNumber[10]);
    	}
    	if(i_day_1_inx>0) sb.append(ChineseNumber[i_day_1_inx]);
    	sb.append(dayName);
    	
    	return sb.toString();
    }
    
    /**
     * 取農曆日期時辰國字說明
     * @param i_year
     * @param i_month
     * @param i_day
     * @param i_hour
     * @return
     */
    public static String getLunarCalendarDesc(int i_year,int i_month,int i_day,int i_hour){
    	// Produces the same text as the three-argument form, followed by a newline, the hour's
    	// branch and 時.
    	StringBuffer sb = new StringBuffer();

    	//year more;
    	int iMore = i_year/1000;
    	int i2011 = i_year-(iMore*1000);
    	int i100 = i2011/100;
    	int iRight_100 = i2011-(i100*100);
    	int i10 = iRight_100/10;
    	int iRight_10 = iRight_100-(i10*10);
    	boolean bLunar2=false;
    	if(i_month<0){
    		i_month = -i_month;
    		bLunar2=true;
    	}
    	int i_month_10_inx = i_month/10;
    	int i_month_1_inx = i_month-(i_month_10_inx*10);
    	int i_day_10_inx = i_day/10;
    	int i_day_1_inx = i_day-(i_day_10_inx*10);

    	sb.append(ChineseNumber[iMore]);
    	sb.append(ChineseNumber[i100]);
    	sb.append(ChineseNumber[i10]);
    	sb.append(ChineseNumber[iRight_10]);
    	sb.append(yearName); sb.append("\n");
    	if(bLunar2) sb.append(runMonth);
    	if(i_month==1) sb.append(ChineseNumber[11]);
    	else if (i_month==12) sb.append(ChineseNumber[12]);
    	else{
	    	if(i_month_10_inx>0) sb.append(ChineseNumber[10]);
	    	if(i_month_1_inx>0) sb.append(ChineseNumber[i_month_1_inx]);
    	}
    	sb.append(monthName);
    	if(i_day_10_inx>0) {
    		if(i_day_10_inx>1) sb.append(ChineseNumber[i_day_10_inx]);
    		sb.append(ChineseNumber[10]);
    	}
    	if(i_day_1_inx>0) sb.append(ChineseNumber[i_day_1_inx]);
    	sb.append(dayName).append("\n");
    	
    	LunarCalendar200 lunar = new LunarCalendar200();
		// Two-hour bands start at odd hours: 23 and 0 give branch 0, 1-2 give branch 1 and 13-14
		// give branch 7. Any hour below 1, negative ones included, gives branch 0.
		if(i_hour<1 || i_hour>=23)sb.append(lunar.getBranchName(0));
		if(i_hour>=1 && i_hour<3)sb.append(lunar.getBranchName(1));
		if(i_hour>=3 && i_hour<5)sb.append(lunar.getBranchName(2));
		if(i_hour>=5 && i_hour<7)sb.append(lunar.getBranchName(3));
		if(i_hour>=7 && i_hour<9)sb.append(lunar.getBranchName(4));
		if(i_hour>=9 && i_hour<11)sb.append(lunar.getBranchName(5));
		if(i_hour>=11 && i_hour<13)sb.append(lunar.getBranchName(6));
		if(i_hour>=13 && i_hour<15)sb.append(lunar.getBranchName(7));
		if(i_hour>=15 && i_hour<17)sb.append(lunar.getBranchName(8));
		if(i_hour>=17 && i_hour<19)sb.append(lunar.getBranchName(9));
		if(i_hour>=19 && i_hour<21)sb.append(lunar.getBranchName(10));
		if(i_hour>=21 && i_hour<23)sb.append(lunar.getBranchName(11));
		sb.append(hourName);

    	return sb.toString();
    }
    
	
    /**
     * 取農曆日期時辰國字說明,不換行
     * @param i_year
     * @param i_month
     * @param i_day
     * @param i_hour
     * @return
     */
    public static String getLunarCalendarDescNoEnter(int i_year,int i_month,int i_day,int i_hour){
    	// Produces the same text as the form with the hour, but with spaces where that form has
    	// newlines.
    	StringBuffer sb = new StringBuffer();

    	//year more;
    	int iMore = i_year/1000;
    	int i2011 = i_year-(iMore*1000);
    	int i100 = i2011/100;
    	int iRight_100 = i2011-(i100*100);
    	int i10 = iRight_100/10;
    	int iRight_10 = iRight_100-(i10*10);
    	boolean bLunar2=false;
    	if(i_month<0){
    		i_month = -i_month;
    		bLunar2=true;
    	}
    	int i_month_10_inx = i_month/10;
    	int i_month_1_inx = i_month-(i_month_10_inx*10);
    	int i_day_10_inx = i_day/10;
    	int i_day_1_inx = i_day-(i_day_10_inx*10);

    	sb.append(ChineseNumber[iMore]);
    	sb.append(ChineseNumber[i100]);
    	sb.append(ChineseNumber[i10]);
    	sb.append(ChineseNumber[iRight_10]);
    	sb.append(yearName).append(" ");
    	if(bLunar2) sb.append(runMonth);
    	if(i_month==1) sb.append(ChineseNumber[11]);
    	else if (i_month==12) sb.append(ChineseNumber[12]);
    	else{
	    	if(i_month_10_inx>0) sb.append(ChineseNumber[10]);
	    	if(i_month_1_inx>0) sb.append(ChineseNumber[i_month_1_inx]);
    	}
    	sb.append(monthName);
    	if(i_day_10_inx>0) {
    		if(i_day_10_inx>1) sb.append(ChineseNumber[i_day_10_inx]);
    		sb.append(ChineseNumber[10]);
    	}
    	if(i_day_1_inx>0) sb.append(ChineseNumber[i_day_1_inx]);
    	sb.append(dayName).append(" ");
    	
    	LunarCalendar200 lunar = new LunarCalendar200();
		if(i_hour<1 || i_hour>=23)sb.append(lunar.getBranchName(0));
		if(i_hour>=1 && i_hour<3)sb.append(lunar.getBranchName(1));
		if(i_hour>=3 && i_hour<5)sb.append(lunar.getBranchName(2));
		if(i_hour>=5 && i_hour<7)sb.append(lunar.getBranchName(3));
		if(i_hour>=7 && i_hour<9)sb.append(lunar.getBranchName(4));
		if(i_hour>=9 && i_hour<11)sb.append(lunar.getBranchName(5));
		if(i_hour>=11 && i_hour<13)sb.append(lunar.getBranchName(6));
		if(i_hour>=13 && i_hour<15)sb.append(lunar.getBranchName(7));
		if(i_hour>=15 && i_hour<17)sb.append(lunar.getBranchName(8));
		if(i_hour>=17 && i_hour<19)sb.append(lunar.getBranchName(9));
		if(i_hour>=19 && i_hour<21)sb.append(lunar.getBranchName(10));
		if(i_hour>=21 && i_hour<23)sb.append(lunar.getBranchName(11));
		sb.append(hourName);

    	return sb.toString();
    }
    
    
    /** 
     * 依八字干支找出符合的國曆日期
     *@param i_year_stem
     *@param i_year_branch
     *@param i_month_stem
     *@param i_month_branch
     *@param i_day_stem
     *@param i_day_branch
     *@param i_hour_stem
     *@param i_hour_branch
     *@param bCheckZiHour
     **/
    public static ArrayList<ParmCalendar> getMatchDate(int i_year_stem, int i_year_branch,int i_month_stem, int i_month_branch,int i_day_stem, int i_day_branch,int i_hour_stem, int i_hour_branch,boolean bCheckZiHour){
    	// Searches 1911-2100 for Gregorian dates whose chart has the given stems and branches,
    	// keeping at most one per 60-year cycle. bCheckZiHour is passed to calc8Words as its 23h
    	// day-shift setting.
    	ArrayList<ParmCalendar> alst_result = new ArrayList<ParmCalendar>();
    	int iCurrentYearInx = getFirstYear(i_year_stem,i_year_branch, 1911);
    	Calendar tmDayStart3 = Calendar.getInstance();
    	Calendar tmDayEnd3 = Calendar.getInstance();
    	// The trial hour is the hour branch times two; a branch value of 12 gives 23h.
    	int iHour = i_hour_branch*2;
    	if(i_hour_branch==12) iHour=23;
    	
    	while(iCurrentYearInx<=2100){
        	// Each month branch maps to a fixed Gregorian window, e.g. branch 2 runs from 3
        	// February to 6 March. The windows for branches 0 and 1 reach into the next year, and
        	// near 2100 they are clamped to the current year.
        	switch(i_month_branch){
        	case 0://子
        		tmDayStart3.set(iCurrentYearInx, 11, 7,iHour, 0, 0);
        		if((iCurrentYearInx+1)<=2100){
        			tmDayEnd3.set(iCurrentYearInx+1, 0, 6,iHour, 0, 0);
        		}
        		else{
        			tmDayEnd3.set(iCurrentYearInx, 11, 31,iHour, 0, 0);
        		}
        		break;
        	case 1://丑
        		if((iCurrentYearInx+1)<=2100){
        			tmDayStart3.set(iCurrentYearInx+1, 0, 5,iHour, 0, 0);
            		tmDayEnd3.set(iCurrentYearInx+1, 1, 4,iHour, 0, 0);
        		}
        		else{
            		tmDayStart3.set(iCurrentYearInx, 0, 5,iHour, 0, 0);
            		tmDayEnd3.set(iCurrentYearInx, 1, 4,iHour, 0, 0);
        		}
        		break;
        	case 2://寅
        		tmDayStart3.set(iCurrentYearInx, 1, 3,iHour, 0, 0);
        		tmDayEnd3.set(iCurrentYearInx, 2, 6,iHour, 0, 0);
        		break;
        	case 3://卯
        		tmDayStart3.set(iCurrentYearInx, 2, 5,iHour, 0, 0);
        		tmDayEnd3.set(iCurrentYearInx, 3, 6,iHour, 0, 0);
        		break;
        	case 4://辰
        		tmDayStart3.set(iCurrentYearInx, 3, 5,iHour, 0, 0);
        		tmDayEnd3.set(iCurrentYearInx, 4, 6,iHour, 0, 0);
        		break;
        	case 5://巳
        		tmDayStart3.set(iCurrentYearInx, 4, 5,iHour, 0, 0);
        		tmDayEnd3.set(iCurrentYearInx, 5, 7,iHour, 0, 0);
        		break;
        	case 6://午
        		tmDayStart3.set(iCurrentYearInx, 5, 6,iHour, 0, 0);
        		tmDayEnd3.set(iCurrentYearInx, 6, 8,iHour, 0, 0);
        		break;
        	case 7://未
        		tmDayStart3.set(iCurrentYearInx, 6, 7,iHour, 0, 0);
        		tmDayEnd3.set(iCurrentYearInx, 7, 9,iHour, 0, 0);
        		break;
        	case 8://申
        		tmDayStart3.set(iCurrentYearInx, 7, 8,iHour, 0, 0);
        		tmDayEnd3.set(iCurrentYearInx, 8, 9,iHour, 0, 0);
        		break;
        	case 9://酉
        		tmDayStart3.set(iCurrentYearInx, 8, 8,iHour, 0, 0);
        		tmDayEnd3.set(iCurrentYearInx, 9, 9,iHour, 0, 0);
        		break;
        	case 10://戌
        		tmDayStart3.set(iCurrentYearInx, 9, 8,iHour, 0, 0);
        		tmDayEnd3.set(iCurrentYearInx, 10, 9,iHour, 0, 0);
        		break;
        	case 11://亥
        		tmDayStart3.set(iCurrentYearInx, 10, 8,iHour, 0, 0);
        		tmDayEnd3.set(iCurrentYearInx, 11, 6,iHour, 0, 0);
        		break;
        	}
        	long startTs = tmDayStart3.getTimeInMillis();
        	long endTs = tmDayEnd3.getTimeInMillis();
        	int iStartYear = tmDayStart3.get(Calendar.YEAR);
        	int iStartMonth = tmDayStart3.get(Calendar.MONTH)+1;
        	int iStartDate = tmDayStart3.get(Calendar.DATE);
			System.out.println("---Value of First Day:"+iStartYear+"-"+iStartMonth+"-"+iStartDate+" "+iHour+"hrs");
        	InParm8Words tmp8 = new InParm8Words(iStartYear,iStartMonth,iStartDate,iHour,false);
        	tmp8.setIGender(0);
        	tmp8.setCalZiHourAddOrNot(bCheckZiHour);
        	tmp8.setShowCSInLN(false);
        	tmp8.setShowXuAge(false);
        	tmp8.setAnimalBasedOnLC(true);
        	OutParm8Words tmpOutWords = calc8Words(tmp8);
        	// The window's first day is kept if its chart already matches. Otherwise the search
        	// jumps to the next day with the wanted day stem and tries every tenth day. The hour
        	// branch is not among the compared fields.
        	if(tmpOutWords.getIYearColUp()!=i_year_stem || tmpOutWords.getIYearColDown()!=i_year_branch
        			|| tmpOutWords.getIMonthColUp()!=i_month_stem || tmpOutWords.getIMonthColDown()!=i_month_branch
        			|| tmpOutWords.getIDayColUp()!=i_day_stem || tmpOutWords.getIDayColDown()!=i_day_branch
        			|| tmpOutWords.getIHourColUp()!=i_hour_stem){
        		//移到日干相同的第一天
        		int iHead = tmpOutWords.getIDayColUp();
        		// Days to the wanted stem are wanted minus current when wanted is larger,
        		// otherwise 10 minus the gap. Examples: current 3, wanted 7 → 4; current 7, wanted
        		// 3 → 6; equal → 10.
        		if(iHead<i_day_stem) iHead = i_day_stem-iHead;
        		else iHead = 10-(iHead-i_day_stem);
        		tmDayStart3.add(Calendar.DATE, iHead);
	        	// startTs is refreshed after each 10-day step, and the first match ends the
	        	// window.
	        	while(startTs<=endTs){
                	iStartYear = tmDayStart3.get(Calendar.YEAR);
                	iStartMonth = tmDayStart3.get(Calendar.MONTH)+1;
                	iStartDate = tmDayStart3.get(Calendar.DATE);
        			System.out.println("Input Year:"+iStartYear+";Month:"+iStartMonth+";Day:"+iStartDate+";Hour:"+iHour);
                	tmp8 = new InParm8Words(iStartYear,iStartMonth,iStartDate,iHour,false);
                	tmp8.setIGender(0);
                	tmp8.setCalZiHourAddOrNot(bCheckZiHour);
                	tmp8.setShowCSInLN(false);
                	tmp8.setShowXuAge(false);
                	tmp8.setAnimalBasedOnLC(true);
                	tmpOutWords = calc8Words(tmp8);
                	if(tmpOutWords.getIYearColUp()==i_year_stem && tmpOutWords.getIYearColDown()==i_year_branch
                			&& tmpOutWords.getIMonthColUp()==i_month_stem && tmpOutWords.getIMonthColDown()==i_month_branch
                			&& tmpOutWords.getIDayColUp()==i_day_stem && tmpOutWords.getIDayColDown()==i_day_branch
                			&& tmpOutWords.getIHourColUp()==i_hour_stem){
                		ParmCalendar parmCal = new ParmCalendar();
        				parmCal.setiYear(iStartYear);
        				parmCal.setiMonth(iStartMonth);
        				parmCal.setiDay(iStartDate);
        				parmCal.setiHour(iHour);
        				alst_result.add(parmCal);
        				break;
                	}
        			//調整到下一個可能的時間點
        			tmDayStart3.add(Calendar.DATE, 10);
                	startTs = tmDayStart3.getTimeInMillis();
	        	}
        	}
        	else{
				ParmCalendar parmCal = new ParmCalendar();
				parmCal.setiYear(iStartYear);
				parmCal.setiMonth(iStartMonth);
				parmCal.setiDay(iStartDate);
				parmCal.setiHour(iHour);
				alst_result.add(parmCal);
        	}
        	// The same year stem and branch recur every 60 years.
        	iCurrentYearInx=iCurrentYearInx+60;
    	}
		return alst_result;
    }

    
	/**
	 * 依農曆值取得對應的國曆日期
	 * @param ip
	 * @return
	 */
    public static InParm8Words getNewInParm8Words(InParm8Words ip){
    	// Converts a lunar date to Gregorian by scanning Gregorian days forward, starting from the
    	// day with the same year, month and day numbers. Each day is converted back with
    	// getTm_Lunar until it matches.
    	InParm8Words new_ip = new InParm8Words();
    	boolean bChecked = false;
        int i_year_int = ip.getLunar_year();
        int i_month_int = ip.getLunar_month();
        int i_day_int = ip.getLunar_day();
        int i_hour_int = ip.getLunar_hour();
        boolean isChinese2Month = ip.isChinese2Month();
        new_ip.setHour(i_hour_int);
        //初始化日期物件
    	Calendar tmDay=Calendar.getInstance();
        //設定初始值
    	tmDay.set(i_year_int, i_month_int-1, i_day_int, i_hour_int, 0,0);//do not consider min/sec
    	// The target is packed as YYYYMMDD and YYYYMM so progress can be compared as plain
    	// numbers.
    	long idDate = calYYYYMMDD(i_year_int,i_month_int,i_day_int);
    	long idMonth = calYYYYMM(i_year_int,i_month_int);
    	int iTmpYear=0;
    	int iTmpMonth=0;
    	int iTmpDay=0;
    	int i_same_inx=0;
    	// Each pass rebuilds the start date and adds i_same_inx days, so Calendar handles month
    	// and year roll-over.
    	while(bChecked==false){
	    	tmDay=Calendar.getInstance();
	    	tmDay.set(i_year_int, i_month_int-1, i_day_int, i_hour_int, 0,0);//do not consider min/sec
    		tmDay.add(Calendar.DATE, i_same_inx);
    		iTmpYear = tmDay.get(Calendar.YEAR);
    		iTmpMonth = tmDay.get(Calendar.MONTH)+1;
    		iTmpDay = tmDay.get(Calendar.DATE);
    		InParm8Words ip_lunar = getTm_Lunar(iTmpYear,iTmpMonth,iTmpDay,i_hour_int);
    		long new_idDate = calYYYYMMDD(ip_lunar.getLunar_year(),ip_lunar.getLunar_month(),ip_lunar.getLunar_day());
    		//for normal base on day level check
    		if(isChinese2Month==false){
		    	// Ordinary month: an exact match sets bChecked; once the lunar date passes the
		    	// target, the scan stops without a match.
		    	if(new_idDate==idDate){
		    		bChecked=true;
		    		break;
		    	}
		    	if(new_idDate>idDate) break;
    		}
    		else{//for leap month, check month level
    			// Leap month: the date must match and also be flagged leap. The scan stops once
    			// the lunar year-month passes the target.
    			if(new_idDate==idDate && ip_lunar.isChinese2Month()==true){
	    			bChecked=true;
		    		break;
    			}
		    	new_idDate = calYYYYMM(ip_lunar.getLunar_year(),ip_lunar.getLunar_month());
		    	if(new_idDate>idMonth) break;
    		}
    		i_same_inx++;
    	}
    	// The last examined day is returned whether or not it matched; setGoodChineseInputDate
    	// tells the two cases apart.
    	if(bChecked) new_ip.setGoodChineseInputDate(true);
    	else new_ip.setGoodChineseInputDate(false);
    	new_ip.setYear(iTmpYear);
    	new_ip.setMonth(iTmpMonth);
    	new_ip.setDay(iTmpDay);
    	return new_ip;
    }

	
    /**
     * 取得空亡地支
     * @param i_day_branch
     * @param i_branch
     * @return
     */
    public static String getNothingStar(int i_day_branch, int i_branch){
    	// The distance from the second argument to the day branch, taken mod 12 and halved, picks
    	// one of the six pairs. Examples: 4 and 2 give 2 → 申酉; 1 and 2 give 11 → 子丑.
    	int i_result_branch = 0;
    	
		if(i_day_branch>=i_branch){
			i_result_branch = i_day_branch-i_branch;
		}
		else{
			i_result_branch = 12-i_branch+i_day_branch;
		}

		return nothingStar[i_result_branch/2];
    }
    
    /**
     * Turns the index lists stored by calc8Words into star names for one pillar, in a fixed order
     * per pillar; null lists are skipped.
     */
    private static List<String> getShenShaDesc(int i_flg, OutParm8Words o8words){
    	List<String> lStr = new ArrayList<String>();
    	
    	List<Integer> lst_inx = null;
    	switch (i_flg){
    	case SHEN_SHA_COLUMN_YEAR:
    		lst_inx=o8words.getLstZhi_monthZhiOfYearInx();
    		if(lst_inx!=null){
    			for(int i=0;i<lst_inx.size();i++){
    				int i1 = lst_inx.get(i);
    				String sYear_ShenSha = "";
    				// Month-table indices of 90 and up come from the 天醫 table and are read there
    				// after subtracting 90.
    				if(i1>=90){
    					i1 = i1 - 90;
    					sYear_ShenSha = dayZhi_monthZhi[i1];
    				}
    				else{
	    				sYear_ShenSha = ganOrZhi_monthZhi[i1];
    				}
    				lStr.add(sYear_ShenSha);
    			}
    		}
    		lst_inx=o8words.getLstGan_monthZhiOfYearInx();
    		if(lst_inx!=null){
    			for(int i=0;i<lst_inx.size();i++){
    				int i1 = lst_inx.get(i);
    				String sYear_ShenSha = "";
    				if(i1>=90){
    					i1 = i1 - 90;
    					sYear_ShenSha = dayZhi_monthZhi[i1];
    				}
    				else{
	    				sYear_ShenSha = ganOrZhi_monthZhi[i1];
    				}
    				lStr.add(sYear_ShenSha);
    			}
    		}
    		lst_inx=o8words.getLstZhi_dayZhiOfYearInx();
    		if(lst_inx!=null){
    			for(int i=0;i<lst_inx.size();i++){
    				lStr.add(zhi_dayZhi[lst_inx.get(i)]);
    			}
    		}
    		lst_inx=o8words.getLstZhi_dayGanOfYearInx();
    		if(lst_inx!=null){
    			for(int i=0;i<lst_inx.size();i++){
    				lStr.add(zhi_dayGan[lst_inx.get(i)]);
    			}
    		}
    		break;
    	case SHEN_SHA_COLUMN_MONTH:
    		lst_inx=o8words.getLstZhi_yearZhiOfMonthInx();
    		if(lst_inx!=null){
    			for(int i=0;i<lst_inx.size();i++){
    				lStr.add(zhi_yearZhi[lst_inx.get(i)]);
    			}
    		}
    		lst_inx=o8words.getLstZhi_dayZhiOfMonthInx();
    		if(lst_inx!=null){
    			for(int i=0;i<lst_inx.size();i++){
    				lStr.add(zhi_dayZhi[lst_inx.get(i)]);
    			}
    		}
    		lst_inx=o8words.getLstZhi_dayGanOfMonthInx();
    		if(lst_inx!=null){
    			for(int i=0;i<lst_inx.size();i++){
    				lStr.add(zhi_dayGan[lst_inx.get(i)]);
    			}
    		}
    		break;
    	case SHEN_SHA_COLUMN_DAY:
    		lst_inx=o8words.getLstZhi_yearZhiOfDayInx();
    		if(lst_inx!=null){
    			for(int i=0;i<lst_inx.size();i++){
    				lStr.add(zhi_yearZhi[lst_inx.get(i)]);
    			}
    		}
    		lst_inx=o8words.getLstZhi_monthZhiOfDayInx();
    		if(lst_inx!=null){
    			for(int i=0;i<lst_inx.size();i++){
    				int iVal = Integer.valueOf(lst_inx.get(i));
    				String sDay_ShenSha = "";
    				if(iVal>=90){
    					iVal = iVal - 90;
    					sDay_ShenSha = dayZhi_monthZhi[iVal];
    				}
    				else{
    					sDay_ShenSha = ganOrZhi_monthZhi[iVal];
    				}
    				lStr.add(sDay_ShenSha);
    			}
    		}
    		lst_inx=o8words.getLstGan_monthZhiOfDayInx();
    		if(lst_inx!=null){
    			for(int i=0;i<lst_inx.size();i++){
    				int iVal = Integer.valueOf(lst_inx.get(i));
    				String sDay_ShenSha = "";
    				if(iVal>=90){
    					iVal = iVal - 90;
    					sDay_ShenSha = dayZhi_monthZhi[iVal];
    				}
    				else{
    					sDay_ShenSha = ganOrZhi_monthZhi[iVal];
    				}
    				lStr.add(sDay_ShenSha);
    			}
    		}
    		lst_inx=o8words.getLstZhi_dayGanOfDayInx();
    		if(lst_inx!=null){
    			for(int i=0;i<lst_inx.size();i++){
    				lStr.add(zhi_dayGan[lst_inx.get(i)]);
    			}
    		}
    		int iDayGan = o8words.getIDayColUp();
    		int iDayZhi = o8words.getIDayColDown();
    		// 魁罡 is added for four day pillars, given as stem/branch pairs: 6/4, 8/4, 4/10 and
    		// 6/10.
    		if((iDayGan==6 && iDayZhi==4) || (iDayGan==8 && iDayZhi==4) ||
    				(iDayGan==4 && iDayZhi==10) || (iDayGan==6 && iDayZhi==10)){
    			lStr.add(only_dayZhi[0]);
    		}
    		break;
    	case SHEN_SHA_COLUMN_HOUR:
    		lst_inx=o8words.getLstZhi_yearZhiOfHourInx();
    		if(lst_inx!=null){
    			for(int i=0;i<lst_inx.size();i++){
    				lStr.add(zhi_yearZhi[lst_inx.get(i)]);
    			}
    		}
    		lst_inx=o8words.getLstZhi_monthZhiOfHourInx();
    		if(lst_inx!=null){
    			for(int i=0;i<lst_inx.size();i++){
    				int iVal = lst_inx.get(i);
    				String sHour_ShenSha = "";
    				if(iVal>=90){
    					iVal = Integer.valueOf(lst_inx.get(i));
    					sHour_ShenSha = dayZhi_monthZhi[iVal];
    				}
    				else{
    					sHour_ShenSha = ganOrZhi_monthZhi[iVal];
    				}
    				lStr.add(sHour_ShenSha);
    			}
    		}
    		lst_inx=o8words.getLstGan_monthZhiOfHourInx();
    		if(lst_inx!=null){
    			for(int i=0;i<lst_inx.size();i++){
    				int iVal = lst_inx.get(i);
    				String sHour_ShenSha = "";
    				if(iVal>=90){
    					iVal = Integer.valueOf(lst_inx.get(i));
    					sHour_ShenSha = dayZhi_monthZhi[iVal];
    				}
    				else{
    					sHour_ShenSha = ganOrZhi_monthZhi[iVal];
    				}
    				lStr.add(sHour_ShenSha);
    			}
    		}
    		lst_inx=o8words.getLstZhi_dayZhiOfHourInx();
    		if(lst_inx!=null){
    			for(int i=0;i<lst_inx.size();i++){
    				lStr.add(zhi_dayZhi[lst_inx.get(i)]);
    			}
    		}
    		lst_inx=o8words.getLstZhi_dayGanOfHourInx();
    		if(lst_inx!=null){
    			for(int i=0;i<lst_inx.size();i++){
    				lStr.add(zhi_dayGan[lst_inx.get(i)]);
    			}
    		}
    		break;
    	default:
    		lStr = null;
    	}
    	
    	return lStr;
    }
    
	/**
	 * 取天干與時支對應的五行
	 * @param i_left_gaInx
	 * @param i_right_hour_inx
	 * @return
	 */
	public static String getSkyWX(int i_left_gaInx,int i_right_hour_inx){
		String wx = "";
    	// Adds stem/2 and (hour branch/2)%3, then folds the sum once into 0-4, since the largest
    	// sum is 6. The result maps 0→金, 1→水, 2→火, 3→土, 4→木. Example: stem 4 with branch 6 gives
    	// 2+0 = 2 → 火.
    	int iSky = i_left_gaInx/2+(i_right_hour_inx/2)%3;
    	if(iSky>=5) iSky=iSky-5;
    	switch(iSky){
    	case 0:wx = getWuXing(3);break;
    	case 1:wx = getWuXing(4);break;
    	case 2:wx = getWuXing(1);break;
    	case 3:wx = getWuXing(2);break;
    	case 4:wx = getWuXing(0);break;
    	}
		return wx;
	}
	
	/**
	 * get star name via month and date
	 * @param i_lunar_month
	 * @param i_lunar_day
	 * @return
	 */
	public static String getStarName(int i_lunar_month, int i_lunar_day){
		StringBuffer sb = new StringBuffer();
		// Month and day are packed as MMDD, e.g. 3, 25 → 325 → 牡羊座(Aries), and the first range
		// wraps across the year end. A value in no range leaves both names empty and returns ().
		int iMonthDate = i_lunar_month*100+i_lunar_day;
		String sChinese_startName = "";
		String sEng_StarName = "";
		if(iMonthDate>=1222 || iMonthDate<=119){
			sChinese_startName=starChineseName[0];
			sEng_StarName = starEnglishName[0];
		}
		if(iMonthDate>=120 && iMonthDate<=218){
			sChinese_startName=starChineseName[1];
			sEng_StarName = starEnglishName[1];
		}
		if(iMonthDate>=219 && iMonthDate<=320){
			sChinese_startName=starChineseName[2];
			sEng_StarName = starEnglishName[2];
		}
		if(iMonthDate>=321 && iMonthDate<=420){
			sChinese_startName=starChineseName[3];
			sEng_StarName = starEnglishName[3];
		}
		if(iMonthDate>=421 && iMonthDate<=520){
			sChinese_startName=starChineseName[4];
			sEng_StarName = starEnglishName[4];
		}
		if(iMonthDate>=521 && iMonthDate<=621){
			sChinese_startName=starChineseName[5];
			sEng_StarName = starEnglishName[5];
		}
		if(iMonthDate>=622 && iMonthDate<=722){
			sChinese_startName=starChineseName[6];
			sEng_StarName = starEnglishName[6];
		}
		if(iMonthDate>=723 && iMonthDate<=822){
			sChinese_startName=starChineseName[7];
			sEng_StarName = starEnglishName[7];
		}
		if(iMonthDate>=823 && iMonthDate<=922){
			sChinese_startName=starChineseName[8];
			sEng_StarName = starEnglishName[8];
		}
		if(iMonthDate>=923 && iMonthDate<=1022){
			sChinese_startName=starChineseName[9];
			sEng_StarName = starEnglishName[9];
		}
		if(iMonthDate>=1023 && iMonthDate<=1121){
			sChinese_startName=starChineseName[10];
			sEng_StarName = starEnglishName[10];
		}
		if(iMonthDate>=1122 && iMonthDate<=1221){
			sChinese_startName=starChineseName[11];
			sEng_StarName = starEnglishName[11];
		}
		sb.append(sChinese_startName).append("(").append(sEng_StarName).append(")");
		return sb.toString();
	}

	
	/**
	 * 依天干取其inx值
	 * @param sx
	 * @return
	 */
	public static int getSteamInx(String sx){
    	// Searches the stem names in order; unmatched text returns 0, the same as stem 0.
    	LunarCalendar200 lunar = new LunarCalendar200();
    	for(int i=0;i<10;i++){
    		if(sx.equalsIgnoreCase(lunar.getStemName(i))){
    			return i;
    		}
    	}
    	return 0;
    }
    
    /**
     * 取天干之描述
     * @param i_inx
     * @return
     */
    public static String getTianGan(int i_inx){
    	LunarCalendar200 lunar = new LunarCalendar200();
    	return lunar.getStemName(i_inx);
    }

	/**
	 * return 天干5行屬性
	 * @param i_gan_inx
	 * @return
	 */
    public static String getTianGan5Xing(int i_gan_inx){
    	String wx = "";
    	//木火土金水-> WuXing[]
    	int i_wx = i_gan_inx/2;
    	wx = getWuXing(i_wx);
    	return wx;
    }

    /**
     * 取天干提示
     * @param tipsValue
     * @return
     */
    public static String getTips4Gan(int[] tipsValue){
    	return Tips4GanNZhi.getTips4Gan(tipsValue);
    }

    /**
     * 取地支提示
     * @param tipsValue
     * @return
     */
    public static String getTips4Zhi(int[] tipsValue){
    	return Tips4GanNZhi.getTips4Zhi(tipsValue);
    }
    
    /**
     * 取得某日期的農曆年月日
     * @param year
     * @param month
     * @param day
     * @param i_hour
     * @return
     */
    private static InParm8Words getTm_Lunar(int year, int month, int day,int i_hour){

    	InParm8Words ip18Words_lunar = new InParm8Words();
    	LunarCalendar200 cTm_lunar = new LunarCalendar200();
    	//input lunar via calculate
    	cTm_lunar.setGregorian(year,month,day);
    	cTm_lunar.computeChineseFields();
    	cTm_lunar.computeSolarTerms();
    	int iLunar_year = cTm_lunar.getChineseYear();
    	int iLunar_month = cTm_lunar.getChineseMonth();
    	// A negative month marks a leap month: the sign becomes the Chinese2Month flag, so the
    	// stored month is never negative.
    	if(iLunar_month<0){
    		ip18Words_lunar.setChinese2Month(true);
    		iLunar_month = -iLunar_month;
    	}
    	else{
    		ip18Words_lunar.setChinese2Month(false);
    	}
    	int iLunar_day = cTm_lunar.getChineseDate();
    	ip18Words_lunar.setLunar_year(iLunar_year);
    	ip18Words_lunar.setLunar_month(iLunar_month);
    	ip18Words_lunar.setLunar_day(iLunar_day);
    	ip18Words_lunar.setLunar_hour(i_hour);
    	
    	return ip18Words_lunar;
    }
    
	/**
	 * 取日干對輸入天干之十神inx
	 * @param stemInx
	 * @param inputInx
	 * @return
	 */
	public static int getWX_10ShenInx(int stemInx, int inputInx){
		// Find10Shen's row is the day stem and its column the other stem; the cell indexes
		// Display10Shen. Examples: [0][0] = 0 (比肩), [0][6] = 6 (七殺) and [2][0] = 9 (偏印).
		return Find10Shen[stemInx][inputInx];
	}

	/**
	 * 依地支及天干取納音
	 * @param left_inx
	 * @param right_inx
	 * @return
	 */
	public static String getWX_nayin(int left_inx, int right_inx){
		// The stem pair (stem/2) picks the WX_nayin row and the branch pair (branch/2) the column;
		// the cell indexes WX_nayin_des. Examples: stem 0, branch 0 → 0 → 海中金; stem 2, branch 2 →
		// 1 → 爐中火.
		int iNation_leftInx = left_inx/2;
		int iNation_rightInx = right_inx/2;
		
		int i_nation = WX_nayin[iNation_rightInx][iNation_leftInx];
		String sNation="";
		// A cell outside 0-29 gives an empty string.
		if(i_nation>=30 || i_nation<0) return sNation;
		else sNation = WX_nayin_des[i_nation];
		return sNation;
	}

    /**
     * return 5 行屬性資訊
     * @param i_wuxing
     * @return
     */
    public static String getWuXing(int i_wuxing){
    	return WuXing[i_wuxing];
    }

    /**
     * 取陰陽性別顯示內容
     * @param i_gan
     * @param i_sex
     * @return
     */
    public static String getYinYangGender(int i_gan,int i_sex){
    	StringBuffer sb = new StringBuffer();
    	// stem % 2 picks 陽 or 陰, and the sex value 0 or 1 picks 乾造 or 坤造.
    	sb.append(YinYang[i_gan%2]).append(" ").append(Gender2[i_sex]);
    	
    	return sb.toString();
    }
    
	/**
	 * get 12 zhi description label
	 * @param inx
	 * @return
	 */
	public static String getZhi(int inx){
		LunarCalendar200 lunar = new LunarCalendar200();
		return lunar.getBranchName(inx);
	}

	/**
	 * get 12 zhi 5 xing attribute.
	 * @param i_inx
	 * @return string of 五行
	 */
	public static String getZhi5Xing(int i_inx){
		String wx = "";
    	int i_wx = 0;
    	
    	// Branches are grouped by element. An index outside 0-11 falls back to 木 because i_wx
    	// starts at 0.
    	switch (i_inx){
    	case 2:
    	case 3:
    		i_wx = 0;break;//木
    	case 5:
    	case 6:
    		i_wx = 1;break;//火
    	case 1:
    	case 4:
    	case 7:
    	case 10:
    		i_wx = 2;break;//土
    	case 8:
    	case 9:
    		i_wx = 3;break;//金
    	case 0:
    	case 11:
    		i_wx = 4;break;//水    		
    	}
    	wx = WuXing[i_wx];
    	return wx;
	}

	/**
	 * 是否為陰干或陰支
	 * @param sGan
	 * @return
	 */
	public static boolean isYingGanOrZhi(String sGan){
		// True only for the five stems and six branch characters listed; any other text gives
		// false.
		boolean bRes=false;
		if(sGan.equalsIgnoreCase("乙")||sGan.equalsIgnoreCase("丁")
				||sGan.equalsIgnoreCase("己")||sGan.equalsIgnoreCase("辛")
				||sGan.equalsIgnoreCase("癸")) bRes = true;
		if(sGan.equalsIgnoreCase("丑")||sGan.equalsIgnoreCase("卯")
				||sGan.equalsIgnoreCase("巳")||sGan.equalsIgnoreCase("未")
				||sGan.equalsIgnoreCase("酉")||sGan.equalsIgnoreCase("亥")) bRes = true;
		return bRes;
	}
    
    
}
