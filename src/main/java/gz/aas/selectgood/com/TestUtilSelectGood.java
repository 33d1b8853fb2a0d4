/*
 * Runs the activity lookup for the fixed activity index 62 and prints the result's toString.
 */
package gz.aas.selectgood.com;

public class TestUtilSelectGood {

	public static void main(String[] args) {
		
		UtilSelectGood util = new UtilSelectGood();
		int actInx =62;
		OutParmShenSha rtn = util.getShenShaBasedOnActivity(actInx);
		System.out.println("Act:"+actInx+"\n");
		
		System.out.println(rtn.toString());
	}

}
