/*
 * Result holder with a flag, a count, a pan type code and an index array; unlike the other calc129
 * holders, it is not Serializable.
 */
package gz.aas.calc129.com;

public class OutParmFY129 {
	private boolean fy_all;
	private int dgfy_numbers;
	private int pan_type;
	/**
	 * These codes are public static and not final, so any code can reassign them at run time.
	 */
	public static int PAN_TYPE_X = 1;
	// default is 0;
	public static int PAN_TYPE_S = 0;
	private int[] fy_index;

	public int getDgfy_numbers() {
		return dgfy_numbers;
	}

	public int[] getFy_index() {
		return fy_index;
	}

	public int getPan_type() {
		return pan_type;
	}

	public boolean isFy_all() {
		return fy_all;
	}

	public void setDgfy_numbers(int dgfy_numbers) {
		this.dgfy_numbers = dgfy_numbers;
	}

	public void setFy_all(boolean fy_all) {
		this.fy_all = fy_all;
	}

	public void setFy_index(int[] fy_index) {
		this.fy_index = fy_index;
	}

	public void setPan_type(int pan_type) {
		this.pan_type = pan_type;
	}

}
