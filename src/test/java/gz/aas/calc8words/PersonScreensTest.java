/*
 * Exercises the person screens under Robolectric against the app's own content provider. Helpers
 * insert and read rows through Person48Words.Person.CONTENT_URI, write boolean preferences, start
 * activities and click views, idling the main looper after each click. Started intents are popped
 * from the application shadow in launch order, and toasts and dialogs are read from Robolectric's
 * shadows. This way each test checks both what the screen shows and what the database holds.
 * Preferences written before a screen starts decide which path the date button and the context
 * menu take.
 */
package gz.aas.calc8words;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import gz.aas.calc8words.com.Calc8WordsConfig;
import gz.aas.calc8words.db.Person48Words;

import java.io.File;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import androidx.test.platform.app.InstrumentationRegistry;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The person list, adding and editing, lunar input, both menus, export and import. */
@RunWith(RobolectricTestRunner.class)
public class PersonScreensTest {
	/**
	 * The content resolver and default preferences are reached through this one application
	 * object.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	private long addPerson(String name, int year, int month0, int day, int hour) {
		Calendar c = Calendar.getInstance();
		// month0 is 0-based, as Calendar.set expects. Only the date is set, so the time of day
		// keeps the current clock and the hour goes into born_time.
		c.set(year, month0, day);
		ContentValues v = new ContentValues();
		v.put("name", name);
		v.put("birthday", c.getTimeInMillis());
		v.put("born_time", hour);
		// parseId takes the new row's id from the end of the URI that insert returns.
		return ContentUris.parseId(app.getContentResolver().insert(Person48Words.Person.CONTENT_URI, v));
	}

	private Cursor row(long id) {
		Cursor c = app.getContentResolver().query(ContentUris.withAppendedId(Person48Words.Person.CONTENT_URI, id), null, null, null, null);
		// The cursor is moved to the first row and returned open. For a deleted id it is empty,
		// which the delete check reads through getCount.
		c.moveToFirst();
		return c;
	}

	private void option(String key, boolean on) {
		// commit writes synchronously, so an activity started right after reads the new value.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(key, on).commit();
	}

	private static <T extends Activity> T start(Class<T> cls, Intent intent) {
		// Unlike ChartScreensTest's helper, this one neither sets the component nor idles. Callers
		// pass a complete intent or null.
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	private AddOrEditPersonActivity addOrEdit(int mode, long id) {
		return start(AddOrEditPersonActivity.class, new Intent(app, AddOrEditPersonActivity.class).putExtra("edit_mode", mode).putExtra("record_id", id));
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		// Idles so that work the click posted, such as toasts, dialogs or list reloads, has run
		// before the caller asserts.
		ShadowLooper.idleMainLooper();
	}

	/**
	 * DatePickerDialog and TimePickerDialog are AlertDialogs, so this one helper confirms pickers
	 * and the confirmation dialogs alike.
	 */
	private static void pressOk(Dialog d) {
		((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
	}

	private static MenuItem contextItem(int id, long rowId) {
		// Builds a context-menu item whose menu info carries the row id, as a long press on a list
		// row would. The view is null and the position 0; only the id varies.
		return new RoboMenuItem(id) {
			@Override
			public ContextMenu.ContextMenuInfo getMenuInfo() {
				return new AdapterView.AdapterContextMenuInfo(null, 0, rowId);
			}
		};
	}

	private String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void personListOpensTheFormWhenEmptyAndFilters() {
		// With an empty table, the main screen immediately opens the form in mode 0 and shows the
		// date prompt toast.
		start(Calc8WordsMain.class, null);
		Intent form = shadowOf(app).getNextStartedActivity();
		assertEquals(AddOrEditPersonActivity.class.getName(), form.getComponent().getClassName());
		assertEquals(0, form.getIntExtra("edit_mode", -1));
		assertEquals(app.getString(R.string.txtPlsInputDate), toast());

		addPerson("王小明", 1980, 4, 20, 8);
		addPerson("李大華", 1975, 0, 1, 12);
		addPerson("王美麗", 1990, 6, 7, 23);
		Calc8WordsMain main = start(Calc8WordsMain.class, null);
		// With rows present, nothing is launched on start.
		assertNull(shadowOf(app).getNextStartedActivity());
		ListView list = main.findViewById(R.id.personList);
		assertEquals(3, list.getCount());
		assertTrue(text(main, R.id.textViewMain).endsWith(String.format(app.getString(R.string.msg_total_redords_fmt), 3)));
		((TextView) main.findViewById(R.id.txt_search)).setText("王");
		// Searching for 王 keeps the two names that contain it, and the footer count follows the
		// filtered list.
		click(main, R.id.btn_search);
		assertEquals(2, list.getCount());
		// name and birthday, the date as the form's date button shows it
		View first = list.getAdapter().getView(0, null, list);
		assertEquals("王小明", ((TextView) first.findViewById(android.R.id.text1)).getText().toString());
		// The stored 0-based month 4 is shown as 5 without padding, giving 1980-5-20.
		assertEquals("1980-5-20", ((TextView) first.findViewById(android.R.id.text2)).getText().toString());
		assertTrue(text(main, R.id.textViewMain).endsWith(String.format(app.getString(R.string.msg_total_redords_fmt), 2)));

		// the rotating text starts after 3 s; the banner is the plain stand-in, hidden until an ad loads
		assertEquals("", text(main, R.id.txt_ad));
		// Advances the looper clock by 3 seconds so the delayed text update runs.
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		assertFalse(text(main, R.id.txt_ad).isEmpty());
		View banner = ((android.view.ViewGroup) main.findViewById(R.id.AdLayout)).getChildAt(0);
		assertTrue(banner instanceof AdView);
		// The first child of AdLayout is an AdView and is still GONE at this point.
		assertEquals(View.GONE, banner.getVisibility());

		// Clicking row 0 opens the chart, passing the row's id as record_id.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, list.getItemIdAtPosition(0));
		Intent chart = shadowOf(app).getNextStartedActivity();
		assertEquals(Calc8WordsTabs.class.getName(), chart.getComponent().getClassName());
		assertEquals(list.getItemIdAtPosition(0), chart.getLongExtra("record_id", 0));
	}

	@Test
	public void addThenEditAPerson() {
		AddOrEditPersonActivity add = addOrEdit(0, 0);
		((TextView) add.findViewById(R.id.txt_name)).setText("林小華");
		((RadioGroup) add.findViewById(R.id.radio_group_gender)).check(R.id.radio_woman);
		((TextView) add.findViewById(R.id.txt_remarks)).setText("長女");
		click(add, R.id.btn_born_date);
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		String before = text(add, R.id.btn_born_date);
		// Year 1900 is refused: a validation toast appears and the button keeps its earlier text.
		date.updateDate(1900, 0, 1);
		pressOk(date);
		assertEquals(app.getString(R.string.msg_year_validate), toast());
		assertEquals(before, text(add, R.id.btn_born_date));
		click(add, R.id.btn_born_date);
		date.updateDate(2000, 0, 1);
		pressOk(date);
		click(add, R.id.btn_born_time);
		TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
		time.updateTime(12, 0);
		pressOk(time);
		assertEquals("2000-1-1", text(add, R.id.btn_born_date));
		// Gregorian 2000-01-01 at 12 o'clock is lunar 1999, 11th month, 25th day, 午 hour.
		assertEquals("農曆 : 一九九九年 十一月二十五日 午時", text(add, R.id.txt_lunar_date));
		click(add, R.id.btn_confirm);
		assertTrue(add.isFinishing());
		Cursor saved = app.getContentResolver().query(Person48Words.Person.CONTENT_URI, null, null, null, null);
		assertEquals(1, saved.getCount());
		saved.moveToFirst();
		// The id is taken from the only row, since the table held nothing before this save.
		long id = saved.getLong(saved.getColumnIndex("_id"));
		assertEquals(String.format(app.getString(R.string.msg_add_person), "林小華", id), toast());
		assertEquals(1, saved.getInt(saved.getColumnIndex("gender")));
		assertEquals("長女", saved.getString(saved.getColumnIndex("remarks")));
		assertEquals(12, saved.getInt(saved.getColumnIndex("born_time")));
		Calendar born = Calendar.getInstance();
		born.setTimeInMillis(saved.getLong(saved.getColumnIndex("birthday")));
		// Packs the date as year*10000 + month*100 + day with a 1-based month, so a single compare
		// checks all three: 2000*10000 + 1*100 + 1 = 20000101.
		assertEquals(2000 * 10000 + 101, born.get(Calendar.YEAR) * 10000 + (born.get(Calendar.MONTH) + 1) * 100 + born.get(Calendar.DAY_OF_MONTH));

		// edit: the form is loaded from the row, 23 o'clock shows the next day's lunar date
		AddOrEditPersonActivity edit = addOrEdit(1, id);
		assertEquals("林小華", text(edit, R.id.txt_name));
		assertEquals(R.id.radio_woman, ((RadioGroup) edit.findViewById(R.id.radio_group_gender)).getCheckedRadioButtonId());
		click(edit, R.id.btn_born_time);
		time = (TimePickerDialog) ShadowDialog.getLatestDialog();
		time.updateTime(23, 0);
		pressOk(time);
		// Moving the hour to 23 shifts the lunar day from 25 to 26 and the hour to 子.
		assertEquals("農曆 : 一九九九年 十一月二十六日 子時", text(edit, R.id.txt_lunar_date));
		((TextView) edit.findViewById(R.id.txt_name)).setText("林曉華");
		// back on the form after another screen: the typed name stays
		InstrumentationRegistry.getInstrumentation().callActivityOnStart(edit);
		// Running onStart again mimics returning to the form, and the typed name must not be
		// reloaded from the row.
		assertEquals("林曉華", text(edit, R.id.txt_name));
		// Save and chart updates the row first, then opens the chart with the same record id.
		click(edit, R.id.btn_save_and_paipan);
		Cursor edited = row(id);
		assertEquals("林曉華", edited.getString(edited.getColumnIndex("name")));
		assertEquals(23, edited.getInt(edited.getColumnIndex("born_time")));
		Intent chart = shadowOf(app).getNextStartedActivity();
		assertEquals(Calc8WordsTabs.class.getName(), chart.getComponent().getClassName());
		assertEquals(id, chart.getLongExtra("record_id", 0));

		// chart of an unsaved person: -2 and the values, with the automatic name
		AddOrEditPersonActivity unsaved = addOrEdit(0, 0);
		// Charting without saving passes -2, the default name and the current year. No row is
		// added, so the count stays at 1.
		click(unsaved, R.id.btn_paipan);
		chart = shadowOf(app).getNextStartedActivity();
		assertEquals(-2L, chart.getLongExtra("record_id", 0));
		assertEquals("無名氏", chart.getStringExtra("person_name"));
		assertEquals(Calendar.getInstance().get(Calendar.YEAR), chart.getIntExtra("m_year", 0));
		assertEquals(1, app.getContentResolver().query(Person48Words.Person.CONTENT_URI, null, null, null, null).getCount());
	}

	/**
	 * For each digit, clicks the button whose id is named btn_ followed by that digit, looked up
	 * by resource name, then clicks the given set button.
	 */
	private static void keys(Activity a, String digits, int setButton) {
		for (char ch : digits.toCharArray()) {
			click(a, a.getResources().getIdentifier("btn_" + ch, "id", a.getPackageName()));
		}
		click(a, setButton);
	}

	@Test
	public void lunarInputAndEightCharacterSearch() {
		// With lunar input on, the date button starts InputUseLunarActivity for a result with
		// request code 999 instead of showing a picker.
		option(Calc8WordsConfig.KEY_INPUT_LUNAR_CHK, true);
		AddOrEditPersonActivity form = addOrEdit(0, 0);
		click(form, R.id.btn_born_date);
		ShadowActivity.IntentForResult call = shadowOf(form).getNextStartedActivityForResult();
		assertEquals(999, call.requestCode);

		// 2023 leap 2nd month, 1st day, 10 o'clock = 2023-03-22
		InputUseLunarActivity lunar = start(InputUseLunarActivity.class, call.intent);
		click(lunar, R.id.radio_lunar_date);
		assertEquals(View.VISIBLE, lunar.findViewById(R.id.radio_group_month).getVisibility());
		// Year 1900 is refused with a toast, and clear empties the entry before the real year is
		// keyed.
		keys(lunar, "1900", R.id.btn_year);
		assertEquals(app.getString(R.string.msg_check_input_year), toast());
		click(lunar, R.id.btn_clear);
		keys(lunar, "2023", R.id.btn_year);
		keys(lunar, "2", R.id.btn_month);
		keys(lunar, "1", R.id.btn_day);
		keys(lunar, "10", R.id.btn_hour);
		keys(lunar, "30", R.id.btn_minutes);
		// Choosing radio_special_month takes the leap 2nd month, so day 1 lands on 22 March rather
		// than in the regular month.
		click(lunar, R.id.radio_special_month);
		click(lunar, R.id.btn_confirm);
		assertTrue(lunar.isFinishing());
		Intent back = shadowOf((Activity) lunar).getResultIntent();
		assertEquals(Activity.RESULT_OK, shadowOf((Activity) lunar).getResultCode());
		// The returned month is 0-based: 2 and 22 are 22 March, which the form shows as 2023-3-22.
		assertEquals(2023 * 10000 + 222, back.getIntExtra("year", 0) * 10000 + back.getIntExtra("month", 0) * 100 + back.getIntExtra("day", 0));
		assertEquals(10, back.getIntExtra("hour", -1));
		assertEquals(30, back.getIntExtra("minute", -1));
		// Feeds the result back to the form as if the lunar screen had returned it to the 999
		// request.
		shadowOf(form).receiveResult(call.intent, Activity.RESULT_OK, back);
		assertEquals("2023-3-22", text(form, R.id.btn_born_date));

		// second tab, columns hour/day/month/year: 戊午 戊午 丙子 己卯 includes 2000-01-01 12 o'clock
		InputUseLunarActivity search = start(InputUseLunarActivity.class, call.intent);
		// tab_4z is the pillar search tab. The test later expects tab_ln, the date tab, after a
		// result is picked.
		search.getTabHost().setCurrentTabByTag("tab_4z");
		// Pairs of spinner id and selected index, hour column first, then day, month and year.
		int[] spinners = { R.id.spn_select_gan_1, 4, R.id.spn_select_zhi_1, 1, R.id.spn_select_gan_2, 4, R.id.spn_select_zhi_2, 6,
				R.id.spn_select_gan_3, 2, R.id.spn_select_zhi_3, 0, R.id.spn_select_gan_4, 5, R.id.spn_select_zhi_4, 3 };
		for (int i = 0; i < spinners.length; i += 2) ((Spinner) search.findViewById(spinners[i])).setSelection(spinners[i + 1]);
		click(search, R.id.btn_search);
		// This first set of choices is refused with an error naming the hour column. Setting the
		// hour branch to index 6 below lets the search run.
		assertEquals(app.getString(R.string.adv1tab_lbl_hour_name) + " :" + app.getString(R.string.msg_error_same_zhu), toast());
		((Spinner) search.findViewById(R.id.spn_select_zhi_1)).setSelection(6);
		click(search, R.id.btn_search);
		ListView found = search.findViewById(R.id.resultList);
		int hit = -1;
		for (int i = 0; i < found.getCount(); i++) {
			if (found.getItemAtPosition(i).toString().contains("2000年1月1日 12時")) hit = i;
		}
		assertTrue(hit >= 0);
		found.performItemClick(found.getAdapter().getView(hit, null, found), hit, hit);
		// Picking a result switches back to the date tab and fills its fields. The hour is held in
		// the view's tag, not in its text.
		assertEquals("tab_ln", search.getTabHost().getCurrentTabTag());
		assertEquals("2000 1 1 12", text(search, R.id.txt_year) + " " + text(search, R.id.txt_month) + " " + text(search, R.id.txt_day) + " " + search.findViewById(R.id.txt_hour).getTag());
	}

	@Test
	public void contextMenuModifyDeleteZiWeiAndName() {
		option(Calc8WordsConfig.KEY_ZI_WEI_CHK, true);
		option(Calc8WordsConfig.KEY_CALC_NAME_CHK, true);
		long id = addPerson("王小明", 1980, 4, 20, 8);
		long latin = addPerson("Tom", 1980, 4, 20, 8);
		Calc8WordsMain main = start(Calc8WordsMain.class, null);
		// With checkActivities on, starting an activity that nothing resolves throws, and under
		// this setting items 102 and 103 end in their error toasts.
		shadowOf(app).checkActivities(true);

		// Item 100 opens the form in edit mode 1 for the chosen row id.
		main.onContextItemSelected(contextItem(100, id));
		Intent edit = shadowOf(app).getNextStartedActivity();
		assertEquals(AddOrEditPersonActivity.class.getName(), edit.getComponent().getClassName());
		assertEquals(1, edit.getIntExtra("edit_mode", 0));
		assertEquals(id, edit.getLongExtra("record_id", 0));

		main.onContextItemSelected(contextItem(102, id));
		assertEquals(app.getString(R.string.msg_error_call_zw), toast());
		main.onContextItemSelected(contextItem(103, id));
		assertEquals(app.getString(R.string.msg_error_call_calc_name), toast());
		// Item 104 returns false for a Latin-letter name and shows the name validation toast.
		assertFalse(main.onContextItemSelected(contextItem(104, latin)));
		assertEquals(app.getString(R.string.msg_name_validate), toast());
		// a one-character name has no two-character surname and a given name: refused, no crash
		assertFalse(main.onContextItemSelected(contextItem(104, addPerson("王", 1980, 4, 20, 8))));
		assertEquals(app.getString(R.string.msg_name_validate), toast());

		// Item 101 first shows a confirmation dialog. Pressing OK deletes the row and toasts its
		// id.
		main.onContextItemSelected(contextItem(101, id));
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertTrue(confirm.isShowing());
		pressOk(confirm);
		assertEquals(String.format(app.getString(R.string.msg_delete), id), toast());
		assertEquals(0, row(id).getCount());
		// Tom and 王 stay
		assertEquals(2, app.getContentResolver().query(Person48Words.Person.CONTENT_URI, null, null, null, null).getCount());
	}

	private static Menu optionsMenu(Activity a) {
		// Builds a fresh RoboMenu on each call and fills it through onCreateOptionsMenu, so the
		// result reflects the current preferences.
		Menu menu = new RoboMenu(a);
		a.onCreateOptionsMenu(menu);
		return menu;
	}

	@Test
	public void optionsMenuAndPreferences() {
		addPerson("王小明", 1980, 4, 20, 8);
		Calc8WordsMain main = start(Calc8WordsMain.class, null);
		ShadowActivity shadow = shadowOf(main);

		// calc_now is present before the preference is turned off.
		assertTrue(optionsMenu(main).findItem(R.id.calc_now) != null);
		// Record id -1 asks the tabs to chart the current moment.
		assertTrue(shadow.clickMenuItem(R.id.calc_now));
		Intent now = shadowOf(app).getNextStartedActivity();
		assertEquals(Calc8WordsTabs.class.getName(), now.getComponent().getClassName());
		assertEquals(-1L, now.getLongExtra("record_id", 0));
		assertTrue(shadow.clickMenuItem(R.id.addPerson));
		assertEquals(0, shadowOf(app).getNextStartedActivity().getIntExtra("edit_mode", -1));
		assertTrue(shadow.clickMenuItem(R.id.howToUse));
		assertEquals(BasicInfoActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		assertTrue(shadow.clickMenuItem(R.id.aboutApp));
		Dialog about = ShadowDialog.getLatestDialog();
		assertEquals(app.getString(R.string.aboutMessage), ((TextView) about.findViewById(R.id.dialog_text)).getText().toString());

		// the preference screen writes the key Calc8WordsConfig reads: calc now leaves the menu
		assertTrue(shadow.clickMenuItem(R.id.preferences));
		Intent prefs = shadowOf(app).getNextStartedActivity();
		Calc8WordsPreferences screen = start(Calc8WordsPreferences.class, prefs);
		ListView list = screen.getListView();
		// Clicks the list row whose preference key matches, toggling that checkbox off, as the
		// following assertion requires.
		for (int i = 0; i < list.getCount(); i++) {
			if (Calc8WordsConfig.KEY_CALC_NOW_CHK.equals(((android.preference.Preference) list.getItemAtPosition(i)).getKey())) {
				list.performItemClick(null, i, i);
			}
		}
		assertFalse(Calc8WordsConfig.getCALC_NOW_CHK(main));
		// A menu rebuilt after the change no longer contains calc_now.
		assertNull(optionsMenu(main).findItem(R.id.calc_now));

		assertTrue(shadow.clickMenuItem(R.id.exitApp));
		// Exit first asks for confirmation, and only OK finishes the main screen.
		pressOk(ShadowDialog.getLatestDialog());
		assertTrue(main.isFinishing());
	}

	@Test
	public void exportThenImportTheDatabase() throws Exception {
		// Marks external storage as mounted so the export and import folders under it can be used.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File sd = Environment.getExternalStorageDirectory();
		addPerson("王小明", 1980, 4, 20, 8);
		addPerson("李大華", 1975, 0, 1, 12);
		Calc8WordsMain main = start(Calc8WordsMain.class, null);

		// Import with nothing in import_db yet shows the err3 toast.
		click(main, R.id.btn_import);
		assertTrue(toast().startsWith(app.getString(R.string.msg_data_import_err3)));

		click(main, R.id.btn_export);
		File exported = new File(sd, "calc8words/export_db/person_8words.db");
		assertEquals(app.getString(R.string.msg_data_export) + exported.getPath(), toast());
		assertTrue(exported.length() > 0);

		// one more person after the export; importing the export brings back the two
		addPerson("張三", 1960, 2, 3, 4);
		File imported = new File(sd, "calc8words/import_db/person_8words.db");
		// Moves the export into import_db, the folder the second import click must read from.
		assertTrue(exported.renameTo(imported));
		click(main, R.id.btn_import);
		// After the import, the source file is gone, one file sits in backup_db, and the list
		// shows only the two exported people, without 張三.
		assertTrue(toast().startsWith(app.getString(R.string.msg_data_import1)));
		assertFalse(imported.exists());
		assertEquals(1, new File(sd, "calc8words/backup_db").list().length);
		assertEquals(2, ((ListView) main.findViewById(R.id.personList)).getCount());
	}
}
