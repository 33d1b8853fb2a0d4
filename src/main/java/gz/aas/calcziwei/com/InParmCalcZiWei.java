/*
 * Serializable input for a chart: the name, the gender, a Gregorian date and hour, and the
 * matching lunar year, month, day and hour. UtilCalcZiWei.adjustInput may overwrite the lunar date
 * fields, and calcZiWei then reads only the lunar month and hour.
 */
package gz.aas.calcziwei.com;

import java.io.Serializable;

public class InParmCalcZiWei implements Serializable {
	private static final long serialVersionUID = 1L;
	private String name;
	private int year;
    private int month;
    private int day;
    private int hour;
    /**
     * Set by the caller; adjustInput leaves it unchanged even when it moves the lunar date
     * forward.
     */
    private int lun_year;
    private int lun_month;
    private int lun_day;
    private int lun_hour;
    private int gender;

	public int getDay() {
		return day;
	}

	public int getGender() {
		return gender;
	}

	public int getHour() {
		return hour;
	}

	public int getLun_day() {
		return lun_day;
	}

	public int getLun_hour() {
		return lun_hour;
	}

	/**
	 * A negative stored month is printed to the console and returned negated, so -4 comes back as
	 * 4; the field itself keeps its sign.
	 */
	public int getLun_month() {
		if(lun_month<0){
			System.out.println("[getLun_month] lun_month <0 !!!");
			return (-lun_month);
		}
		return lun_month;
	}

	public int getLun_year() {
		return lun_year;
	}

	public int getMonth() {
		return month;
	}

	public String getName() {
		return name;
	}

	public int getYear() {
		return year;
	}

	public void setDay(int day) {
		this.day = day;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}

	public void setHour(int hour) {
		this.hour = hour;
	}

	public void setLun_day(int lunDay) {
		lun_day = lunDay;
	}

	public void setLun_hour(int lunHour) {
		lun_hour = lunHour;
	}

	public void setLun_month(int lunMonth) {
		lun_month = lunMonth;
	}

	public void setLun_year(int lunYear) {
		lun_year = lunYear;
	}

	public void setMonth(int month) {
		this.month = month;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setYear(int year) {
		this.year = year;
	}
	
	
}
