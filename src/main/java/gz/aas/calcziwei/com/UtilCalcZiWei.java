/*
 * Chart calculations on InParmCalcZiWei: adjustInput first moves the lunar date to the next day
 * for births from 23:00, then calcZiWei turns the lunar month and hour into the Ming and Shen
 * branch indexes and the Ming ruler text. getShenZhu, getYearGan and getYearZhi are separate
 * lookups.
 */
package gz.aas.calcziwei.com;

import gz.aas.calc8words.com.LunarCalendar200;

import java.util.Calendar;

public class UtilCalcZiWei {

	public static InParmCalcZiWei adjustInput(InParmCalcZiWei inParm) {
		int in_hour=inParm.getHour(),
			in_month=inParm.getMonth(),
			in_day=inParm.getDay(),
			in_year=inParm.getYear();
		// Hours below 23 return inParm untouched. Otherwise Calendar rolls the date across month
		// and year ends, so 2000-12-31 becomes 2001-01-01, and only the lunar year, month and day
		// are replaced.
		if(in_hour>=23) {//23:00以后算第二日
			Calendar cal = Calendar.getInstance();
			cal.set(in_year,in_month-1,in_day,0,0,0);
			cal.add(Calendar.DAY_OF_MONTH, 1);
			int new_year=cal.get(Calendar.YEAR);
			int new_month=cal.get(Calendar.MONTH)+1;
			int new_day=cal.get(Calendar.DATE);
			LunarCalendar200 lunar=new LunarCalendar200();
			System.out.println("[adjustInput] in_year:"+in_year+";in_month:"+in_month+";in_day:"+in_day);
			System.out.println("[adjustInput] new_year:"+new_year+";new_month:"+new_month+";new_day:"+new_day);
			lunar.setGregorian(new_year,new_month,new_day);
			lunar.computeChineseFields();
			lunar.computeSolarTerms();
			inParm.setLun_year(lunar.getChineseYear());
			inParm.setLun_month(lunar.getChineseMonth());
			inParm.setLun_day(lunar.getChineseDate());
		}
		return inParm;
	}

	public static OutParmCalcZiWei calcZiWei(InParmCalcZiWei inParm) {
		OutParmCalcZiWei outParm=new OutParmCalcZiWei();
		
		//=========================
		//Set Input Parameters
		//=========================
		int i_month=inParm.getLun_month();
		if(i_month<0){
			System.out.println("[calcZiWei] i_month <0 !!!");
			i_month=-i_month;
		}
		int i_hour=inParm.getLun_hour();
		i_month=i_month+2; //命宫的初始地支(地支月份偏移量==2)
		
		//=========================
		// Begin to Calc.
		//=========================
		int i_testb, i_testa; 
		int i_ming_zhi; //命宫地支
		int i_shen_zhi; // 身宫地支
		
		// Example: lunar month 5 and hour 3 give i_month 7, so Ming is 7-1-3=3 and Shen is
		// 7-1+3=9. Adding 12 keeps Ming non-negative, and % 12 wraps values of 12 or more: month
		// 12 with hour 0 gives 13, which becomes 1.
		i_testb=i_month-1-i_hour;
		if(i_testb<0) i_testb=i_testb+12;
		i_ming_zhi=i_testb % 12;
		
		i_testa=i_month-1+i_hour;
		i_shen_zhi=i_testa % 12;
		
		//Set Calc Out Parm
		outParm.setMing_zhi_index(i_ming_zhi);
		outParm.setShen_zhi_index(i_shen_zhi);
		outParm.setMing_zhu(getMingZhu(i_ming_zhi));
		return outParm;
	}
	
    /**
     * Indexes mirrored around 6 share a ruler (1 and 11, 2 and 10); an index outside 0 to 11
     * yields an empty string.
     */
    private static String getMingZhu(int i_ming_zhi) {
    	//命主
    	String ming_zhu="";
    	switch (i_ming_zhi) {
    	case 0:
    	    ming_zhu="貪狼";
    	    break;
    	case 1:
    	case 11:
    	    ming_zhu="巨門";
    	    break;
    	case 2:
    	case 10:
    	    ming_zhu="祿存";
    	    break;
    	case 3:
    	case 9:
    	    ming_zhu="文曲";
    	    break;
    	case 4:
    	case 8:
    	    ming_zhu="廉貞";
    	    break;
    	case 5:
    	case 7:
    	    ming_zhu="武曲";
    	    break;
    	case 6:
    	    ming_zhu="破軍";
    	    break;
    	}
		return ming_zhu;
	}

	public static String getShenZhu(int i_shen_zhi) {
    	//身主
    	String shen_zhu="";
    	switch (i_shen_zhi) {
    	case 0:
    	case 6:
    	    shen_zhu="火星";
    	    break;
    	case 1:
    	case 7:
    	    shen_zhu="天相";
    	    break;
    	case 2:
    	case 8:
    	    shen_zhu="天梁";
    	    break;
    	case 3:
    	case 9:
    	    shen_zhu="天同";
    	    break;
    	case 4:
    	case 10:
    	    shen_zhu="文昌";
    	    break;
    	case 5:
    	case 11:
    	    shen_zhu="天機";
    	    break;
    	}
		return shen_zhu;
    }

	/**
	 * Subtracting 4 makes 1984 give 0 here and in getYearZhi; Java's % keeps the sign, so years
	 * below 4 give negative results.
	 */
	public static int getYearGan(int in_year) {
		int i_posit=(in_year - 4) % 10;
		return i_posit;
	}
	
	public static int getYearZhi(int in_year) {
		int i_posit=(in_year - 4) % 12;
		return i_posit;
	}
}
