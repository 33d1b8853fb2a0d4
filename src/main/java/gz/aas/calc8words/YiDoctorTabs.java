/*
 * Shows a person's eight-characters chart on tabs, using a result object and a name passed in by
 * the launching Intent. onCreate builds two tabs from one inflated layout, loads every display
 * string array from resources, and wires a spinner whose selection fills the ziwu tab's six text
 * views. Each onResume reads the Intent again and refills the life-info tab; the ziwu and LG
 * builders have empty bodies. The life-info text indexes the arrays that loadInitStrings loads,
 * and onCreate always runs before onResume, so those arrays are loaded before anything indexes
 * them.
 */
package gz.aas.calc8words;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TextView;

import gz.aas.calc8words.com.LunarCalendar200;
import gz.aas.calc8words.com.OutParm8Words;
import gz.aas.calc8words.com.Util8Words;

public class YiDoctorTabs extends TabActivity {

	private static final String TAB_LIFE_INFO = "tab_life_info";
	private static final String TAB_ZW_FA = "tab_zw_fa";
	private static final String TAB_LG_FA = "tab_lg_fa";

	/**
	 * Created once in onCreate and reused each time the options menu is built.
	 */
	private MenuInflater menuInflater;

	/**
	 * Chart result taken from the Intent. Its upper-column integer getters index gan10_zf_desc and
	 * its lower-column getters index zhi12_zf_desc, so those values must fall inside the array
	 * lengths.
	 */
	private OutParm8Words outParm8Words;

	/**
	 * These initial fixed-size arrays are replaced in loadInitStrings by resource arrays, so the
	 * real lengths are those of the resource arrays, not 24, 4, 10 or 12.
	 */
	private String[] xingshu28 = new String[24]; // 星宿名称

	private String[] xingshu28_xw = new String[24]; // 星宿对应命格

	private String[] fang4_desc = new String[4]; // 四方描述

	private String str_person_name;

	/**
	 * Suffixes appended after each column's stem and branch text in the life-info tab.
	 */
	private String str_year_name, str_month_name, str_day_name, str_hour_name; // 命理特性

	private String[] gan10_zf_desc = new String[10];// 10天干作五行作用描述

	private String[] zhi12_zf_desc = new String[12];// 12地支作五行作用描述

	//子午分科相关字符串
	private Spinner spn_ziwu_jb;

	/**
	 * Spinner labels. The selected position indexes the six parallel arrays below, so each of them
	 * needs at least as many entries as this one.
	 */
	private String[] str_ziwu_jb = new String[12];
	private String[] str_ziwu_wx = new String[12];
	private String[] str_ziwu_lz = new String[12];
	private String[] str_ziwu_bf_wx = new String[12];
	private String[] str_ziwu_xf_zx = new String[12];
	private String[] str_ziwu_bx = new String[12];
	private String[] str_ziwu_yx = new String[12];
	
	private void createTabs() {

		Log.d("CALC8WORDS", "[createTabs] Start...");

		TabHost tabHost = getTabHost();
		// attachToRoot is true, so R.id.tab_life_info and R.id.tab_zw_fa exist in the tab content
		// view before setContent looks them up by id.
		LayoutInflater.from(this).inflate(R.layout.yidoctor_tabs,
				tabHost.getTabContentView(), true);

		// 基本信息卡
		tabHost.addTab(tabHost
				.newTabSpec(TAB_LIFE_INFO)
				.setIndicator(
						getString(R.string.life_info).toString(),
						getResources()
								.getDrawable(R.drawable.ic_tab_lifeinfo))
				.setContent(R.id.tab_life_info));

		// 子午分科卡
		tabHost.addTab(tabHost
				.newTabSpec(TAB_ZW_FA)
				.setIndicator(
						getString(R.string.ziwu_info).toString(),
						getResources()
								.getDrawable(R.drawable.ic_tab_ziwu))
				.setContent(R.id.tab_zw_fa));
		
		//加载初始化字符串
		loadInitStrings();	
	
		//子午门家帷分诊下拉盒监听
		spn_ziwu_jb = (Spinner) findViewById(R.id.spn_ziwu_jb);
		// Built after loadInitStrings because the adapter keeps the array it is given. Built
		// earlier, it would hold the original twelve null slots rather than the resource labels.
		ArrayAdapter<String> ziwu_fk_fz_adapter = new ArrayAdapter<String>(this,R.layout.spin_item1,str_ziwu_jb);
		ziwu_fk_fz_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spn_ziwu_jb.setAdapter(ziwu_fk_fz_adapter);
		// A Spinner reports its initial selection to the listener after layout, so the ziwu tab is
		// filled from entry 0 without any user action.
		spn_ziwu_jb.setOnItemSelectedListener(spn_listener);
		
		Log.d("CALC8WORDS", "[createTabs] End...");
	}	

	/**
	 * Copies one row of the parallel ziwu arrays into six text views. The caller must pass 0 <=
	 * iCurSelect < the shortest array's length.
	 */
	private void fillInContent_zw(int iCurSelect) {
		//指定控件填充指定字符串
		TextView txt_ziwu_info_lz = (TextView)findViewById(R.id.txt_ziwu_info_lz);
		TextView txt_ziwu_info_bf = (TextView)findViewById(R.id.txt_ziwu_info_bf);
		TextView txt_ziwu_info_xf = (TextView)findViewById(R.id.txt_ziwu_info_xf);
		TextView txt_ziwu_info_bx = (TextView)findViewById(R.id.txt_ziwu_info_bx);
		TextView txt_ziwu_info_yx = (TextView)findViewById(R.id.txt_ziwu_info_yx);
		TextView txt_ziwu_info_wx = (TextView)findViewById(R.id.txt_ziwu_info_wx);
		
		txt_ziwu_info_lz.setText(str_ziwu_lz[iCurSelect]);
		txt_ziwu_info_bf.setText(str_ziwu_bf_wx[iCurSelect]);
		txt_ziwu_info_xf.setText(str_ziwu_xf_zx[iCurSelect]);
		txt_ziwu_info_bx.setText(str_ziwu_bx[iCurSelect]);
		txt_ziwu_info_yx.setText(str_ziwu_yx[iCurSelect]);
		txt_ziwu_info_wx.setText(str_ziwu_wx[iCurSelect]);
	}
	
	/**
	 * Reads the Bundle extra "Parm8Words" and its "OutParm8Words" entry, then the "PersonName"
	 * string. An early return only stops reading, so any field not yet assigned keeps its previous
	 * value.
	 */
	private void initMain() {

		Intent myIntent = getIntent();
		if (myIntent != null) {
			Bundle myBundle = myIntent.getBundleExtra("Parm8Words");
			outParm8Words = (OutParm8Words) ((Bundle) myBundle)
					.get("OutParm8Words");
			if (outParm8Words == null) {
				Log.d("CALC8WORDS",
						"[initMain] Input OutParm8Words is null!");
				return;
			}

			str_person_name = myIntent.getStringExtra("PersonName");
			if (str_person_name == null) {
				Log.d("CALC8WORDS",
						"[initMain] Input Person Name is null!");
				return;
			}
		} else
			Log.d("CALC8WORDS", "[initMain] Input intent is null!");

	}

	/**
	 * Replaces every string field and array with its resource equivalent. Runs once, from
	 * createTabs.
	 */
	private void loadInitStrings() {
		// 初始化四方描述字符串
		fang4_desc = getResources().getStringArray(R.array.fang4_desc);
		// 初始化二十八星宿字符串
		xingshu28 = getResources().getStringArray(R.array.xingshu28);
		// 初始化二十八星宿命格字符串
		xingshu28_xw = getResources().getStringArray(R.array.xingshu28_xw);

		str_year_name = this.getResources().getString(
				R.string.life_info_year_name);
		str_month_name = this.getResources().getString(
				R.string.life_info_month_name);
		str_day_name = this.getResources().getString(
				R.string.life_info_day_name);
		str_hour_name = this.getResources().getString(
				R.string.life_info_hour_name);

		gan10_zf_desc = this.getResources().getStringArray(R.array.gan10_zf_desc);
		zhi12_zf_desc = this.getResources().getStringArray(R.array.zhi12_zf_desc);
	
		//子午门科帷列字符串初始化
		str_ziwu_jb = this.getResources().getStringArray(R.array.str_ziwu_jb);
		str_ziwu_wx = this.getResources().getStringArray(R.array.str_ziwu_wx);
		str_ziwu_lz = this.getResources().getStringArray(R.array.str_ziwu_lz);
		str_ziwu_bf_wx = this.getResources().getStringArray(R.array.str_ziwu_bf_wx);
		str_ziwu_xf_zx = this.getResources().getStringArray(R.array.str_ziwu_xf_zx);
		str_ziwu_bx = this.getResources().getStringArray(R.array.str_ziwu_bx);
		str_ziwu_yx = this.getResources().getStringArray(R.array.str_ziwu_yx);
	}

	/**
	 * Needs outParm8Words, str_person_name and the loaded arrays, so it runs after initMain and
	 * createTabs.
	 */
	private void makeContent4Tabs() {

		// 填充命理特性
		makeTabLifeInfoContent();

		// 填充子午分科
		makeTabZWContent();

		// 填充亮功分科
		makeTabLGContent();

	}

	private void makeTabLGContent() {

	}

	/**
	 * Fills the life-info tab from outParm8Words and the string arrays. Every value is rewritten,
	 * so calling it again on each resume leaves no stale text.
	 */
	private void makeTabLifeInfoContent() {

		// 命理特性
		TextView txt_person_name = (TextView) findViewById(R.id.txt_person_name);
		txt_person_name.setText(str_person_name);

		// 农历
		TextView txt_lunar_calendar = (TextView) findViewById(R.id.txt_lunar_calendar);
		String str_lunar_calendar = Util8Words.getLunarCalendarDesc(
				outParm8Words.getLunar_year(), outParm8Words.getLunar_month(),
				outParm8Words.getLunar_day(), outParm8Words.getLunar_hour());
		txt_lunar_calendar.setText(str_lunar_calendar);

		// 属相动物
		TextView txt_name_animal = (TextView) findViewById(R.id.txt_name_animal);
		txt_name_animal.setText(outParm8Words.getYear12Animals());

		// 节气
		TextView txt_sectionalOrPrincipleTerm_name = (TextView) findViewById(R.id.txt_sectionalOrPrincipleTerm_name);
		// The solar-term check uses the Gregorian year, month and day, while the term's name is
		// chosen by the lunar month.
		int n_year, n_month;
		int n_day, n_sectionalTerm, n_principleTerm;
		n_year = outParm8Words.getN_year();
		n_month = outParm8Words.getN_month();
		n_day = outParm8Words.getN_day();
		// Each call returns the day of the month on which that kind of solar term falls in
		// n_year/n_month. A term name is shown only when n_day equals one of them.
		n_sectionalTerm = LunarCalendar200.sectionalTerm(n_year, n_month);
		n_principleTerm = LunarCalendar200.principleTerm(n_year, n_month);
		// Cleared first so that a day matching neither term shows nothing. If both tests match,
		// the principle-term name wins because it is set last.
		txt_sectionalOrPrincipleTerm_name.setText("");
		if (n_day == n_sectionalTerm) {

			// 获取二十四节气
			txt_sectionalOrPrincipleTerm_name.setText(LunarCalendar200
					.sectionalTermName(outParm8Words.getLunar_month()));
		}
		if (n_day == n_principleTerm) {
			txt_sectionalOrPrincipleTerm_name.setText(LunarCalendar200
					.principleTermName(outParm8Words.getLunar_month()));
		}

		// 七政二十八宿描述
		TextView txt_basetab_xingshu = (TextView) findViewById(R.id.txt_basetab_xingshu);
		// The star-lodge index selects both the lodge name and its destiny text. The
		// four-direction index is derived from that lodge index.
		int i_xs_inx = Util8Words.get24XS_inx(outParm8Words);
		int i_fang_inx = Util8Words.get4fang_inx(i_xs_inx);
		// Shown as the lodge name followed by the direction in parentheses.
		String str_xingshu = xingshu28[i_xs_inx] + " (" + fang4_desc[i_fang_inx]
				+ ")";
		txt_basetab_xingshu.setText(str_xingshu);

		// 星宿对应的命格
		final TextView txt_basetab_xingshu_xw = (TextView) findViewById(R.id.txt_basetab_xingshu_xw);
		txt_basetab_xingshu_xw.setText(xingshu28_xw[i_xs_inx]);

		// 命理性格
		TextView txt_life_info_year = (TextView) findViewById(R.id.txt_life_info_year);
		TextView txt_life_info_month = (TextView) findViewById(R.id.txt_life_info_month);
		TextView txt_life_info_day = (TextView) findViewById(R.id.txt_life_info_day);
		TextView txt_life_info_hour = (TextView) findViewById(R.id.txt_life_info_hour);

		// Each line joins the upper column text, the lower column text, and that pillar's suffix
		// from the resources.
		txt_life_info_year.setText(outParm8Words.getYearColUp()
				+ outParm8Words.getYearColDown() + str_year_name);
		txt_life_info_month.setText(outParm8Words.getMonthColUp()
				+ outParm8Words.getMonthColDown() + str_month_name);
		txt_life_info_day.setText(outParm8Words.getDayColUp()
				+ outParm8Words.getDayColDown() + str_day_name);
		txt_life_info_hour.setText(outParm8Words.getHourColUp()
				+ outParm8Words.getHourColDown() + str_hour_name);

		// 命理五行
		TextView txt_life_info_wx_year = (TextView) findViewById(R.id.txt_life_info_wx_year);
		TextView txt_life_info_wx_month = (TextView) findViewById(R.id.txt_life_info_wx_month);
		TextView txt_life_info_wx_day = (TextView) findViewById(R.id.txt_life_info_wx_day);
		TextView txt_life_info_wx_hour = (TextView) findViewById(R.id.txt_life_info_wx_hour);

		// Each line shows the stem's five-element value, a space, then the branch's value, looked
		// up from the integer column indices.
		txt_life_info_wx_year
				.setText(Util8Words.getTianGan5Xing(outParm8Words
						.getIYearColUp())
						+ " "
						+ Util8Words.getZhi5Xing(outParm8Words
								.getIYearColDown()));
		txt_life_info_wx_month.setText(Util8Words.getTianGan5Xing(outParm8Words
				.getIMonthColUp())
				+ " "
				+ Util8Words.getZhi5Xing(outParm8Words.getIMonthColDown()));
		txt_life_info_wx_day.setText(Util8Words.getTianGan5Xing(outParm8Words
				.getIDayColUp())
				+ " "
				+ Util8Words.getZhi5Xing(outParm8Words.getIDayColDown()));
		txt_life_info_wx_hour.setText(Util8Words.getTianGan5Xing(outParm8Words
				.getIHourColUp())
				+ " "
				+ Util8Words.getZhi5Xing(outParm8Words.getIHourColDown()));

		// 命理流年、流月、流日、流时
		TextView txt_life_info_nz_up_year = (TextView) findViewById(R.id.txt_life_info_nz_up_year);
		TextView txt_life_info_nz_down_year = (TextView) findViewById(R.id.txt_life_info_nz_down_year);
		TextView txt_life_info_nz_up_month = (TextView) findViewById(R.id.txt_life_info_nz_up_month);
		TextView txt_life_info_nz_down_month = (TextView) findViewById(R.id.txt_life_info_nz_down_month);
		TextView txt_life_info_nz_up_day = (TextView) findViewById(R.id.txt_life_info_nz_up_day);
		TextView txt_life_info_nz_down_day = (TextView) findViewById(R.id.txt_life_info_nz_down_day);
		TextView txt_life_info_nz_up_hour = (TextView) findViewById(R.id.txt_life_info_nz_up_hour);
		TextView txt_life_info_nz_down_hour = (TextView) findViewById(R.id.txt_life_info_nz_down_hour);
		// Upper indices select from the ten-entry stem array and lower indices from the
		// twelve-entry branch array. Out-of-range values throw ArrayIndexOutOfBoundsException.
		txt_life_info_nz_up_year
				.setText(gan10_zf_desc[outParm8Words.getIYearColUp()]);
		txt_life_info_nz_down_year
				.setText(zhi12_zf_desc[outParm8Words.getIYearColDown()]);
		txt_life_info_nz_up_month
				.setText(gan10_zf_desc[outParm8Words.getIMonthColUp()]);
		txt_life_info_nz_down_month
				.setText(zhi12_zf_desc[outParm8Words.getIMonthColDown()]);
		txt_life_info_nz_up_day
				.setText(gan10_zf_desc[outParm8Words.getIDayColUp()]);
		txt_life_info_nz_down_day
				.setText(zhi12_zf_desc[outParm8Words.getIDayColDown()]);
		txt_life_info_nz_up_hour
				.setText(gan10_zf_desc[outParm8Words.getIHourColUp()]);
		txt_life_info_nz_down_hour
				.setText(zhi12_zf_desc[outParm8Words.getIHourColDown()]);
	
	}

	private void makeTabZWContent() {
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Tabs and listeners are set up once here. Content is refilled on every onResume instead.
		menuInflater = new MenuInflater(this);

		createTabs();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = menuInflater;
		// Inflates the menu from R.menu.calc8wordslifeinfomenu into the given menu; returning true
		// lets it be shown.
		inflater.inflate(R.menu.calc8wordslifeinfomenu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Only returnTab closes the activity. The method returns true for every item, including
		// ones it does not handle.
		if (item.getItemId() == R.id.returnTab) {
			// 返回上一级
			finish();
		}

		return true;
	}

	@Override
	protected void onResume() {

		Log.d("CALC8WORDS", "[onResume] Start...");

		super.onResume();

		// initMain must run before makeContent4Tabs, because the content reads the fields it sets.
		initMain();

		makeContent4Tabs();

		Log.d("CALC8WORDS", "[onResume] End...");
	}

	@Override
	protected void onStop() {
		Log.d("CALC8WORDS", "[onStop] Start...");

		// 调用基类方法
		super.onStop();

		Log.d("CALC8WORDS", "[onStop] End...");
	}
	
	//子午下拉监听器
	private AdapterView.OnItemSelectedListener spn_listener = new AdapterView.OnItemSelectedListener(){
		 // The position is passed straight to fillInContent_zw as the row index. spn_listener is
		 // assigned as an instance field when the object is constructed, so it is already set when
		 // createTabs registers it.
		 @Override
		 public void onItemSelected(
				 AdapterView<?> parent, View view, int position,long id){
		    	Log.d("CALC8WORDS", "[onItemSelected] spn_listener:"+position);
		    	fillInContent_zw(position);
		 }
		 // Leaves the ziwu text views showing whatever they showed last.
		 @Override
		 public void onNothingSelected(AdapterView<?> parent) {
		 }
		};
}
