/*
 * Mutable holder for three ints, Bian_Yao, Down_Gua and Up_Gua, with plain getters and setters.
 * Unlike the in and out beans, it does not implement Serializable.
 */
package gz.aas.calcyi.com;

public class MidParmCalcYi {

	private 	int Bian_Yao;
	private 	int Down_Gua;
	private 	int Up_Gua;
	
	public MidParmCalcYi() { }
	public int getBian_Yao() {
		return Bian_Yao;
	}
	public int getDown_Gua() {
		return Down_Gua;
	}
	public int getUp_Gua() {
		return Up_Gua;
	}
	public void setBian_Yao(int bianYao) {
		Bian_Yao = bianYao;
	}
	public void setDown_Gua(int downGua) {
		Down_Gua = downGua;
	}
	public void setUp_Gua(int upGua) {
		Up_Gua = upGua;
	}
}
