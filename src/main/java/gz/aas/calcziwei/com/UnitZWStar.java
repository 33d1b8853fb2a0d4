/*
 * Holds one star entry of a cell: its id, a location and a colour as ints, and the text to show;
 * UnitZWInfo keeps these in its stars list.
 */
package gz.aas.calcziwei.com;

public class UnitZWStar {
	private int id; //星曜ID
	private int i_Location;
	private int i_Color;

	private String txt_Content;
	
	public int getI_Color() {
		return i_Color;
	}

	public int getI_Location() {
		return i_Location;
	}

	public int getId() {
		return id;
	}

	public String getTxt_Content() {
		return txt_Content;
	}

	public void setI_Color(int iColor) {
		i_Color = iColor;
	}

	public void setI_Location(int iLocation) {
		i_Location = iLocation;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setTxt_Content(String txtContent) {
		txt_Content = txtContent;
	}

	
}
