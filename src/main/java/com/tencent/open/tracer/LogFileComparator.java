package com.tencent.open.tracer;

import java.io.File;
import java.util.Comparator;

/**
 * Orders log files oldest first: a day's files are numbered in the order they were started.
 */
class LogFileComparator implements Comparator<File> {

	LogFileComparator(LogFileManager manager) {
	}

	@Override
	public int compare(File lhs, File rhs) {
		return LogFileManager.parseIndex(lhs) - LogFileManager.parseIndex(rhs);
	}
}
