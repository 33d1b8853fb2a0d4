/*
 * Process-wide factory for Notification objects across API levels. On SDK 14 or later the
 * constructor finds Notification's Builder class by reflection, looks up its setters and creates
 * one builder, which every later call reuses and reconfigures. getNotification drives that builder
 * reflectively, or, below 14, when the builder could not be made or when used14sdk is false, fills
 * a Notification through the old constructor and setLatestEventInfo. NotifyConfig bundles the same
 * arguments into one object.
 */
package com.talmedor.common.unit;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

import java.lang.reflect.Method;

public class NotifyManager {
	private static NotifyManager sInstance;
	protected NotificationManager mNotiMgr;
	protected Context mContext;
	// android-14 or above
	public Method setSmallIcon;
	public Method setLargeIcon;
	public Method setTicker;
	public Method setWhen;
	public Method setOngoing;
	public Method setAutoCancel;
	public Method setContentText;
	public Method setContentInfo;
	public Method setContentTitle;
	public Method setProgress;
	public Method setContentIntent;
	public Method getNotification;
	/**
	 * Reused across calls, so values set only conditionally below (progress and the ongoing and
	 * auto-cancel states) keep what an earlier call set when a later call skips them.
	 */
	protected Object mBuilder;

	/**
	 * The last nested class of Notification whose name contains Builder; if none matches it stays
	 * null and mBuilder is never created.
	 */
	@SuppressWarnings("rawtypes")
	Class classBuilder;

	/**
	 * The first caller's application context is kept for the life of the process, and later contexts are
	 * ignored.
	 */
	public static synchronized NotifyManager getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new NotifyManager(context.getApplicationContext());
		}
		return sInstance;
	}

	private NotifyManager(Context context) {
		mContext = context;
		mNotiMgr = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
		if (Build.VERSION.SDK_INT >= 14) {
			try {
				Class<?> classNotification = Class.forName("android.app.Notification");
				// get builder
				Class<?>[] classes = classNotification.getDeclaredClasses();
				for (int i = 0; i < classes.length; i++) {
					if (classes[i].getName().contains("Builder")) {
						classBuilder = classes[i];
					}
				}
				if (classBuilder != null) {
					setSmallIcon = classBuilder.getMethod("setSmallIcon", int.class, int.class);
					setLargeIcon = classBuilder.getMethod("setLargeIcon", Bitmap.class);
					setTicker = classBuilder.getMethod("setTicker", CharSequence.class);
					setWhen = classBuilder.getMethod("setWhen", long.class);
					setOngoing = classBuilder.getMethod("setOngoing", boolean.class);
					setAutoCancel = classBuilder.getMethod("setAutoCancel", boolean.class);
					setContentText = classBuilder.getMethod("setContentText", CharSequence.class);
					setContentInfo = classBuilder.getMethod("setContentInfo", CharSequence.class);
					setContentTitle = classBuilder.getMethod("setContentTitle", CharSequence.class);
					setProgress = classBuilder.getMethod("setProgress", int.class, int.class, boolean.class);
					setContentIntent = classBuilder.getMethod("setContentIntent", PendingIntent.class);
					getNotification = classBuilder.getMethod("getNotification");

					// Any lookup or construction failure is printed and leaves mBuilder null, so
					// getNotification falls back to the legacy path.
					mBuilder = classBuilder.getConstructor(Context.class).newInstance(mContext);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * @param progress
	 * user must greater or equals 0 , if progress less than 0 , not use progress
	 */
	public Notification getNotification(int smallIcon, Bitmap largeIcon, int progress,
			CharSequence tickerText, long when, int flags, PendingIntent deleteIntent,
			Context context, CharSequence contentTitle, CharSequence contentText, CharSequence contentInfo, PendingIntent contentIntent) {
		// Same as the full overload with used14sdk set to true.
		return getNotification(smallIcon, largeIcon, progress, tickerText, when, flags, deleteIntent, context, contentTitle, contentText, contentInfo, contentIntent, true);
	}

	public Notification getNotification(NotifyConfig config) {
		return getNotification(config.smallIcon, config.largeIcon, config.progress,
				config.tickerText, config.when, config.flags, config.deleteIntent, config.context, config.contentTitle,
				config.contentText, config.contentInfo, config.contentIntent, config.used14sdk);
	}

	public Notification getNotification(int smallIcon, Bitmap largeIcon, int progress,
			CharSequence tickerText, long when, int flags, PendingIntent deleteIntent,
			Context context, CharSequence contentTitle, CharSequence contentText, CharSequence contentInfo, PendingIntent contentIntent, boolean used14sdk) {
		Notification notification = null;
		if (Build.VERSION.SDK_INT >= 14 && mBuilder != null && used14sdk) {
			// A reflective failure is swallowed and null is returned, which
			// NotificationDownloader.setNotify reports as a download failure.
			try {
				setSmallIcon.invoke(mBuilder, smallIcon, -1);
				setLargeIcon.invoke(mBuilder, largeIcon);
				setTicker.invoke(mBuilder, tickerText);
				setWhen.invoke(mBuilder, when);
				// Only an exact match counts: flags combining several bits set neither ongoing nor
				// auto-cancel.
				if (flags == Notification.FLAG_AUTO_CANCEL) {
					setAutoCancel.invoke(mBuilder, true);
					setOngoing.invoke(mBuilder, false);
				} else if (flags == Notification.FLAG_ONGOING_EVENT)
					setOngoing.invoke(mBuilder, true);
				setContentText.invoke(mBuilder, contentText);
				setContentInfo.invoke(mBuilder, contentInfo);
				setContentTitle.invoke(mBuilder, contentTitle);
				// The bar runs out of 100 and is determinate; a negative value leaves it unset.
				// For example, progress 40 calls setProgress(100, 40, false).
				if (progress >= 0)
					setProgress.invoke(mBuilder, 100, progress, false);
				setContentIntent.invoke(mBuilder, contentIntent);
				notification = (Notification) getNotification.invoke(mBuilder);
				notification.icon = smallIcon;
			} catch (Exception e) {
			}
		} else {
			notification = new Notification(smallIcon, tickerText, when);
			notification.flags = flags;
			// deleteIntent and the raw flags are applied only on this legacy path; the builder
			// path ignores deleteIntent.
			notification.deleteIntent = deleteIntent;
			// When contentText is null, contentInfo fills the text line instead.
			notification.setLatestEventInfo(context, contentTitle,
					(contentText == null) ? contentInfo: contentText, contentIntent);
		}
		return notification;
	}

	public static class NotifyConfig{
		public int smallIcon;
		public Bitmap largeIcon;
		public int progress;
		public CharSequence tickerText;
		public long when;
		public int flags;
		public PendingIntent deleteIntent;
		public Context context;
		public CharSequence contentTitle;
		public CharSequence contentText;
		public CharSequence contentInfo;
		public PendingIntent contentIntent;
		/**
		 * Defaults to true, so configs use the builder whenever it exists unless this is switched
		 * off.
		 */
		public boolean used14sdk = true;
	}
}
