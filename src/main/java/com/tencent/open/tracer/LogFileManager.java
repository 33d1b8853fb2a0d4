/*
 * Decides where log lines go: one folder per day under logDir, named by its date, holding numbered
 * files such as 1.log and 2.log. getCurrentFile takes the newest file of today, moves to the next
 * number once that file grows past maxFileSize, and deletes the oldest files beyond maxFileCount.
 * deleteExpiredFiles removes whole daily folders older than maxFileAge. The other fields are
 * settings read by AsyncFileWriter, such as buffer size, thread name and priority.
 */
package com.tencent.open.tracer;

import android.os.Process;

import com.tencent.open.tracer.TracerUtils.DateFormats;
import com.tencent.open.tracer.TracerUtils.FileUtil;

import java.io.File;
import java.io.FileFilter;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Comparator;

public class LogFileManager {
	/**
	 * One shared format both names the daily folders and parses their names back into times.
	 */
	private static SimpleDateFormat dateFormat = DateFormats.createFormat("yyyy-MM-dd");
	
	private static FileFilter dirFilter = new DateDirFilter();
	
	private String threadName = "Tracer.File";
	private int maxFileSize = Integer.MAX_VALUE;
	private int maxFileCount = Integer.MAX_VALUE;
	private int bufferSize = 4 * 1024;
	private long rollInterval = 10 * 1000;// 10s
	private File logDir;
	private int threadPriority = Process.THREAD_PRIORITY_BACKGROUND;
	private String fileExtension = ".log";
	private long maxFileAge = Long.MAX_VALUE;

	private FileFilter fileFilter = new LogFileFilter(this);
	private Comparator<? super File> fileComparator = new LogFileComparator(this);

	/**
	 * A name that does not parse gives -1. In deleteExpiredFiles its age then equals the current
	 * time plus one millisecond.
	 */
	public static long parseFileDate(File logFile) {
		try {
			return dateFormat.parse(logFile.getName()).getTime();
		} catch (Exception e) {
			return -1;
		}
	}

	public LogFileManager(File logDir, int maxFileCount, int maxFileSize,
			int bufferSize, String threadName, long rollInterval,
			int threadPriority, String fileExtension, long maxFileAge) {

		this.setLogDir(logDir);
		this.setMaxFileCount(maxFileCount);
		this.setMaxFileSize(maxFileSize);
		this.setBufferSize(bufferSize);
		this.setThreadName(threadName);
		this.setRollInterval(rollInterval);
		this.setThreadPriority(threadPriority);
		this.setFileExtension(fileExtension);
		this.setMaxFileAge(maxFileAge);
	}

	public File getCurrentFile() {
		return resolveFile(System.currentTimeMillis());
	}

	private File resolveFile(long timestamp) {
		File today = getDailyDir(timestamp);
		return selectLogFile(today);
	}

	public File getDailyDir(long timestamp) {
		final String dirName = dateFormat.format(timestamp);
		final File dailyDir = new File(getLogDir(), dirName);
		// Called on every lookup so the folder exists before it is listed; the mkdirs result is
		// not checked.
		dailyDir.mkdirs();
		return dailyDir;
	}

	// Picks the newest log file, starts a new one when it is too big, and drops surplus old files
	private File selectLogFile(File dailyDir) {
		File[] logFiles = listLogFiles(dailyDir);
		if (logFiles == null || logFiles.length == 0) {
			// An empty or unlistable folder starts with file 1, for example 1.log. The file is not
			// created here; the writer creates it on open.
			return new File(dailyDir, "1" + getFileExtension());
		}

		sortFiles(logFiles);

		// After sorting with fileComparator, the last element is taken as the newest.
		File newestFile = logFiles[logFiles.length - 1];
		// Example: 7 files with maxFileCount 5 gives 2 to delete; a zero or negative count deletes
		// nothing.
		int redundantFileCount = logFiles.length - getMaxFileCount();

		int sizeOnDisk = (int) newestFile.length();

		// The roll happens only when the size is strictly greater than the limit; a file exactly
		// at the limit is still used.
		if (sizeOnDisk > getMaxFileSize()) {
			// Example: if 3.log is over the limit, 4.log is returned and one extra old file is
			// deleted to make room for it. A name with no leading number gives -1 from parseIndex,
			// so the new file is 0 plus the extension.
			int newestIndex = parseIndex(newestFile) + 1;

			newestFile = new File(dailyDir, newestIndex + getFileExtension());
			redundantFileCount += 1;
		}

		// Deletion starts from the oldest end of the sorted array. A file created by a roll is not
		// in the array, so it is never deleted here.
		for (int i = 0; i < redundantFileCount; i++) {
			logFiles[i].delete();
		}

		return newestFile;
	}

	public File[] listLogFiles(File dailyDir) {
		return dailyDir.listFiles(fileFilter);
	}

	public void deleteExpiredFiles() {
		File baseDir = getLogDir();
		if (baseDir == null) {
			return;
		}

		File[] files = baseDir.listFiles(dirFilter);
		if (files == null) {
			return;
		}

		for (File dir : files) {
			// The date is parsed from the folder name, so the age is counted from the start of
			// that day in the default time zone. Example: with a maxFileAge of 3 days, a folder
			// dated 4 days ago is deleted.
			long dateTimestamp = parseFileDate(dir);
			long currTimestamp = System.currentTimeMillis();
			long timeDelta = currTimestamp - dateTimestamp;

			if (timeDelta > getMaxFileAge()) {
				FileUtil.deleteRecursively(dir);
			}
		}
	}

	public File[] sortFiles(File[] files) {
		Arrays.sort(files, fileComparator);
		return files;
	}

	/**
	 * Takes the digits before the first dot: 12.log gives 12. A name without a dot makes substring
	 * throw, so the result is -1.
	 */
	static int parseIndex(File file) {
		try {
			String fileName = file.getName();
			int index = fileName.indexOf('.');
			return Integer.parseInt(fileName.substring(0, index));
		} catch (Exception ex) {
			return -1;
		}
	}

	public String getThreadName() {
		return threadName;
	}

	public void setThreadName(String threadName) {
		this.threadName = threadName;
	}

	public int getMaxFileSize() {
		return maxFileSize;
	}

	public void setMaxFileSize(int maxFileSize) {
		this.maxFileSize = maxFileSize;
	}

	public int getMaxFileCount() {
		return maxFileCount;
	}

	public void setMaxFileCount(int maxFileCount) {
		this.maxFileCount = maxFileCount;
	}

	public int getBufferSize() {
		return bufferSize;
	}

	public void setBufferSize(int bufferSize) {
		this.bufferSize = bufferSize;
	}

	public void setRollInterval(long rollInterval) {
		this.rollInterval = rollInterval;
	}

	public File getLogDir() {
		return logDir;
	}

	public void setLogDir(File logDir) {
		this.logDir = logDir;
	}

	public int getThreadPriority() {
		return threadPriority;
	}

	public void setThreadPriority(int threadPriority) {
		this.threadPriority = threadPriority;
	}

	public String getFileExtension() {
		return fileExtension;
	}

	public void setFileExtension(String fileExtension) {
		this.fileExtension = fileExtension;
	}

	public long getMaxFileAge() {
		return maxFileAge;
	}

	public void setMaxFileAge(long maxFileAge) {
		this.maxFileAge = maxFileAge;
	}

}
