package com.tencent.open.tracer;

/**
 * Settings of the trace log: where the daily files go, how big and how many they get, and which
 * levels reach them.
 */
public final class TracerConfig {

	public static final String TAG = "Tracer";

	/**
	 * Files kept per day directory before the oldest are deleted.
	 */
	public static final int MAX_FILE_COUNT = 10;

	/**
	 * Day directories older than seven days are deleted.
	 */
	public static final long MAX_FILE_AGE = 7L * 24 * 60 * 60 * 1000;

	public static final int MAX_FILE_SIZE = 1024 * 1024;

	public static final int BUFFER_SIZE = 4 * 1024;

	public static final String THREAD_NAME = "Tracer.File";

	public static final long ROLL_INTERVAL = 10 * 1000;

	public static final String FILE_EXTENSION = ".log";

	/**
	 * Info, warn, error and assert (4 | 8 | 16 | 32) go to the file.
	 */
	public static final int LEVEL_FLAGS = 60;

	public static final String LOG_DIR_NAME = "Tencent" + java.io.File.separator + "tracer";

	public static final long MIN_SD_AVAILABLE_BYTES = 8L * 1024 * 1024;

	private TracerConfig() {
	}
}
