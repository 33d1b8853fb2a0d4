/*
 * Runs the update download service against a loopback HTTP server that sends a 300 KB file in two
 * halves, holding the second half until the test has seen the notification read 50%. start builds
 * and starts the service, then idles the main looper every 10 ms while it reports downloading,
 * releasing the latch when the halfway text appears. The test checks the saved bytes, the install
 * notification and the installer intent. It then runs a 404 download that fails, clears its
 * notification and stops the service once three seconds pass.
 */
package com.talmedor.common.unit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.talmedor.common.R;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The update download service against a loopback HTTP server started here. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class NotifyDownloaderTest {
	private HttpServer server;
	private String base;
	/**
	 * 300 KB of content, filled in startServer so it can be compared byte for byte with the saved
	 * file.
	 */
	private final byte[] apk = new byte[300 * 1024];
	/**
	 * Counted down once the notification has shown 50%, which lets the server send the second
	 * half.
	 */
	private final CountDownLatch halfSeen = new CountDownLatch(1);

	@Before
	public void startServer() throws Exception {
		// Each byte is the low eight bits of i * 31, so neighbouring bytes differ.
		for (int i = 0; i < apk.length; i++) apk[i] = (byte) (i * 31);
		// Port 0 lets the system choose a free port, read back below for the base URL; backlog 0
		// takes the system default.
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			if (exchange.getRequestURI().getPath().equals("/JiuziCalendar.apk")) {
				// half the file, then the rest once the test has seen the progress so far
				exchange.sendResponseHeaders(200, apk.length);
				exchange.getResponseBody().write(apk, 0, apk.length / 2);
				exchange.getResponseBody().flush();
				try {
					// Waits at most ten seconds; if 50% is never seen, the rest is sent anyway.
					halfSeen.await(10, TimeUnit.SECONDS);
				} catch (InterruptedException e) {
					throw new IOException(e);
				}
				exchange.getResponseBody().write(apk, apk.length / 2, apk.length - apk.length / 2);
			} else {
				// A length of -1 sends the 404 with no body.
				exchange.sendResponseHeaders(404, -1);
			}
			exchange.close();
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	private NotifyDownloader start(String url, File local) throws InterruptedException {
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = new Intent(app, NotifyDownloader.class)
				.putExtra(NotificationDownloader.URL, url)
				.putExtra(NotificationDownloader.LOCAL_PATH, local.getPath());
		NotifyDownloader service = Robolectric.buildService(NotifyDownloader.class, intent).create()
				.startCommand(0, 1).get();
		// Once started, the service must be the instance NotificationDownloader hands out.
		assertSame(service, NotificationDownloader.getInstance());
		assertTrue(service.downloading());
		// the transfer runs on its own thread; its reports arrive through the main looper
		for (int tries = 0; tries < 1000 && service.downloading(); tries++) {
			shadowOf(Looper.getMainLooper()).idle();
			// shown asserts exactly one notification, so this poll also fails if a second one
			// appears.
			if (halfSeen.getCount() > 0 && "50%".equals(text(shown()))) {
				halfSeen.countDown();
			}
			Thread.sleep(10);
		}
		assertFalse(service.downloading());
		return service;
	}

	private static Notification shown() {
		Application app = RuntimeEnvironment.getApplication();
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(1, shadowOf(nm).getAllNotifications().size());
		return shadowOf(nm).getAllNotifications().get(0);
	}

	private static String text(Notification n) {
		CharSequence text = n.extras.getCharSequence(Notification.EXTRA_TEXT);
		return text == null ? null : text.toString();
	}

	@Test
	public void downloadsTheFileWithProgressThenReportsAMissingOne() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		File dir = new File(app.getFilesDir(), "Jiuzi");
		dir.mkdirs();
		File local = new File(dir, "JiuziCalendar.apk");

		NotifyDownloader service = start(base + "/JiuziCalendar.apk", local);
		assertArrayEquals(apk, Files.readAllBytes(local.toPath()));
		assertEquals(0, halfSeen.getCount()); // the notification showed 50% on the way
		assertEquals(app.getString(R.string.notify_install), text(shown()));
		// the finished file goes to the installer
		Intent install = shadowOf(service).getNextStartedActivity();
		assertEquals(Uri.fromFile(local), install.getData());
		assertEquals("application/vnd.android.package-archive", install.getType());

		File missing = new File(dir, "missing.apk");
		service = start(base + "/missing.apk", missing);
		// The failed download leaves no file behind.
		assertFalse(missing.exists());
		assertEquals(app.getString(R.string.notify_downloadfail), text(shown()));
		assertTrue(shadowOf(service).getNextStartedActivity() == null);
		// a while later the failure clears its notification and the service stops
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertTrue(service.isCleared());
		assertTrue(shadowOf(service).isStoppedBySelf());
	}
}
