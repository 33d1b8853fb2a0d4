/*
 * Renders the inherited good and bad index lists as debug text.
 */
package gz.aas.selectgood.com;

public class OutParmActivity extends OutParmSelectGood{

	@Override
	public String toString(){
		StringBuffer sb = new StringBuffer();
		sb.append("--- Good to do---\n");
		// Counts by the description list but reads the index list, so both must be non-null and of
		// equal length.
		for ( int i = 0; i< lst2GoodDesc.size();i++) {
			sb.append("inx:"+String.valueOf(lst2GoodInx.get(i))+";");
		}
		sb.append("--- Bad to do---\n");
		for ( int i = 0; i< lst2BadDesc.size();i++) {			
			sb.append("inx:"+String.valueOf(lst2BadInx.get(i))+";");
		}
		
		return sb.toString();
	}
}
