/*
 * A mutable value object carrying one chart request: the birth date in Gregorian or lunar form,
 * the gender, a leap-month flag and per-chart option flags. Callers fill it through the
 * constructor and setters and read it back through getters. No method here checks or converts the
 * values, and only the constructor sets the lunar flag.
 */
package gz.aas.calc8words.com;

import java.io.Serializable;

/**
 * Input of one chart. With isLunar false the date is Gregorian (month 1-12, hour 0-23) and the
 * lunar hour equals the hour; with isLunar true the arguments are a lunar date and only the
 * lunar fields are set (Util8Words.getNewInParm8Words turns them into a Gregorian date).
 */
public class InParm8Words implements Serializable {

	/**
	 * A fixed id keeps serialized copies readable after compatible changes to the fields; an
	 * incompatible change needs a new value.
	 */
	private static final long serialVersionUID = 1L;

	private int year, month, day, hour, minutes;
	private int lunar_year, lunar_month, lunar_day, lunar_hour;
	private int iGender;
	private boolean lunar;
	private boolean chinese2Month;//閏月
	private boolean goodChineseInputDate;
	private boolean calZiHourAddOrNot;//早子時換日
	private boolean showCSInLN;
	private boolean showXuAge;
	private boolean animalBasedOnLC;//生肖依立春

	/**
	 * Leaves every number 0 and every flag false, lunar included, so the setters must supply the
	 * date.
	 */
	public InParm8Words() {
	}

	public InParm8Words(int year, int month, int day, int hour, boolean isLunar) {
		this.lunar = isLunar;
		// In lunar mode the Gregorian year, month, day and hour stay 0 until set. For example,
		// (2020, 4, 10, 15, true) stores lunar 2020-4-10 and keeps 15 only in lunar_hour.
		if (isLunar) {
			lunar_year = year;
			lunar_month = month;
			lunar_day = day;
		} else {
			this.year = year;
			this.month = month;
			this.day = day;
			this.hour = hour;
		}
		// This line runs in both modes, so lunar_hour always carries the hour argument.
		lunar_hour = hour;
	}

	public int getYear() { return year; }
	public void setYear(int year) { this.year = year; }
	public int getMonth() { return month; }
	public void setMonth(int month) { this.month = month; }
	public int getDay() { return day; }
	public void setDay(int day) { this.day = day; }
	public int getHour() { return hour; }
	public void setHour(int hour) { this.hour = hour; }
	public int getMinutes() { return minutes; }
	public int getLunar_year() { return lunar_year; }
	public void setLunar_year(int lunar_year) { this.lunar_year = lunar_year; }
	public int getLunar_month() { return lunar_month; }
	public void setLunar_month(int lunar_month) { this.lunar_month = lunar_month; }
	public int getLunar_day() { return lunar_day; }
	public void setLunar_day(int lunar_day) { this.lunar_day = lunar_day; }
	public int getLunar_hour() { return lunar_hour; }
	public void setLunar_hour(int lunar_hour) { this.lunar_hour = lunar_hour; }
	public int getIGender() { return iGender; }
	public void setIGender(int gender) { iGender = gender; }
	public boolean isLunar() { return lunar; }
	public boolean isChinese2Month() { return chinese2Month; }
	public void setChinese2Month(boolean chinese2Month) { this.chinese2Month = chinese2Month; }
	public boolean isGoodChineseInputDate() { return goodChineseInputDate; }
	public void setGoodChineseInputDate(boolean good) { goodChineseInputDate = good; }
	public boolean isCalZiHourAddOrNot() { return calZiHourAddOrNot; }
	public void setCalZiHourAddOrNot(boolean add) { calZiHourAddOrNot = add; }
	public boolean isShowCSInLN() { return showCSInLN; }
	public void setShowCSInLN(boolean showCSInLN) { this.showCSInLN = showCSInLN; }
	public boolean isShowXuAge() { return showXuAge; }
	public void setShowXuAge(boolean showXuAge) { this.showXuAge = showXuAge; }
	public boolean isAnimalBasedOnLC() { return animalBasedOnLC; }
	public void setAnimalBasedOnLC(boolean animalBasedOnLC) { this.animalBasedOnLC = animalBasedOnLC; }
}
