/*
 * Runs a three-page guide screen under Robolectric and checks that the pager, the row of dots and
 * the last-page action agree. The nested subclass supplies the page layouts and the selected and
 * normal dot drawables, then counts how often the last-page action runs. The test moves forward
 * one page at a time and idles the main looper after each move, so the page-change handling has
 * run before the dots are checked.
 */
package com.talmedor.common.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.talmedor.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A guide made the way GuidePageActivity asks: a subclass with its pages and dot drawables. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class GuidePageActivityTest {

	public static class ThreePageGuide extends GuidePageActivity {
		int lastPage;

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			mPagesID = new int[] { R.layout.guide_pager1, R.layout.guide_pager2, R.layout.guide_pager3 };
			mDotsID = new int[] { R.drawable.cgts_selected, R.drawable.cgts_normal };
			// Both arrays are assigned before super.onCreate, so they are already in place when
			// the parent's creation code runs.
			super.onCreate(savedInstanceState);
		}

		@Override
		protected void lastPageAction() {
			// Counting calls lets the test tell one run of the action from several runs.
			lastPage++;
		}
	}

	/**
	 * Expects exactly three dots, with only the dot at index selected using the selected drawable.
	 */
	private static void assertDots(ThreePageGuide guide, int selected) {
		LinearLayout dots = (LinearLayout) guide.findViewById(R.id.layout_dotView);
		assertEquals(3, dots.getChildCount());
		for (int i = 0; i < 3; i++) {
			Drawable want = guide.getDrawable(i == selected ? R.drawable.cgts_selected : R.drawable.cgts_normal);
			// Compares ConstantState rather than the Drawable objects, because getDrawable can
			// return a new instance on each call, while drawables from the same resource share a
			// constant state.
			assertSame("dot " + i, want.getConstantState(), dots.getChildAt(i).getBackground().getConstantState());
		}
	}

	@Test
	public void pagesThroughWithTheDotsAndTheLastPageTap() {
		ThreePageGuide guide = Robolectric.buildActivity(ThreePageGuide.class).setup().get();
		ViewPager pager = (ViewPager) guide.findViewById(R.id.vp_guide);
		assertEquals(3, pager.getAdapter().getCount());
		assertDots(guide, 0);
		for (int page = 1; page < 3; page++) {
			pager.setCurrentItem(page, false);
			// Idles the main looper so that anything the page change posted has run before the
			// dots are read.
			shadowOf(Looper.getMainLooper()).idle();
			assertDots(guide, page);
		}
		// reaching the last page is not enough: a tap on it runs the action, a tap elsewhere not
		assertEquals(0, guide.lastPage);
		// Clicks every page view the pager currently holds while page 2 is current, and expects
		// the counter to go from 0 to 1, so only the last page's click may trigger the action.
		for (int i = 0; i < pager.getChildCount(); i++) {
			View page = pager.getChildAt(i);
			page.performClick();
		}
		assertEquals(1, guide.lastPage);
	}
}
