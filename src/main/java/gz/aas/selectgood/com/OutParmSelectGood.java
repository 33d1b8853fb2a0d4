/*
 * Result container holding parallel lists of descriptions and integer indices, one pair for good
 * entries and one for bad. Subclasses read the protected fields directly and pair entries by
 * position. Nothing is initialised, so each list stays null until its setter is called, and
 * getters hand back the stored reference itself.
 */
package gz.aas.selectgood.com;

import java.util.List;

public class OutParmSelectGood  {

	protected List<String>	lst2GoodDesc;
	protected List<String>	lst2BadDesc;
	
	protected List<Integer>	lst2GoodInx;
	protected List<Integer>	lst2BadInx;
	public List<String> getLst2BadDesc() {
		return lst2BadDesc;
	}
	public List<Integer> getLst2BadInx() {
		return lst2BadInx;
	}
	public List<String> getLst2GoodDesc() {
		return lst2GoodDesc;
	}
	public List<Integer> getLst2GoodInx() {
		return lst2GoodInx;
	}
	public void setLst2BadDesc(List<String> lst2BadDesc) {
		this.lst2BadDesc = lst2BadDesc;
	}
	public void setLst2BadInx(List<Integer> lst2BadInx) {
		this.lst2BadInx = lst2BadInx;
	}
	public void setLst2GoodDesc(List<String> lst2GoodDesc) {
		this.lst2GoodDesc = lst2GoodDesc;
	}
	public void setLst2GoodInx(List<Integer> lst2GoodInx) {
		this.lst2GoodInx = lst2GoodInx;
	}

	
}
