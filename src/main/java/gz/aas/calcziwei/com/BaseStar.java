/*
 * Abstract base for a star: each subclass supplies arrange, which is handed the list of UnitZWInfo
 * cells, and showTips, while the base only stores an index, a colour, an ID and a name through
 * plain accessors.
 */
package gz.aas.calcziwei.com;

import java.util.ArrayList;

public abstract class BaseStar {

	private int star_Index;
	private int star_Color;
	private String star_ID;
	private String star_Name;
	
	public abstract void arrange(ArrayList<UnitZWInfo> units);
	public abstract void showTips();

	public int getStar_Color() {
		return star_Color;
	}

	public String getStar_ID() {
		return star_ID;
	}

	public int getStar_Index() {
		return star_Index;
	}

	public String getStar_Name() {
		return star_Name;
	}

	public void setStar_Color(int star_Color) {
		this.star_Color = star_Color;
	}

	public void setStar_ID(String star_ID) {
		this.star_ID = star_ID;
	}

	public void setStar_Index(int star_Index) {
		this.star_Index = star_Index;
	}

	public void setStar_Name(String star_Name) {
		this.star_Name = star_Name;
	}
}
