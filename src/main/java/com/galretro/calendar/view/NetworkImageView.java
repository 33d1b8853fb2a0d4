package com.galretro.calendar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * An ImageView that shows the image at a URL through the app's ImageLoader; a URL without a
 * scheme is taken as http, as the news views do.
 */
public class NetworkImageView extends ImageView {

	public NetworkImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void load(String url) {
		if (url != null && !url.contains("://")) {
			url = "http://" + url;
		}
		ImageLoader.getInstance().displayImage(url, this);
	}
}
