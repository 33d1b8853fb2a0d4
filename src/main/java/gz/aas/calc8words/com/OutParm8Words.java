/*
 * Holds the result of a four-pillar chart calculation as a serializable bean: the lunar date, stem
 * and branch strings with their integer indices for year, month, day and hour, hidden stems,
 * ten-god labels, shen sha lists, big and small luck data, inter-pillar relation index lists and
 * two display flags. A caller fills it through the setters, and any caller can read it back
 * through the getters. No setter validates or copies its input. The only logic is toString, which
 * renders part of the data as a text block. It reads the four hidden-branch string lists without a
 * null check, so those lists must be set before toString is called.
 */
package gz.aas.calc8words.com;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable, so writing an instance succeeds only if every List assigned through the
 * setters is itself a serializable implementation. The List interface does not guarantee this; the
 * concrete class passed in decides.
 */
public class OutParm8Words implements Serializable{

	/**
	 * Pinned at 1, so adding or removing fields does not change the stream identifier. Fields
	 * missing from an older stream are read back with their default values (0, false or null)
	 * instead of failing with a UID mismatch.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Neither flag is read anywhere in this class, including toString. They reach the rendering
	 * side only through isShowCSInLN and isShowXuAge.
	 */
	private boolean showCSInLN;
	private boolean showXuAge;

	//农历
	private int lunar_year,lunar_month,lunar_day,lunar_hour;
	/**
	 * toString prints this field and afterBorn_months on the line that opens the big-luck section,
	 * whether or not any big-luck list is set.
	 */
	private int afterBorn_years;//起运几岁
	private int afterBorn_months;//起运几个月
	private String year12Animals;//12地支所属动物 
	
	/**
	 * The four nayin strings are kept only for accessors; toString does not print them.
	 */
	private String nayin_Year,nayin_Month,nayin_Day,nayin_Hour;//纳音五行
	
	
	//胎元
	private String tai_monthColUp,tai_monthColDown,tai_nayin,tai_xi_nayin;
	
	//八字图形显示	
	private String str10ShenOfYear,str10ShenOfMonth,str10ShenOfDay,str10ShenOfHour;
	/**
	 * toString prints the stem strings as the second grid row and the branch strings as the third,
	 * each in year, month, day, hour order. This keeps each pillar in one visual column under its
	 * ten-god label from the first row.
	 */
	private String yearColUp,monthColUp,dayColUp,hourColUp;
	/**
	 * These are the strings; the integer fields declared below (iYearColDown and the rest) are set
	 * separately and are not derived from them here. The two forms can drift apart if a caller
	 * updates only one of them.
	 */
	private String yearColDown,monthColDown,dayColDown,hourColDown;
	//命宫、胎息
	private String ming_gong_ColUp,ming_gong_ColDown,ming_gong_nayin,tai_xi_ColUp,tai_xi_ColDown;
	
	//四柱干支索引及性别
	private int iYearColUp,iMonthColUp,iDayColUp,iHourColUp,
	iYearColDown,iMonthColDown,iDayColDown,iHourColDown,iGender; 

	
	
	//地支中的藏干
	private List<String> lstHideInBranchOfYearStr;
	/**
	 * The year, month, day and hour hidden-stem string lists are required by toString, which calls
	 * size() on each without a null check. An instance printed before all four are set throws
	 * NullPointerException.
	 */
	private List<String> lstHideInBranchOfMonthStr;
	private List<String> lstHideInBranchOfDayStr;
	private List<String> lstHideInBranchOfHourStr;
	/**
	 * The integer hidden-stem lists are not read by toString; they are exposed only through their
	 * accessors.
	 */
	private List<Integer> lstHideInBranchOfYearInx;
	private List<Integer> lstHideInBranchOfMonthInx;
	private List<Integer> lstHideInBranchOfDayInx;
	private List<Integer> lstHideInBranchOfHourInx;
	// 地支中的对应10神
	private List<String> lstHideInBranch10ShenOfYearStr;
	/**
	 * The hidden-stem ten-god lists are stored and returned as given; toString does not print
	 * them.
	 */
	private List<String> lstHideInBranch10ShenOfMonthStr;
	private List<String> lstHideInBranch10ShenOfDayStr;
	private List<String> lstHideInBranch10ShenOfHourStr;

	//神煞数据
	private List<String> lstShenSha_Year;
	/**
	 * Unlike the hidden-stem lists, the shen sha lists may stay null: toString skips a null list
	 * entirely and prints only its header for an empty one.
	 */
	private List<String> lstShenSha_Month;
	private List<String> lstShenSha_Day;
	private List<String> lstShenSha_Hour;
	
	//八大运
	private List<Integer> lst8BigLuckyUpInx;
	/**
	 * toString prints this list on the "8 BigLucky TianGan" line, each element preceded by a
	 * space.
	 */
	private List<String> lst8BigLuckyUpDesc;
	/**
	 * toString prints this list on the "8 BigLucky 10Shen" line; the branch-side list
	 * lst8BigLuckyZhi10Shen below is not printed.
	 */
	private List<String> lst8BigLucky10Shen;
	
	/**
	 * The big-luck index lists are accessor-only; toString prints only the Desc and 10Shen forms.
	 */
	private List<Integer> lst8BigLuckyDownInx;
	/**
	 * toString prints this list on the "8 BigLucky TianZhi" line, after the TianGan line.
	 */
	private List<String> lst8BigLuckyDownDesc;
	private List<String> lst8BigLuckyZhi10Shen;
	
	//四柱间干支相互关系索引
	private List<Integer> lstZhi_dayZhiOfYearInx,lstZhi_dayZhiOfMonthInx,lstZhi_dayZhiOfHourInx,lstZhi_yearZhiOfDayInx,lstZhi_yearZhiOfMonthInx,
	lstZhi_yearZhiOfHourInx,lstZhi_monthZhiOfDayInx,lstZhi_monthZhiOfHourInx,lstZhi_monthZhiOfYearInx,
	lstZhi_dayGanOfYearInx,lstZhi_dayGanOfMonthInx,lstZhi_dayGanOfDayInx,lstZhi_dayGanOfHourInx,lstGan_monthZhiOfDayInx,lstGan_monthZhiOfYearInx,
	lstGan_monthZhiOfHourInx;
	
	//小运信息
	private List<String> lstSmallLuckyInfo;
	
	//流年信息
	private List<String> lstNiuNianInfo;
	
	public int getAfterBorn_months() {
		return afterBorn_months;
	}
	public int getAfterBorn_years() {
		return afterBorn_years;
	}
	public String getDayColDown() {
		return dayColDown;
	}
	public String getDayColUp() {
		return dayColUp;
	}
	public String getHourColDown() {
		return hourColDown;
	}
	public String getHourColUp() {
		return hourColUp;
	}
	
	/**
	 * The I-prefixed accessors return the integer counterparts of the column strings. The two
	 * forms are stored independently, so reading one tells nothing about whether the other was
	 * set.
	 */
	public int getIDayColDown() {
		return iDayColDown;
	}
	public int getIDayColUp() {
		return iDayColUp;
	}
	public int getIGender() {
		return iGender;
	}
	public int getIHourColDown() {
		return iHourColDown;
	}
	public int getIHourColUp() {
		return iHourColUp;
	}
	public int getIMonthColDown() {
		return iMonthColDown;
	}
	public int getIMonthColUp() {
		return iMonthColUp;
	}
	public int getIYearColDown() {
		return iYearColDown;
	}
	public int getIYearColUp() {
		return iYearColUp;
	}
	/**
	 * List getters return the stored reference itself, so changes a caller makes to a returned
	 * list are visible through this object and in later toString output.
	 */
	public List<String> getLst8BigLucky10Shen() {
		return lst8BigLucky10Shen;
	}
	public List<String> getLst8BigLuckyDownDesc() {
		return lst8BigLuckyDownDesc;
	}
	public List<Integer> getLst8BigLuckyDownInx() {
		return lst8BigLuckyDownInx;
	}
	public List<String> getLst8BigLuckyUpDesc() {
		return lst8BigLuckyUpDesc;
	}
	public List<Integer> getLst8BigLuckyUpInx() {
		return lst8BigLuckyUpInx;
	}
	public List<String> getLst8BigLuckyZhi10Shen() {
		return lst8BigLuckyZhi10Shen;
	}
	public List<Integer> getLstGan_monthZhiOfDayInx() {
		return lstGan_monthZhiOfDayInx;
	}
	public List<Integer> getLstGan_monthZhiOfHourInx() {
		return lstGan_monthZhiOfHourInx;
	}
	public List<Integer> getLstGan_monthZhiOfYearInx() {
		return lstGan_monthZhiOfYearInx;
	}
	public List<String> getLstHideInBranch10ShenOfDayStr() {
		return lstHideInBranch10ShenOfDayStr;
	}
	public List<String> getLstHideInBranch10ShenOfHourStr() {
		return lstHideInBranch10ShenOfHourStr;
	}
	public List<String> getLstHideInBranch10ShenOfMonthStr() {
		return lstHideInBranch10ShenOfMonthStr;
	}
	public List<String> getLstHideInBranch10ShenOfYearStr() {
		return lstHideInBranch10ShenOfYearStr;
	}
	public List<Integer> getLstHideInBranchOfDayInx() {
		return lstHideInBranchOfDayInx;
	}
	public List<String> getLstHideInBranchOfDayStr() {
		return lstHideInBranchOfDayStr;
	}
	
	public List<Integer> getLstHideInBranchOfHourInx() {
		return lstHideInBranchOfHourInx;
	}
	public List<String> getLstHideInBranchOfHourStr() {
		return lstHideInBranchOfHourStr;
	}
	
	public List<Integer> getLstHideInBranchOfMonthInx() {
		return lstHideInBranchOfMonthInx;
	}
	public List<String> getLstHideInBranchOfMonthStr() {
		return lstHideInBranchOfMonthStr;
	}
	
	public List<Integer> getLstHideInBranchOfYearInx() {
		return lstHideInBranchOfYearInx;
	}
	public List<String> getLstHideInBranchOfYearStr() {
		return lstHideInBranchOfYearStr;
	}
	public List<String> getLstNiuNianInfo() {
		return lstNiuNianInfo;
	}
	public List<String> getLstShenSha_Day() {
		return lstShenSha_Day;
	}
	public List<String> getLstShenSha_Hour() {
		return lstShenSha_Hour;
	}
	public List<String> getLstShenSha_Month() {
		return lstShenSha_Month;
	}
	public List<String> getLstShenSha_Year() {
		return lstShenSha_Year;
	}
	public List<String> getLstSmallLuckyInfo() {
		return lstSmallLuckyInfo;
	}
	public List<Integer> getLstZhi_dayGanOfDayInx() {
		return lstZhi_dayGanOfDayInx;
	}
	public List<Integer> getLstZhi_dayGanOfHourInx() {
		return lstZhi_dayGanOfHourInx;
	}
	public List<Integer> getLstZhi_dayGanOfMonthInx() {
		return lstZhi_dayGanOfMonthInx;
	}
	public List<Integer> getLstZhi_dayGanOfYearInx() {
		return lstZhi_dayGanOfYearInx;
	}
	public List<Integer> getLstZhi_dayZhiOfHourInx() {
		return lstZhi_dayZhiOfHourInx;
	}
	public List<Integer> getLstZhi_dayZhiOfMonthInx() {
		return lstZhi_dayZhiOfMonthInx;
	}
	public List<Integer> getLstZhi_dayZhiOfYearInx() {
		return lstZhi_dayZhiOfYearInx;
	}
	public List<Integer> getLstZhi_monthZhiOfDayInx() {
		return lstZhi_monthZhiOfDayInx;
	}
	public List<Integer> getLstZhi_monthZhiOfHourInx() {
		return lstZhi_monthZhiOfHourInx;
	}
	public List<Integer> getLstZhi_monthZhiOfYearInx() {
		return lstZhi_monthZhiOfYearInx;
	}
	public List<Integer> getLstZhi_yearZhiOfDayInx() {
		return lstZhi_yearZhiOfDayInx;
	}
	public List<Integer> getLstZhi_yearZhiOfHourInx() {
		return lstZhi_yearZhiOfHourInx;
	}
	public List<Integer> getLstZhi_yearZhiOfMonthInx() {
		return lstZhi_yearZhiOfMonthInx;
	}
	public int getLunar_day() {
		return lunar_day;
	}
	public int getLunar_hour() {
		return lunar_hour;
	}
	public int getLunar_month() {
		return lunar_month;
	}
	public int getLunar_year() {
		return lunar_year;
	}
	public String getMing_gong_ColDown() {
		return ming_gong_ColDown;
	}
	public String getMing_gong_ColUp() {
		return ming_gong_ColUp;
	}
	public String getMing_gong_nayin() {
		return ming_gong_nayin;
	}
	public String getMonthColDown() {
		return monthColDown;
	}
	public String getMonthColUp() {
		return monthColUp;
	}
	
	public String getNayin_Day() {
		return nayin_Day;
	}
	public String getNayin_Hour() {
		return nayin_Hour;
	}
	public String getNayin_Month() {
		return nayin_Month;
	}
	public String getNayin_Year() {
		return nayin_Year;
	}
	public String getStr10ShenOfDay() {
		return str10ShenOfDay;
	}
	public String getStr10ShenOfHour() {
		return str10ShenOfHour;
	}
	public String getStr10ShenOfMonth() {
		return str10ShenOfMonth;
	}
	public String getStr10ShenOfYear() {
		return str10ShenOfYear;
	}
	public String getTai_monthColDown() {
		return tai_monthColDown;
	}
	public String getTai_monthColUp() {
		return tai_monthColUp;
	}
	public String getTai_nayin() {
		return tai_nayin;
	}
	public String getTai_xi_ColDown() {
		return tai_xi_ColDown;
	}
	public String getTai_xi_ColUp() {
		return tai_xi_ColUp;
	}
	public String getTai_xi_nayin() {
		return tai_xi_nayin;
	}
	public String getYear12Animals() {
		return year12Animals;
	}
	
	public String getYearColDown() {
		return yearColDown;
	}
	public String getYearColUp() {
		return yearColUp;
	}
	/**
	 * These n_ fields are declared at the end of the class; a field's position in the class body
	 * does not restrict access from methods. They are separate from the lunar_ fields, and
	 * toString prints only the lunar_ ones.
	 */
	public int getN_day() {
		return n_day;
	}
	public int getN_hour() {
		return n_hour;
	}
	public int getN_month() {
		return n_month;
	}
	public int getN_year() {
		return n_year;
	}
	/**
	 * Defaults to false until setShowCSInLN is called, including after deserializing a stream that
	 * lacks the field.
	 */
	public boolean isShowCSInLN() {
		return showCSInLN;
	}
	public boolean isShowXuAge() {
		return showXuAge;
	}
	/**
	 * Setters accept any value, including negatives or null, with no range or consistency check
	 * against related fields.
	 */
	public void setAfterBorn_months(int afterBorn_months) {
		this.afterBorn_months = afterBorn_months;
	}
	
	public void setAfterBorn_years(int afterBorn_years) {
		this.afterBorn_years = afterBorn_years;
	}
	public void setDayColDown(String dayColDown) {
		this.dayColDown = dayColDown;
	}
	public void setDayColUp(String dayColUp) {
		this.dayColUp = dayColUp;
	}
	public void setHourColDown(String hourColDown) {
		this.hourColDown = hourColDown;
	}
	public void setHourColUp(String hourColUp) {
		this.hourColUp = hourColUp;
	}
	
	/**
	 * The int parameter is named like the String field dayColDown and hides it inside this method.
	 * The assignment therefore copies the int into iDayColDown and leaves the String field
	 * untouched; the other setI methods follow the same pattern.
	 */
	public void setIDayColDown(int dayColDown) {
		iDayColDown = dayColDown;
	}
	public void setIDayColUp(int dayColUp) {
		iDayColUp = dayColUp;
	}
	public void setIGender(int gender) {
		iGender = gender;
	}
	public void setIHourColDown(int hourColDown) {
		iHourColDown = hourColDown;
	}
	public void setIHourColUp(int hourColUp) {
		iHourColUp = hourColUp;
	}
	public void setIMonthColDown(int monthColDown) {
		iMonthColDown = monthColDown;
	}
	public void setIMonthColUp(int monthColUp) {
		iMonthColUp = monthColUp;
	}
	public void setIYearColDown(int yearColDown) {
		iYearColDown = yearColDown;
	}
	public void setIYearColUp(int yearColUp) {
		iYearColUp = yearColUp;
	}
	/**
	 * List setters keep the caller's list by reference rather than copying it, so the caller and
	 * this object share the same list afterwards.
	 */
	public void setLst8BigLucky10Shen(List<String> lst8BigLucky10Shen) {
		this.lst8BigLucky10Shen = lst8BigLucky10Shen;
	}
	public void setLst8BigLuckyDownDesc(List<String> lst8BigLuckyDownDesc) {
		this.lst8BigLuckyDownDesc = lst8BigLuckyDownDesc;
	}
	public void setLst8BigLuckyDownInx(List<Integer> lst8BigLuckyDownInx) {
		this.lst8BigLuckyDownInx = lst8BigLuckyDownInx;
	}
	public void setLst8BigLuckyUpDesc(List<String> lst8BigLuckyUpDesc) {
		this.lst8BigLuckyUpDesc = lst8BigLuckyUpDesc;
	}
	public void setLst8BigLuckyUpInx(List<Integer> lst8BigLuckyUpInx) {
		this.lst8BigLuckyUpInx = lst8BigLuckyUpInx;
	}
	public void setLst8BigLuckyZhi10Shen(List<String> lst8BigLuckyZhi10Shen) {
		this.lst8BigLuckyZhi10Shen = lst8BigLuckyZhi10Shen;
	}
	public void setLstGan_monthZhiOfDayInx(List<Integer> lstGan_monthZhiOfDayInx) {
		this.lstGan_monthZhiOfDayInx = lstGan_monthZhiOfDayInx;
	}
	public void setLstGan_monthZhiOfHourInx(List<Integer> lstGan_monthZhiOfHourInx) {
		this.lstGan_monthZhiOfHourInx = lstGan_monthZhiOfHourInx;
	}
	public void setLstGan_monthZhiOfYearInx(List<Integer> lstGan_monthZhiOfYearInx) {
		this.lstGan_monthZhiOfYearInx = lstGan_monthZhiOfYearInx;
	}
	public void setLstHideInBranch10ShenOfDayStr(List<String> lstHideInBranch10ShenOfDayStr) {
		this.lstHideInBranch10ShenOfDayStr = lstHideInBranch10ShenOfDayStr;
	}
	public void setLstHideInBranch10ShenOfHourStr(List<String> lstHideInBranch10ShenOfHourStr) {
		this.lstHideInBranch10ShenOfHourStr = lstHideInBranch10ShenOfHourStr;
	}
	public void setLstHideInBranch10ShenOfMonthStr(List<String> lstHideInBranch10ShenOfMonthStr) {
		this.lstHideInBranch10ShenOfMonthStr = lstHideInBranch10ShenOfMonthStr;
	}
	public void setLstHideInBranch10ShenOfYearStr(List<String> lstHideInBranch10ShenOfYearStr) {
		this.lstHideInBranch10ShenOfYearStr = lstHideInBranch10ShenOfYearStr;
	}
	public void setLstHideInBranchOfDayInx(List<Integer> lstHideInBranchOfDayInx) {
		this.lstHideInBranchOfDayInx = lstHideInBranchOfDayInx;
	}
	public void setLstHideInBranchOfDayStr(List<String> lstHideInBranchOfDayStr) {
		this.lstHideInBranchOfDayStr = lstHideInBranchOfDayStr;
	}
	
	public void setLstHideInBranchOfHourInx(List<Integer> lstHideInBranchOfHourInx) {
		this.lstHideInBranchOfHourInx = lstHideInBranchOfHourInx;
	}
	public void setLstHideInBranchOfHourStr(List<String> lstHideInBranchOfHourStr) {
		this.lstHideInBranchOfHourStr = lstHideInBranchOfHourStr;
	}
	
	public void setLstHideInBranchOfMonthInx(List<Integer> lstHideInBranchOfMonthInx) {
		this.lstHideInBranchOfMonthInx = lstHideInBranchOfMonthInx;
	}
	public void setLstHideInBranchOfMonthStr(List<String> lstHideInBranchOfMonthStr) {
		this.lstHideInBranchOfMonthStr = lstHideInBranchOfMonthStr;
	}
	
	public void setLstHideInBranchOfYearInx(List<Integer> lstHideInBranchOfYearInx) {
		this.lstHideInBranchOfYearInx = lstHideInBranchOfYearInx;
	}
	public void setLstHideInBranchOfYearStr(List<String> lstHideInBranchOfYearStr) {
		this.lstHideInBranchOfYearStr = lstHideInBranchOfYearStr;
	}
	public void setLstNiuNianInfo(List<String> lstNiuNianInfo) {
		this.lstNiuNianInfo = lstNiuNianInfo;
	}
	public void setLstShenSha_Day(List<String> lstShenSha_Day) {
		this.lstShenSha_Day = lstShenSha_Day;
	}
	public void setLstShenSha_Hour(List<String> lstShenSha_Hour) {
		this.lstShenSha_Hour = lstShenSha_Hour;
	}
	public void setLstShenSha_Month(List<String> lstShenSha_Month) {
		this.lstShenSha_Month = lstShenSha_Month;
	}
	public void setLstShenSha_Year(List<String> lstShenSha_Year) {
		this.lstShenSha_Year = lstShenSha_Year;
	}
	public void setLstSmallLuckyInfo(List<String> lstSmallLuckyInfo) {
		this.lstSmallLuckyInfo = lstSmallLuckyInfo;
	}
	public void setLstZhi_dayGanOfDayInx(List<Integer> lstZhi_dayGanOfDayInx) {
		this.lstZhi_dayGanOfDayInx = lstZhi_dayGanOfDayInx;
	}
	public void setLstZhi_dayGanOfHourInx(List<Integer> lstZhi_dayGanOfHourInx) {
		this.lstZhi_dayGanOfHourInx = lstZhi_dayGanOfHourInx;
	}
	public void setLstZhi_dayGanOfMonthInx(List<Integer> lstZhi_dayGanOfMonthInx) {
		this.lstZhi_dayGanOfMonthInx = lstZhi_dayGanOfMonthInx;
	}
	public void setLstZhi_dayGanOfYearInx(List<Integer> lstZhi_dayGanOfYearInx) {
		this.lstZhi_dayGanOfYearInx = lstZhi_dayGanOfYearInx;
	}
	public void setLstZhi_dayZhiOfHourInx(List<Integer> lstZhi_dayZhiOfHourInx) {
		this.lstZhi_dayZhiOfHourInx = lstZhi_dayZhiOfHourInx;
	}
	public void setLstZhi_dayZhiOfMonthInx(List<Integer> lstZhi_dayZhiOfMonthInx) {
		this.lstZhi_dayZhiOfMonthInx = lstZhi_dayZhiOfMonthInx;
	}
	public void setLstZhi_dayZhiOfYearInx(List<Integer> lstZhi_dayZhiOfYearInx) {
		this.lstZhi_dayZhiOfYearInx = lstZhi_dayZhiOfYearInx;
	}
	public void setLstZhi_monthZhiOfDayInx(List<Integer> lstZhi_monthZhiOfDayInx) {
		this.lstZhi_monthZhiOfDayInx = lstZhi_monthZhiOfDayInx;
	}
	public void setLstZhi_monthZhiOfHourInx(List<Integer> lstZhi_monthZhiOfHourInx) {
		this.lstZhi_monthZhiOfHourInx = lstZhi_monthZhiOfHourInx;
	}
	public void setLstZhi_monthZhiOfYearInx(List<Integer> lstZhi_monthZhiOfYearInx) {
		this.lstZhi_monthZhiOfYearInx = lstZhi_monthZhiOfYearInx;
	}
	public void setLstZhi_yearZhiOfDayInx(List<Integer> lstZhi_yearZhiOfDayInx) {
		this.lstZhi_yearZhiOfDayInx = lstZhi_yearZhiOfDayInx;
	}
	public void setLstZhi_yearZhiOfHourInx(List<Integer> lstZhi_yearZhiOfHourInx) {
		this.lstZhi_yearZhiOfHourInx = lstZhi_yearZhiOfHourInx;
	}
	public void setLstZhi_yearZhiOfMonthInx(List<Integer> lstZhi_yearZhiOfMonthInx) {
		this.lstZhi_yearZhiOfMonthInx = lstZhi_yearZhiOfMonthInx;
	}
	public void setLunar_day(int lunar_day) {
		this.lunar_day = lunar_day;
	}
	public void setLunar_hour(int lunar_hour) {
		this.lunar_hour = lunar_hour;
	}
	public void setLunar_month(int lunar_month) {
		this.lunar_month = lunar_month;
	}
	public void setLunar_year(int lunar_year) {
		this.lunar_year = lunar_year;
	}
	public void setMing_gong_ColDown(String ming_gong_ColDown) {
		this.ming_gong_ColDown = ming_gong_ColDown;
	}
	public void setMing_gong_ColUp(String ming_gong_ColUp) {
		this.ming_gong_ColUp = ming_gong_ColUp;
	}
	public void setMing_gong_nayin(String ming_gong_nayin) {
		this.ming_gong_nayin = ming_gong_nayin;
	}
	public void setMonthColDown(String monthColDown) {
		this.monthColDown = monthColDown;
	}
	public void setMonthColUp(String monthColUp) {
		this.monthColUp = monthColUp;
	}
	/**
	 * Stores into the n_ fields declared at the bottom of the class; nothing else in the class
	 * reads them.
	 */
	public void setN_day(int n_day) {
		this.n_day = n_day;
	}
	public void setN_hour(int n_hour) {
		this.n_hour = n_hour;
	}
	public void setN_month(int n_month) {
		this.n_month = n_month;
	}
	public void setN_year(int n_year) {
		this.n_year = n_year;
	}
	
	public void setNayin_Day(String nayin_Day) {
		this.nayin_Day = nayin_Day;
	}
	public void setNayin_Hour(String nayin_Hour) {
		this.nayin_Hour = nayin_Hour;
	}
	public void setNayin_Month(String nayin_Month) {
		this.nayin_Month = nayin_Month;
	}
	public void setNayin_Year(String nayin_Year) {
		this.nayin_Year = nayin_Year;
	}
	public void setShowCSInLN(boolean showCSInLN) {
		this.showCSInLN = showCSInLN;
	}
	public void setShowXuAge(boolean showXuAge) {
		this.showXuAge = showXuAge;
	}
	public void setStr10ShenOfDay(String str10ShenOfDay) {
		this.str10ShenOfDay = str10ShenOfDay;
	}
	public void setStr10ShenOfHour(String str10ShenOfHour) {
		this.str10ShenOfHour = str10ShenOfHour;
	}
	public void setStr10ShenOfMonth(String str10ShenOfMonth) {
		this.str10ShenOfMonth = str10ShenOfMonth;
	}
	public void setStr10ShenOfYear(String str10ShenOfYear) {
		this.str10ShenOfYear = str10ShenOfYear;
	}
	public void setTai_monthColDown(String tai_monthColDown) {
		this.tai_monthColDown = tai_monthColDown;
	}
	public void setTai_monthColUp(String tai_monthColUp) {
		this.tai_monthColUp = tai_monthColUp;
	}
	public void setTai_nayin(String tai_nayin) {
		this.tai_nayin = tai_nayin;
	}
	public void setTai_xi_ColDown(String tai_xi_ColDown) {
		this.tai_xi_ColDown = tai_xi_ColDown;
	}
	public void setTai_xi_ColUp(String tai_xi_ColUp) {
		this.tai_xi_ColUp = tai_xi_ColUp;
	}
	public void setTai_xi_nayin(String tai_xi_nayin) {
		this.tai_xi_nayin = tai_xi_nayin;
	}
	public void setYear12Animals(String year12Animals) {
		this.year12Animals = year12Animals;
	}
	
	public void setYearColDown(String yearColDown) {
		this.yearColDown = yearColDown;
	}
	public void setYearColUp(String yearColUp) {
		this.yearColUp = yearColUp;
	}
	/**
	 * These four ints are declared after the methods that use them; they default to 0 until set.
	 */
	private int n_year,n_month,n_day,n_hour;

	/**
	 * Builds a multi-line report in a fixed order: animal, lunar date, three-row pillar grid,
	 * hidden stems, shen sha, big luck and small luck. Nayin, tai, ming gong, index lists,
	 * relation lists and lstNiuNianInfo are left out.
	 */
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer(); 
		// String concatenation turns an unset field into the text "null". For example, an unfilled
		// year12Animals gives "Year12Animals:null << ".
		sb.append("Year12Animals:"+year12Animals+" << \n");
		// The lunar fields are ints, so unset values print as 0. An untouched instance gives "
		// Chinese Date: 0 - 0 - 0 0hrs".
		sb.append(" Chinese Date: "+lunar_year+" - "+lunar_month+" - "+lunar_day+" "+lunar_hour+"hrs\n");
		sb.append(" --- Start 8 Words --- \n");
		// The first grid row holds the ten-god labels. Each column is followed by "<< ", which
		// separates year, month, day and hour in every row.
		sb.append(" "+str10ShenOfYear+"<< "+str10ShenOfMonth+"<< "+str10ShenOfDay+"<< "+str10ShenOfHour+"\n");
		sb.append(" "+yearColUp+"<< "+monthColUp+"<< "+dayColUp+"<< "+hourColUp+"\n");
		sb.append(" "+yearColDown+"<< "+monthColDown+"<< "+dayColDown+"<< "+hourColDown+"\n");
		sb.append(" Year Branch: "); 
		// Each element is followed by a space, so the line keeps a trailing space. An empty list
		// still prints " Year Branch: " followed by a newline, but a null list throws here.
		for(int i=0;i<lstHideInBranchOfYearStr.size();i++){
			sb.append(lstHideInBranchOfYearStr.get(i));
			sb.append(" ");
		}
		sb.append("\n");
		sb.append(" Month Branch: ");
		// Same layout as the year loop; the month list must also be non-null.
		for(int i=0;i<lstHideInBranchOfMonthStr.size();i++){
			sb.append(lstHideInBranchOfMonthStr.get(i));
			sb.append(" ");
		}
		sb.append("\n");
		sb.append(" Day Branch: ");
		for(int i=0;i<lstHideInBranchOfDayStr.size();i++){
			sb.append(lstHideInBranchOfDayStr.get(i));
			sb.append(" ");
		}
		sb.append("\n");
		sb.append(" Hour Branch: ");
		for(int i=0;i<lstHideInBranchOfHourStr.size();i++){
			sb.append(lstHideInBranchOfHourStr.get(i));
			sb.append(" ");
		}
		sb.append("\n");
		//神煞排列
		if (lstShenSha_Year!= null){
			sb.append("ShenSha in Year:"); 
			for(int i=0;i<lstShenSha_Year.size();i++){
				sb.append(lstShenSha_Year.get(i));
				sb.append(" ");
			}
			// The newline is added only when the list has elements. An empty but non-null list
			// leaves its header on the same line as the next one, for example "ShenSha in
			// Year:ShenSha in Month:...".
			if(lstShenSha_Year.size()>0)  sb.append("\n");
		}
		if (lstShenSha_Month != null){
			sb.append("ShenSha in Month:");
			for(int i=0;i<lstShenSha_Month.size();i++){
				sb.append(lstShenSha_Month.get(i));
				sb.append(" ");
			}
			if(lstShenSha_Month.size()>0) sb.append("\n");
		}
		if (lstShenSha_Day != null){
			sb.append("ShenSha in Day:");
			for(int i=0;i<lstShenSha_Day.size();i++){
				sb.append(lstShenSha_Day.get(i));
				sb.append(" ");
			}
			if(lstShenSha_Day.size()>0) sb.append("\n");
		}
		if (lstShenSha_Hour != null){
			sb.append("ShenSha in Hour:");
			for(int i=0;i<lstShenSha_Hour.size();i++){
				sb.append(lstShenSha_Hour.get(i));
				sb.append(" ");
			}
			if(lstShenSha_Hour.size()>0) sb.append("\n");
		}
		// This header and the start-age line are printed unconditionally. With afterBorn_years 3
		// and afterBorn_months 4, the second line reads "8 BigLucky Start afterBorn_years: 3;
		// afterBorn_months:4".
		sb.append("Display 8 BigLucky Informaion:\n");
		sb.append("8 BigLucky Start afterBorn_years: "+afterBorn_years+"; afterBorn_months:"+afterBorn_months+"\n");
		if (lst8BigLucky10Shen != null){
			sb.append("8 BigLucky 10Shen:");
			// Here a space comes before each element rather than after it, so ["x","y"] renders as
			// "8 BigLucky 10Shen: x y".
			for(int i=0;i<lst8BigLucky10Shen.size();i++) sb.append(" "+lst8BigLucky10Shen.get(i));
			// Unlike the shen sha blocks, the newline is appended even for an empty list, so an
			// empty big-luck list still yields a complete line with just its header.
			sb.append("\n");
		}
		if (lst8BigLuckyUpDesc != null){
			sb.append("8 BigLucky TianGan:");
			for(int i=0;i<lst8BigLuckyUpDesc.size();i++) sb.append(" "+lst8BigLuckyUpDesc.get(i));
			sb.append("\n");
		}
		if (lst8BigLuckyDownDesc != null){
			sb.append("8 BigLucky TianZhi:");
			for(int i=0;i<lst8BigLuckyDownDesc.size();i++) sb.append(" "+lst8BigLuckyDownDesc.get(i));
			sb.append("\n");
		}
		// Skipped when null; when present, the list prints on one line with each entry preceded by
		// a space, the same way as the big-luck lists.
		if(lstSmallLuckyInfo != null){
			sb.append("small lucky information:");
			for(int i=0;i<lstSmallLuckyInfo.size();i++)  sb.append(" "+lstSmallLuckyInfo.get(i));
			sb.append("\n");
		}
		
		// Closes the block; the buffer is local to this call and turned into a new String on each
		// invocation.
		sb.append(" -- End 8 Words --- \n");
		return sb.toString();
	}
}
