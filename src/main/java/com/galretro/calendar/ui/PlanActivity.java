/*
 * Shows a seven-day plan: each time the screen resumes, it asks DirectionPool for the Direct
 * entries of today and the six following days. Once all seven answers are in, it sorts them by
 * date and binds them to a ListView through PlanAdapter. Each row's Holder reorders its day's
 * entries, picks and caches the highest-scoring one as the row header, and fills a DirectionGroup
 * grid that a tap on the row shows or hides. The shared state is mList: each load replaces it, and
 * callbacks that belong to an older load are dropped.
 */
package com.galretro.calendar.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.widget.Render;
import com.talmedor.common.unit.Adapter;
import com.talmedor.common.unit.AdapterHolder;
import com.galretro.calendar.helper.App;
import com.galretro.calendar.helper.DirectionPool;
import com.galretro.calendar.model.Direct;
import com.galretro.calendar.util.Util;
import com.galretro.calendar.util.ViewScaler;
import com.galretro.calendar.view.DirectionDialog;
import com.galretro.calendar.view.DirectionGroup;
import com.galretro.calendar.view.JZPayDialog;
import com.galretro.calendar.view.LoadingDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;

public class PlanActivity extends JZBaseActivity{

	/**
	 * One Direction per day; displayDirection does nothing until this holds seven.
	 */
	private ArrayList<Direction> mList = new ArrayList<Direction>(7);
	private JZPayDialog mPayDialog;
	private LoadingDialog mLoadingDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_plan);
		initView();
		mLoadingDialog = new LoadingDialog(this);
		// The dialog stays up until displayDirection has all seven days; the load itself starts in
		// onResume, which runs after onCreate.
		mLoadingDialog.show();
	}
	
	private void initView() {
		addCloseListner();
		ViewScaler.scaleWithWidth(findViewById(R.id.plan_title), 0.35f);
	}
	
	/**
	 * Starts seven asynchronous fetches; each callback adds its day to the list this call created
	 * and then tries to display.
	 */
	private void getDirection() {
		Calendar calendar = Calendar.getInstance();
		// results of an earlier load are replaced, not appended
		final ArrayList<Direction> list = new ArrayList<Direction>(7);
		mList = list;

		for (int i = 0; i < 7; ++i) {
			// The date is read before the calendar advances, so i = 0 fetches today and i = 6
			// fetches the day six days ahead.
			final Date date = calendar.getTime();
			calendar.add(Calendar.DAY_OF_MONTH, 1);
			DirectionPool.self().get(this.getUser_2(), date, new DirectionPool.OnFetchDirectionListener() {

				@Override
				public void onFetchDiretion(ArrayList<Direct> directs) {
					// A later load, such as the one from another onResume, has replaced mList;
					// answers meant for the old list are ignored so the two loads never mix.
					if (list != mList) {
						return;
					}
					mList.add(new Direction(date, directs));
					displayDirection();
				}
			});
		}
	}

	/**
	 * Returns a new list in which matching favourites come first, each flagged with isFavour. For
	 * users who have not paid, the caller's list is first sorted in place by ascending fee,
	 * compared as integers. Favourites are walked from last to first and each match is pushed to
	 * the head, so the first favourite ends up at the top.
	 */
	private ArrayList<Direct> sort(ArrayList<Direct> directs) {
		if (!App.self().getUser().isPaied()) {
			Collections.sort(directs, new Comparator<Direct>() {

				@Override
				public int compare(Direct lhs, Direct rhs) {
					return Integer.valueOf(lhs.fee).compareTo(Integer.valueOf(rhs.fee));
				}
			});
		}
		
		LinkedList<String> favors = App.self().getFavor();
		LinkedList<Direct> tmp = new LinkedList<Direct>(directs);
		int size = directs.size();
		int count = favors.size();

		// Every flag is cleared first because Holder.set re-sorts the same Direct objects on every
		// bind, so an entry whose tag is no longer a favourite must lose its flag.
		for (int i = 0; i < size; ++i) {
			tmp.get(i).isFavour = false;
		}

		for (int i = count - 1; i >= 0; --i) {
			String tag = favors.get(i);

			for (int j = 0; j < size; ++j) {
				Direct direct = tmp.get(j);

				if (direct.tag.equals(tag)) {
					tmp.remove(j);
					direct.isFavour = true;
					tmp.addFirst(direct);
				}
			}
		}

		return new ArrayList<Direct>(tmp);
	}
	
	private void displayDirection() {
		// This runs once per fetch callback and returns early until the seventh day arrives.
		if (mList.size() < 7) {
			return;
		}
		
		// Callbacks can arrive in any order, so the days are put back into calendar order before
		// they are bound.
		Collections.sort(mList, new Comparator<Direction>() {

			@Override
			public int compare(Direction lhs, Direction rhs) {

				return lhs.date.compareTo(rhs.date);
			}
		});

		ListView listView = (ListView) findViewById(R.id.directions);
		listView.setAdapter(new PlanAdapter(this, mList));
		listView.postInvalidate();
		if (mLoadingDialog != null) {
			mLoadingDialog.dismiss();
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if (mPayDialog != null) {
			mPayDialog.onResume();
		}
		getDirection();
	}

	/**
	 * One day of the plan: the date that was fetched and the entries returned for it.
	 */
	public static class Direction {
		public Date date;
		public ArrayList<Direct> directs;

		public Direction(Date date, ArrayList<Direct> direct) {
			this.date = date;
			this.directs = direct;
		}
	}

	/**
	 * getCount and getItem treat a null list as empty.
	 */
	public class PlanAdapter extends Adapter {

		private ArrayList<Direction> mList;

		public PlanAdapter(Context context, ArrayList<Direction> list) {
			super(context);
			mList = list;
		}

		@Override
		public int getCount() {
			return mList != null ? mList.size() : 0;
		}

		@Override
		public Direction getItem(int position) {
			return mList != null ? mList.get(position) : null;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			Holder holder = null;
			View layout = null;

			// A recycled row view keeps the Holder it was created with, so its cache of best
			// entries carries over.
			if (convertView == null) {
				layout = inflater(R.layout.item_plan);
				holder = new Holder(layout);
			} else {
				layout = convertView;
				holder = (Holder) Holder.getHolder(layout);
			}

			holder.set(getItem(position));
			
			layout.invalidate();
			final View container = layout;
			final View group = holder.group;
			
			// Toggles the row. If the grid is hidden, the row gets a black background at alpha
			// 0x33 and the grid is shown; otherwise both are cleared. The colour is chosen before
			// the visibility flips, so both decisions read the same old state.
			layout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					container.setBackgroundColor(group.getVisibility() == View.GONE?0x33000000:0x00000000);
					group.setVisibility(group.getVisibility() == View.GONE?View.VISIBLE:View.GONE);
				}
			});

			return layout;
		}
	}

	public class Holder extends AdapterHolder {

		private ImageView icon;
		private TextView date;
		private TextView point;
		private TextView direction;
		private DirectionGroup group;

		/**
		 * Best entry per day, keyed by the date's millisecond time. It belongs to this Holder, so
		 * each new Holder starts with an empty cache.
		 */
		private HashMap<Long, Direct> mCacheDirects = new HashMap<Long, Direct>();

		public Holder(View view) {
			super(view);

			icon = (ImageView) view.findViewById(R.id.icon);
			date = (TextView) view.findViewById(R.id.date);
			point = (TextView) view.findViewById(R.id.point);
			direction = (TextView) view.findViewById(R.id.direction);
			group = (DirectionGroup) view.findViewById(R.id.group);
			group.setMaxColumn(12);
		}

		public void set(final Direction d) {
			// The entries are re-sorted on every bind, so changes to the favourites show up when
			// the row is redrawn.
			ArrayList<Direct> directs = sort(d.directs);
			Direct bestDirect = mCacheDirects.get(d.date.getTime());
			// Keeps the first entry with the strictly highest positive point. Ties keep the
			// earlier entry, and if no entry scores above 0, index 0 is used. For example, points
			// [3, 7, 7] give best = 1.
			if (bestDirect == null) {
				int length = directs.size();
				int maxPoint = 0;
				int best = 0;
				for (int i = 0; i < length; ++i) {
					Direct direct = directs.get(i);
					int point = direct.getPoint();
					
					if (point > maxPoint) {
						maxPoint = point;
						best = i;
					}
				}
				bestDirect = directs.get(Math.min(best, length - 1));
				// Once cached, the header entry for that date stays the same on later binds even
				// if the sort order changes.
				mCacheDirects.put(d.date.getTime(), bestDirect);
			}

			group.setAdapter(new DirectionDialog.DirectionItemAdapter(group.getContext(), directs));
			group.postInvalidate();
			group.setOnItemClickListener(new DirectionGroup.OnItemClickListener() {
				
				@Override
				public void onItemClick(DirectionGroup parent, Render view, int position) {
					Direct direct = (Direct) parent.getAdapter().getItem(position);
					// A fee entry tapped by an unpaid user opens the pay dialog instead. The
					// dialog is created once and reused, and onResume forwards to it.
					if (direct.isFee() && !App.self().getUser().isPaied()) {
						if (mPayDialog == null) {
							mPayDialog = new JZPayDialog(PlanActivity.this);
						}
						mPayDialog.show();
					} else {
						// The header shows the tapped entry until the row is bound again, and
						// binding restores the cached best entry.
						icon.setImageResource(direct.getIconResId());
						date.setText(Util.getDate(d.date));
						// Shows the entry's score followed by 分.
						point.setText(String.format("%d分", direct.getPoint()));
						direction.setText(direct.contend);
					}
				}
			});

			icon.setImageResource(bestDirect.getIconResId());
			date.setText(Util.getDate(d.date));
			point.setText(String.format("%d分", bestDirect.getPoint()));
			direction.setText(bestDirect.contend);
		}
	}
}
