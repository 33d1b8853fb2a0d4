/*
 * Drives the chart screens end to end under Robolectric, comparing what each activity displays
 * with a chart computed directly by Util8Words for the same birth moment. The tabs screen is
 * opened three ways: with the id of a row inserted through the content provider, with record id -2
 * plus explicit date extras, or with -1 for the current moment. Menu items launch further screens.
 * Each launch is popped from the application shadow and used to start the next activity, so the
 * launches must be read in the order they happened. The start helper idles the main looper, so
 * work the screen posted has finished before any assertion.
 */
package gz.aas.calc8words;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.telephony.SmsManager;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import gz.aas.calc8words.com.HuangSiMing;
import gz.aas.calc8words.com.InParm8Words;
import gz.aas.calc8words.com.OutParm8Words;
import gz.aas.calc8words.com.Util8Words;
import gz.aas.calc8words.com.ZhengXinRiYuan;
import gz.aas.calc8words.db.Person48Words;

import java.io.File;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The chart tabs, the pages their menu opens, the help pages and the older BaZi screens. */
@RunWith(RobolectricTestRunner.class)
public class ChartScreensTest {

	/**
	 * Expected chart for 17 May 1990 at 10 o'clock with a 1-based month. The intent extras below
	 * pass month 4, 0-based, for the same date, and the screen shows it as 1990年5月17日.
	 */
	private static final OutParm8Words CHART = Util8Words.calc8Words(new InParm8Words(1990, 5, 17, 10, false));

	private static <T extends Activity> T start(Class<T> cls, Intent intent) {
		// setClass aims the intent at the requested activity, so a caller can pass either a bare
		// Intent or one taken from getNextStartedActivity.
		T a = Robolectric.buildActivity(cls, intent.setClass(RuntimeEnvironment.getApplication(), cls)).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return a;
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static Intent next(Activity a, Class<?> cls) {
		// Each call consumes one launch from the application's queue and fails if that launch
		// targets a different class.
		Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(cls.getName(), i.getComponent().getClassName());
		return i;
	}

	private static String html(Activity a, int id) {
		// Reads the HTML last given to the WebView through loadDataWithBaseURL, not a loaded URL.
		return shadowOf((WebView) a.findViewById(id)).getLastLoadDataWithBaseURL().data;
	}

	@Test
	public void chartOfASavedPersonFillsTheTabsAndKeepsItsRemarks() {
		// Only the date is set, so the time of day keeps the current clock; the hour is stored
		// separately as born_time.
		Calendar born = Calendar.getInstance();
		born.set(1990, Calendar.MAY, 17);
		ContentValues v = new ContentValues();
		v.put("name", "林明");
		v.put("gender", 0);
		v.put("birthday", born.getTimeInMillis());
		v.put("born_time", 10);
		v.put("remarks", "舊備註");
		long id = ContentUris.parseId(RuntimeEnvironment.getApplication().getContentResolver()
				.insert(Person48Words.Person.CONTENT_URI, v));
		// Opening with a real row id makes the tabs take the name, date and hour from that row.
		Calc8WordsTabs a = start(Calc8WordsTabs.class, new Intent().putExtra("record_id", id));

		assertEquals(6, a.getTabHost().getTabWidget().getTabCount());
		assertEquals("林明", text(a, R.id.txt_person_name));
		assertEquals("1990年5月17日 10時", text(a, R.id.txt_calendar));
		// The day pillar is checked as stem text followed by branch text, each read from its own
		// view.
		assertEquals(CHART.getDayColUp() + CHART.getDayColDown(), text(a, R.id.txt_tiangan_day) + text(a, R.id.txt_dizhi_day));
		assertEquals(CHART.getNayin_Year(), text(a, R.id.txt_nayin_year));
		assertEquals(160, ((GridView) a.findViewById(R.id.small_lucky_grid)).getAdapter().getCount());
		assertEquals(180, ((GridView) a.findViewById(R.id.liu_nian_grid)).getAdapter().getCount());
		assertTrue(text(a, R.id.txt_adv3tab_mingzhu).startsWith(CHART.getDayColUp()));
		assertEquals(CHART.getNayin_Day(), text(a, R.id.txt_xp_day_ny));

		// the second luck period: its stem in the luck panel, its first year in the year panel
		a.findViewById(R.id.txt_bigL_2).performClick();
		// txt_bigL_2 is the second luck period, so its stem is element 1 of the zero-based list.
		assertEquals(CHART.getLst8BigLuckyUpDesc().get(1), text(a, R.id.txt_xp_biglucky_gan));
		int year = Integer.parseInt(text(a, R.id.txt_NL_year_3));
		a.findViewById(R.id.txt_NL_3).performClick();
		// (year - 4) % 10 and (year - 4) % 12 give the stem and branch indexes for a year. For
		// example, 1994 gives 1990 % 10 = 0 and 1990 % 12 = 10.
		assertEquals(Util8Words.getTianGan((year - 4) % 10), text(a, R.id.txt_xp_liu0_gan));
		assertEquals(Util8Words.getZhi((year - 4) % 12), text(a, R.id.txt_xp_liu0_zhi));

		((TextView) a.findViewById(R.id.txt_remarks)).setText("新備註");
		// Confirm writes the edited remarks back to the row. born_time is read too, to show that
		// it still holds the inserted 10.
		a.findViewById(R.id.btn_confirm).performClick();
		Cursor c = a.getContentResolver().query(ContentUris.withAppendedId(Person48Words.Person.CONTENT_URI, id),
				new String[] {"remarks", "born_time"}, null, null, null);
		c.moveToFirst();
		assertEquals("新備註", c.getString(0));
		assertEquals(10, c.getInt(1));
		c.close();
		((TextView) a.findViewById(R.id.txt_remarks)).setText("草稿");
		// Rollback discards the unsaved draft and shows the last saved remarks again.
		a.findViewById(R.id.btn_rollback).performClick();
		assertEquals("新備註", text(a, R.id.txt_remarks));
	}

	@Test
	public void unsavedAndNowChartsTakeTheirInputButKeepNoRemarks() {
		// Record id -2 builds the chart from the extras with no stored row. Month 4 in the extras
		// appears as 5月.
		Calc8WordsTabs a = start(Calc8WordsTabs.class, new Intent().putExtra("record_id", -2L)
				.putExtra("m_year", 1990).putExtra("m_month", 4).putExtra("m_day", 17).putExtra("m_hour", 10)
				.putExtra("person_name", "未存").putExtra("i_gender", 1));
		assertEquals("1990年5月17日 10時", text(a, R.id.txt_calendar));
		// The gender label is derived from the year stem index together with gender 1.
		assertEquals(Util8Words.getYinYangGender(CHART.getIYearColUp(), 1), text(a, R.id.txt_person_gender));
		a.findViewById(R.id.btn_confirm).performClick();
		// With no row to write to, confirm only shows a toast.
		assertEquals(a.getString(R.string.msg_cannot_save_comment), ShadowToast.getTextOfLatestToast());
		// before the first luck period the years past its start are blank cells, and clicking one does nothing
		a.findViewById(R.id.txt_bigL_0).performClick();
		assertEquals(" ", text(a, R.id.txt_NL_year_10));
		String shown = text(a, R.id.txt_xp_liu0_yrs);
		a.findViewById(R.id.txt_NL_10).performClick();
		assertEquals(shown, text(a, R.id.txt_xp_liu0_yrs));

		// Record id -1 charts the current moment under the calc_now name. Rollback is refused with
		// a toast because there is no stored row.
		Calc8WordsTabs now = start(Calc8WordsTabs.class, new Intent().putExtra("record_id", -1L));
		assertEquals(now.getString(R.string.calc_now), text(now, R.id.txt_person_name));
		now.findViewById(R.id.btn_rollback).performClick();
		assertEquals(now.getString(R.string.msg_cannot_rollback_comment), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void chartMenuCapturesAndOpensCommentLifeInfoAndSms() {
		// Marks external storage as mounted so the capture can be found under the external storage
		// directory.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Calc8WordsTabs a = start(Calc8WordsTabs.class, new Intent().putExtra("record_id", -2L)
				.putExtra("m_year", 1990).putExtra("m_month", 4).putExtra("m_day", 17).putExtra("m_hour", 10)
				.putExtra("person_name", "林明"));

		assertTrue(shadowOf((Activity) a).clickMenuItem(R.id.capture_pic));
		File[] pics = new File(Environment.getExternalStorageDirectory(), "calc8words/capture_pics").listFiles();
		assertEquals(1, pics.length);
		// The file name must carry exactly 14 digits, and the file must not be empty.
		assertTrue(pics[0].getName().matches("C8W_PIC_\\d{14}\\.png") && pics[0].length() > 0);

		shadowOf((Activity) a).clickMenuItem(R.id.show_ref_comment);
		CommentActivity comment = start(CommentActivity.class, next(a, CommentActivity.class));
		// The comment page first shows ZhengXinRiYuan's text for the day stem. Selecting spinner
		// entry 1 switches it to HuangSiMing's text for the same stem.
		assertEquals(ZhengXinRiYuan.getRYHtmlComment(CHART.getIDayColUp()), html(comment, R.id.web_comment_info));
		((Spinner) comment.findViewById(R.id.spn_select_info)).setSelection(1);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(html(comment, R.id.web_comment_info).startsWith(HuangSiMing.getHtmlComment(CHART.getIDayColUp())));

		shadowOf((Activity) a).clickMenuItem(R.id.life_info);
		YiDoctorTabs life = start(YiDoctorTabs.class, next(a, YiDoctorTabs.class));
		assertEquals(2, life.getTabHost().getTabWidget().getTabCount());
		assertEquals("林明", text(life, R.id.txt_person_name));
		// The year line is the year pillar followed by the life_info_year_name label.
		assertEquals(CHART.getYearColUp() + CHART.getYearColDown() + life.getString(R.string.life_info_year_name),
				text(life, R.id.txt_life_info_year));
		((Spinner) life.findViewById(R.id.spn_ziwu_jb)).setSelection(2);
		shadowOf(Looper.getMainLooper()).idle();
		// Spinner entry 2 selects entry 2 of the str_ziwu_lz array as the shown text.
		assertEquals(life.getResources().getStringArray(R.array.str_ziwu_lz)[2], text(life, R.id.txt_ziwu_info_lz));

		shadowOf((Activity) a).clickMenuItem(R.id.sendSms);
		SendSMSActivity sms = start(SendSMSActivity.class, next(a, SendSMSActivity.class));
		String body = text(sms, R.id.txt_sms_content);
		// The message carries the four stems in hour, day, month, year order.
		assertTrue(body.contains(CHART.getHourColUp() + CHART.getDayColUp() + CHART.getMonthColUp() + CHART.getYearColUp()));
		((TextView) sms.findViewById(R.id.txt_phone_no)).setText("5551234");
		sms.findViewById(R.id.btn_send_sms).performClick();
		// The SmsManager shadow records the last sent text, so both the destination and the exact
		// body can be checked.
		assertEquals("5551234", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getDestinationAddress());
		assertEquals(body, shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText());
		((TextView) sms.findViewById(R.id.txt_sms_content)).setText(body + body + body);
		// With the body tripled, the screen refuses to send and shows the content-size toast
		// instead.
		sms.findViewById(R.id.btn_send_sms).performClick();
		assertEquals(sms.getString(R.string.msg_send_sms_content_size), ShadowToast.getTextOfLatestToast());

		shadowOf((Activity) a).clickMenuItem(R.id.returnTab);
		// returnTab finishes the tabs screen itself.
		assertTrue(a.isFinishing());
	}

	@Test
	public void helpPagesShowTheirAssetFiles() throws Exception {
		BasicInfoActivity info = start(BasicInfoActivity.class, new Intent());
		// Spinner position i is paired with file name i in the same array, and each selection must
		// load that asset's URL.
		String[] files = info.getResources().getStringArray(R.array.spn_basic_info_filename);
		for (int i = 0; i < files.length; i++) {
			((Spinner) info.findViewById(R.id.spn_select_info)).setSelection(i);
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals("file:///android_asset/" + files[i], shadowOf((WebView) info.findViewById(R.id.web_basic_info)).getLastLoadedUrl());
			// Opening the asset confirms the file the page points at exists in the packaged
			// assets.
			info.getAssets().open(files[i]).close();
		}
		HowToUseActivity howTo = start(HowToUseActivity.class, new Intent());
		assertEquals("file:///android_asset/calc8words_howtouse.html", shadowOf((WebView) howTo.findViewById(R.id.web_how_to_use)).getLastLoadedUrl());
		UpgradeInfo upgrade = start(UpgradeInfo.class, new Intent());
		assertEquals("file:///android_asset/upgrade_info.html", shadowOf((WebView) upgrade.findViewById(R.id.web_upgrade_info)).getLastLoadedUrl());
		upgrade.getAssets().open("upgrade_info.html").close();
		// The finish button closes the upgrade page.
		upgrade.findViewById(R.id.btn_finish).performClick();
		assertTrue(upgrade.isFinishing());
	}

	@Test
	public void olderScreensListComputeAndConvert() {
		Calc8WordsApp app = start(Calc8WordsApp.class, new Intent());
		ListView list = (ListView) app.findViewById(R.id.personList);
		// The older list holds 10 entries, and clicking entry 3 must launch Calc8Words.
		assertEquals(10, list.getAdapter().getCount());
		list.performItemClick(list.getChildAt(3), 3, 3);
		Calc8Words calc = start(Calc8Words.class, next(app, Calc8Words.class));
		calc.findViewById(R.id.chgDate).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// Calls the picker's date listener directly with 0-based month 4, which the screen shows
		// as 1990:5:17.
		shadowOf(picker).getOnDateSetListenerCallback().onDateSet(picker.getDatePicker(), 1990, 4, 17);
		assertEquals("1990:5:17", text(calc, R.id.txtDate));
		calc.findViewById(R.id.calc8Words).performClick();
		// The hour is read back from the screen rather than fixed, and the expected text is the
		// toString of a chart computed for that hour.
		int hour = Integer.parseInt(text(calc, R.id.txtTime).split(":")[0]);
		assertEquals("Calc 8 words result...\n" + Util8Words.calc8Words(new InParm8Words(1990, 5, 17, hour, false)),
				text(calc, R.id.txt8Words));

		Bundle b = new Bundle();
		// Calc8WordsXiPan receives the serialized chart itself, inside a Bundle under the
		// Parm8Words extra.
		b.putSerializable("OutParm8Words", CHART);
		Calc8WordsXiPan xipan = start(Calc8WordsXiPan.class, new Intent().putExtra("Parm8Words", b));
		int now = Calendar.getInstance().get(Calendar.YEAR);
		assertEquals(CHART.getYearColUp(), text(xipan, R.id.txt_xp_year_gan));
		// The three year cells follow the clock: the middle cell is this year, and the outer cells
		// are the year before and the year after. In 2024 the middle cell is (2024 - 4) % 12 = 4.
		assertEquals(Util8Words.getZhi((now - 4) % 12), text(xipan, R.id.txt_xp_liu1_zhi));
		assertEquals(Util8Words.getZhi((now - 5) % 12), text(xipan, R.id.txt_xp_liu0_zhi));
		assertEquals(Util8Words.getZhi((now - 3) % 12), text(xipan, R.id.txt_xp_liu2_zhi));

		// lunar 1990, 4th month, 23rd day is 17 May 1990
		InputUseLunarActivityBak lunar = start(InputUseLunarActivityBak.class, new Intent().putExtra("year", 1990)
				.putExtra("month", 3).putExtra("day", 2).putExtra("hour", 10).putExtra("minute", 0));
		// Selects lunar input, then keys 2 and 3 and sets them as the day, giving lunar day 23 in
		// the month the extras carry.
		lunar.findViewById(R.id.radio_lunar_date).performClick();
		lunar.findViewById(R.id.btn_2).performClick();
		lunar.findViewById(R.id.btn_3).performClick();
		lunar.findViewById(R.id.btn_day).performClick();
		lunar.findViewById(R.id.btn_confirm).performClick();
		Intent result = shadowOf(lunar).getResultIntent();
		assertEquals(Activity.RESULT_OK, shadowOf(lunar).getResultCode());
		// The returned month is 0-based, so month 4 and day 17 are 17 May 1990.
		assertEquals(1990, result.getIntExtra("year", 0));
		assertEquals(4, result.getIntExtra("month", 0));
		assertEquals(17, result.getIntExtra("day", 0));

		// The export and import screen is only required to start without finishing itself.
		assertFalse(start(ExportAndImportView.class, new Intent()).isFinishing());
	}
}
