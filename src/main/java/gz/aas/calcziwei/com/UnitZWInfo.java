/*
 * One cell of the chart grid: a drawing origin, several text labels, the stars placed in it and a
 * list of extra strings. BaseStar.arrange receives a list of these cells, and the constructor
 * starts each cell with empty lists so that callers can add to them straight away.
 */
package gz.aas.calcziwei.com;

import java.util.ArrayList;

public class UnitZWInfo {

	private int i_start_x, i_start_y; //方格子起始X/Y点

	private String unit_name,
		gong_name,
		gan_name,
		dx,
		bo_shi,
		chang_sheng;

	/**
	 * Kept apart from stars: adding to that list does not change this count, so callers must
	 * update it through setNum_stars.
	 */
	private int num_stars;
	private ArrayList<UnitZWStar> stars;
	private ArrayList<String> xx;
	
	public UnitZWInfo () {
		stars=new ArrayList<UnitZWStar>();
		xx=new ArrayList<String>();
		num_stars=0;
	}
	
	public String getBo_shi() {
		return bo_shi;
	}

	public String getChang_sheng() {
		return chang_sheng;
	}

	public String getDx() {
		return dx;
	}

	public String getGan_name() {
		return gan_name;
	}

	public String getGong_name() {
		return gong_name;
	}

	public int getI_start_x() {
		return i_start_x;
	}

	public int getI_start_y() {
		return i_start_y;
	}

	public int getNum_stars() {
		return num_stars;
	}

	/**
	 * Returns the cell's own list, not a copy, so additions made by the caller land in this cell.
	 */
	public ArrayList<UnitZWStar> getStars() {
		return stars;
	}

	public String getUnit_name() {
		return unit_name;
	}

	public ArrayList<String> getXx() {
		return xx;
	}

	public void setBo_shi(String boShi) {
		bo_shi = boShi;
	}

	public void setChang_sheng(String changSheng) {
		chang_sheng = changSheng;
	}

	public void setDx(String dx) {
		this.dx = dx;
	}

	public void setGan_name(String ganName) {
		gan_name = ganName;
	}

	public void setGong_name(String gongName) {
		gong_name = gongName;
	}

	public void setI_start_x(int iStartX) {
		i_start_x = iStartX;
	}

	public void setI_start_y(int iStartY) {
		i_start_y = iStartY;
	}

	public void setNum_stars(int numStars) {
		this.num_stars = numStars;
	}

	public void setStars(ArrayList<UnitZWStar> stars) {
		this.stars = stars;
	}

	public void setUnit_name(String unitName) {
		unit_name = unitName;
	}

	public void setXx(ArrayList<String> xx) {
		this.xx = xx;
	}



	
}
