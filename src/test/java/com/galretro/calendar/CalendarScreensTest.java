/*
 * Drives the calendar app's screens under Robolectric as a user would, by clicks, wheel choices in
 * dialogs, taps and drags at pixel points of self-painting views, and orientation sensor events.
 * It then checks TextViews and the text those views paint. Small helpers idle the main looper,
 * read TextView text, fetch a Pager by position and pull the first painted string. The compass
 * test relies on an angle kept between two launches of CompassActivity.
 */
package com.galretro.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.android.widget.DrawerLayout;
import com.android.widget.Pager;
import com.android.widget.ViewPagerAdapter;
import com.android.widget.wheel2.WheelView;
import com.galretro.calendar.helper.App;
import com.galretro.calendar.helper.DirectionPool;
import com.galretro.calendar.model.Direct;
import com.galretro.calendar.model.User;
import com.galretro.calendar.ui.BaZiActivity;
import com.galretro.calendar.ui.CalendarActivity;
import com.galretro.calendar.ui.CalendarLayout;
import com.galretro.calendar.ui.CompassActivity;
import com.galretro.calendar.ui.GeomancyActivity;
import com.galretro.calendar.ui.PlanActivity;
import com.galretro.calendar.ui.R;
import com.galretro.calendar.util.Util;
import com.galretro.calendar.view.DirectionGroup;
import com.galretro.calendar.view.JZPayDialog;
import com.galretro.calendar.view.PositionCompassView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;


/**
 * The month calendar, the BaZi chart, the compass, geomancy and the week plan, driven as a user
 * drives them, against the server stand-in; then the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarScreensTest extends ServerTestBase {

	/**
	 * Runs every task queued on the main looper, so results posted by clicks and loads are shown
	 * before the next assertion.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Each overload casts the found view to TextView, so the id must name a TextView under that
	 * root.
	 */
	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private static String text(Pager page, int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	/**
	 * Reads the Pager at position i from the ViewPagerAdapter behind the viewpager, not from the
	 * pager's children.
	 */
	private static Pager page(Activity a, int i) {
		return ((ViewPagerAdapter) ((ViewPager) a.findViewById(R.id.viewpager)).getAdapter()).getPager(i);
	}

	/** The first text a self-painting view draws. */
	private static String drawn(View v) {
		String s = Drawn.texts(v);
		// Takes the text between the first two quotes of the recording: ` drawn: "庚"@12,30
		// "午"@40,30` gives 庚, and a view that paints nothing gives an empty string.
		return s.isEmpty() ? "" : s.substring(s.indexOf('"') + 1, s.indexOf('"', s.indexOf('"') + 1));
	}

	@Test
	public void monthCalendarMovesToAChosenMonthTellsADayAndReturnsToToday() throws Exception {
		CalendarActivity a = Robolectric.buildActivity(CalendarActivity.class).setup().get();
		// Waits until the yi text is filled, since the later reads of the screen need it.
		await(() -> text(a, R.id.yi).length() > 0);
		Calendar today = Calendar.getInstance();
		assertEquals(String.valueOf(today.get(Calendar.YEAR)), text(a, R.id.calendar_year));

		// The selector's year wheel starts at 1910, so index 2024 - 1910 = 114 picks 2024, and
		// month index 1 picks February, as the asserted 2024 and /2/1 show.
		a.findViewById(R.id.calendar_selector).performClick();
		View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		((WheelView) dialog.findViewById(R.id.calendar_year)).select(2024 - 1910);
		((WheelView) dialog.findViewById(R.id.calendar_month)).select(1);
		dialog.findViewById(R.id.ok).performClick();
		idle();
		assertEquals("2024", text(a, R.id.calendar_year));
		assertEquals("/2/1 腊月廿二", text(a, R.id.calendar_date));
		assertEquals("癸卯年 乙丑月 乙未日", text(a, R.id.jiazi));

		// February 2024 shows its terms, lunar and solar festivals; a tap on the 10th tells that day
		ListView calendar = a.findViewById(R.id.calendar);
		// The first list child is the shown month: child 0 is its title TextView and child 1 the
		// self-painted day grid whose labels Drawn records.
		ViewGroup month = (ViewGroup) calendar.getChildAt(0);
		View days = month.getChildAt(1);
		assertEquals("2024年02月", ((TextView) month.getChildAt(0)).getText().toString());
		String labels = Drawn.texts(days);
		assertTrue(labels, labels.contains("\"立春\"") && labels.contains("\"春节\"") && labels.contains("\"情人节\""));
		String yiOfTheFirst = text(a, R.id.yi);
		// A column is a seventh of the day grid's width and a row is 0.14 of the screen width. The
		// tap below therefore lands at the centre of column 6 in the second row, its y offset by
		// the month's and the grid's tops inside the list.
		int cell = days.getWidth() / 7, row = (int) (a.getResources().getDisplayMetrics().widthPixels * 0.14f);
		// 1 February 2024 is a Thursday, so the 10th is the Saturday of the second week
		Drawn.tap(calendar, 6 * cell + cell / 2, month.getTop() + days.getTop() + row + row / 2);
		assertEquals("/2/10 正月初一", text(a, R.id.calendar_date));
		assertEquals("冲狗煞南", text(a, R.id.chong));
		// Waits for the yi text to differ from the 1st's, so the tapped day's own text has
		// replaced it.
		await(() -> !text(a, R.id.yi).equals(yiOfTheFirst));

		// The today button moves back to the current date; Calendar.MONTH counts from 0, hence the
		// + 1 in the expected /M/D prefix.
		a.findViewById(R.id.today).performClick();
		assertEquals(String.valueOf(today.get(Calendar.YEAR)), text(a, R.id.calendar_year));
		assertTrue(text(a, R.id.calendar_date).startsWith("/" + (today.get(Calendar.MONTH) + 1) + "/"
				+ today.get(Calendar.DAY_OF_MONTH) + " "));
	}

	@Test
	public void baziChartOfTheStoredBirthdayFollowsSexBirthdayAndTheChosenLuckPeriod() {
		// Stores a male guest born 1990-05-06, the same form the birthday field later reads back.
		fillGuest(1990, 5, 6, 10, User.MAN);
		BaZiActivity a = Robolectric.buildActivity(BaZiActivity.class).setup().get();
		// The eight painted characters are read in year, month, day and hour order, stem before
		// branch.
		int[] pillars = { R.id.nianzhu_tiangan, R.id.nianzhu_dizhi, R.id.yuezhu_tiangan, R.id.yuezhu_dizhi,
				R.id.rizhu_tiangan, R.id.rizhu_dizhi, R.id.shizhu_tiangan, R.id.shizhu_dizhi };
		StringBuilder chart = new StringBuilder();
		for (int id : pillars)
			chart.append(drawn(a.findViewById(id)));
		assertEquals("庚午辛巳辛未癸巳", chart.toString());
		assertEquals("金", text(a, R.id.wuxing));
		// a man born in a yang year goes forward from the month pillar, from the age of 10
		assertEquals("壬\n午", text(a, R.id.dayun1));
		// The first period starts at age 10, in 1990 + 10 = 2000.
		assertEquals("10歲\n2000", text(a, R.id.niansui1));
		assertEquals("男", text(a, R.id.gender));

		// the popup lists lady first: a woman of a yang year goes backward, from birth
		a.findViewById(R.id.gender).performClick();
		idle();
		ListView options = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.options);
		options.performItemClick(options.getChildAt(0), 0, 0);
		assertEquals("女", text(a, R.id.gender));
		assertEquals("庚\n辰", text(a, R.id.dayun1));
		// Going backward from the month pillar 辛巳 gives 庚辰, starting at age 0 in the birth year.
		assertEquals("0歲\n1990", text(a, R.id.niansui1));

		// Periods are ten years apart from age 0, so the fifth starts at 40 in 2030, and stepping
		// back four from 庚辰 through 己卯, 戊寅 and 丁丑 reaches 丙子.
		a.findViewById(R.id.dayun5).performClick();
		assertEquals("丙", drawn(a.findViewById(R.id.dayun_tiangan)));
		assertEquals("子", drawn(a.findViewById(R.id.dayun_dizhi)));
		assertEquals("2030\n40歲", text(a, R.id.dayun_niansui));
		// The year stem repeats every ten years, so 2030 shares 1990's 庚.
		assertEquals("庚", drawn(a.findViewById(R.id.liunian_tiangan)));
		assertEquals(Color.RED, ((TextView) a.findViewById(R.id.dayun5)).getCurrentTextColor());
		assertEquals(Color.WHITE, ((TextView) a.findViewById(R.id.dayun1)).getCurrentTextColor());

		// another birth year from the birthday dialog, whose hour dialog follows
		a.findViewById(R.id.birthday_date).performClick();
		View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		((WheelView) dialog.findViewById(R.id.calendar_year)).select(1988 - 1910);
		dialog.findViewById(R.id.input_birthday_ok).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.input_hour_ok).performClick();
		assertEquals("1988-05-06", text(a, R.id.birthday_date));
		// 1988 is a 戊辰 year.
		assertEquals("戊", drawn(a.findViewById(R.id.nianzhu_tiangan)));
		assertEquals("辰", drawn(a.findViewById(R.id.nianzhu_dizhi)));
	}

	@Test
	@SuppressWarnings("deprecation")
	public void compassPagesTurnWithTheSensorAndKeepTheirLockedAngle() {
		// The orientation sensor is added before the activity is built, so it exists when the
		// compass pages register for it.
		SensorManager sm = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
		shadowOf(sm).addSensor(orientation);
		CompassActivity a = Robolectric.buildActivity(CompassActivity.class).setup().get();
		Pager home = page(a, 0), position = page(a, 1);

		// facing east, the door is east; this month's star there steps back one a month from
		// 六白 in November 2014
		shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder(orientation, new float[] { 90, 0, 0 }).build());
		// Tapping the compass locks it at the last heading, 90, which reads as east.
		home.findViewById(R.id.compass).performClick();
		assertEquals("大门朝向：东", text(home, R.id.door_direction));
		Calendar now = Calendar.getInstance();
		// Counts the months since November 2014, Calendar.MONTH being 0-based with November as 10;
		// March 2015 gives 12 * 1 + 2 - 10 = 4.
		int months = 12 * (now.get(Calendar.YEAR) - 2014) + now.get(Calendar.MONTH) - 10;
		// floorMod keeps the index in 0..8, so each month steps back one from 六白; in March 2015,
		// floorMod(5 - 4, 9) = 1 gives 二.
		String star = "一二三四五六七八九".substring(Math.floorMod(5 - months, 9), Math.floorMod(5 - months, 9) + 1);
		assertTrue(text(home, R.id.geomancy_this_month), text(home, R.id.geomancy_this_month).contains("本月" + star));
		assertEquals(View.GONE, home.findViewById(R.id.usage).getVisibility());

		// the locked page holds still while the other follows the sensor
		shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder(orientation, new float[] { 200, 0, 0 }).build());
		// Heading 200 locks the position page facing south, while the home page keeps its east.
		position.findViewById(R.id.compass).performClick();
		assertEquals("你面向：南方", text(position, R.id.door_direction));
		assertEquals("大门朝向：东", text(home, R.id.door_direction));

		// the angle is kept: opened again, the page shows it locked; a tap unlocks it
		Pager again = page(Robolectric.buildActivity(CompassActivity.class).setup().get(), 0);
		assertEquals("大门朝向：东", text(again, R.id.door_direction));
		// Tapping unlocks: the door text hides, the usage shows and the kept angle reads -1.
		again.findViewById(R.id.compass).performClick();
		assertEquals(View.GONE, again.findViewById(R.id.door_direction).getVisibility());
		assertEquals(View.VISIBLE, again.findViewById(R.id.usage).getVisibility());
		assertEquals(-1f, App.self().getAngle("geomancy_angle"), 0f);
	}

	@Test
	public void geomancyPagesFollowTheListAndTheDrawerJumpsToOne() {
		GeomancyActivity a = Robolectric.buildActivity(GeomancyActivity.class).setup().get();
		String[] titles = a.getResources().getStringArray(R.array.geomancy_list);
		String[] usages = a.getResources().getStringArray(R.array.geomancy_usage_list);
		assertEquals(titles.length, ((ViewPager) a.findViewById(R.id.viewpager)).getAdapter().getCount());
		for (int i = 0; i < titles.length; i++) {
			Pager page = page(a, i);
			PositionCompassView compass = (PositionCompassView) page.findViewById(R.id.compass);
			assertEquals(titles[i], text(page, R.id.title));
			// The usage line is 在中央 for a compass reporting isCenter, else the usage string of the
			// same index.
			assertEquals(compass.isCenter() ? "在中央" : usages[i], text(page, R.id.usage));
		}

		DrawerLayout drawer = a.findViewById(R.id.drawer);
		// A slow drag from x = 2 at the left edge to x = 250 pulls the left drawer open without a
		// fling.
		Drawn.drag(drawer, 2, 100, 250, 100);
		idle();
		assertTrue(drawer.isDrawerOpen(Gravity.LEFT));
		ListView list = a.findViewById(R.id.geomancy_list);
		// Choosing item 2 closes the drawer and moves the pager to page 2.
		list.performItemClick(list.getChildAt(2), 2, 2);
		// the page come into view turns its compass
		assertNotNull(page(a, 2).findViewById(R.id.compass).getAnimation());
		idle();
		assertFalse(drawer.isDrawerOpen(Gravity.LEFT));
		assertEquals(2, ((ViewPager) a.findViewById(R.id.viewpager)).getCurrentItem());
	}

	@Test
	public void weekPlanShowsSevenDaysAndSendsAnUnpaidFeeCellToThePayDialog() throws Exception {
		fillGuest(1990, 5, 6, 10, User.MAN);
		ArrayList<Direct> todays = new ArrayList<>();
		// Fetches today's directions first, so the highest point among them gives the score
		// expected in the first row.
		DirectionPool.self().get(App.self().getUser(), new Date(), d -> todays.addAll(d));
		await(() -> !todays.isEmpty());

		PlanActivity a = Robolectric.buildActivity(PlanActivity.class).setup().get();
		// resumed again while a load is on its way: the week is still seven days
		DirectionPool.self().clearPool();
		InstrumentationRegistry.getInstrumentation().callActivityOnResume(a);
		InstrumentationRegistry.getInstrumentation().callActivityOnResume(a);
		ListView list = a.findViewById(R.id.directions);
		int[] fetched = { 0 };
		Calendar day = Calendar.getInstance();
		// Requests the seven days from today and counts the answers, then waits until all seven
		// have come and the list has rows.
		for (int i = 0; i < 7; i++, day.add(Calendar.DATE, 1))
			DirectionPool.self().get(App.self().getUser(), day.getTime(), d -> fetched[0]++);
		await(() -> fetched[0] == 7 && list.getChildCount() > 0);
		assertEquals(7, list.getAdapter().getCount());
		day = Calendar.getInstance();
		for (int i = 0; i < 7; i++, day.add(Calendar.DATE, 1))
			assertEquals(Util.getDate(day.getTime()), Util.getDate(((PlanActivity.Direction) list.getAdapter().getItem(i)).date));
		// The first row shows today's best point followed by 分; points 60 and 85 would give 85分.
		int best = 0;
		for (Direct d : todays)
			best = Math.max(best, d.getPoint());
		assertEquals(Util.getDate(new Date()), text(list.getChildAt(0), R.id.date));
		assertEquals(best + "分", text(list.getChildAt(0), R.id.point));

		// a day that the main window never sorted: the server's data tells the fee cells
		View row = list.getChildAt(2);
		row.performClick();
		idle();
		DirectionGroup group = row.findViewById(R.id.group);
		assertEquals(View.VISIBLE, group.getVisibility());
		// an unpaid user's fee cell sorts last
		int last = group.getRenderCount() - 1;
		assertTrue(((Direct) group.getAdapter().getItem(last)).isFee());
		// Taps the centre of the first cell in the group's own pixels, after which the row shows
		// that Direct's contend and point.
		Drawn.tap(group, group.getRenderAt(0).getRenderRect().centerX(), group.getRenderAt(0).getRenderRect().centerY());
		Direct first = (Direct) group.getAdapter().getItem(0);
		assertEquals(first.contend, text(row, R.id.direction));
		assertEquals(first.getPoint() + "分", text(row, R.id.point));
		// Tapping the fee cell opens the pay dialog and leaves the row showing the first Direct.
		Drawn.tap(group, group.getRenderAt(last).getRenderRect().centerX(), group.getRenderAt(last).getRenderRect().centerY());
		assertTrue(ShadowDialog.getLatestDialog() instanceof JZPayDialog);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(first.contend, text(row, R.id.direction));
	}

	@Test
	public void calendarBackClosesItsDrawerOrFinishesAndTheFlyingStarsCycle() {
		CalendarActivity a = Robolectric.buildActivity(CalendarActivity.class).setup().get();
		boolean[] closed = { false };
		DrawerLayout drawer = new DrawerLayout(a, null) {
			@Override
			public void closeDrawers() {
				closed[0] = true;
			}
		};
		CalendarLayout inDrawer = new CalendarLayout(a);
		drawer.addView(inDrawer);
		// Back from a CalendarLayout inside a drawer closes the drawer and leaves the activity
		// running, while back in a plain activity finishes it.
		inDrawer.findViewById(R.id.calendar_back).performClick();
		assertTrue(closed[0]);
		assertFalse(a.isFinishing());
		CalendarActivity b = Robolectric.buildActivity(CalendarActivity.class).setup().get();
		b.findViewById(R.id.calendar_back).performClick();
		assertTrue(b.isFinishing());

		// a day later every star steps back one, a day earlier forward, 9 wrapping to 1
		GeomancyActivity.EmptyPager pager = new GeomancyActivity.EmptyPager(a);
		int[] base = { 1, 2, 3, 4, 5, 6, 7, 8, 9 };
		// nextPosition subtracts the shift from each star and wraps into 1..9. With 1, star 1
		// becomes 9; with -1, 9 becomes 1; with 9, the grid returns to itself.
		assertEquals("[9, 1, 2, 3, 4, 5, 6, 7, 8]", java.util.Arrays.toString(pager.nextPosition(base, 1)));
		assertEquals("[2, 3, 4, 5, 6, 7, 8, 9, 1]", java.util.Arrays.toString(pager.nextPosition(base, -1)));
		assertEquals("[1, 2, 3, 4, 5, 6, 7, 8, 9]", java.util.Arrays.toString(pager.nextPosition(base, 9)));
		// 立春 2024 fell on 4 February
		Calendar c = Calendar.getInstance();
		// Calendar.set keeps the current time of day; 3 February counts as before that year's 立春,
		// and 4 February does not.
		c.set(2024, Calendar.FEBRUARY, 3);
		assertTrue(pager.isBeforeJie(c));
		c.set(2024, Calendar.FEBRUARY, 4);
		assertFalse(pager.isBeforeJie(c));
	}
}
