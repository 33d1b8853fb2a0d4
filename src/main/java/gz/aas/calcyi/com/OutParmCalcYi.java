/*
 * Serializable result bean returned by UtilCalcYi.calcYi. It holds int codes for the upper and
 * lower parts of the ben, hu and bian gua, a boolean flag, and display strings for each part, its
 * wx, a 64 description and a yao string per gua. It has no logic: each getter returns its field
 * and each setter replaces it. TestUtilCalcYi reads only the three yao strings.
 */
package gz.aas.calcyi.com;

import java.io.Serializable;

public class OutParmCalcYi implements Serializable {
	/**
	 * Because this stays at 1L, adding or removing fields still lets older streams be read, and
	 * any field missing from a stream is left at its default.
	 */
	private static final long serialVersionUID = 1L;

	public OutParmCalcYi() {
	}
	
	/**
	 * The six int codes are 0 until set. Nothing here links an int code to its matching _str
	 * field, so the two agree only if the producer sets both.
	 */
	private 	int  up_ben_gua;
	private 	int  down_ben_gua;
	private 	int  up_hu_gua;
	private 	int  up_bian_gua;
	private 	int  down_bian_gua;
	private 	int  down_hu_gua;
	
	/**
	 * Defaults to false. Its getter is named isIs_yong_up because the JavaBeans boolean rule puts
	 * "is" before the property name Is_yong_up.
	 */
	private 	boolean  is_yong_up;
	/**
	 * Every String field is null until set, and string concatenation prints an unset one as the
	 * text null, as TestUtilCalcYi would show.
	 */
	private 	String ben_gua_64_desc_str;
	private 	String up_ben_gua_str;
	private 	String down_ben_gua_str;
	private 	String up_bian_gua_str;
	private 	String down_bian_gua_str;
	private 	String hu_gua_64_desc_str;
	private 	String up_hu_gua_str;
	private 	String down_hu_gua_str;
	private 	String yao_ben_gua_str;
	private 	String up_ben_wx_str;
	private 	String down_ben_wx_str;
	private 	String bian_gua_64_desc_str;
	private 	String yao_bian_gua_str;
	private 	String up_bian_wx_str;
	private 	String down_bian_wx_str;
	private 	String yao_hu_gua_str;
	private 	String up_hu_wx_str;
	private 	String down_hu_wx_str;
	
	public String getBen_gua_64_desc_str() {
		return ben_gua_64_desc_str;
	}
	public String getBian_gua_64_desc_str() {
		return bian_gua_64_desc_str;
	}
	public int getDown_ben_gua() {
		return down_ben_gua;
	}
	public String getDown_ben_gua_str() {
		return down_ben_gua_str;
	}
	public String getDown_ben_wx_str() {
		return down_ben_wx_str;
	}
	public int getDown_bian_gua() {
		return down_bian_gua;
	}
	public String getDown_bian_gua_str() {
		return down_bian_gua_str;
	}
	public String getDown_bian_wx_str() {
		return down_bian_wx_str;
	}
	public int getDown_hu_gua() {
		return down_hu_gua;
	}
	public String getDown_hu_gua_str() {
		return down_hu_gua_str;
	}
	public String getDown_hu_wx_str() {
		return down_hu_wx_str;
	}
	public String getHu_gua_64_desc_str() {
		return hu_gua_64_desc_str;
	}
	public int getUp_ben_gua() {
		return up_ben_gua;
	}
	public String getUp_ben_gua_str() {
		return up_ben_gua_str;
	}
	public String getUp_ben_wx_str() {
		return up_ben_wx_str;
	}
	public int getUp_bian_gua() {
		return up_bian_gua;
	}
	public String getUp_bian_gua_str() {
		return up_bian_gua_str;
	}
	public String getUp_bian_wx_str() {
		return up_bian_wx_str;
	}
	public int getUp_hu_gua() {
		return up_hu_gua;
	}
	public String getUp_hu_gua_str() {
		return up_hu_gua_str;
	}
	public String getUp_hu_wx_str() {
		return up_hu_wx_str;
	}
	public String getYao_ben_gua_str() {
		return yao_ben_gua_str;
	}
	public String getYao_bian_gua_str() {
		return yao_bian_gua_str;
	}
	public String getYao_hu_gua_str() {
		return yao_hu_gua_str;
	}
	public boolean isIs_yong_up() {
		return is_yong_up;
	}
	public void setBen_gua_64_desc_str(String ben_gua_64_desc_str) {
		this.ben_gua_64_desc_str = ben_gua_64_desc_str;
	}
	public void setBian_gua_64_desc_str(String bian_gua_64_desc_str) {
		this.bian_gua_64_desc_str = bian_gua_64_desc_str;
	}
	public void setDown_ben_gua(int down_ben_gua) {
		this.down_ben_gua = down_ben_gua;
	}
	public void setDown_ben_gua_str(String down_ben_gua_str) {
		this.down_ben_gua_str = down_ben_gua_str;
	}
	public void setDown_ben_wx_str(String down_ben_wx_str) {
		this.down_ben_wx_str = down_ben_wx_str;
	}
	public void setDown_bian_gua(int down_bian_gua) {
		this.down_bian_gua = down_bian_gua;
	}
	public void setDown_bian_gua_str(String down_bian_gua_str) {
		this.down_bian_gua_str = down_bian_gua_str;
	}
	public void setDown_bian_wx_str(String down_bian_wx_str) {
		this.down_bian_wx_str = down_bian_wx_str;
	}
	public void setDown_hu_gua(int down_hu_gua) {
		this.down_hu_gua = down_hu_gua;
	}
	public void setDown_hu_gua_str(String down_hu_gua_str) {
		this.down_hu_gua_str = down_hu_gua_str;
	}
	public void setDown_hu_wx_str(String down_hu_wx_str) {
		this.down_hu_wx_str = down_hu_wx_str;
	}
	public void setHu_gua_64_desc_str(String hu_gua_64_desc_str) {
		this.hu_gua_64_desc_str = hu_gua_64_desc_str;
	}
	public void setIs_yong_up(boolean is_yong_up) {
		this.is_yong_up = is_yong_up;
	}
	public void setUp_ben_gua(int up_ben_gua) {
		this.up_ben_gua = up_ben_gua;
	}
	public void setUp_ben_gua_str(String up_ben_gua_str) {
		this.up_ben_gua_str = up_ben_gua_str;
	}
	public void setUp_ben_wx_str(String up_ben_wx_str) {
		this.up_ben_wx_str = up_ben_wx_str;
	}
	public void setUp_bian_gua(int up_bian_gua) {
		this.up_bian_gua = up_bian_gua;
	}
	public void setUp_bian_gua_str(String up_bian_gua_str) {
		this.up_bian_gua_str = up_bian_gua_str;
	}
	public void setUp_bian_wx_str(String up_bian_wx_str) {
		this.up_bian_wx_str = up_bian_wx_str;
	}
	public void setUp_hu_gua(int up_hu_gua) {
		this.up_hu_gua = up_hu_gua;
	}
	public void setUp_hu_gua_str(String up_hu_gua_str) {
		this.up_hu_gua_str = up_hu_gua_str;
	}
	public void setUp_hu_wx_str(String up_hu_wx_str) {
		this.up_hu_wx_str = up_hu_wx_str;
	}
	public void setYao_ben_gua_str(String yao_ben_gua_str) {
		this.yao_ben_gua_str = yao_ben_gua_str;
	}
	public void setYao_bian_gua_str(String yao_bian_gua_str) {
		this.yao_bian_gua_str = yao_bian_gua_str;
	}
	public void setYao_hu_gua_str(String yao_hu_gua_str) {
		this.yao_hu_gua_str = yao_hu_gua_str;
	}
	 
}
