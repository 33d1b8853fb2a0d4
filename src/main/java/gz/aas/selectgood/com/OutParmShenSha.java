/*
 * Renders the inherited good and bad ShenSha index lists as debug text, one "inx:N;" per entry.
 */
package gz.aas.selectgood.com;

public class OutParmShenSha extends OutParmSelectGood{

	@Override
	public String toString(){
		StringBuffer sb = new StringBuffer();
		sb.append("--- Good ShenSha ---\n");
		// A null list throws NullPointerException here, and a shorter index list throws
		// IndexOutOfBoundsException.
		for ( int i = 0; i< lst2GoodDesc.size();i++) {
			sb.append("inx:"+String.valueOf(lst2GoodInx.get(i))+";");
		}
		sb.append("--- Bad ShenSha ---\n");
		for ( int i = 0; i< lst2BadDesc.size();i++) {			
			sb.append("inx:"+String.valueOf(lst2BadInx.get(i))+";");
		}
		
		return sb.toString();
	}
}
