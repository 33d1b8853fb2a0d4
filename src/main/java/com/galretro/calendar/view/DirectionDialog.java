/*
 * Shows a full-screen dialog with a swipeable pager of seven days, starting today. Each page lists
 * the directions fetched for its date from DirectionPool and draws them in a DirectionGroup. The
 * constructor builds the pages, wires page-change and close handling, and registers with App for
 * user and favorite changes; onDestroy undoes those registrations and disconnects every page from
 * the pool. Tapping a paid direction while the user is unpaid opens the shared pay dialog, and a
 * completed payment reloads the user info from the network.
 */
package com.galretro.calendar.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.android.widget.CustomViewPager;
import com.android.widget.Pager;
import com.android.widget.Render;
import com.android.widget.ViewPagerAdapter;
import com.galretro.calendar.helper.App;
import com.galretro.calendar.helper.DirectionPool;
import com.galretro.calendar.helper.NetworkHandler;
import com.galretro.calendar.helper.UserHelper;
import com.galretro.calendar.model.Direct;
import com.galretro.calendar.model.User;
import com.galretro.calendar.payment.PaymentListener;
import com.galretro.calendar.ui.DirectionActivity;
import com.galretro.calendar.util.ViewScaler;

import gz.aas.calc8words.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedList;
import java.util.Locale;

public class DirectionDialog extends BaseFullScreenDialog implements View.OnClickListener, ViewPager.OnPageChangeListener,
			App.OnUpdateUserListener, PaymentListener, App.onFavorDirectionChangedListener {
	/**
	 * Number of pages, one per day starting today; it is also the dot count of the index view.
	 */
	private final static int MAX = 7;
	private TextView mDate;
	private IndexView mIndexView;

	private CustomViewPager mViewPager;

	/**
	 * Fixed labels indexed by page; a page at or past the array's length falls back to a formatted
	 * date.
	 */
	private String[] mDateDescrpition;

	/**
	 * Static so the nested static DirectionPager can open it; each new dialog replaces the
	 * instance.
	 */
	static JZPayDialog mJzPayDialog;

	public DirectionDialog(Activity context) {
		super(context);
		setContentView(com.galretro.calendar.ui.R.layout.dialog_direction);

		mDateDescrpition = getStringArray(com.galretro.calendar.ui.R.array.date_description);

		mDate = (TextView) findViewById(com.galretro.calendar.ui.R.id.date);
		mIndexView = (IndexView) findViewById(com.galretro.calendar.ui.R.id.index);
		mIndexView.setCount(MAX);
		mViewPager = (CustomViewPager) findViewById(com.galretro.calendar.ui.R.id.viewpager);

		// Pages and their dates are built once here, relative to the moment of construction.
		mViewPager.setAdapter(new ViewPagerAdapter(getContext(), getPagerList()));
		mViewPager.setOnPageChangeListener(this);
		findViewById(com.galretro.calendar.ui.R.id.close).setOnClickListener(this);

		View topLayout = findViewById(com.galretro.calendar.ui.R.id.top_layout);

		ViewScaler.marginWithWidth(topLayout, 0.075f, 0.075f, 0.075f, 0.05f);
		ViewScaler.scaleWithWidth(topLayout, 0.15f);

		// These registrations are paired with the removals in onDestroy.
		App.self().addUpdateUserListener(this);
		App.self().setFavorChangedListener(this);

		mJzPayDialog = new JZPayDialog(context);

		mJzPayDialog.setPaymentListener(this);
	}

	private Pager[] getPagerList() {
		Pager[] pagerList = new Pager[MAX];

		// Page i holds today plus i days; Calendar.add carries over month and year ends.
		Calendar c = Calendar.getInstance();
		for (int i = 0; i < MAX; i++) {
			// The third argument is a layout resource, passed on to setContentViewInUIThread.
			pagerList[i] = new DirectionPager(getContext(), null, com.galretro.calendar.ui.R.layout.item_direction_group).set(c.getTime());
			c.add(Calendar.DAY_OF_MONTH, 1);
		}
		return pagerList;
	}

	/**
	 * Does nothing if the dialog is already open; index is a page position from 0 to MAX - 1.
	 */
	public void show(int index) {
		if (isShowing()) {
			return;
		}
		super.show();
		setBlurBackground(com.galretro.calendar.ui.R.id.activity_container,
				com.galretro.calendar.ui.R.id.dialog_container);
		mViewPager.setCurrentItem(index);
		updatedPager(index);
		// Only index 0 gets an explicit selected call on the adapter; other indexes rely on the
		// page change made by setCurrentItem.
		if (index == 0) {
			mViewPager.getAdapter().selected(0);
		}
	}

	/**
	 * For example, index 5 with a three-entry label array shows the date five days from now as
	 * MM/dd.
	 */
	private void updatedPager(int index) {
		mIndexView.nextTo(index);
		if (index < mDateDescrpition.length) {
			mDate.setText(mDateDescrpition[index]);
		} else {
			SimpleDateFormat formatter = new SimpleDateFormat("MM/dd", Locale.getDefault());
			Calendar c = Calendar.getInstance();
			c.add(Calendar.DAY_OF_MONTH, index);
			mDate.setText(formatter.format(c.getTime()));
		}

	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int index) {
		updatedPager(index);
	}

	@Override
	public void onClick(View v) {
		dismiss();
	}

	public DirectionPager getCurrentPager() {
		// The cast holds because getPagerList builds only DirectionPager pages.
		return (DirectionPager) mViewPager.getAdapter().getPager(mViewPager.getCurrentItem());
	}

	/**
	 * One page per date: it fetches that day's directions, sorts them and gives them to the
	 * DirectionGroup in its layout. mLayouted stops the adapter from being rebuilt and is cleared
	 * before each fetch or relayout.
	 */
	private static class DirectionPager extends Pager implements DirectionPool.OnFetchDirectionListener,
			DirectionGroup.OnItemClickListener, DirectionPool.DirectionPoolConnection {
		private boolean mLayouted = false;
		private Date mDate;
		private String mDirectionDate;

		private ArrayList<Direct> mDirects;

		public DirectionPager(Context context, View root, int bkColor) {
			super(context, root);
			setContentViewInUIThread(bkColor);
		}

		public Pager set(Date date) {
			mDate = (Date) date.clone();
			return this;
		}

		protected void onSelected() {
			// Skips refetching when the page is already laid out and the pool cache holds data.
			if (mLayouted && !isCacheEmpty()) {
				return;
			}
			getDirection();
		}

		private boolean isCacheEmpty() {
			return DirectionPool.self().isCacheEmpty();
		}

		public void getDirection() {
			mLayouted = false;
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
			// updateUI stamps this formatted date onto every fetched Direct.
			mDirectionDate = formatter.format(mDate);
			// Passes itself both as the fetch listener and as the pool connection, so onPoolClear
			// can trigger a refetch.
			DirectionPool.self().get(App.self().getUser(), mDate, this,this);

		}

		protected void onCreate() {
			updateUI();
		}

		@Override
		public void onFetchDiretion(ArrayList<Direct> direct) {
			mDirects = direct;
			updateUI();
		}

		public void updateUI() {
			try {
				DirectionGroup group = (DirectionGroup) findViewById(com.galretro.calendar.ui.R.id.direction_group);

				ArrayList<Direct> list = mDirects;
				// Returns early until both the view and the data exist, so whichever of onCreate
				// or onFetchDiretion arrives second does the layout.
				if (group == null || list == null || mLayouted) {
					return;
				}
				mLayouted = true;

				for (Direct d : list) {
					d.date = mDirectionDate;
				}

				group.setAdapter(new DirectionItemAdapter(getContext(), sort(list)));
				group.setOnItemClickListener(this);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		public void relayoutUI() {
			mLayouted = false;
			updateUI();
		}

		/**
		 * 排序 1> vip直接排到了后面 2>常用的置顶
		 * 
		 * @param direct
		 * @return
		 */
		private ArrayList<Direct> sort(ArrayList<Direct> direct) {
			// Unpaid users get entries in ascending fee order; Collections.sort is stable and
			// sorts the passed list in place.
			if (!App.self().getUser().isPaied()) {
				Collections.sort(direct, new Comparator<Direct>() {
					@Override
					public int compare(Direct arg0, Direct arg1) {
						int fee = Integer.valueOf(arg0.fee).compareTo(Integer.valueOf(arg1.fee));
						return fee;
					}
				});
			}

			LinkedList<String> favor = App.self().getFavor();
			LinkedList<Direct> sorted = new LinkedList<Direct>(direct);

			int len = direct.size();
			int fLen = favor.size();

			// Flags are cleared first so that an entry no longer in the favorites loses its
			// highlight.
			for (int i = 0; i < len; i++) {
				sorted.get(i).isFavour = false;
			}

			// Walks the favorites from last to first and moves each match to the front. For
			// example, favor [A,B] with list [x,A,B]: B moves first to give [B,x,A], then A gives
			// [A,B,x].
			for (int i = fLen - 1; i >= 0; i--) {
				String tag = favor.get(i);
				for (int j = 0; j < len; j++) {
					Direct d = sorted.get(j);
					if (d.tag.equals(tag)) {
						sorted.remove(j);
						d.isFavour = true;
						sorted.addFirst(d);
					}
				}
			}

			return new ArrayList<Direct>(sorted);
		}

		@Override
		public void onItemClick(DirectionGroup group, Render render, int index) {
			// VIP entries open the pay dialog; others open DirectionActivity with the Direct as
			// the DIRECTION extra.
			if (render instanceof DirectionGroup.DirectionRender) {
				if (((DirectionGroup.DirectionRender) render).isVip()) {
					mJzPayDialog.show();
				} else {
					DirectionItemAdapter adapter = (DirectionItemAdapter) group.getAdapter();
					Intent i = new Intent(getContext(), DirectionActivity.class);
					i.putExtra("DIRECTION", adapter.getItem(index));
					getContext().startActivity(i);
				}
			}
		}

		@Override
		public void onPoolClear(DirectionPool pool) {
			// The pool dropped its data, so the page refetches its day.
			mLayouted = false;
			getDirection();
		}

		@Override
		public void onConnented(DirectionPool pool) {
		}

		@Override
		public void onDisconnection(DirectionPool pool) {
		}

	}

	@Override
	public void onUpdateUser(User u) {

		if (mJzPayDialog != null) {
			mJzPayDialog.updateDialogUIByUser();
		}
		// Only the visible page refetches for the new user.
		getCurrentPager().getDirection();
	}

	@Override
	public void onFavorDirectionChanged(LinkedList<String> favor) {
		// notify all pager ,
		for (Pager p : mViewPager.getAdapter().getPagers()) {
			// relayoutUI re-sorts the already fetched list with the new favorites, without
			// fetching again.
			if (p instanceof DirectionPager) {
				((DirectionPager) p).relayoutUI();
			}
		}
	}

	@Override
	public void onResume() {
      
	}

	/**
	 * Called when the owner closes: the app and the pool let go of this dialog and its pages.
	 */
	public void onDestroy() {
		App.self().removeUpdateUserListener(this);
		App.self().setFavorChangedListener(null);
		// Every page was registered as a pool connection in getDirection, so each one is
		// disconnected here.
		for (Pager p : mViewPager.getAdapter().getPagers()) {
			DirectionPool.self().disconnect((DirectionPager) p);
		}
	}
	
	/**
	 * Serves a fixed Direct list to DirectionGroup; a null list counts as zero items.
	 */
	public static class DirectionItemAdapter extends DirectionGroup.Adapter {

		private ArrayList<Direct> mList;
		
		public DirectionItemAdapter(Context context, ArrayList<Direct> direct) {
			mList = direct;
		}

		@Override
		public int getCount() {
			return mList != null?mList.size():0;
		}

		@Override
		public Direct getItem(int index) {
			return mList.get(index);
		}

		@Override
		public Render getRender(int index, View parent) {
			// A new render is created for each item on every setAdapter call.
			DirectionGroup.DirectionRender dr = new DirectionGroup.DirectionRender(parent.getContext()); 
			dr.set(getItem(index));
			return dr;
		}
	}

	@Override
	public void onPayCompleted() {
		
		// Reloads the user by token. On success the new user is stored in App; otherwise a tip
		// asks the user to log in again.
		new UserHelper().getUserInfo(App.self().getUser().getToken(),
				new NetworkHandler() {
			@Override
			public void onRespone(NetworkHandler.ResponeHandler handler) throws Exception {
				if (handler.isSuccess()) {
					App.self().setUser(handler.getData());
				} else {
					JZTextDialog.getTipsDialog(DirectionDialog.this.getActivity()).show("更新用户信息失败，请您尝试手动重新登录！");
				}
			}
		});
		
		// The pay dialog is closed and the success tip is shown without waiting for the user
		// reload; exceptions are printed.
		try{
			if(mJzPayDialog != null){
				mJzPayDialog.dismiss();
			}
			
			JZTextDialog.getTipsDialog(getContext()).show("购买vip成功（若长时间未升级为vip，重启软件即可）");
			
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public void onPayCancelOrFail() {
		
	}
}
