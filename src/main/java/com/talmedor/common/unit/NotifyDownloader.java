package com.talmedor.common.unit;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.talmedor.common.R;

/**
 * It allows no binding, so it can only be started, never bound.
 * The update download: its notification shows the progress, and a finished file opens in the
 * installer.
 */
public class NotifyDownloader extends NotificationDownloader {
	private static final int NOTIFY_ID = 0x7d0;

	/**
	 * Ends a failed or cancelled download's notification after this many milliseconds.
	 */
	private static final int CLEAR_DELAY = 3000;

	private boolean mFailed = false;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	protected Notification getNotification(Notification notification, int percent, String text) {
		NotifyManager.NotifyConfig config = new NotifyManager.NotifyConfig();
		config.context = this;
		config.smallIcon = percent >= 100 ? android.R.drawable.stat_sys_download_done
				: android.R.drawable.stat_sys_download;
		config.progress = percent;
		config.tickerText = getString(R.string.notify_startdownloads);
		config.when = notification != null ? notification.when : System.currentTimeMillis();
		config.flags = percent >= 100 ? Notification.FLAG_AUTO_CANCEL : Notification.FLAG_ONGOING_EVENT;
		config.contentTitle = getString(R.string.notify_downloading);
		// Without a text the percent shows in its place.
		config.contentText = TextUtils.isEmpty(text) ? null : text;
		config.contentInfo = percent >= 0 ? percent + "%" : null;
		if (percent >= 100 && getFile() != null) {
			config.contentIntent = PendingIntent.getActivity(this, 0, install(getFile()),
					PendingIntent.FLAG_IMMUTABLE);
		}
		return NotifyManager.getInstance(this).getNotification(config);
	}

	@Override
	protected int getId() {
		return NOTIFY_ID;
	}

	@Override
	protected void startServiceFail() {
		setDownloading(false);
		stopSelf();
	}

	@Override
	protected void downloadfail() {
		// setNotify calls back here when the notification itself fails, so it runs once.
		if (mFailed)
			return;
		mFailed = true;
		setNotify(getString(R.string.notify_downloadfail));
		clearAndStop(CLEAR_DELAY);
	}

	@Override
	protected void downloadCancel() {
		setNotify(getString(R.string.notify_cancel));
		clearAndStop(CLEAR_DELAY);
	}

	@Override
	protected void downloadComplete() {
		setNotify(100, getString(R.string.notify_install));
		startActivity(install(getFile()));
		stopSelf();
	}
}
