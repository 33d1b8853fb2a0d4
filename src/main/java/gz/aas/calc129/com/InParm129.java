/*
 * Serializable holder for the inputs of one calculation: date parts, a type code, a degree value
 * and a nested InParm8Words. All of them are set and read through plain accessors with no checks.
 */
package gz.aas.calc129.com;

import gz.aas.calc8words.com.InParm8Words;

import java.io.Serializable;

public class InParm129 implements Serializable {
	private static final long serialVersionUID = 1L;
	private int i_month;
	private int i_year;
	private int i_day;
	private int i_hour;
	private int i_type;
	private double degree;
	/**
	 * Serializing this object also writes the object referenced here, which succeeds only if its
	 * class is serializable; the field stays null until set.
	 */
	private InParm8Words inParm8Words;

	public double getDegree() {
		return degree;
	}

	public int getI_day() {
		return i_day;
	}

	public int getI_hour() {
		return i_hour;
	}

	public int getI_month() {
		return i_month;
	}

	public int getI_type() {
		return i_type;
	}

	public int getI_year() {
		return i_year;
	}

	public InParm8Words getInParm8Words() {
		return inParm8Words;
	}

	public void setDegree(double degree) {
		this.degree = degree;
	}

	public void setI_day(int i_day) {
		this.i_day = i_day;
	}

	public void setI_hour(int i_hour) {
		this.i_hour = i_hour;
	}

	public void setI_month(int i_month) {
		this.i_month = i_month;
	}

	public void setI_type(int i_type) {
		this.i_type = i_type;
	}

	public void setI_year(int i_year) {
		this.i_year = i_year;
	}

	public void setInParm8Words(InParm8Words inParm8Words) {
		this.inParm8Words = inParm8Words;
	}
}
