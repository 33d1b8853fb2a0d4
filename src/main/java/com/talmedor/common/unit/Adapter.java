/*
 * Base list adapter that keeps the Context it was given and offers shortcuts to its resources,
 * view lookup and layout inflation; subclasses still supply the item count, items and views.
 */
package com.talmedor.common.unit;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public abstract class Adapter extends BaseAdapter {
	private Context mContext;

	public Adapter(Context context) {
		super();
		mContext = context;
	}

	public Context getContext() {
		return mContext;
	}

	@Override
	public long getItemId(int position) {
		// Item ids are the positions themselves, so an item's id changes when items are inserted
		// or removed before it.
		return position;
	}

	public <T extends View> T findViewById(View layout, int viewId) {
		return layout.findViewById(viewId);
	}

	public Resources getResources() {
		return getContext().getResources();
	}

	public int getColor(int id) {
		return getResources().getColor(id);
	}

	public String getString(int id) {
		return getResources().getString(id);
	}

	public View inflater(int layout) {
		return inflater(layout, null);
	}

	public View inflater(int layout, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		View converted = inflater.inflate(layout, parent);
		return converted;
	}
}
