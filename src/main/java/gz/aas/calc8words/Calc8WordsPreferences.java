package gz.aas.calc8words;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * The options of the BaZi part. Each check box is stored in the default SharedPreferences under
 * the key that Calc8WordsConfig reads (res/xml/calc8words_preferences.xml holds the KEY_* names
 * and the DEF_* defaults), so a changed option takes effect the next time a screen asks for it.
 */
public class Calc8WordsPreferences extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		addPreferencesFromResource(R.xml.calc8words_preferences);
	}
}
