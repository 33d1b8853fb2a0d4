/*
 * Abstract service that downloads one file and reports progress in a status-bar notification.
 * onStartCommand reads the URL and local path extras, publishes this service as the static
 * instance, marks it downloading, prepares the file and notification, then starts a Downloader
 * that reports back through handleMessage. Subclasses build each notification and handle start
 * failure, completion, cancellation and failure. setNotify turns any failure to build or post a
 * notification into downloadfail followed by clearAndStop.
 */
package com.talmedor.common.unit;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import java.io.File;

public abstract class NotificationDownloader extends Service implements
		UIHandler.OnHandleMessageListener {

	public static final String URL = "url";
	public static final String LOCAL_PATH = "local_path";

	private String mUrl = null;

	private String mPath = null;

	private boolean mDownloading = false;

	private Downloader mDownloader;
	private NotificationManager mNotificationManager;

	private Notification mNotification;

	/**
	 * Receives the previous notification (null on the first call), a percent or -1 when only text
	 * is given, and a text; returning null counts as a failure in setNotify.
	 */
	protected abstract Notification getNotification(
			Notification notification,
			int percent,
			String text);
	
	protected abstract int getId();

	private File mFile;

	/**
	 * Bound to the thread that creates the service; it runs the delayed clearAndStop.
	 */
	private Handler mHandler = new Handler();

	/**
	 * Set when a start command runs and cleared in onDestroy; reached only through the
	 * synchronized accessors.
	 */
	private static NotificationDownloader mNotificationDownloader;

	public NotificationDownloader() {
		super();
	}

	@Override
	public void onDestroy() {
		setInstance(null);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	public static synchronized NotificationDownloader getInstance() {
		return mNotificationDownloader;
	}

	protected static synchronized void setInstance(
			NotificationDownloader notificationDownloader) {
		mNotificationDownloader = notificationDownloader;
	}

	public boolean downloading() {
		return mDownloading;
	}

	public File getFile() {
		return mFile;
	}

	protected void setDownloading(boolean downloading) {
		this.mDownloading = downloading;
	}

	private void initFile() {
		mFile = new File(getPath());
		mFile.mkdir();
		if (mFile.exists())
			mFile.delete();
	}

	private void initNotification() {
		mNotificationManager = (NotificationManager) this.getSystemService(Service.NOTIFICATION_SERVICE);
		clear();
		// Clears earlier notifications, then posts one at zero percent, so mNotificationManager
		// must be assigned first.
		setNotify(0);
	}

	protected abstract void startServiceFail();

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		try {
			iniIntent(intent);
			setInstance(this);
			setDownloading(true);
			initFile();
			initNotification();
			download();
			// On exception the subclass hook runs and the same start result is returned as on
			// success.
			return super.onStartCommand(intent, flags, startId);
		} catch (Exception e) {
			e.printStackTrace();
			startServiceFail();
			return super.onStartCommand(intent, flags, startId);
		}
	}

	protected void iniIntent(Intent intent) {
		setPath(intent.getStringExtra(LOCAL_PATH));
		setUrl(intent.getStringExtra(URL));
	}

	public void setUrl(String url) {
		mUrl = url;
	}

	public String getUrl() {
		return mUrl;
	}

	public void setPath(String path) {
		this.mPath = path;
	}

	public String getPath() {
		return mPath;
	}

	protected void setNotify(int percent) {
		setNotify(percent, "");
	}

	protected void setNotify(String text) {
		setNotify(-1, text);
	}

	protected void setNotify(int percent,String text) {
		try {
			mNotification = getNotification(mNotification, percent, text);
			if (mNotification == null)
				throw new NullPointerException("Notification is null");
			// Posting under the same id replaces the previous notification instead of adding
			// another.
			mNotificationManager.notify(getId(), mNotification);
		} catch (Exception e) {
			e.printStackTrace();
			downloadfail();
			clearAndStop();
		}
	}

	protected abstract void downloadfail();

	protected abstract void downloadCancel();
	
	protected abstract void downloadComplete();

	protected Intent install(File file) {
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction("android.intent.action.VIEW");
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		return intent;
	}

	@Override
	public void handleMessage(Message msg) {
		// what 0 is progress with the percent in arg1, 1 is cancellation, anything else failure.
		// Progress below 100 returns early and leaves downloading true; every other case ends with
		// downloading false, e.g. arg1 = 100 calls downloadComplete first.
		switch (msg.what) {
		case 0:
			// progress update; still downloading until 100
			if (msg.arg1 < 100) {
				setNotify(msg.arg1);
				return;
			} else
				downloadComplete();
			break;
		case 1:
			downloadCancel();
			break;
		default:
			downloadfail();
		}
		setDownloading(false);
	}

	public void clearAndStop(int delayMillis) {
		// The stop runs on mHandler's thread once delayMillis have passed.
		mHandler.postDelayed(new Schedule(this), delayMillis);
	}

	static class Schedule implements Runnable {
		NotificationDownloader mDownloader;

		public Schedule(NotificationDownloader downloader) {
			this.mDownloader = downloader;
		}

		@Override
		public void run() {
			mDownloader.clearAndStop();
		}
	}

	private boolean mIsCleared = false;

	public boolean isCleared() {
		return mIsCleared;
	}

	public void clearAndStop() {
		this.clear();
		this.stopSelf();
	}

	public void clear() {
		mIsCleared = true;
		// The check covers clear running before initNotification has assigned the manager.
		if (mNotificationManager != null)
			mNotificationManager.cancelAll();
	}

	public void cancelDownload() {
		if (mDownloader != null)
			mDownloader.cancel();
	}

	private void download() {
		String downUrl = getUrl();
		String savePath = getPath();
		mDownloader = new Downloader(downUrl, savePath, 1, this);
		mDownloader.download();
	}
}
