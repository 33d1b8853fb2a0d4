package com.tencent.open.tracer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tencent.open.utils.Global;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The trace log: lines written through AsyncFileWriter, files found and rolled by LogFileManager. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class TraceLoggerTest {

	@Test
	public void writesALineThatTheManagerFinds() throws Exception {
		Global.setContext(RuntimeEnvironment.getApplication());
		// a full buffer's worth of text sends it to the file
		String msg = "m".repeat(TracerConfig.BUFFER_SIZE);
		TraceLogger.info("TraceTest", msg);
		File file = TraceLogger.fileManager.getCurrentFile();
		for (int tries = 0; tries < 500 && file.length() <= TracerConfig.BUFFER_SIZE; tries++) {
			Thread.sleep(10);
		}
		String text = new String(Files.readAllBytes(file.toPath()), "UTF-8");
		assertTrue(text.startsWith("I/"));
		assertTrue(text.contains("[TraceTest] " + msg + "\n"));
		assertArrayEquals(new File[] { file }, TraceLogger.fileManager.listLogFiles(file.getParentFile()));
		assertEquals("1.log", file.getName());

		// a line under the buffer's size is written when the logger is released
		TraceLogger.info("TraceTest", "last");
		TraceLogger.release();
		for (int tries = 0; tries < 500 && !new String(Files.readAllBytes(file.toPath()), "UTF-8").contains("[TraceTest] last\n"); tries++) {
			Thread.sleep(10);
		}
		assertTrue(new String(Files.readAllBytes(file.toPath()), "UTF-8").contains("[TraceTest] last\n"));
	}

	@Test
	public void logFilesRollOverAndOldDaysExpire() throws Exception {
		File dir = Files.createTempDirectory("tracer").toFile();
		LogFileManager manager = new LogFileManager(dir, 2, 10, 64, "t", 1000, 0, ".log", 24L * 3600 * 1000);
		File today = manager.getDailyDir(System.currentTimeMillis());
		for (String name : new String[] { "1.log", "2.log", "10.log", "x.log", "3.txt" }) {
			try (FileWriter w = new FileWriter(new File(today, name))) { w.write("0123456789ab"); }
		}
		// numbered .log files only, oldest (lowest number) first
		File[] found = manager.sortFiles(manager.listLogFiles(today));
		assertArrayEquals(new File[] { new File(today, "1.log"), new File(today, "2.log"), new File(today, "10.log") }, found);
		// 10.log is over the size: the next file is 11.log, and only the newest old one is kept
		assertEquals(new File(today, "11.log"), manager.getCurrentFile());
		assertFalse(new File(today, "1.log").exists());
		assertFalse(new File(today, "2.log").exists());
		assertTrue(new File(today, "10.log").exists());

		File old = new File(dir, "2000-01-01");
		File other = new File(dir, "notes");
		old.mkdirs();
		other.mkdirs();
		manager.deleteExpiredFiles();
		assertFalse(old.exists());
		assertTrue(other.exists());
		assertTrue(today.exists());
	}
}
