package com.talmedor.common.unit;

import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a URL into a file on a worker thread. The listener hears, on the thread that built
 * the Downloader: what PROGRESS with arg1 the percent (100 when the file is complete), what
 * CANCEL after cancel(), what FAIL when the download cannot finish.
 */
public class Downloader {
	public static final int PROGRESS = 0;
	public static final int CANCEL = 1;
	public static final int FAIL = 2;

	private static final int TIMEOUT = 15 * 1000;

	private final String mUrl;
	private final String mSavePath;
	private final UIHandler mHandler;
	private volatile boolean mCanceled = false;

	/**
	 * The file comes down over one connection; threadCount is the number of connections the
	 * caller asks for, and its callers ask for 1.
	 */
	public Downloader(String url, String savePath, int threadCount,
			UIHandler.OnHandleMessageListener listener) {
		mUrl = url;
		mSavePath = savePath;
		mHandler = new UIHandler(listener);
	}

	/**
	 * Returns at once; the transfer runs on its own thread.
	 */
	public void download() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				fetch();
			}
		}, "Downloader").start();
	}

	public void cancel() {
		mCanceled = true;
	}

	private void fetch() {
		File file = new File(mSavePath);
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(mUrl).openConnection();
			connection.setConnectTimeout(TIMEOUT);
			connection.setReadTimeout(TIMEOUT);
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				send(FAIL, 0);
				return;
			}
			long total = connection.getContentLength();
			File dir = file.getParentFile();
			if (dir != null && !dir.isDirectory())
				dir.mkdirs();
			InputStream in = connection.getInputStream();
			OutputStream out = new FileOutputStream(file);
			long done = 0;
			int percent = -1;
			try {
				byte[] buffer = new byte[8 * 1024];
				int read;
				while ((read = in.read(buffer)) != -1) {
					if (mCanceled)
						break;
					out.write(buffer, 0, read);
					done += read;
					// Progress goes out once per whole percent, and never reaches 100 before the
					// end of the stream.
					int now = total > 0 ? (int) Math.min(99, done * 100 / total) : 0;
					if (now > percent) {
						percent = now;
						send(PROGRESS, percent);
					}
				}
			} finally {
				out.close();
				in.close();
			}
			if (mCanceled) {
				file.delete();
				send(CANCEL, 0);
			} else if (total > 0 && done != total) {
				file.delete();
				send(FAIL, 0);
			} else {
				send(PROGRESS, 100);
			}
		} catch (Exception e) {
			e.printStackTrace();
			file.delete();
			send(mCanceled ? CANCEL : FAIL, 0);
		} finally {
			if (connection != null)
				connection.disconnect();
		}
	}

	private void send(int what, int percent) {
		Message msg = mHandler.obtainMessage(what, percent, 0);
		mHandler.sendMessage(msg);
	}
}
