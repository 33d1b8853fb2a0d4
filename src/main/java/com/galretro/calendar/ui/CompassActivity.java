/*
 * Builds a two-page compass screen from string-array resources: a ViewPager holds a home pager and
 * a position pager, an IndexView follows the selected page, and the container's mask changes while
 * pages slide. The activity passes onResume, onPause and onDestroy to each pager in the adapter,
 * and each pager passes them to its GeomancyCompassView. Tapping a compass toggles its lock under
 * that pager's tag. The stored angle then becomes a direction label and a monthly text, picked
 * from that pager's nine texts by counting months from November 2014.
 */
package com.galretro.calendar.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.android.widget.Pager;
import com.android.widget.ViewPagerAdapter;
import com.galretro.calendar.util.ViewScaler;
import com.galretro.calendar.view.GeomancyCompassView;
import com.galretro.calendar.view.IndexView;
import com.galretro.calendar.view.JZRelativeLayout;

import java.util.Calendar;

public class CompassActivity extends JZBaseActivity implements ViewPager.OnPageChangeListener {

	/**
	 * Number of pages getPagers builds. The title, usage and formatter arrays it reads must each
	 * hold at least this many entries, or the lookups throw.
	 */
	private static final int MAX = 2;

	private ViewPager mViewPager;

	private JZRelativeLayout mRelativeLayout;

	private IndexView mIndexView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_compass);
		mViewPager = ((ViewPager) findViewById(R.id.viewpager));
		// The adapter is attached before the IndexView is set up, because setCount reads the page
		// count from it.
		mViewPager.setAdapter(new ViewPagerAdapter(this, getPagers()));
		mViewPager.setOnPageChangeListener(this);
		mIndexView = ((IndexView) findViewById(R.id.index));
		mIndexView.setCount(mViewPager.getAdapter().getCount());

		mRelativeLayout = ((JZRelativeLayout) findView(R.id.activity_container));

		addCloseListner();
	}

	/**
	 * Gives pager i the i-th title, usage and formatter, so entry 0 of each array belongs to the
	 * home pager and entry 1 to the position pager.
	 */
	private Pager[] getPagers() {
		String[] formaters = getResources().getStringArray(
				R.array.compass_position_fomatter);

		String[] usages = getResources()
				.getStringArray(R.array.compasss_usage_list);

		String[] titles = getResources().getStringArray(R.array.compass_titles);

		Pager[] pagers = new Pager[MAX];
		pagers[0] = new HomeCompassPager(this, titles[0], usages[0],
				formaters[0]);
		pagers[1] = new PositionCompassPager(this, titles[1], usages[1],
				formaters[1]);
		return pagers;
	}

	private ViewPagerAdapter getAdapter() {
		return (ViewPagerAdapter) mViewPager.getAdapter();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Returns without touching pagers when no adapter is attached.
		final ViewPagerAdapter adapter = getAdapter();
		if (adapter == null) {
			return;
		}

		final int TOTAL = adapter.getCount();
		for (int i = 0; i < TOTAL; i++) {
			// The cast holds for the pagers built here, since both are CompassPager subclasses,
			// which extend EmptyPager; a null slot is skipped.
			GeomancyActivity.EmptyPager pager = (GeomancyActivity.EmptyPager) adapter.getPager(i);
			if (pager != null) {
				pager.onResume();
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();

		final ViewPagerAdapter adapter = getAdapter();
		if (adapter == null) {
			return;
		}

		// Same walk as onResume, so every pager also pauses its compass view.
		final int TOTAL = adapter.getCount();
		for (int i = 0; i < TOTAL; i++) {
			GeomancyActivity.EmptyPager pager = (GeomancyActivity.EmptyPager) adapter.getPager(i);
			if (pager != null) {
				pager.onPause();
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		final ViewPagerAdapter adapter = getAdapter();
		if (adapter == null) {
			return;
		}

		// Same walk again; each pager releases its compass sensor here.
		final int TOTAL = adapter.getCount();
		for (int i = 0; i < TOTAL; i++) {
			GeomancyActivity.EmptyPager pager = (GeomancyActivity.EmptyPager) adapter.getPager(i);
			if (pager != null) {
				pager.onDestroy();
			}
		}
	}

	@Override
	public void onPageScrolled(int position, float percentOffset, int offsetPixel) {
		if (mRelativeLayout != null) {
			// The mask comes from the page index plus the fraction scrolled; for example, position
			// 0 with percentOffset 0.5 is halfway from the first page to the second.
			mRelativeLayout.setMask(GeomancyActivity.ColorStateManager.onSliding(position,
					percentOffset));
		}
	}

	@Override
	public void onPageSelected(int position) {
		// Moves the indicator only once a page is fully selected, not during the slide.
		mIndexView.nextTo(position);
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	/**
	 * Shared page logic: it shows a compass, toggles its lock on tap, and turns the angle stored
	 * under getTag into a door label and a monthly text from getFeixin.
	 */
	public static abstract class CompassPager extends GeomancyActivity.EmptyPager implements
			android.view.View.OnClickListener {

		/**
		 * Holds the nine values 1 to 9, each once; nextPosition rearranges it by the monthly
		 * offset.
		 */
		private static final int[] START = { 9, 4, 2, 1, 8, 6, 5, 3, 7 };
		/**
		 * Maps a direction index from 0 to 7 onto a slot of the nine-value array. It lists every
		 * slot except 4, so the middle slot is never read, and a direction index above 7 would
		 * throw.
		 */
		private static final int[] INDEX_MAP = { 1, 2, 5, 8, 7, 6, 3, 0 };

		private GeomancyCompassView mCompassView;

		private TextView mDoor;

		private TextView mThisMonth;

		private TextView mTitleView;
		
		private TextView mUsageView;

		private View mGeomancyLayout;

		/**
		 * Reference month for the monthly count; Calendar.MONTH is zero-based, so the code adds 1
		 * before comparing with MONTH.
		 */
		private final int YEAR = 2014;
		private final int MONTH = 11;
		private final int DAY = 1;
		private final int HOUR = 7;
		private final int MINUTE = 48;

		private String mUsage;

		private String mTitle;

		private String mPositionFomatter;

		public CompassPager(Context context, String title, String usage,
				String formatter) {
			super(context);
			mUsage = usage;
			mPositionFomatter = formatter;
			mTitle = title;
			// Only the layout is set here; the views are looked up later in onCreate through
			// initView.
			setContentViewInUIThread(R.layout.layout_direction);
		}

		@Override
		protected void onCreate() {
			initView();
		}

		private void initView() {
			mCompassView = ((GeomancyCompassView) findViewById(R.id.compass));
			mCompassView.setOnClickListener(this);

			mDoor = ((TextView) findViewById(R.id.door_direction));
			mThisMonth = ((TextView) findViewById(R.id.geomancy_this_month));

			mTitleView = ((TextView) findViewById(R.id.title));
			mTitleView.setText(mTitle);

			mGeomancyLayout = findViewById(R.id.geomancy_layout);

			mUsageView = ((TextView) findViewById(R.id.usage));
			mUsageView.setText(mUsage);

			// Sizes each view as a fraction of the width, so the compass spans the full width and
			// the title scales by 0.24.
			ViewScaler.scaleWithWidth(mCompassView, 1.0f);
			ViewScaler.scaleWithWidth(findViewById(R.id.title), 0.24f);
			ViewScaler.scaleWithWidth(mUsageView, 0.15f);
			ViewScaler.marginWithWidth(mDoor, 0, 0.56f, 0, 0);
			ViewScaler.paddingWithWidth(mThisMonth, 0.1f, 0.05f, 0.1f, 0.1f);
			// When a lock is already stored under this tag, the page opens locked, with the usage
			// hint hidden and the texts filled in. Otherwise the compass plays with half the
			// scaled width and the hint shows.
			if (mCompassView.isLocked(getTag())) {
				mCompassView.play(0, 100);
				mCompassView.setLock(true);
				mUsageView.setVisibility(View.GONE);
				updateDoorDirection();
			} else {
				mCompassView.play(getScaleWidth(0.5f), 255);
				mUsageView.setVisibility(View.VISIBLE);
			}
		}

		private void updateDoorDirection() {

			// A negative angle means no usable reading, so the door label and the monthly layout
			// are both hidden.
			float angle = mCompassView.getAngle(getTag());
			if (angle < 0) {
				mDoor.setVisibility(View.GONE);
				mGeomancyLayout.setVisibility(View.GONE);
				return;
			}

			int direction = mCompassView.getDirection(mCompassView
					.normalizeDegree(angle));
			String[] directions = getContext().getResources().getStringArray(
					R.array.direction);
			String di = directions[direction];
			// Every "p" in the formatter becomes the direction name; for example, "Door: p"
			// becomes "Door: " followed by the name.
			mDoor.setText(mPositionFomatter.replace("p", di));
			mDoor.setVisibility(View.VISIBLE);

			// 这个月飞星
			final Calendar calendar = Calendar.getInstance();
			int year = calendar.get(Calendar.YEAR);
			int month = calendar.get(Calendar.MONTH);
			// For March 2015, year is 2015 and month is 2, so diff = 12*1 + 2 + 1 - 11 = 4.
			// November 2014 gives 0.
			int diff = 12 * (year - YEAR) + month + 1 - MONTH;
			// The offset repeats every nine months; diff 4 and diff 13 both give 4.
			int offset = diff % 9;
			int[] startPosition = nextPosition(START, offset);
			// Takes the value in this direction's slot and subtracts 1, turning it into a
			// zero-based index into the nine texts.
			int position = startPosition[INDEX_MAP[direction]] - 1;
			String[] feixin = getFeixin();
			mThisMonth.setText(feixin[position]);
			mGeomancyLayout.setVisibility(View.VISIBLE);
		}

		/**
		 * Must return nine texts, because the index computed in updateDoorDirection can reach 8.
		 */
		public abstract String[] getFeixin();

		/**
		 * This key separates each pager's lock and angle inside the compass view.
		 */
		@Override
		public abstract String getTag();

		@Override
		public void onResume() {
			super.onResume();
			if (mCompassView != null) {
				mCompassView.onResume();
			}
		}

		@Override
		public void onPause() {
			super.onPause();
			if (mCompassView != null) {
				mCompassView.onPause();
			}
		}

		@Override
		public void onDestroy() {
			if (mCompassView != null) {
				mCompassView.releaseSensor();
			}
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.compass:
				performCompass();
				break;
			}
		}

		private void performCompass() {
			if (mCompassView == null) {
				return;
			}

			// Toggles the lock. Unlocking passes half the scaled width and locking passes 0,
			// matching the play values in initView, and the texts are then refreshed or hidden.
			if (mCompassView.isLocked(getTag())) {
				mCompassView.unlock(getTag(), getScaleWidth(0.5f));
				mUsageView.setVisibility(View.VISIBLE);
			} else {
				mCompassView.lock(getTag(), 0);
				mUsageView.setVisibility(View.GONE);
			}
			updateDoorDirection();
		}
	}

	public static class PositionCompassPager extends CompassPager {

		/**
		 * Holds a single row of nine position texts.
		 */
		private static final String[][] FEIXIN = { 
			{"这个方位有偏财运，投资较灵活、聪明，放置一小圆形的盛满水的鱼缸有利财运和升职；也能增加怀孕机会。（测量时注意电磁影响）",
			"这个方位是病痛怪异位，在这个位置容易生病或有莫名其妙的事情发生，忌红色物品，可用铜葫芦、五帝钱化解。（测量时注意电磁影响）",
			"这个方位容易犯口舌是非，还是破财位。在这个位置要适当远离是非，谨防破财，或用红色物品化解。（测量时注意电磁影响）",
			"这个方位是文昌位，有利于升学、文案策划、增加名气，放置文昌塔或水种四支富贵竹可催旺运气。（测量时注意电磁影响）",
			"这个方位是五黄位，易有灾难、病痛或灵异之事发生，忌红色。最好远离，或用铜葫芦、五帝钱化解。（测量时注意电磁影响）",
			"这个方位有旺财、晋升的运气，水晶、地球仪可催旺贵人运，放置一匹马摆设品还能获得升职运气。（测量时注意电磁影响）",
			"这个方位容易有被抢、被盗的事发生，要多加小心，留意财物，在此方位放置一杯陈醋有助化解。（测量时注意电磁影响）",
			"这个方位是最佳财位，财运十足，大吉大利。放置水晶球、鹅卵石或黄色物品可进一步催旺运气。（测量时注意电磁影响）",
			"这个方位是桃花人缘位，也是旺财位。紫水晶或红色物品可催旺运气，插双数红色鲜花会让你有桃花运哦！（测量时注意电磁影响）"
			}
		};

		private int mPositionIndex = 0;

		public PositionCompassPager(Context context, String title,
				String usage, String formatter) {
			super(context, title, usage, formatter);
			final Calendar calendar = Calendar.getInstance();
			int year = calendar.get(Calendar.YEAR);
			int month = calendar.get(Calendar.MONTH);
			// FEIXIN has one row, so the remainder is always 0; for example, 2015*12 + 2 = 24182,
			// and 24182 % 1 = 0.
			mPositionIndex = (year * 12 + month) % FEIXIN.length;
		}

		@Override
		public String getTag() {
			// Must differ from the home pager's tag so the two pagers' locks and angles stay
			// apart.
			return "position_angle";
		}

		@Override
		public String[] getFeixin() {
			return FEIXIN[mPositionIndex];
		}

	}

	public static class HomeCompassPager extends CompassPager {

		/**
		 * Nine door texts, one per value of the monthly calculation.
		 */
		private static final String[] FEIXIN = { "（吉）本月一白星飞到，大门放置鱼缸或一桶水可催旺偏财运；头脑灵活聪明，有意外收获；放一小圆形鱼缸盛满水，可增加怀孕机会。（测量时注意电磁影响）",
				"（凶）本月二黑星飞到，易生病或发生怪异之事，甚至夜有噩梦，大门位不宜放红色物品，宜用铜葫芦、五帝钱化解。（测量时注意电磁影响）",
				"（凶）本月三碧星飞到，易有破财、口舌是非之事发生，投资理财宜小心。宜在此方位用红色物品化解。\t（测量时注意电磁影响）",
				"（平）本月四禄星飞到，利于考学、文案策划，名气会有所提升，放置文昌塔或水种四支富贵竹可催旺。（测量时注意电磁影响）",
				"（凶）本月五黄星飞到，家人尤其小孩会有灾难、病痛；多噩梦、灵异现象。大门位忌红色物品，去医院探病后回家必须先焚香礼佛。（测量时注意电磁影响）",
				"（吉）本月六白星飞到，在大门位置放置水晶灵石、佛像、地图/地球仪可催旺财运。放置水晶灵石或马摆设品，可得到升职的运气。（测量时注意电磁影响）",
				"（凶）本月七赤星飞到，本月小心被抢、被盗，小心身体、财务方面有损伤,驾车的朋友要检修好车辆。大门内边放一杯陈醋可化解。（测量时注意电磁影响）",
				"（吉）本月八白星飞到，旺财大吉！放置风水球、鱼缸、黄水晶、灵石、陶瓷、鹅卵石或黄色物品，可催旺财运。（测量时注意电磁影响）",
				"（吉）本月九紫星飞到，宜用红色物品催旺桃花及人缘，如中国结，囍字，紫水晶，插双数红色鲜花也可以增加财运机会。（测量时注意电磁影响）" };

		public HomeCompassPager(Context context, String title, String usage,
				String formatter) {
			super(context, title, usage, formatter);
		}

		@Override
		public String getTag() {
			return "geomancy_angle";
		}

		@Override
		public String[] getFeixin() {
			return FEIXIN;
		}
	}
}
