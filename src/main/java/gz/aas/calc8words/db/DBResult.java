package gz.aas.calc8words.db;

/**
 * Database Operation result class
 *
 */
public class DBResult {
	/**Record total count*/
	private int total_records;
	/**Total records that import to database success*/
	private int total_imp_success;
	/**Total records that import failed because of duplicate*/
	private int total_imp_duplicate;
	/**
	 * Every counter starts at 0 and changes only through its setter. exportAll and importAll
	 * currently return all zeros.
	 */
	public int getTotal_records() {
		return total_records;
	}
	public int getTotal_imp_success() {
		return total_imp_success;
	}
	public int getTotal_imp_duplicate() {
		return total_imp_duplicate;
	}
	public void setTotal_records(int total) {
		this.total_records = total;
	}
	public void setTotal_imp_success(int success) {
		this.total_imp_success = success;
	}
	public void setTotal_imp_duplicate(int duplicate) {
		this.total_imp_duplicate = duplicate;
	}
	
}
