/*
 * Shows news as a list in which each row is one group of News items, labelled with the date of its
 * first item. LoadNews requests pages through App.getNewsByDate, parses each page into groups and
 * appends them to one NewsAdapter. Loading more asks for the day before the oldest group, and a
 * refresh asks for the day after the newest. Tapping an item opens WebBrowerActivity on its link.
 * Row views are cached in a static map keyed by link and cleared when the activity is destroyed.
 */
package com.galretro.calendar.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.widget.XListView;
import com.talmedor.common.unit.Logger;
import com.galretro.calendar.helper.App;
import com.galretro.calendar.helper.NetworkHandler;
import com.galretro.calendar.model.News;
import com.galretro.calendar.util.JZTool;
import com.galretro.calendar.view.NewsGroup;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;

/**
 * 资讯
 */
public class NewsActivity extends JZBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news);
		init();
	}

	private void init() {
		LoadNews loadNews = new LoadNews(this,
				(XListView) findViewById(R.id.news), 0);
		loadNews.load();
		addCloseListner();
	}

	static class NewsAdapter extends BaseAdapter implements View.OnClickListener {
		NewsActivity mContext;
		// Inflated item views cached by the link of their first news item
		public static HashMap<String, View> mMaps = new HashMap<String, View>();
		private ArrayList<ArrayList<News>> mList = new ArrayList<ArrayList<News>>();
		/**
		 * Shared across all adapters and reset by each constructor, so the today label follows the
		 * day an adapter was built, not the day a row is drawn.
		 */
		private static Date mToday = new Date();

		public NewsAdapter(NewsActivity context) {
			mContext = context;
			mToday = new Date();
		}

		public Context getContext() {
			return mContext;
		}

		/**
		 * Appends every group in order and asks the list to redraw; groups are never removed, so
		 * load-more and refresh both grow the same list at its end.
		 */
		public void addNewsList(ArrayList<ArrayList<News>> newsGroups) {
			if (mList != null) {
				for (ArrayList<News> news : newsGroups) {
					mList.add(news);
				}
			}
			this.notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			if (mList == null) {
				return 0;
			}
			return mList.size();
		}

		@Override
		public ArrayList<News> getItem(int position) {
			return mList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		protected void outputNews(ArrayList<News> newsGroup) {
			for (News item : newsGroup) {
				Logger.i(this, item.toString());
			}

		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// The cache is dropped whole once it holds more than 100 views, that is, on the first
			// getView call after a 101st entry was added. convertView is never reused, so each row
			// comes either from this cache or from a fresh inflate.
			int max = 100;
			if (mMaps.size() > max) {
				mMaps.clear();
			}
			ArrayList<News> newsGroupList = getItem(position);
			// The key is the first item's html, so every group must be non-empty, and two groups
			// whose first items share a link would share one row view.
			String key = newsGroupList.get(0).html;
			if (mMaps.containsKey(key)) {
				View savedView = mMaps.get(key);
				savedView.invalidate();
				return savedView;
			}
			View view = LayoutInflater.from(getContext()).inflate(
					R.layout.item_news, null);
			NewsGroup newsGroup = (NewsGroup) view.findViewById(R.id.news_group);
			((TextView) view.findViewById(R.id.date))
					.setText(formatDate(newsGroupList.get(0)));
			newsGroup.setNews(newsGroupList, this);
			mMaps.put(key, view);
			view.invalidate();
			return view;
		}

		public String formatDate(News news) {
			try {
				// Any failure in parsing or formatting falls back to the raw createTime text in
				// the catch below.
				Date date = JZTool.formatDate(news.createTime);
				if (date.getYear() == mToday.getYear()
						&& date.getMonth() == mToday.getMonth()
						&& date.getDate() == mToday.getDate()) {
					return getContext().getResources().getString(R.string.today);
				}
				String format = getContext().getResources().getString(
						R.string.format_month_day);
				SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
						format, Locale.getDefault());
				return simpleDateFormat.format(date);
			} catch (Exception e) {
				return news.createTime;
			}
		}

		@Override
		public void onClick(View v) {
			if (v instanceof NewsGroup.BaseView) {
				News news = ((NewsGroup.BaseView) v).getNews();
				onItemClick(news);
			}
		}

		public void onItemClick(News news) {
			if (news == null) {
				return;
			}
			Intent intent = new Intent(getContext(), WebBrowerActivity.class);
			intent.putExtra(WebBrowerActivity.URL, news.html);
			getContext().startActivity(intent);
		}

	}

	class LoadNews implements XListView.IXListViewListener,
			AdapterView.OnItemClickListener, AbsListView.OnScrollListener {
		private Context mContext;
		private NewsAdapter mAdapter;
		private XListView mListView;
		private int mScrollPos;
		private int mScrollTop;
		NetworkHandler mHandler = new NetworkHandler(NewsActivity.this, true) {
			@Override
			public void onRespone(NetworkHandler.ResponeHandler respone) throws Exception {
				// On success the payload is read as an array of arrays, and each inner array
				// becomes one group of News appended to the adapter.
				if (respone.isSuccess()) {
					try {
						JSONArray jsonArray = respone.responeToJSONArray();
						int size = jsonArray.length();
						ArrayList<ArrayList<News>> newsList = new ArrayList<ArrayList<News>>();
						for (int i = 0; i < size; i++) {
							JSONArray newsGroup = jsonArray.getJSONArray(i);
							newsList.add(getChildNews(newsGroup));
						}
						mAdapter.addNewsList(newsList);
						// Setting the adapter again after each load resets the list, which is why
						// the finally block restores the saved position and offset.
						mListView.setAdapter(mAdapter);
						mListView.setOnScrollListener(LoadNews.this);
					} catch (Exception e) {
						e.printStackTrace();
						mLoaded = false;
					} finally {
						mLoaded = true;
						mLoading = false;
						mListView.stopRefresh();
						mListView.stopLoadMore();

						mListView.setSelectionFromTop(mScrollPos, mScrollTop);
					}
				} else {
					mLoading = false;
					mListView.stopRefresh();
					mListView.stopLoadMore();
				}
			}
		};
		private int mType = 0;
		private boolean mLoading = false;
		private boolean mLoaded = false;

		public LoadNews(Context context, XListView listView, int type) {
			mContext = context;
			mListView = listView;
			mType = type;
		}

		public void load() {
			// A request starts only while none is running and no response has yet been handled,
			// with a null date for the first page; otherwise the call just restores the saved
			// scroll.
			if (mLoading == false && mLoaded == false) {
				mLoading = true;
				mAdapter = new NewsAdapter((NewsActivity) mContext);
				App.self().getNewsByDate(mType, null, mHandler);

				mListView.setXListViewListener(this);
				mListView.setPullLoadEnable(true);
				mListView.setPullRefreshEnable(false);
			} else {
				mListView.setSelectionFromTop(mScrollPos, mScrollTop);
			}
		}

		private ArrayList<News> getChildNews(JSONArray array) throws Exception {
			int size = array.length();
			ArrayList<News> list = new ArrayList<News>();
			for (int i = 0; i < size; i++) {
				list.add(new News(array.getJSONObject(i)));
			}
			return list;
		}

		/**
		 * Parses the leading yyyy-MM-dd part of date and shifts it by diffDay days. Calendar.add
		 * carries across month and year ends, so the first day of a month with -1 gives the last
		 * day of the month before.
		 */
		public String formatDate(String date, int diffDay)
				throws ParseException {
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd",
					Locale.getDefault());
			Calendar calendar = Calendar.getInstance();
			calendar.clear();
			Date parse = dateFormat.parse(date);
			calendar.setTime(parse);
			calendar.add(Calendar.DATE, diffDay);
			return dateFormat.format(calendar.getTime());
		}

		@Override
		public void onRefresh() {
			try {
				// Asks for the day after the newest group's first item; on an empty adapter this
				// throws and no request is made.
				ArrayList<News> newsGroup = mAdapter.getItem(0);
				News news = newsGroup.get(0);
				App.self().getNewsByDate(mType, formatDate(news.createTime, 1),
						mHandler);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onLoadMore() {
			try {
				// Asks for the day before the oldest group, the last row; on an empty adapter or
				// an unparsable date the load-more indicator is stopped so the footer does not
				// stay busy.
				ArrayList<News> newsGroup = mAdapter.getItem((mAdapter
						.getCount() - 1));
				News news = newsGroup.get(0);
				App.self().getNewsByDate(mType, formatDate(news.createTime, -1),
						mHandler);
			} catch (Exception e) {
				e.printStackTrace();
				mListView.stopLoadMore();
			}
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
		}

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			// The first visible row is recorded only when scrolling stops, while the top offset of
			// the first child is taken on every state change, or 0 when no child exists.
			if (scrollState == SCROLL_STATE_IDLE) {
				mScrollPos = mListView.getFirstVisiblePosition();
			}
			View v = mListView.getChildAt(0);
			mScrollTop = (v == null) ? 0 : v.getTop();
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
		}

	}

	@Override
	protected void onDestroy() {
		// The cache is static, so clearing it here keeps views inflated against this activity from
		// being handed to a later one.
		NewsAdapter.mMaps.clear();
		super.onDestroy();
	}

}
