/*
 * Serializable pair of int results, first and second, each left at 0 until its setter is called.
 */
package gz.aas.calc129.com;

import java.io.Serializable;

public class OutParmChengMen129 implements Serializable {
	private static final long serialVersionUID = 1L;
	private int first_chengmen;
	private int second_chengmen;

	public int getFirst_chengmen() {
		return first_chengmen;
	}

	public int getSecond_chengmen() {
		return second_chengmen;
	}

	public void setFirst_chengmen(int first_chengmen) {
		this.first_chengmen = first_chengmen;
	}

	public void setSecond_chengmen(int second_chengmen) {
		this.second_chengmen = second_chengmen;
	}

}
