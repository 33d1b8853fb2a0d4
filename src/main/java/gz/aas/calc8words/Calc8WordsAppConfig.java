/*
 * Stores and reads the current person id as a long in a private shared-preferences file;
 * getPerson_Id returns -1 when nothing has been saved.
 */
package gz.aas.calc8words;

import android.app.Activity;
import android.content.SharedPreferences;

public class Calc8WordsAppConfig {
	
	private static final String APP_CONFIG = "calc8WordsAppConfig";
	
	private static final String NOW_PERSON_ID= "now_person_id";

	public static long getPerson_Id (Activity calc8words_app ) {
		SharedPreferences sp = calc8words_app.getSharedPreferences(APP_CONFIG, Activity.MODE_PRIVATE);
		return sp.getLong(NOW_PERSON_ID, -1);
		
	} // getPerson_Id
	
	public static void savePerson_Id (Activity calc8words_app, long id) {
		SharedPreferences.Editor spEditor = calc8words_app.getSharedPreferences(APP_CONFIG, Activity.MODE_PRIVATE).edit();
		spEditor.putLong(NOW_PERSON_ID,id);
		// commit writes synchronously, so a following getPerson_Id sees the new id.
		spEditor.commit();
		
	}
}
