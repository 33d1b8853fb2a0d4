/*
 * Serializable result of UtilCalcZiWei.calcZiWei. That method fills the Ming and Shen branch
 * indexes and ming_zhu; every other field keeps its default of 0 or null until its setter is
 * called.
 */
package gz.aas.calcziwei.com;

import java.io.Serializable;

public class OutParmCalcZiWei implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * After calcZiWei, ming_zhi_index and shen_zhi_index come from a % 12 and lie in 0 to 11 when
	 * the lunar month is non-negative and the lunar hour is within 0 to 11; calcZiWei computes
	 * none of the other ints here.
	 */
	private int zw_index,
		year_gan,
		year_zhi,
		ming_gan_index,
		ming_zhi_index,
		shen_gan_index,
		shen_zhi_index,
		wx_ju_index,
		wx_ju;
	
	/**
	 * ming_zhu receives the text from getMingZhu; calcZiWei does not call getShenZhu, so shen_zhu
	 * stays null after it.
	 */
	private String ming_zhu, shen_zhu;

	public int getMing_gan_index() {
		return ming_gan_index;
	}

	public int getMing_zhi_index() {
		return ming_zhi_index;
	}

	public String getMing_zhu() {
		return ming_zhu;
	}

	public int getShen_gan_index() {
		return shen_gan_index;
	}

	public int getShen_zhi_index() {
		return shen_zhi_index;
	}

	public String getShen_zhu() {
		return shen_zhu;
	}

	public int getWx_ju() {
		return wx_ju;
	}

	public int getWx_ju_index() {
		return wx_ju_index;
	}

	public int getYear_gan() {
		return year_gan;
	}

	public int getYear_zhi() {
		return year_zhi;
	}

	public int getZw_index() {
		return zw_index;
	}

	public void setMing_gan_index(int ming_gan_index) {
		this.ming_gan_index = ming_gan_index;
	}

	public void setMing_zhi_index(int ming_zhi_index) {
		this.ming_zhi_index = ming_zhi_index;
	}

	public void setMing_zhu(String ming_zhu) {
		this.ming_zhu = ming_zhu;
	}

	public void setShen_gan_index(int shen_gan_index) {
		this.shen_gan_index = shen_gan_index;
	}

	public void setShen_zhi_index(int shen_zhi_index) {
		this.shen_zhi_index = shen_zhi_index;
	}

	public void setShen_zhu(String shen_zhu) {
		this.shen_zhu = shen_zhu;
	}

	public void setWx_ju(int wx_ju) {
		this.wx_ju = wx_ju;
	}

	public void setWx_ju_index(int wx_ju_index) {
		this.wx_ju_index = wx_ju_index;
	}

	public void setYear_gan(int year_gan) {
		this.year_gan = year_gan;
	}

	public void setYear_zhi(int year_zhi) {
		this.year_zhi = year_zhi;
	}

	public void setZw_index(int zw_index) {
		this.zw_index = zw_index;
	}

}
