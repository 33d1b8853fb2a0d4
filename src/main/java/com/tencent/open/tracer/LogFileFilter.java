package com.tencent.open.tracer;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts the log files of a day directory: a number and the manager's extension, like "3.log".
 */
class LogFileFilter implements FileFilter {

	private final LogFileManager manager;

	LogFileFilter(LogFileManager manager) {
		this.manager = manager;
	}

	@Override
	public boolean accept(File file) {
		return file.isFile() && file.getName().endsWith(manager.getFileExtension())
				&& LogFileManager.parseIndex(file) >= 0;
	}
}
