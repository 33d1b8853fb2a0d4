/*
 * Holds one character that was looked up, along with the stroke count and 五行 number that the field
 * comments describe. All three are set by the constructor and can be changed through the setters.
 */
package gz.aas.calcname.com;

public class MetaLibItem {
	private int wx_indx;	// 該中文字的五行數
	private String findStr;	// 查到的字元
	private int bh;			// 該文字的筆畫
	/**
	 * The arguments come in the order stroke count, 五行 number, then string, which is not the order
	 * the fields are declared in.
	 */
	public MetaLibItem(int bh1,int wx_indx1,String str1){
		bh=bh1;
		wx_indx=wx_indx1;
		findStr=str1;
	}
	public int getBh() {
		return bh;
	}
	public String getFindStr() {
		return findStr;
	}
	public int getWx_indx() {
		return wx_indx;
	}
	public void setBh(int bh) {
		this.bh = bh;
	}
	public void setFindStr(String findStr) {
		this.findStr = findStr;
	}
	public void setWx_indx(int wx_indx) {
		this.wx_indx = wx_indx;
	}
}
