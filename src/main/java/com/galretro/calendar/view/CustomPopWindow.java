/*
 * A focusable popup listing ActionItems in the ListView of the pop_options layout; addActions
 * appends to the list the inner adapter reads directly, and a tap closes the popup, then passes
 * the tapped item and its position to the listener from setItemOnClickListener.
 */
package com.galretro.calendar.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galretro.calendar.ui.R;

import java.util.ArrayList;

/**
 * A popup list of actions; a tap on one closes the popup and tells the listener.
 */
public class CustomPopWindow extends PopupWindow {

	public static class ActionItem {
		public CharSequence title;
		public Drawable icon;

		/**
		 * iconRes -1 means no icon.
		 */
		public ActionItem(Context context, int titleRes, int iconRes) {
			title = context.getText(titleRes);
			// With -1 the icon stays null, which getView turns into a GONE icon view.
			icon = iconRes == -1 ? null : context.getResources().getDrawable(iconRes, null);
		}
	}

	public interface OnItemOnClickListener {
		void onItemClick(ActionItem item, int position);
	}

	private final Context mContext;
	private final ArrayList<ActionItem> mActions = new ArrayList<ActionItem>();
	private final ActionAdapter mAdapter = new ActionAdapter();
	private OnItemOnClickListener mListener;

	public CustomPopWindow(Context context, int width, int height) {
		super(context);
		mContext = context;
		setWidth(width);
		setHeight(height);
		setFocusable(true);
		setOutsideTouchable(true);
		setBackgroundDrawable(context.getResources().getDrawable(R.drawable.pop_setting_bg, null));
		setAnimationStyle(R.style.popup_animation);

		View content = LayoutInflater.from(context).inflate(R.layout.pop_options, null);
		ListView options = (ListView) content.findViewById(R.id.options);
		options.setAdapter(mAdapter);
		options.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position indexes mActions, the same list the adapter shows, so it picks the
				// tapped item; with no listener set the tap only closes the popup.
				dismiss();
				if (mListener != null) {
					mListener.onItemClick(mActions.get(position), position);
				}
			}
		});
		setContentView(content);
	}

	public void addActions(ArrayList<ActionItem> actions) {
		// Appends without clearing, so two calls show both lists; notifyDataSetChanged refreshes a
		// list already on screen.
		mActions.addAll(actions);
		mAdapter.notifyDataSetChanged();
	}

	public void setItemOnClickListener(OnItemOnClickListener listener) {
		mListener = listener;
	}

	/**
	 * Shows the popup under anchor with the two right edges in line.
	 */
	public void showBelowAndRightAlign(View anchor) {
		// The x offset moves the popup's left edge from the anchor's left edge: an anchor 300 px
		// wide and a popup 200 px wide give 100, lining up both right edges, and a popup wider
		// than the anchor gets a negative offset.
		showAsDropDown(anchor, anchor.getWidth() - getWidth(), 0);
	}

	private class ActionAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return mActions.size();
		}

		@Override
		public Object getItem(int position) {
			return mActions.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// convertView may hold a previous item, so every field below is set again on each
			// call, the icon's visibility included.
			View view = convertView != null ? convertView
					: LayoutInflater.from(mContext).inflate(R.layout.item_pop_setting, parent, false);
			ActionItem item = mActions.get(position);
			ImageView icon = (ImageView) view.findViewById(R.id.item_icon);
			icon.setImageDrawable(item.icon);
			icon.setVisibility(item.icon == null ? View.GONE : View.VISIBLE);
			((TextView) view.findViewById(R.id.title)).setText(item.title);
			return view;
		}
	}
}
