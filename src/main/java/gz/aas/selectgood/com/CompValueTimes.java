/*
 * Mutable holder that pairs an integer value with an integer count.
 */
package gz.aas.selectgood.com;

public class CompValueTimes {

	private int	i_times;
	private int	i_value;
	public int getI_times() {
		return i_times;
	}
	public int getI_value() {
		return i_value;
	}
	public void setI_times(int i_times) {
		this.i_times = i_times;
	}
	public void setI_value(int i_value) {
		this.i_value = i_value;
	}
	
}
