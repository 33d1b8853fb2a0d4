/*
 * Static logging entry point. Each call goes to logcat and, when its level is in
 * TracerConfig.LEVEL_FLAGS, also to the AsyncFileWriter of a lazily created singleton. The static
 * initializer builds one LogFileManager from TracerConfig. Its log directory is on external
 * storage when enough space is free, and in the app's files directory otherwise. release flushes
 * and shuts down the writer and clears the singleton, so the next call creates a fresh instance
 * with a new writer and thread.
 */
package com.tencent.open.tracer;

import android.os.Environment;
import android.os.Process;
import android.text.TextUtils;

import com.tencent.open.tracer.TracerUtils.FlagUtil;
import com.tencent.open.tracer.TracerUtils.StorageInfo;
import com.tencent.open.utils.Global;

import java.io.File;

public class TraceLogger {

	public static final String tag = TracerConfig.TAG;

	/**
	 * Shared by every instance, including those created after release.
	 */
	protected static final LogFileManager fileManager;

	static {
		int maxFileCount = TracerConfig.MAX_FILE_COUNT;
		long maxFileAge = TracerConfig.MAX_FILE_AGE;

		File logDir = getLogDirectory();
		fileManager = new LogFileManager(logDir, maxFileCount,
				TracerConfig.MAX_FILE_SIZE, TracerConfig.BUFFER_SIZE,
				TracerConfig.THREAD_NAME, TracerConfig.ROLL_INTERVAL,
				Process.THREAD_PRIORITY_BACKGROUND,
				TracerConfig.FILE_EXTENSION, maxFileAge);

	}

	public static volatile TraceLogger instance;

	/**
	 * Double-checked locking. Because instance is volatile, a thread that sees it non-null also
	 * sees a fully built object.
	 */
	public static TraceLogger getInstance() {
		TraceLogger result = instance;
		if (result == null) {
			synchronized (TraceLogger.class) {
				result = instance;
				if (result == null) {
					result = new TraceLogger();
					instance = result;
				}
			}
		}

		return result;
	}

	private TraceLogger() {
	}

	/**
	 * Built with the instance, so the first logging call starts the writer thread and opens the
	 * log file.
	 */
	protected AsyncFileWriter writer = new AsyncFileWriter(fileManager);

	protected void log(int level, String tag, String msg, Throwable throwable) {
		LogcatWriter.instance.write(level, Thread.currentThread(),
				System.currentTimeMillis(), tag, msg, throwable);
		// Example: level 4 against flags 0b11100 goes to the file as well; against 0b00011 it
		// reaches only logcat.
		if (FlagUtil.isFlagSet(TracerConfig.LEVEL_FLAGS, level)) {
			// The field is read once into a local, so a close that sets it to null between the
			// check and the write cannot cause a NullPointerException.
			AsyncFileWriter currentWriter = writer;
			if(currentWriter == null){
				return;
			}
			
			currentWriter.write(level, Thread.currentThread(),
					System.currentTimeMillis(), tag, msg, throwable);
		}
	}

	public static final void verbose(String tag, String msg) {
		getInstance().log(1, tag, msg, null);
	}

	public static final void debug(String tag, String msg) {
		getInstance().log(2, tag, msg, null);
	}

	public static final void debug(String tag, String msg, Throwable tr) {
		getInstance().log(2, tag, msg, tr);
	}

	public static final void info(String tag, String msg) {
		getInstance().log(4, tag, msg, null);
	}

	public static final void warn(String tag, String msg) {
		getInstance().log(8, tag, msg, null);
	}

	public static final void error(String tag, String msg) {
		getInstance().log(16, tag, msg, null);
	}

	public static final void error(String tag, String msg, Throwable tr) {
		getInstance().log(16, tag, msg, tr);
	}

	public static void release() {
		synchronized (TraceLogger.class) {
			// When no instance exists, getInstance creates one here before closing it.
			getInstance().close();
			if (instance != null) {
				instance = null;
			}
		}
	}

	protected static File getLogDirectory() {
		String packageName = Global.getPackageName();
		if (TextUtils.isEmpty(packageName)) {
			// Without a package name, logs go to a folder named default.
			packageName = "default";
		}

		String subDirPath = TracerConfig.LOG_DIR_NAME + File.separator
				+ packageName;

		StorageInfo storageInfo = TracerUtils.SdCardUtil.getStorageInfo();
		   // Logs go to external storage only when it is mounted and its free space exceeds
		   // MIN_SD_AVAILABLE_BYTES; the path is then root, LOG_DIR_NAME, package name.
		   boolean available = (storageInfo != null && storageInfo.getAvailableBytes() > TracerConfig.MIN_SD_AVAILABLE_BYTES);

		if (available) {
			File root = Environment.getExternalStorageDirectory();
			return new File(root, subDirPath);
		}

		File filesDir = Global.getFilesDir();
		return new File(filesDir, subDirPath);
	}

	protected void close() {
		if (writer != null) {
			// The flush is posted before shutdown's close runnable, so remaining lines are written
			// before the file closes. Setting the field to null makes later log calls skip the
			// file.
			writer.requestFlush();
			writer.shutdown();
			writer = null;
		}
	}

}
