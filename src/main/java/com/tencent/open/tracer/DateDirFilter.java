package com.tencent.open.tracer;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts the day directories, named yyyy-MM-dd.
 */
class DateDirFilter implements FileFilter {

	@Override
	public boolean accept(File file) {
		return file.isDirectory() && LogFileManager.parseFileDate(file) != -1;
	}
}
