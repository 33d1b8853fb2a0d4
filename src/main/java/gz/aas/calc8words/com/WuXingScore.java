/*
 * Holds five per-element scores (mu, shui, jin, huo, tu), three index values and an Integer list
 * as plain get/set properties with no logic of their own. Public constants give two classification
 * codes, five element codes and three score-kind codes. toString prints the five scores in a fixed
 * order. Nothing here computes or checks values; callers set every field.
 */
package gz.aas.calc8words.com;

import java.util.ArrayList;

/*** 五行統計值  ** 
 * 參數：
 * 		1.五行數字pool lst_10Shen_numbers()
 * 		2.五行數字score
 * */
public class WuXingScore {	
	public final static int GOOD_WX = 0;
	public final static int BAD_WX = 1;

	/**
	 * Scores start at 0 and change only through the setters.
	 */
	private int mu_score = 0;
	private int shui_score = 0;
	private int jin_score = 0;
	private int huo_score = 0;
	private int tu_score = 0;
	
	private int sq_ind;
	private int good_sprit_inx;
	private int bad_sprit_inx;
	
	/**
	 * Declared out of order; by value they run WX_MU 0, WX_HUO 1, WX_TU 2, WX_JIN 3, WX_SHUI 4.
	 */
	public final static int WX_JIN = 3;
	public final static int WX_MU = 0;
	public final static int WX_SHUI = 4;
	public final static int WX_HUO = 1;
	public final static int WX_TU = 2;
	
	public final static int WX_SCORE_TIANGAN = 0;
	public final static int WX_SCORE_DIZHI = 1;
	public final static int WX_SCORE_MONTH_DIZHI = 2;
	
	
	/**
	 * Null until setLst_10Shen_numbers is called. The getter returns this same list object, so
	 * changes made through it show up here.
	 */
	private ArrayList<Integer> lst_10Shen_numbers;	
	
	
	
	public int getBad_sprit_inx() {
		return bad_sprit_inx;
	}
	public int getGood_sprit_inx() {
		return good_sprit_inx;
	}
	
	public int getHuo_score() {
		return huo_score;
	}
	public int getJin_score() {
		return jin_score;
	}
	
	public ArrayList<Integer> getLst_10Shen_numbers() {
		return lst_10Shen_numbers;
	}
	public int getMu_score() {
		return mu_score;
	}
	public int getShui_score() {
		return shui_score;
	}
	public int getSq_ind() {
		return sq_ind;
	}
	public int getTu_score() {
		return tu_score;
	}
	
	public void setBad_sprit_inx(int bad_sprit_inx) {
		this.bad_sprit_inx = bad_sprit_inx;
	}
	
	public void setGood_sprit_inx(int good_sprit_inx) {
		this.good_sprit_inx = good_sprit_inx;
	}
	public void setHuo_score(int huo_score) {
		this.huo_score = huo_score;
	}
	public void setJin_score(int jin_score) {
		this.jin_score = jin_score;
	}
	public void setLst_10Shen_numbers(ArrayList<Integer> lst_10Shen_numbers) {
		this.lst_10Shen_numbers = lst_10Shen_numbers;
	}
	public void setMu_score(int mu_score) {
		this.mu_score = mu_score;
	}
	public void setShui_score(int shui_score) {
		this.shui_score = shui_score;
	}
	public void setSq_ind(int sq_ind) {
		this.sq_ind = sq_ind;
	}
	public void setTu_score(int tu_score) {
		this.tu_score = tu_score;
	}
	
	/**
	 * Prints the scores in mu, shui, huo, tu, jin order, which matches neither the field order nor
	 * the order of the element codes.
	 */
	@Override
	public String toString() {
		
		StringBuffer ret = new StringBuffer();

		ret.append("WuXingScore toString -> ");
		ret.append("mu:"+mu_score);
		ret.append("->shui:"+shui_score);
		ret.append("->huo:"+huo_score);
		ret.append("->tu:"+tu_score);
		ret.append("->jin:"+jin_score);
		
		return ret.toString();
		
	}
	
	

}
