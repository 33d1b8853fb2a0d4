/*
 * Turns layout ids into one inflated view each, for use as pager pages; an empty array yields an
 * empty list.
 */
package com.talmedor.common.welcome;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class PageUtil {
	/**
	 * Inflates each layout into one page, in the order given.
	 */
	public static List<View> getPageList(Activity activity, int[] layoutIds) {
		LayoutInflater inflater = LayoutInflater.from(activity);
		List<View> pages = new ArrayList<View>(layoutIds.length);
		for (int id : layoutIds) {
			// With a null root, the layout root's layout_ attributes are not applied here.
			pages.add(inflater.inflate(id, null));
		}
		return pages;
	}
}
