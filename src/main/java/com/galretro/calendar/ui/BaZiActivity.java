/*
 * Shows a bazi chart: the year, month, day and hour pillars, the day stem's element, eight
 * ten-year luck periods (dayun) and one year's stem-branch (liunian). update(Date, sex) recomputes
 * everything through Util8Words.calc8Words from mCalendar, the single birth date-time shared with
 * the birthday and hour dialogs. The dayun labels are click targets: a click recolours all eight
 * and calls setLiunian. setLiunian reads mYear, mDys and the text that update wrote into
 * mNiansuis, so update must run before any dayun click. mFirstDayun makes the automatic selection
 * made during a recompute show the current year rather than the period's start year.
 */
package com.galretro.calendar.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.galretro.calendar.util.Util;
import com.galretro.calendar.util.ViewScaler;
import com.galretro.calendar.util.bazi.BaZi;
import com.galretro.calendar.view.BaseDialog;
import com.galretro.calendar.view.CustomPopWindow;
import com.galretro.calendar.view.GanZhiView;
import com.galretro.calendar.view.InputBirthdayDialog;
import com.galretro.calendar.view.InputHourDialog;
import com.galretro.calendar.view.OptionalTextView;

import gz.aas.calc8words.com.InParm8Words;
import gz.aas.calc8words.com.OutParm8Words;
import gz.aas.calc8words.com.Util8Words;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class BaZiActivity extends JZBaseActivity implements View.OnClickListener {

	/**
	 * Index i in mDayunIds, mNiansuiIds, mDayuns, mNiansuis and mYear all describe the same luck
	 * period.
	 */
	private final int[] mDayunIds = new int[] { R.id.dayun1, R.id.dayun2,
			R.id.dayun3, R.id.dayun4, R.id.dayun5, R.id.dayun6, R.id.dayun7,
			R.id.dayun8 };
	private final int[] mNiansuiIds = new int[] { R.id.niansui1, R.id.niansui2,
			R.id.niansui3, R.id.niansui4, R.id.niansui5, R.id.niansui6,
			R.id.niansui7, R.id.niansui8 };

	private GanZhiView mNianzhuTingan;
	private GanZhiView mNianzhuDizhi;
	private GanZhiView mYuezhuDizhi;
	private GanZhiView mYuezhuTiangan;
	private GanZhiView mRizhuDizhi;
	private GanZhiView mRizhuTiangan;
	private GanZhiView mShizhuDizhi;
	private GanZhiView mShizhuTiangan;
	private GanZhiView mLiunianDizhi;
	private TextView mWuxing;
	private TextView mLiunianNiansui;
	private GanZhiView mLiunianTiangan;
	private OptionalTextView mBirthday;
	private OptionalTextView mSex;
	private OptionalTextView mTime;
	private GanZhiView mDayunDizhi;
	private GanZhiView mDayunTiangan;
	private TextView mDayunNiansui;
	private TextView[] mDayuns;
	private TextView[] mNiansuis;
	/**
	 * Two-character stem+branch strings, one per luck period, as built in update.
	 */
	private String[] mDys;
	/**
	 * Created on the first update and handed to both dialogs; their result handlers re-read it to
	 * recompute the chart.
	 */
	private Calendar mCalendar;
	private int mGender;
	/**
	 * True while update auto-selects a period, so setLiunian uses the current year; update sets it
	 * false once the selection is done.
	 */
	private boolean mFirstDayun = true;
	private InputBirthdayDialog mBirthdayDialog;
	private InputHourDialog mHourDialog;
	/**
	 * Start year of each luck period, used when that period is clicked.
	 */
	private int[] mYear = new int[8];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bazi);
		initView();
	}

	private void initView() {
		mBirthday = (OptionalTextView) findView(R.id.birthday_date);
		mTime = (OptionalTextView) findView(R.id.birthday_time);
		mSex = (OptionalTextView) findView(R.id.gender);

		mNianzhuTingan = (GanZhiView) findView(R.id.nianzhu_tiangan);
		mNianzhuDizhi = (GanZhiView) findView(R.id.nianzhu_dizhi);
		mYuezhuDizhi = (GanZhiView) findView(R.id.yuezhu_dizhi);
		mYuezhuTiangan = (GanZhiView) findView(R.id.yuezhu_tiangan);
		mRizhuDizhi = (GanZhiView) findView(R.id.rizhu_dizhi);
		mRizhuTiangan = (GanZhiView) findView(R.id.rizhu_tiangan);
		mShizhuDizhi = (GanZhiView) findView(R.id.shizhu_dizhi);
		mShizhuTiangan = (GanZhiView) findView(R.id.shizhu_tiangan);
		mLiunianDizhi = (GanZhiView) findView(R.id.liunian_dizhi);
		mLiunianNiansui = (TextView) findView(R.id.liunian_niansui);
		mLiunianTiangan = (GanZhiView) findView(R.id.liunian_tiangan);
		mDayunDizhi = (GanZhiView) findView(R.id.dayun_dizhi);
		mDayunTiangan = (GanZhiView) findView(R.id.dayun_tiangan);
		mDayunNiansui = (TextView) findView(R.id.dayun_niansui);
		mWuxing = (TextView) findView(R.id.wuxing);
		int length = mDayunIds.length;
		mDayuns = new TextView[length];
		for (int i = 0; i < length; i++) {
			TextView dayun = (TextView) findView(mDayunIds[i]);
			dayun.setOnClickListener(this);
			mDayuns[i] = dayun;
		}
		length = mNiansuiIds.length;
		mNiansuis = new TextView[length];
		for (int i = 0; i < length; i++) {
			TextView niansui = (TextView) findView(mNiansuiIds[i]);
			mNiansuis[i] = niansui;
		}
		mBirthday.setOnClickListener(this);
		mTime.setOnClickListener(this);
		mSex.addAction(new CustomPopWindow.ActionItem(this, R.string.lady, -1));
		mSex.addAction(new CustomPopWindow.ActionItem(this, R.string.man, -1));
		mSex.setItemOnClickListener(new CustomPopWindow.OnItemOnClickListener() {

			@Override
			public void onItemClick(CustomPopWindow.ActionItem item, int position) {
				// Position doubles as the sex code: lady was added first, so 0 is female and 1
				// male, matching update's 0 = 女 test.
				mSex.setText(item.title);
				mFirstDayun = true;
				update(mCalendar.getTime(), position);
			}
		});
		// The first chart comes from the stored user's birthday string and sex code.
		update(getUser_2().getBirthday(), getUser_2().getSexCode());

		addCloseListner();
		ViewScaler.scaleWithWidth(findViewById(R.id.bazi_title), 0.25f);
	}

	private void update(String birthday, int sex) {
		update(Util.formatDate(birthday), sex);
	}

	private void update(Date birthday, int sex) {
		mGender = sex;
		if (mCalendar == null)
			mCalendar = Calendar.getInstance();
		Calendar calendar = mCalendar;
		calendar.setTime(birthday);
		// 0 means female; any other code is shown as male.
		String gender = sex == 0 ? "女" : "男";
		mRizhuTiangan.setRiGan(true, gender);
		int y = calendar.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, so March (2) is passed as 3.
		int m = calendar.get(Calendar.MONTH) + 1;
		int d = calendar.get(Calendar.DAY_OF_MONTH);
		int h = calendar.get(Calendar.HOUR_OF_DAY);
		InParm8Words inParm = new InParm8Words(y, m, d, h, false);
		// The library's gender code is the reverse of this screen's: male (1) becomes 0, and
		// anything else becomes 1.
		inParm.setIGender(sex == 1 ? 0 : 1);
		OutParm8Words outParm = Util8Words.calc8Words(inParm);

		mBirthday.setText(formatBirthday(birthday, "yyyy-MM-dd"));
		mTime.setText(formatBirthday(birthday, "HH:mm"));

		setTianganDizhi(outParm.getYearColUp() + outParm.getYearColDown(),
				mNianzhuTingan, mNianzhuDizhi);
		setTianganDizhi(outParm.getMonthColUp() + outParm.getMonthColDown(),
				mYuezhuTiangan, mYuezhuDizhi);
		setTianganDizhi(outParm.getDayColUp() + outParm.getDayColDown(),
				mRizhuTiangan, mRizhuDizhi);
		setTianganDizhi(outParm.getHourColUp() + outParm.getHourColDown(),
				mShizhuTiangan, mShizhuDizhi);
		mSex.setText(mSex.getTitle(sex));
		mWuxing.setText(getWuxing(outParm.getDayColUp().trim()));
		// Start age rounds up past six months: 3 years 7 months gives 4, and 3 years 6 months
		// gives 3.
		long dayunStartAge = (outParm.getAfterBorn_years())
				+ (outParm.getAfterBorn_months() > 6 ? 1 : 0);
		try {
			List<String> tianGans = outParm.getLst8BigLuckyUpDesc();
			List<String> dizhis = outParm.getLst8BigLuckyDownDesc();
			int size = Math.min(tianGans.size(), dizhis.size());
			String mdys[] = new String[size];
			for (int i = 0; i < size; i++) {
				mdys[i] = tianGans.get(i) + dizhis.get(i);
			}
			mDys = mdys;
		} catch (Exception e) {
			// If the period lists cannot be built, a toast is shown and the labels keep their
			// previous periods.
			error();
			return;
		}
		
		int length = mDys.length;
		// Start year is the birth year plus the start age: born 1990 with start age 4 gives 1994.
		// Period i then runs from 1994 + 10i up to, but not including, 1994 + 10(i+1).
		int startYear = (int) (dayunStartAge + calendar.get(Calendar.YEAR));
		int currentYear = Calendar.getInstance().get(Calendar.YEAR);
		for (int i = 0; i < length; i++) {
			int offset = i * 10;
			int year = startYear + offset;
			int age = (int) dayunStartAge + offset;
			String dayun = mDys[i];
			mYear[i] = year;
			// Text such as "14歲\n2004"; setLiunian relies on the year being the last four
			// characters.
			mNiansuis[i].setText(age + "歲\n" + year);
			mDayuns[i].setText(dayun.subSequence(0, 1) + "\n"
					+ dayun.subSequence(1, 2));
			// Clicking the period that contains the current year runs onClick, which highlights it
			// and fills the liunian pillar with the current year.
			boolean now = year <= currentYear
					&& currentYear < ((i + 1) * 10 + startYear);
			if (now){
				mDayuns[i].performClick();
			}
		}
		// 如果没有参与运气，默认显示第一个
		if (startYear >= currentYear) {
			mDayuns[0].performClick();
		}
		// From here on, clicks made by the user show each period's own start year.
		mFirstDayun = false;
	}

	private void error() {
		Toast.makeText(this, "出错了", Toast.LENGTH_LONG).show();

	}

	/**
	 * Maps a heavenly stem to its element; 壬, 癸 and any other text fall through to 水.
	 */
	private String getWuxing(String shizhi) {
		if (shizhi.equals("甲") || shizhi.equals("乙"))
			return "木";
		else if (shizhi.equals("丙") || shizhi.equals("丁"))
			return "火";
		else if (shizhi.equals("戊") || shizhi.equals("己"))
			return "土";
		else if (shizhi.equals("庚") || shizhi.equals("辛"))
			return "金";
		return "水";
	}

	private void sendToWeibo(String sex) {
	}

	private void askMaster() {
	}

	/**
	 * Age is the distance from the birth year: for a 1990 birth and liunian year 2004, it is 14.
	 */
	public void setLiunian(Calendar c, int dayunId) {
		int currentYear = Calendar.getInstance().get(Calendar.YEAR);
		int liunianYear = mFirstDayun ? currentYear : c.get(Calendar.YEAR);
		String liunian = BaZi.getGanZhiByYear(liunianYear);
		setTianganDizhi(liunian, mLiunianTiangan, mLiunianDizhi);
		setTianganDizhi(mDys[dayunId], mDayunTiangan, mDayunDizhi);
		int liunianNiansui = Math.abs(liunianYear - mCalendar.get(Calendar.YEAR));
		mLiunianNiansui.setText(liunianYear + "\n" + liunianNiansui + "歲");
		String dayunText = mNiansuis[dayunId].getText().toString();
		dayunText = dayunText.replace("\n", "");
		// Moves the year to the front: "14歲\n2004" becomes "14歲2004" and then "2004\n14歲". This
		// assumes a four-digit year.
		mDayunNiansui.setText(dayunText.substring(dayunText.length() - 4,
				dayunText.length())
				+ "\n" + dayunText.substring(0, dayunText.length() - 4));

	}

	/**
	 * The first character goes to the stem view and the second to the branch view, so the input
	 * needs at least two characters.
	 */
	private void setTianganDizhi(String tiangandizhi, GanZhiView tiangan,
			GanZhiView dizhi) {
		tiangan.setText(tiangandizhi.subSequence(0, 1));
		dizhi.setText(tiangandizhi.subSequence(1, 2));
	}

	private String formatBirthday(Date date, String format) {
		SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
		return sdf.format(date);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();

		// After a date is chosen, the chart is recomputed and the hour dialog is opened at once,
		// so date and time are picked in sequence.
		if (id == R.id.birthday_date) {
			if (mBirthdayDialog == null)
				mBirthdayDialog = new InputBirthdayDialog(this);
			mBirthdayDialog
					.setOnDialogResultListener(new BaseDialog.OnDialogResultListener() {
						@Override
						public void onDialogResult(BaseDialog dialog,
								View confirmView, Object data) {
							update(mCalendar.getTime(), mGender);
							mTime.performClick();
						}
					});
			mBirthdayDialog.show(mCalendar);
		} else if (id == R.id.birthday_time) {
			if (mHourDialog == null)
				mHourDialog = new InputHourDialog(this);
			mHourDialog.setOnDialogResultListener(new BaseDialog.OnDialogResultListener() {
				@Override
				public void onDialogResult(BaseDialog dialog,
						View confirmView, Object data) {
					// A new time resets mFirstDayun so the recompute selects the current period
					// again.
					mFirstDayun = true;
					update(mCalendar.getTime(), mGender);
				}
			});
			mHourDialog.show(mCalendar);
		} else {
			// Any other id is treated as a luck period: the matching label turns red and drives
			// setLiunian, and the rest turn white.
			int length = mDayunIds.length;
			for (int i = 0; i < length; i++) {
				TextView dayun = mDayuns[i];
				if (mDayunIds[i] == id) {
					// Current date with only the year replaced by the period's start year.
					Calendar c = Calendar.getInstance();
					c.set(Calendar.YEAR, mYear[i]);
					setLiunian(c, i);
					dayun.setTextColor(Color.RED);
				} else {
					dayun.setTextColor(Color.WHITE);
				}
			}
		}
	}
}
