/*
 * Bundles a surname, a given name and an InParm8Words object into one Serializable input for the
 * name calculation. It offers only plain getters and setters.
 */
package gz.aas.calcname.com;

import gz.aas.calc8words.com.InParm8Words;

import java.io.Serializable;

public class InParmCalcName implements Serializable {
	/**
	 * This fixed id of 1L is the version that serialization checks when it reads back a stored
	 * InParmCalcName.
	 */
	private static final long serialVersionUID = 1L;
	private InParm8Words inParm8Words;
	private String sLastName;
	private String sFirstName;
	
	public InParm8Words getInParm8Words() {
		return inParm8Words;
	}
	public String getSFirstName() {
		return sFirstName;
	}
	public String getSLastName() {
		return sLastName;
	}
	public void setInParm8Words(InParm8Words inParm8Words) {
		this.inParm8Words = inParm8Words;
	}
	public void setSFirstName(String firstName) {
		sFirstName = firstName;
	}
	public void setSLastName(String lastName) {
		sLastName = lastName;
	}
}
