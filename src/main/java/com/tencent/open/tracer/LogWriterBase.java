package com.tencent.open.tracer;

import com.tencent.open.tracer.TracerUtils.FlagUtil;

/**
 * Base of the log outputs: write passes on only the levels set in the level flags.
 */
public abstract class LogWriterBase {

	/**
	 * Every single-bit level from 1 (verbose) to 32 (assert).
	 */
	private static final int ALL_LEVELS = 63;

	private int levelFlags;

	private LogFormatter formatter;

	public LogWriterBase() {
		this(ALL_LEVELS, true, LogFormatter.instance);
	}

	public LogWriterBase(int levelFlags, boolean instantFlush, LogFormatter formatter) {
		this.levelFlags = levelFlags;
		this.formatter = formatter;
	}

	public void write(int level, Thread thread, long timestamp, String tag, String msg, Throwable tr) {
		if (FlagUtil.isFlagSet(levelFlags, level)) {
			printLine(level, thread, timestamp, tag, msg, tr);
		}
	}

	protected abstract void printLine(int level, Thread thread, long timestamp, String tag, String msg, Throwable tr);

	public LogFormatter getFormatter() {
		return formatter;
	}
}
