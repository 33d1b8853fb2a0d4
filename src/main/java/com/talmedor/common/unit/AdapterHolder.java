/*
 * Holder that stores itself as its view's tag, so getHolder recovers it or returns null.
 */
package com.talmedor.common.unit;

import android.view.View;

public class AdapterHolder {
	public AdapterHolder(View converted) {
		converted.setTag(this);
	}

	public static AdapterHolder getHolder(View convertView) {
		if (convertView.getTag() instanceof AdapterHolder) {
			return (AdapterHolder) convertView.getTag();
		} else {
			return null;
		}
	}
}
