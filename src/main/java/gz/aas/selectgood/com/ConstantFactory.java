/*
 * Returns a new ConstantSelectGoodHK whatever type is passed.
 */
package gz.aas.selectgood.com;

public class ConstantFactory {
	public static ConstantSelectGood getConstantInstance(int type) {

		return new ConstantSelectGoodHK();
	}
}
