/*
 * Runs a two-tab screen for choosing a birth date and hour: one tab takes a date typed on an
 * on-screen keypad, and the other searches for dates that match four chosen gan/zhi pillars.
 * onCreate only inflates the tabs; onResume then binds every view and preloads the fields from the
 * launching intent, so the tab layout must exist before any findViewById call. Confirm validates
 * the entered values, or converts them through Util8Words for the lunar option, and returns them
 * in a result intent. A search fills retList and the result list, and tapping a row copies that
 * date back into the first tab.
 */
package gz.aas.calc8words;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TextView;

import gz.aas.calc8words.com.Calc8WordsConfig;
import gz.aas.calc8words.com.InParm8Words;
import gz.aas.calc8words.com.ParmCalendar;
import gz.aas.calc8words.com.Util8Words;
import gz.aas.com.utils.AlertMessage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * One instance handles clicks for every button on both tabs and checked changes for the date-type
 * radio group, so onClick dispatches on the view id.
 */
public class InputUseLunarActivity extends TabActivity implements View.OnClickListener,
		RadioGroup.OnCheckedChangeListener {

	private TabHost tabHost = null;
	/**
	 * These tags must match the literal tag strings given to newTabSpec in createTabs, because the
	 * item-click handler switches tabs by TAB_LN.
	 */
	private static final String TAB_LN = "tab_ln";
	private static final String TAB_4Z = "tab_4z";

	/**
	 * txt_input is the keypad buffer that the field buttons read. txt_hour shows the hour followed
	 * by its branch character, so the plain hour number is kept in its tag for Confirm to parse.
	 */
	TextView txt_year, txt_month, txt_day, txt_hour, txt_input, txt_minutes;
	private RadioGroup radio_group_month, radio_group_new_lunar;
	private RadioButton radio_new_date;

	// tab 2
	TextView str_zhu_1;
	TextView str_zhu_2;
	TextView str_zhu_3;
	TextView str_zhu_4;
	private Spinner spn_select_gan_1;
	private Spinner spn_select_gan_2;
	private Spinner spn_select_gan_3;
	private Spinner spn_select_gan_4;
	private Spinner spn_select_zhi_1;
	private Spinner spn_select_zhi_2;
	private Spinner spn_select_zhi_3;
	private Spinner spn_select_zhi_4;
	/**
	 * These starting arrays are replaced by the resource arrays in makeContent4_4Z, so their sizes
	 * do not limit the spinner lists.
	 */
	private String[] str_gan_infos = new String[10];
	private String[] str_zhi_infos = new String[12];
	private String[] str_hour_zhi_infos = new String[13];

	private ListView resultList;
	/**
	 * Written by handle_search and read by the item-click handler; a tapped row's id is used as an
	 * index into it, so the list rows must stay in retList order.
	 */
	private ArrayList<ParmCalendar> retList;

	/**
	 * Read from the launching intent; Confirm returns 2 when it is 1 or 2 and returns 0 for any
	 * other value.
	 */
	int edit_mode = 0;

	/**
	 * Inflates both tab bodies into the TabHost content view and registers them by id, so
	 * R.id.tab_ln and R.id.tab_4z must exist in input_lunar_date_tabs.
	 */
	private void createTabs() {
		Log.d("CALC8WORDS", "[createTabs] Start...");
		tabHost = getTabHost(); // The activity TabHost

		LayoutInflater.from(this).inflate(R.layout.input_lunar_date_tabs,
				tabHost.getTabContentView(), true);

		tabHost.addTab(tabHost
				.newTabSpec("tab_ln")
				.setIndicator(
						getString(R.string.tab_time_input).toString(),
						getResources().getDrawable(
								R.drawable.ic_tab_time_input))
				.setContent(R.id.tab_ln));

		tabHost.addTab(tabHost
				.newTabSpec("tab_4z")
				.setIndicator(
						getString(R.string.tab_4z_input).toString(),
						getResources().getDrawable(R.drawable.ic_tab_4z_input))
				.setContent(R.id.tab_4z));

		Log.d("CALC8WORDS", "[createTabs] End...");
	}

	/**
	 * Maps a clock hour to one of twelve two-hour branches. 23 and 0 share the first branch, and
	 * every later pair starts on an odd hour, so 13 and 14 both give 未. Any value outside 0–23
	 * returns an empty string.
	 */
	private String getShiChen(int hh) {
		String shichen = "";

		switch (hh) {

		case 23:
		case 0:
			shichen = "子";
			break;
		case 1:
		case 2:
			shichen = "丑";
			break;
		case 3:
		case 4:
			shichen = "寅";
			break;
		case 5:
		case 6:
			shichen = "卯";
			break;
		case 7:
		case 8:
			shichen = "辰";
			break;
		case 9:
		case 10:
			shichen = "巳";
			break;
		case 11:
		case 12:
			shichen = "午";
			break;
		case 13:
		case 14:
			shichen = "未";
			break;
		case 15:
		case 16:
			shichen = "申";
			break;
		case 17:
		case 18:
			shichen = "酉";
			break;
		case 19:
		case 20:
			shichen = "戌";
			break;
		case 21:
		case 22:
			shichen = "亥";
			break;
		}

		return shichen;
	}

	/**
	 * Uses arg3, the row id, as the retList index; SimpleAdapter reports each row's position as
	 * its id, so row 0 maps to retList.get(0).
	 */
	private AdapterView.OnItemClickListener onList_ItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
				long arg3) {
			Log.d("CALC8WORDS", "[onItemClick: arg0:" + arg0.toString());
			Log.d("CALC8WORDS", "[onItemClick: arg1:" + arg1.toString());
			Log.d("CALC8WORDS", "[onItemClick: arg2:" + arg2);
			Log.d("CALC8WORDS", "[onItemClick: arg3:" + arg3);
			Log.d("CALC8WORDS", "[onItemClick] select: " + arg3);
			ParmCalendar selectedDate = retList.get((int) arg3);
			if (selectedDate == null)
				return;

			// Selecting the new-date option makes Confirm validate and return the loaded values as
			// they are, rather than sending them through the lunar conversion.
			radio_new_date.setChecked(true);

			// Load selected results and to LN tab
			txt_year.setText("" + selectedDate.getiYear());
			txt_month.setText("" + selectedDate.getiMonth());
			txt_day.setText("" + selectedDate.getiDay());
			txt_hour.setText(selectedDate.getiHour() + " "
					+ getShiChen(selectedDate.getiHour()));
			// The tag must be updated together with the text, because Confirm parses the tag and
			// would otherwise return the previous hour.
			txt_hour.setTag("" + selectedDate.getiHour());

			tabHost.setCurrentTabByTag(TAB_LN);
		}
	};

	/**
	 * Only logs the position. Spinner values are read on demand in handle_search, so no state is
	 * kept here.
	 */
	private AdapterView.OnItemSelectedListener spn_listener = new AdapterView.OnItemSelectedListener() {

		@Override
		public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
				long arg3) {
			Log.d("CALC8WORDS", "[onItemSelected] spn_listener:" + arg2);
		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {
		}
	};

	/**
	 * Reads the selected position of all eight spinners, rejects any column whose gan and zhi
	 * positions differ in parity, and maps the columns to year, month, day and hour by the
	 * configured direction. It then queries Util8Words and shows the matches as numbered rows.
	 */
	private void handle_search() {

		int i_gan_1 = spn_select_gan_1.getSelectedItemPosition();
		int i_gan_2 = spn_select_gan_2.getSelectedItemPosition();
		int i_gan_3 = spn_select_gan_3.getSelectedItemPosition();
		int i_gan_4 = spn_select_gan_4.getSelectedItemPosition();

		int i_zhi_1 = spn_select_zhi_1.getSelectedItemPosition();
		int i_zhi_2 = spn_select_zhi_2.getSelectedItemPosition();
		int i_zhi_3 = spn_select_zhi_3.getSelectedItemPosition();
		int i_zhi_4 = spn_select_zhi_4.getSelectedItemPosition();

		String s_zhu_1 = str_zhu_1.getText().toString();
		String s_zhu_2 = str_zhu_2.getText().toString();
		String s_zhu_3 = str_zhu_3.getText().toString();
		String s_zhu_4 = str_zhu_4.getText().toString();

		String s_msg_1 = getResources()
				.getString(R.string.msg_error_same_zhu);
		String s_msg_2 = getResources().getString(
				R.string.msg_error_cannot_find_record);

		// A gan and zhi can only pair when their positions share parity. For example, gan 2 with
		// zhi 5 gives 0 against 1, so it fails, while gan 2 with zhi 4 passes. The message names
		// the column by its displayed label.
		if (i_gan_1 % 2 != i_zhi_1 % 2) {
			AlertMessage.showMessage(s_zhu_1 + " :" + s_msg_1, this);
			return;
		}

		if (i_gan_2 % 2 != i_zhi_2 % 2) {
			AlertMessage.showMessage(s_zhu_2 + " :" + s_msg_1, this);
			return;
		}

		if (i_gan_3 % 2 != i_zhi_3 % 2) {
			AlertMessage.showMessage(s_zhu_3 + " :" + s_msg_1, this);
			return;
		}

		if (i_gan_4 % 2 != i_zhi_4 % 2) {
			AlertMessage.showMessage(s_zhu_4 + " :" + s_msg_1, this);
			return;
		}

		// This is the same flag makeContent4_4Z used to label the columns, read again here so that
		// the columns map to the pillars the labels show.
		boolean b_left_right = Calc8WordsConfig
				.getLEFT_RIGHT_CHK(this);
		boolean b_zao_zi = Calc8WordsConfig.getZAO_ZI_CHK(this);

		int a_gan = 0;
		int a_zhi = 0;
		int b_gan = 0;
		int b_zhi = 0;
		int c_gan = 0;
		int c_zhi = 0;
		int d_gan = 0;
		int d_zhi = 0;

		// Left-to-right treats column 1 as the year. Otherwise column 1 is the hour, so d_gan and
		// d_zhi take the column 1 positions and a_gan and a_zhi take column 4.
		if (b_left_right) {
			// left-to-right: year-->month-->day-->hour-->rest

			// year
			a_gan = i_gan_1;
			a_zhi = i_zhi_1;

			// month
			b_gan = i_gan_2;
			b_zhi = i_zhi_2;

			// day
			c_gan = i_gan_3;
			c_zhi = i_zhi_3;

			// hour
			d_gan = i_gan_4;
			d_zhi = i_zhi_4;
		} else {
			// right-to-left: hour-->day-->month-->year-->rest

			// year
			a_gan = i_gan_4;
			a_zhi = i_zhi_4;

			// month
			b_gan = i_gan_3;
			b_zhi = i_zhi_3;

			// day
			c_gan = i_gan_2;
			c_zhi = i_zhi_2;

			// hour
			d_gan = i_gan_1;
			d_zhi = i_zhi_1;
		}

		retList = Util8Words.getMatchDate(a_gan, a_zhi, b_gan, b_zhi, c_gan,
				c_zhi, d_gan, d_zhi, b_zao_zi);

		// The old adapter is cleared before the empty check, so a search with no matches leaves an
		// empty list instead of stale rows that would index into the new retList.
		resultList.setAdapter(null);

		// Show the results;
		if (retList.size() <= 0) {
			AlertMessage.showMessage(s_msg_2, this);
			return;
		}

		ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();

		// Each row reads like "1:" followed by the year, month, day and hour with their unit
		// labels; num is 1-based while the retList index is 0-based.
		for (int i = 0; i < retList.size(); i++) {
			ParmCalendar parmCalendar = (ParmCalendar) retList.get(i);

			String s_line_data = parmCalendar.getiYear()
					+ getResources().getString(R.string.lbl_year)
					+ parmCalendar.getiMonth()
					+ getResources().getString(R.string.lbl_month)
					+ parmCalendar.getiDay()
					+ getResources().getString(R.string.lbl_day) + " "
					+ parmCalendar.getiHour()
					+ getResources().getString(R.string.lbl_hour);

			int num = (i + 1);
			HashMap<String, String> item = new HashMap<String, String>();
			item.put("LINE_DATA", num + ":" + s_line_data);
			data.add(item);
		}
		// Binds the LINE_DATA key of each map to the lbl_rst_line0 text view in
		// my_simple_list_item1.
		SimpleAdapter simpleAdapter = new SimpleAdapter(this, data,
				R.layout.my_simple_list_item1, new String[] { "LINE_DATA" },
				new int[] { R.id.lbl_rst_line0 });

		resultList.setAdapter(simpleAdapter);
	}

	/**
	 * Views are not bound here; that happens in onResume after the tabs are inflated.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		createTabs();
	}

	private void initMain() {

	}

	/**
	 * The views are bound before loadData, because loadData writes into the text views. Each
	 * resume re-reads the intent, so the displayed fields return to the launch values.
	 */
	@Override
	protected void onResume() {
		Log.d("CALC8WORDS", "[onResume] Start...");
		super.onResume();
		makeContent4Tabs();
		loadData();

		Log.d("CALC8WORDS", "[onResume] End...");
	}

	/**
	 * The intent carries a zero-based month, so it is shown plus one: month 0 is displayed as 1. A
	 * missing int extra reads as 0.
	 */
	private void loadData() {
		Intent parmData = getIntent();

		if (parmData == null) {
			Log.d("CALC8WORDS",
					"[loadData] Error when load data...");
			return;
		}

		// Expected input: year, month, day, hour, minute

		int yParm = parmData.getExtras().getInt("year");
		int mParm = parmData.getExtras().getInt("month");
		int dParm = parmData.getExtras().getInt("day");
		int hParm = parmData.getExtras().getInt("hour");
		int minParm = parmData.getExtras().getInt("minute");

		// Load the default date to LN
		txt_year.setText("" + yParm);
		txt_month.setText("" + (mParm + 1));
		txt_day.setText("" + dParm);
		txt_hour.setText(hParm + " " + getShiChen(hParm));
		txt_hour.setTag("" + hParm);

		txt_minutes.setText("" + minParm);

		edit_mode = parmData.getExtras().getInt("edit_mode");
	}

	private void makeContent4Tabs() {
		makeContent4_LN();

		makeContent4_4Z();
	}

	/**
	 * Builds the four gan spinners from the gan array and the zhi spinners from the zhi array. The
	 * exception is the column labelled as the hour (column 4 left-to-right, column 1 otherwise),
	 * which gets the hour-zhi array. It also wires the search button and the result list.
	 */
	private void makeContent4_4Z() {

		// set up the zhu for display
		str_zhu_1 = (TextView) findViewById(R.id.str_zhu_1);
		str_zhu_2 = (TextView) findViewById(R.id.str_zhu_2);
		str_zhu_3 = (TextView) findViewById(R.id.str_zhu_3);
		str_zhu_4 = (TextView) findViewById(R.id.str_zhu_4);

		str_gan_infos = getResources().getStringArray(R.array.spn_gan_info);
		str_zhi_infos = getResources().getStringArray(R.array.spn_zhi_info);
		str_hour_zhi_infos = getResources().getStringArray(
				R.array.spn_hour_zhi_info);

		// set up four drop down list

		spn_select_gan_1 = (Spinner) findViewById(R.id.spn_select_gan_1);
		ArrayAdapter<String> adapter;
		adapter = new ArrayAdapter<String>(
				InputUseLunarActivity.this,
				R.layout.spin_item1, str_gan_infos);

		// 设置下拉列表的风格
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// 将 adapter 添加到 spinner 中
		spn_select_gan_1.setAdapter(adapter);

		// 添加 Spinner 事件监听
		spn_select_gan_1.setOnItemSelectedListener(spn_listener);

		spn_select_gan_2 = (Spinner) findViewById(R.id.spn_select_gan_2);

		adapter = new ArrayAdapter<String>(InputUseLunarActivity.this,
				R.layout.spin_item1, str_gan_infos);

		// 设置下拉列表的风格
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// 将 adapter 添加到 spinner 中
		spn_select_gan_2.setAdapter(adapter);

		spn_select_gan_2.setOnItemSelectedListener(spn_listener);

		spn_select_gan_3 = (Spinner) findViewById(R.id.spn_select_gan_3);

		adapter = new ArrayAdapter<String>(InputUseLunarActivity.this,
				R.layout.spin_item1, str_gan_infos);

		// 设置下拉列表的风格
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// 将 adapter 添加到 spinner 中
		spn_select_gan_3.setAdapter(adapter);

		spn_select_gan_3.setOnItemSelectedListener(spn_listener);

		spn_select_gan_4 = (Spinner) findViewById(R.id.spn_select_gan_4);

		adapter = new ArrayAdapter<String>(InputUseLunarActivity.this,
				R.layout.spin_item1, str_gan_infos);

		// 设置下拉列表的风格
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// 将 adapter 添加到 spinner 中
		spn_select_gan_4.setAdapter(adapter);

		spn_select_gan_4.setOnItemSelectedListener(spn_listener);

		// spn_select_zhi_1 is looked up here, but its adapter is chosen in the direction branch
		// below.
		spn_select_zhi_1 = (Spinner) findViewById(R.id.spn_select_zhi_1);
		spn_select_zhi_2 = (Spinner) findViewById(R.id.spn_select_zhi_2);

		adapter = new ArrayAdapter<String>(InputUseLunarActivity.this,
				R.layout.spin_item1, str_zhi_infos);

		// 设置下拉列表的风格
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// 将 adapter 添加到 spinner 中
		spn_select_zhi_2.setAdapter(adapter);

		spn_select_zhi_2.setOnItemSelectedListener(spn_listener);

		spn_select_zhi_3 = (Spinner) findViewById(R.id.spn_select_zhi_3);

		adapter = new ArrayAdapter<String>(InputUseLunarActivity.this,
				R.layout.spin_item1, str_zhi_infos);

		// 设置下拉列表的风格
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// 将 adapter 添加到 spinner 中
		spn_select_zhi_3.setAdapter(adapter);

		spn_select_zhi_3.setOnItemSelectedListener(spn_listener);

		spn_select_zhi_4 = (Spinner) findViewById(R.id.spn_select_zhi_4);

		// The direction flag decides both the column labels and which zhi spinner gets the hour
		// list.
		boolean b_left_right = Calc8WordsConfig
				.getLEFT_RIGHT_CHK(this);

		if (b_left_right) {
			// left-to-right: year-->month-->day-->hour-->rest

			str_zhu_1.setText(getResources().getString(
					R.string.adv1tab_lbl_year_name));
			str_zhu_2.setText(getResources().getString(
					R.string.adv1tab_lbl_month_name));
			str_zhu_3.setText(getResources().getString(
					R.string.adv1tab_lbl_day_name));
			str_zhu_4.setText(getResources().getString(
					R.string.adv1tab_lbl_hour_name));

			adapter = new ArrayAdapter<String>(InputUseLunarActivity.this,
					R.layout.spin_item1, str_zhi_infos);

			// 设置下拉列表的风格
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			// 将 adapter 添加到 spinner 中
			spn_select_zhi_1.setAdapter(adapter);
			spn_select_zhi_1.setOnItemSelectedListener(spn_listener);

			// This adapter belongs to spn_select_zhi_4 and is attached after the branch by the
			// shared tail.
			adapter = new ArrayAdapter<String>(InputUseLunarActivity.this,
					R.layout.spin_item1, str_hour_zhi_infos);

		} else {
			// right to left: hour -- > day -- > month -- > year -- > rest

			str_zhu_1.setText(getResources().getString(
					R.string.adv1tab_lbl_hour_name));
			str_zhu_2.setText(getResources().getString(
					R.string.adv1tab_lbl_day_name));
			str_zhu_3.setText(getResources().getString(
					R.string.adv1tab_lbl_month_name));
			str_zhu_4.setText(getResources().getString(
					R.string.adv1tab_lbl_year_name));

			adapter = new ArrayAdapter<String>(InputUseLunarActivity.this,
					R.layout.spin_item1, str_hour_zhi_infos);

			// 设置下拉列表的风格
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			// 将 adapter 添加到 spinner 中
			spn_select_zhi_1.setAdapter(adapter);
			spn_select_zhi_1.setOnItemSelectedListener(spn_listener);

			adapter = new ArrayAdapter<String>(InputUseLunarActivity.this,
					R.layout.spin_item1, str_zhi_infos);

		}

		// This shared tail finishes the adapter prepared in whichever branch ran and attaches it
		// to the fourth zhi spinner.
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// 将 adapter 添加到 spinner 中
		spn_select_zhi_4.setAdapter(adapter);
		spn_select_zhi_4.setOnItemSelectedListener(spn_listener);

		Button btn_search = (Button) findViewById(R.id.btn_search);
		btn_search.setOnClickListener(this);

		resultList = (ListView) findViewById(R.id.resultList);

		resultList.setOnItemClickListener(onList_ItemClickListener);
	}

	/**
	 * Binds the date text views, the date-type radio group and every keypad and field button to
	 * this activity. The month-type group starts hidden and is shown only while the lunar option
	 * is checked.
	 */
	private void makeContent4_LN() {
		txt_input = (TextView) findViewById(R.id.txt_input);
		txt_year = (TextView) findViewById(R.id.txt_year);
		txt_month = (TextView) findViewById(R.id.txt_month);
		txt_day = (TextView) findViewById(R.id.txt_day);
		txt_hour = (TextView) findViewById(R.id.txt_hour);
		txt_minutes = (TextView) findViewById(R.id.txt_minutes);

		radio_group_new_lunar = (RadioGroup) findViewById(R.id.radio_group_new_lunar);
		radio_group_new_lunar.setOnCheckedChangeListener(this);

		radio_group_month = (RadioGroup) findViewById(R.id.radio_group_month);
		radio_group_month.setVisibility(View.INVISIBLE);

		Button btn_cfm = (Button) findViewById(R.id.btn_confirm);
		btn_cfm.setOnClickListener(this);

		Button btn_cls = (Button) findViewById(R.id.btn_cancel);
		btn_cls.setOnClickListener(this);

		Button btn_y = (Button) findViewById(R.id.btn_year);
		btn_y.setOnClickListener(this);

		Button btn_m = (Button) findViewById(R.id.btn_month);
		btn_m.setOnClickListener(this);

		Button btn_d = (Button) findViewById(R.id.btn_day);
		btn_d.setOnClickListener(this);

		Button btn_h = (Button) findViewById(R.id.btn_hour);
		btn_h.setOnClickListener(this);

		Button btn_min = (Button) findViewById(R.id.btn_minutes);
		btn_min.setOnClickListener(this);

		Button btn_0 = (Button) findViewById(R.id.btn_0);
		btn_0.setOnClickListener(this);

		Button btn_1 = (Button) findViewById(R.id.btn_1);
		btn_1.setOnClickListener(this);

		Button btn_2 = (Button) findViewById(R.id.btn_2);
		btn_2.setOnClickListener(this);

		Button btn_3 = (Button) findViewById(R.id.btn_3);
		btn_3.setOnClickListener(this);

		Button btn_4 = (Button) findViewById(R.id.btn_4);
		btn_4.setOnClickListener(this);

		Button btn_5 = (Button) findViewById(R.id.btn_5);
		btn_5.setOnClickListener(this);

		Button btn_6 = (Button) findViewById(R.id.btn_6);
		btn_6.setOnClickListener(this);

		Button btn_7 = (Button) findViewById(R.id.btn_7);
		btn_7.setOnClickListener(this);

		Button btn_8 = (Button) findViewById(R.id.btn_8);
		btn_8.setOnClickListener(this);

		Button btn_9 = (Button) findViewById(R.id.btn_9);
		btn_9.setOnClickListener(this);

		Button btn_clr = (Button) findViewById(R.id.btn_clear);
		btn_clr.setOnClickListener(this);

		// Kept so that the item-click handler can switch to the new-date option.
		radio_new_date = (RadioButton) findViewById(R.id.radio_new_date);

	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	private void showYearValidateMessage() {
		AlertMessage.showMessage(getString(R.string.msg_year_validate), this);
	}

	// Convert into long YYYYMMDD
	private long calYYYYMMDD(int yyyy, int month, int day) {
		int yyyymmdd = day + month * 100 + yyyy * 10000;

		return (long) yyyymmdd;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// INVISIBLE keeps the group's layout space, so the rest of the tab does not shift when it
		// appears.
		if (checkedId == R.id.radio_lunar_date) {
			radio_group_month.setVisibility(View.VISIBLE);
		} else {
			radio_group_month.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Parses the keypad buffer first on every click, then dispatches by button id. Field buttons
	 * range-check the buffer and copy it into their field. Digit buttons append to it. Confirm
	 * validates the date and returns the result.
	 */
	@Override
	public void onClick(View v) {

		int btn_id = v.getId();

		String str_input = txt_input.getText().toString();

		int i_input = 0;

		// An empty buffer counts as 0, so pressing hour or minutes with nothing typed sets 0,
		// while year, month and day reject it. More than four digits become -1, which every range
		// check rejects.
		if (str_input.length() > 4) {
			i_input = -1;
		} else if (str_input.length() > 0) {
			i_input = Integer.parseInt(str_input);
		}

		switch (btn_id) {
		case R.id.btn_confirm:

			Log.d("CALC8WORDS", "Click the button of Confirm...");

			// Parses the displayed fields. The hour comes from the tag, because the hour text also
			// holds the branch character and would not parse as an integer.
			int yParm = Integer.parseInt(txt_year.getText().toString());
			int mParm = Integer.parseInt(txt_month.getText().toString());
			int dParm = Integer.parseInt(txt_day.getText().toString());

			int hParm = Integer.parseInt((String) txt_hour.getTag());

			int minParm = Integer.parseInt(txt_minutes.getText().toString());

			int checkedRadioId = radio_group_new_lunar.getCheckedRadioButtonId();

			// New-date path: only days 29 to 31 are checked against the calendar. The month is
			// sent back zero-based, so a displayed 3 is returned as 2.
			if (checkedRadioId == R.id.radio_new_date) {
				// whether new date or not

				if (!isValidateDate(yParm, mParm, dParm)) {
					AlertMessage.showMessage(yParm + "-" + mParm + "-" + dParm
							+ " " + getString(R.string.msg_check_new_date),
							this);

					return;
				}

				// New Date: passing back
				Intent rtn = new Intent();

				rtn.putExtra("year", yParm);
				rtn.putExtra("month", mParm - 1);
				rtn.putExtra("day", dParm);
				rtn.putExtra("hour", hParm);
				rtn.putExtra("minute", minParm);

				if (edit_mode == 2) {
					// in edit mode -- keep edit mode
					rtn.putExtra("edit_mode", 2);

				} else if (edit_mode == 1) {
					// transfer can-be-edited into edit mode for further do it
					// again;
					rtn.putExtra("edit_mode", 2);
				} else {
					// input-again or certain mode
					rtn.putExtra("edit_mode", 0);
				}

				setResult(RESULT_OK, rtn);

				finish();

				break;
			}

			// Lunar
			InParm8Words ip = new InParm8Words(yParm, mParm, dParm, hParm, true);

			String str_msg = getString(R.string.lbl_normal_month);

			int checkedRadioMonth = radio_group_month.getCheckedRadioButtonId();

			// The special-month choice sets the setChinese2Month flag and also changes the label
			// shown in the error message.
			if (checkedRadioMonth == R.id.radio_special_month) {
				// 闰月
				ip.setChinese2Month(true);

				str_msg = getString(R.string.lbl_special_month);
			} else {
				// 正常月
				ip.setChinese2Month(false);
			}

			Log.d("CALC8WORDS", "[onClick_Lunar Date] i_year:" + yParm
					+ ";i_month:" + mParm + ";i_day:" + dParm);

			InParm8Words inParm8Words = Util8Words.getNewInParm8Words(ip);

			// The error message echoes the values as entered, not the converted ones, along with
			// the month-type label.
			if (!inParm8Words.isGoodChineseInputDate()) {
				AlertMessage.showMessage(yParm + "-" + mParm + "-" + dParm
						+ " [" + str_msg + "] "
						+ getString(R.string.msg_check_lunar_date), this);
				return;
			}

			Intent rtn = new Intent();

			rtn.putExtra("year", inParm8Words.getYear());
			rtn.putExtra("month", inParm8Words.getMonth() - 1);
			rtn.putExtra("day", inParm8Words.getDay());
			rtn.putExtra("hour", inParm8Words.getHour());
			rtn.putExtra("minute", minParm);

			// Same edit_mode mapping as the new-date path: 1 and 2 both return 2, and anything
			// else returns 0.
			if (edit_mode == 2) {
				// in edit mode -- keep edit mode
				rtn.putExtra("edit_mode", 2);

			} else if (edit_mode == 1) {
				// transfer can-be-edited into edit mode for further do it again;
				rtn.putExtra("edit_mode", 2);
			} else {
				// input-again or certain mode
				rtn.putExtra("edit_mode", 0);
			}

			setResult(RESULT_OK, rtn);

			finish();

			break;

		case R.id.btn_search:

			handle_search();

			break;

		case R.id.btn_cancel:

			Log.d("CALC8WORDS", "Click the button of Cancel...");
			finish();

			break;

		case R.id.btn_year:
			// Years outside 1911–2100 keep the buffer so it can be corrected; the early return
			// also skips the final log.
			if (i_input >= 1911 && i_input <= 2100) {
				txt_year.setText("" + i_input);
				txt_input.setText("");
			} else {
				AlertMessage.showMessage(
						getString(R.string.msg_check_input_year), this);

				return;
			}

			break;
		case R.id.btn_month:
			if (i_input >= 1 && i_input <= 12) {
				txt_month.setText("" + i_input);
				txt_input.setText("");
			} else {
				AlertMessage.showMessage(
						getString(R.string.msg_check_input_month), this);

				return;
			}

			break;

		case R.id.btn_day:
			// The day is checked only against 1–31 here. A day that does not fit its month is
			// caught at Confirm by isValidateDate, and only on the new-date path.
			if (i_input >= 1 && i_input <= 31) {
				txt_day.setText("" + i_input);
				txt_input.setText("");
			} else {
				AlertMessage.showMessage(
						getString(R.string.msg_check_input_day), this);

				return;
			}

			break;

		case R.id.btn_hour:
			if (i_input >= 0 && i_input <= 23) {
				txt_hour.setText(i_input + " " + getShiChen(i_input));
				txt_hour.setTag("" + i_input);
				txt_input.setText("");

			} else {
				AlertMessage.showMessage(
						getString(R.string.msg_check_input_hour), this);

				return;
			}

			break;

		case R.id.btn_minutes:
			if (i_input >= 0 && i_input <= 59) {
				txt_minutes.setText("" + i_input);
				txt_input.setText("");
			} else {
				AlertMessage.showMessage(
						getString(R.string.msg_check_input_minutes), this);

				return;
			}

			break;

		// Digit buttons only append, so the buffer holds only digits and parseInt cannot fail on
		// it; its length is not capped, but over four digits it parses as -1.
		case R.id.btn_0:
			txt_input.setText(str_input + "0");
			break;
		case R.id.btn_1:
			txt_input.setText(str_input + "1");
			break;

		case R.id.btn_2:
			txt_input.setText(str_input + "2");
			break;

		case R.id.btn_3:
			txt_input.setText(str_input + "3");
			break;
		case R.id.btn_4:
			txt_input.setText(str_input + "4");
			break;

		case R.id.btn_5:
			txt_input.setText(str_input + "5");
			break;

		case R.id.btn_6:
			txt_input.setText(str_input + "6");
			break;
		case R.id.btn_7:
			txt_input.setText(str_input + "7");
			break;

		case R.id.btn_8:
			txt_input.setText(str_input + "8");
			break;

		case R.id.btn_9:
			txt_input.setText(str_input + "9");
			break;

		case R.id.btn_clear:
			txt_input.setText("");
			break;

		}

		Log.d("CALC8WORDS", "[onClick] Finished!");
	}

	/**
	 * Days below 29 return true without parsing, since the parse only matters for 29–31. Otherwise
	 * the packed yyyyMMdd string is parsed with leniency off, so an impossible day or month such
	 * as 19900230 throws and is reported as false.
	 */
	private boolean isValidateDate(int yParm, int mParm, int dParm) {
		final String DATE_FORMAT = "yyyyMMdd";

		boolean isValidateDate = true;

		// only check 29, 30, 31
		if (dParm < 29) {
			Log.d("CALC8WORDS", "[isValidateDate] i_day <29.");
			return true;
		}

		/* SDF set the leniency to false */
		SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
		sdf.setLenient(false);

		long yyyymmdd = calYYYYMMDD(yParm, mParm, dParm);

		String str_yyyymmdd = "" + yyyymmdd;

		try {
			// throws ParseException if day or month are not valid
			Log.d("CALC8WORDS", "[isValidateDate] i_day >=29.");
			sdf.parse(str_yyyymmdd);

		} catch (Exception e) {
			isValidateDate = false;
		}
		return isValidateDate;
	}
}
