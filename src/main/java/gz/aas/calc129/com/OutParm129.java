/*
 * Serializable result holder that carries four int arrays, a nested OutParm8Words, four int codes
 * and a flag, filled through setters and read back by getters.
 */
package gz.aas.calc129.com;

import gz.aas.calc8words.com.OutParm8Words;

import java.io.Serializable;

public class OutParm129 implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * All four arrays start null, so readers must set or null-check them before indexing.
	 */
	private int[] lucky_pan = null;
	private int[] seat_pan = null;
	private int[] face_pan = null;
	private int[] liu_year_pan = null;
	/**
	 * Serializing this object also writes the referenced OutParm8Words, which needs that class to
	 * be serializable.
	 */
	private OutParm8Words outParm8Words;
	private int i_3yuan;
	private int i_9yun;
	private int i_seat;
	private int i_face;
	/**
	 * Stays false until setShow_seat2nd is called.
	 */
	private boolean show_seat2nd;

	/**
	 * Getters return the stored array itself, so changes a caller makes to it also show up in this
	 * object.
	 */
	public int[] getFace_pan() {
		return face_pan;
	}

	public int getI_3yuan() {
		return i_3yuan;
	}

	public int getI_9yun() {
		return i_9yun;
	}

	public int getI_face() {
		return i_face;
	}

	public int getI_seat() {
		return i_seat;
	}

	public int[] getLiu_year_pan() {
		return liu_year_pan;
	}

	public int[] getLucky_pan() {
		return lucky_pan;
	}

	public OutParm8Words getOutParm8Words() {
		return outParm8Words;
	}

	public int[] getSeat_pan() {
		return seat_pan;
	}

	public boolean isShow_seat2nd() {
		return show_seat2nd;
	}

	public void setFace_pan(int[] face_pan) {
		this.face_pan = face_pan;
	}

	public void setI_3yuan(int i_3yuan) {
		this.i_3yuan = i_3yuan;
	}

	public void setI_9yun(int i_9yun) {
		this.i_9yun = i_9yun;
	}

	public void setI_face(int i_face) {
		this.i_face = i_face;
	}

	public void setI_seat(int i_seat) {
		this.i_seat = i_seat;
	}

	public void setLiu_year_pan(int[] liu_year_pan) {
		this.liu_year_pan = liu_year_pan;
	}

	public void setLucky_pan(int[] lucky_pan) {
		this.lucky_pan = lucky_pan;
	}

	public void setOutParm8Words(OutParm8Words outParm8Words) {
		this.outParm8Words = outParm8Words;
	}

	public void setSeat_pan(int[] seat_pan) {
		this.seat_pan = seat_pan;
	}

	public void setShow_seat2nd(boolean show_seat2nd) {
		this.show_seat2nd = show_seat2nd;
	}

}
