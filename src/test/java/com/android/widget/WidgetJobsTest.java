/*
 * Checks two widgets under Robolectric. The first is a CustomViewPager over three Pager pages,
 * whose content inflates off the UI thread and whose create and select events the pages log. The
 * second is a CompassView that turns against the orientation sensor, holds while locked, and
 * registers or drops its listener with the lifecycle.
 */
package com.android.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/** Paging over Pagers and the sensor-driven compass. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class WidgetJobsTest {

	/**
	 * A page that logs its create and select events, tagged with its number, into a list shared by
	 * all pages.
	 */
	static class Page extends Pager {
		final List<String> heard;
		final int n;

		Page(Context c, int n, List<String> heard) {
			super(c);
			this.n = n;
			this.heard = heard;
			setContentView(android.R.layout.simple_list_item_1);
		}

		@Override protected void onCreate() { heard.add("create " + n); }
		@Override protected void onSelected() { heard.add("selected " + n); }
	}

	@Test
	public void pagingShowsEachPageAndTellsTheSelectedOne() throws Exception {
		Activity act = Robolectric.buildActivity(Activity.class).setup().get();
		List<String> heard = new ArrayList<>();
		Pager[] pages = { new Page(act, 0, heard), new Page(act, 1, heard), new Page(act, 2, heard) };
		CustomViewPager pager = new CustomViewPager(act);
		pager.onFinishInflate(); // as inflation from a layout does: page events go to the Pagers
		final List<Integer> told = new ArrayList<>();
		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override public void onPageSelected(int pos) { told.add(pos); }
		});
		pager.setAdapter(new ViewPagerAdapter(act, pages));
		act.setContentView(pager);
		// ViewPager tells nothing for the first page, so the caller marks it
		pager.getAdapter().selected(0);
		for (int i = 1; i < 3; i++) {
			// Without smooth scrolling each move selects at once, so the listener hears 1 and 2
			// but nothing for the first page.
			pager.setCurrentItem(i, false);
		}
		// Inflation finishes off the UI thread, so the looper is idled until every page reports it
		// done.
		waitFor(pages);
		for (int i = 0; i < 3; i++) {
			// the content inflated off the UI thread sits in the page that the ViewPager holds
			assertTrue(pages[i].isInflatered());
			assertTrue(pages[i].findViewById(android.R.id.text1) != null);
			assertTrue(heard.contains("create " + i));
			assertTrue(heard.contains("selected " + i));
		}
		assertEquals(3, pager.getAdapter().getCount());
		assertSame(pages[2], pager.getPager(pager.getCurrentItem()));
		assertEquals(List.of(1, 2), told);
		// Two levels up from the inflated text view is the pager itself.
		assertSame(pager, pages[2].findViewById(android.R.id.text1).getParent().getParent());
	}

	/**
	 * Idles the main looper up to 500 times, 10 ms apart (about five seconds), and returns quietly
	 * on timeout, leaving the assertions to fail.
	 */
	private static void waitFor(Pager[] pages) throws InterruptedException {
		for (int tries = 0; tries < 500; tries++) {
			shadowOf(Looper.getMainLooper()).idle();
			boolean all = true;
			for (Pager p : pages) all &= p.isInflatered();
			if (all) return;
			Thread.sleep(10);
		}
	}

	@Test
	@SuppressWarnings("deprecation")
	public void compassTurnsWithTheSensorAndHoldsWhileLocked() {
		Activity act = Robolectric.buildActivity(Activity.class).setup().get();
		SensorManager sm = (SensorManager) act.getSystemService(Context.SENSOR_SERVICE);
		Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
		shadowOf(sm).addSensor(orientation);
		CompassView compass = new CompassView(act);
		compass.onResume();
		assertTrue(shadowOf(sm).hasListener(compass, orientation));

		// heading 90 (east): the dial turns back by 90 so its north stays north
		shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder(orientation, new float[] { 90, 0, 0 }).build());
		// The dial angle is 360 minus the heading: 90 gives 270.
		assertEquals(270f, compass.getAngle(), 0.001f);
		// the heading read back from the dial is east, index 2 of the direction names
		assertEquals(2, compass.getDirection(compass.normalizeDegree(-compass.getAngle())));
		// An angle just west of north still reads 0, and a negative angle is accepted, -30 reading
		// 7.
		assertEquals(0, compass.getDirection(350));
		assertEquals(7, compass.getDirection(-30));

		compass.setLock(true);
		shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder(orientation, new float[] { 200, 0, 0 }).build());
		// While locked, the heading of 200 is ignored and the dial keeps 270.
		assertEquals(270f, compass.getAngle(), 0.001f);
		compass.setLock(false);
		// onPause unregisters the listener; onSelected(true) registers it again, so 200 now turns
		// the dial to 360 - 200 = 160.
		compass.onPause();
		assertTrue(!shadowOf(sm).hasListener(compass));
		compass.onSelected(true);
		shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder(orientation, new float[] { 200, 0, 0 }).build());
		assertEquals(160f, compass.getAngle(), 0.001f);
		// After releaseSensor, onResume no longer registers the listener.
		compass.releaseSensor();
		compass.onResume();
		assertTrue(!shadowOf(sm).hasListener(compass));
	}
}
