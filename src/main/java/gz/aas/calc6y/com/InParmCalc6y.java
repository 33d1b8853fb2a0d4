/*
 * Serializable input holder with two sets of date fields, plain year to hour and lun_ year to
 * hour, plus six in_yao values. Getters and setters store whatever int they receive.
 */
package gz.aas.calc6y.com;

import java.io.Serializable;

public class InParmCalc6y implements Serializable {

	/**
	 * A fixed serialVersionUID keeps previously serialized instances readable after compatible
	 * field changes.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * The class never derives these fields from the lun_ fields or the reverse, so callers must
	 * fill both sets if both are read.
	 */
	private int year;
	private int month;
	private int day;
	private int hour;
	private int lun_year;
	private int lun_month;
	private int lun_day;
	private int lun_hour;
	/**
	 * The six in_yao values are separate ints rather than an array, so code that walks them must
	 * call each getter in turn, from one to six.
	 */
	private int in_yao_one;
	private int in_yao_two;
	private int in_yao_three;
	private int in_yao_four;
	private int in_yao_five;
	private int in_yao_six;

	public int getDay() {
		return day;
	}

	public int getHour() {
		return hour;
	}

	public int getIn_yao_five() {
		return in_yao_five;
	}

	public int getIn_yao_four() {
		return in_yao_four;
	}

	public int getIn_yao_one() {
		return in_yao_one;
	}

	public int getIn_yao_six() {
		return in_yao_six;
	}

	public int getIn_yao_three() {
		return in_yao_three;
	}

	public int getIn_yao_two() {
		return in_yao_two;
	}

	public int getLun_day() {
		return lun_day;
	}

	public int getLun_hour() {
		return lun_hour;
	}

	public int getLun_month() {
		return lun_month;
	}

	public int getLun_year() {
		return lun_year;
	}

	public int getMonth() {
		return month;
	}

	public int getYear() {
		return year;
	}

	public void setDay(int day) {
		this.day = day;
	}

	public void setHour(int hour) {
		this.hour = hour;
	}

	public void setIn_yao_five(int in_yao_five) {
		this.in_yao_five = in_yao_five;
	}

	public void setIn_yao_four(int in_yao_four) {
		this.in_yao_four = in_yao_four;
	}

	public void setIn_yao_one(int in_yao_one) {
		this.in_yao_one = in_yao_one;
	}

	public void setIn_yao_six(int in_yao_six) {
		this.in_yao_six = in_yao_six;
	}

	public void setIn_yao_three(int in_yao_three) {
		this.in_yao_three = in_yao_three;
	}

	public void setIn_yao_two(int in_yao_two) {
		this.in_yao_two = in_yao_two;
	}

	public void setLun_day(int lun_day) {
		this.lun_day = lun_day;
	}

	public void setLun_hour(int lun_hour) {
		this.lun_hour = lun_hour;
	}

	public void setLun_month(int lun_month) {
		this.lun_month = lun_month;
	}

	public void setLun_year(int lun_year) {
		this.lun_year = lun_year;
	}

	public void setMonth(int month) {
		this.month = month;
	}

	public void setYear(int year) {
		this.year = year;
	}

}
