/*
 * Serializable bean carrying the inputs handed to UtilCalcYi.calcYi: a method selector, six Yao
 * values, three numbers, Yong_Shen, hour_zhi, 8-words input and output objects, and remarks. It
 * only stores values; every setter accepts any value, and nothing is derived or checked.
 * TestUtilCalcYi fills only InputNumber1, InputNumber2 and hour_zhi before passing the object on.
 */
package gz.aas.calcyi.com;

import gz.aas.calc8words.com.InParm8Words;
import gz.aas.calc8words.com.OutParm8Words;

import java.io.Serializable;

public class InParmCalcYi implements Serializable {
	public InParmCalcYi() {
	}
	/**
	 * Java serialization compares this value when reading a stream back, and a different value
	 * raises InvalidClassException.
	 */
	private  static final long serialVersionUID = 1L;
	/**
	 * Unset int fields stay 0, so a caller that sets only some inputs, as TestUtilCalcYi does,
	 * passes 0 for all the others.
	 */
	private int  Calc_Method ;
	private int  InputYao1;
	private int  InputYao2;
	private int  InputYao3;
	private int  InputYao4;
	private int  InputYao5;
	private int  InputYao6;
	private int  InputNumber1;
	private int  InputNumber2;
	private int  InputNumber3;
	private int  Yong_Shen;
	private int  hour_zhi;
	/**
	 * Serializing this object also writes these two referenced objects when they are non-null, so
	 * their classes must be Serializable at that point.
	 */
	private OutParm8Words out8Words;
	private InParm8Words in8Words;
	private String  Remarks;
	
	public int getCalc_Method() {
		return Calc_Method;
	}
	public int getHour_zhi() {
		return hour_zhi;
	}
	public InParm8Words getIn8Words() {
		return in8Words;
	}
	public int getInputNumber1() {
		return InputNumber1;
	}
	public int getInputNumber2() {
		return InputNumber2;
	}
	public int getInputNumber3() {
		return InputNumber3;
	}
	public int getInputYao1() {
		return InputYao1;
	}
	public int getInputYao2() {
		return InputYao2;
	}
	public int getInputYao3() {
		return InputYao3;
	}
	public int getInputYao4() {
		return InputYao4;
	}
	public int getInputYao5() {
		return InputYao5;
	}
	public int getInputYao6() {
		return InputYao6;
	}
	public OutParm8Words getOut8Words() {
		return out8Words;
	}
	public String getRemarks() {
		return Remarks;
	}
	public int getYong_Shen() {
		return Yong_Shen;
	}
	public void setCalc_Method(int calc_Method) {
		Calc_Method = calc_Method;
	}
	public void setHour_zhi(int hour_zhi) {
		this.hour_zhi = hour_zhi;
	}
	public void setIn8Words(InParm8Words in8Words) {
		this.in8Words = in8Words;
	}
	public void setInputNumber1(int inputNumber1) {
		InputNumber1 = inputNumber1;
	}
	public void setInputNumber2(int inputNumber2) {
		InputNumber2 = inputNumber2;
	}
	public void setInputNumber3(int inputNumber3) {
		InputNumber3 = inputNumber3;
	}
	public void setInputYao1(int inputYao1) {
		InputYao1 = inputYao1;
	}
	public void setInputYao2(int inputYao2) {
		InputYao2 = inputYao2;
	}
	public void setInputYao3(int inputYao3) {
		InputYao3 = inputYao3;
	}
	public void setInputYao4(int inputYao4) {
		InputYao4 = inputYao4;
	}
	public void setInputYao5(int inputYao5) {
		InputYao5 = inputYao5;
	}
	public void setInputYao6(int inputYao6) {
		InputYao6 = inputYao6;
	}
	public void setOut8Words(OutParm8Words out8Words) {
		this.out8Words = out8Words;
	}
	public void setRemarks(String remarks) {
		Remarks = remarks;
	}
	public void setYong_Shen(int yong_Shen) {
		Yong_Shen = yong_Shen;
	}
	 
	

}
