/*
 * Shows a cached advertisement in an ImageView and WebView while refreshing the cache from the
 * server. attachTo loads the stored ad through LocalAd from a private SharedPreferences file. It
 * then requests ad data, passing the cached id, and on success writes the reply back and preloads
 * its image. Display uses only the values loaded before the request, so fetched data appears on a
 * later attachTo call.
 */
package com.galretro.calendar.helper;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.WebView;
import android.widget.ImageView;

import android.text.TextUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

@SuppressLint("SimpleDateFormat")
public class ADHelper extends NetworkHelper {

    public static ADHelper mAdHelper = new ADHelper();

    public static ADHelper self() {
        return mAdHelper;
    }

    @SuppressLint("JavascriptInterface")
    public void attachTo(final Application context, ImageView iv, WebView wv, ImageLoadingListener lsn) {
        // 查看缓存的广告信息.
        try
        {
            // load fills every field from preferences; the same object is then used by both the
            // network callback and the display code below.
            final LocalAd ad = new LocalAd(context).load();

            get(Urls.getad(ad.id), new NetworkHandler() {
                @Override
                public void onRespone(ResponeHandler result) throws Exception {
                    if (result.isSuccess()) {
                        JSONObject json = result.responeToJSONObject();
                        // update writes only the preferences and leaves ad's fields unchanged, so
                        // the code below still shows the ad as loaded.
                        ad.update(json);
                        // 加载图片
                        ImageLoader.getInstance().loadImage(ad.image, null);
                    }
                }
            });

            // Nothing is shown when the cached ad lacks an id, link or image, when no ImageView is
            // given, or when its expiry has passed.
            if (ad.isEmpty() || iv == null || ad.isExpire()) return ;

            // 加载广告.
            DisplayImageOptions.Builder build = new DisplayImageOptions.Builder();
            build.cacheOnDisk(true);

            iv.setBackgroundColor(ad.background);
            ImageLoader.getInstance().displayImage(ad.image, iv, build.build(), lsn);
            wv.loadUrl(ad.url);
        }
        catch (OutOfMemoryError e)
        {
            // OutOfMemoryError is an Error, not an Exception, so it needs its own catch to keep it
            // from propagating out of attachTo.
            e.printStackTrace();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    class LocalAd {
        public static final String FILE = "JiuziAds";
        public static final String ID = "Id";
        public static final String EXPIRE = "Expire";
        public static final String URL = "Url";
        public static final String IMAGE = "Image";
        public static final String BACKGROUND = "Background";

        int id;
        Date expire;
        String url, image;
        int background;

        private SharedPreferences mPreferences;

        public LocalAd(Context context) {
            mPreferences = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);

            // Opaque white until load replaces it.
            background = 0xffffffff;
        }

        public LocalAd load() {
            SharedPreferences p = mPreferences;
            id = p.getInt(ID, 0);
            // A missing or malformed expiry becomes the load time, so isExpire reports the ad as
            // expired once any time has passed.
            expire = formatToDate(p.getString(EXPIRE, null));
            url = p.getString(URL, null);
            image = p.getString(IMAGE, null);
            background = parseColor(p.getString(BACKGROUND, "ffffffff"));
            return this;
        }

        private int parseColor(String color) {
            try {
                // Parsed as a long and then narrowed, so eight-digit ARGB values above 7fffffff
                // fit. For example, "ff000000" gives 4278190080, whose low 32 bits are 0xff000000.
                // Bad input falls back to white.
                return (int) Long.parseLong(color, 16);
            } catch (Exception e) {
                e.printStackTrace();
                return 0xffffffff;
            }
        }

        private Date formatToDate(String date) {
            try {
                java.text.SimpleDateFormat formatter = new java.text.SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
                // The parsed date is midnight at the start of that day in the default time zone,
                // so the ad counts as expired from the moment that day begins.
                return formatter.parse(date);
            } catch (Exception e) {
                return new Date();
            }
        }

        public void update(JSONObject d) throws Exception
        {
            // The JSON uses the same key names as the preferences; a missing key throws before
            // commit, so nothing partial is saved.
            SharedPreferences.Editor e = mPreferences.edit();
            e.putInt(ID, d.getInt(ID));
            e.putString(EXPIRE, d.getString(EXPIRE));
            e.putString(URL, d.getString(URL));
            e.putString(IMAGE, d.getString(IMAGE));
            e.putString(BACKGROUND, d.getString(BACKGROUND));
            e.commit();
        }

        public boolean isEmpty()
        {
            return id <= 0 || TextUtils.isEmpty(url) || TextUtils.isEmpty(image);
        }

        public boolean isExpire()
        {
            return new Date().after(expire);
        }
    }
}
