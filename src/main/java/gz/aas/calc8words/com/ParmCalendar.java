package gz.aas.calc8words.com;

/**
 * One date found by Util8Words.getMatchDate: month 1-12, hour = branch*2 or 23 for the late 子 hour.
 */
public class ParmCalendar {
	private int iYear, iMonth, iDay, iHour;

	public int getiYear() { return iYear; }
	public void setiYear(int iYear) { this.iYear = iYear; }
	public int getiMonth() { return iMonth; }
	public void setiMonth(int iMonth) { this.iMonth = iMonth; }
	public int getiDay() { return iDay; }
	public void setiDay(int iDay) { this.iDay = iDay; }
	public int getiHour() { return iHour; }
	public void setiHour(int iHour) { this.iHour = iHour; }
}
