/*
 * Drives sharing, the news list and its image loading, the forum and about pages, and the daily
 * notification through Robolectric, with network calls going to the server ServerTestBase runs.
 * Each test starts with external storage reported mounted. Helpers sign in a fresh account, read
 * the next started activity, and count WeChat SDK sends from the log. The notification test
 * depends on order: the user is set and App initialised before the main window schedules the
 * service, and TimerClock is then advanced to fire it.
 */
package com.galretro.calendar.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.widget.XListView;
import com.galretro.calendar.ServerTestBase;
import com.galretro.calendar.TimerClock;
import com.galretro.calendar.helper.App;
import com.galretro.calendar.helper.DirectionPool;
import com.galretro.calendar.helper.NetworkHandler;
import com.galretro.calendar.helper.UserHelper;
import com.galretro.calendar.model.News;
import com.galretro.calendar.model.User;
import com.galretro.calendar.service.JiuziNotificationService;
import com.galretro.calendar.service.JiuziService;
import com.galretro.calendar.util.MD5;
import com.galretro.calendar.util.Snapshot;
import com.galretro.calendar.view.HotNewsView;
import com.galretro.calendar.view.JZShareDialog;
import com.galretro.calendar.view.NewsGroup;
import com.galretro.calendar.view.NewsView;

import java.io.File;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;


/**
 * Sharing, news, the web pages and the daily notification, driven as a user drives them, against
 * the server stand-in on loopback.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareNewsNotifyTest extends ServerTestBase {

	/**
	 * Runs before every test so storage checks in the code under test see mounted storage.
	 */
	@Before
	public void setUp() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	private Intent nextStarted() {
		// Takes the next queued start from the application. It returns null when nothing was
		// started, which the back-press check relies on.
		return shadowOf(mApp).getNextStartedActivity();
	}

	/** A new account signed in on the app. */
	private static User signIn() throws Exception {
		// The prefix differs from the account tests' prefix, so account names stay distinct.
		String account = "h10share" + (++sAccounts) + "@example.com";
		String[] data = new String[1];
		new UserHelper().flashRegister(account, MD5.encode("secret"), new NetworkHandler() {
			@Override
			public void onRespone(ResponeHandler r) {
				data[0] = r.getData();
			}
		});
		// Waits for the registration reply, then stores its raw data as App's user.
		await(() -> data[0] != null);
		App.self().setUser(data[0]);
		return App.self().getUser();
	}

	/** The times the WeChat SDK was asked to send something. */
	private static long wechatRequests() {
		// Counts log lines whose tag starts with MicroMsg and whose message starts with sendReq.
		// Callers compare counts taken before and after, so earlier log lines do not matter.
		return ShadowLog.getLogs().stream().filter(l -> l.tag.startsWith("MicroMsg") && l.msg.startsWith("sendReq")).count();
	}

	@Test
	public void shareButtonSnapshotsTheScreenAndEachPlatformAnswers() throws Exception {
		AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
		// Deleting the snapshot first means a non-zero length after the tap proves the share
		// button wrote it.
		File snapshot = new File(Snapshot.getSnapshot(about));
		snapshot.delete();
		click(about.findViewById(R.id.share));
		Intent share = nextStarted();
		assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
		assertTrue(snapshot.length() > 0);

		ShareActivity activity = Robolectric.buildActivity(ShareActivity.class, share).setup().get();
		// The share screen previews the snapshot.
		assertNotNull(((ImageView) activity.findViewById(R.id.preview)).getDrawable());
		click(activity.findViewById(R.id.sina));
		assertEquals(activity.getString(R.string.weibo_not_support_api_hint), ShadowToast.getTextOfLatestToast());
		long sent = wechatRequests();
		click(activity.findViewById(R.id.wechat));
		click(activity.findViewById(R.id.timeline));
		// WeChat chat and timeline each send one request, adding two log lines.
		assertEquals(sent + 2, wechatRequests());
		assertTrue(new File(ShareActivity.getPath("wxshare.png")).length() > 0);

		// the person page's recommendation dialog
		JZShareDialog dialog = new JZShareDialog(about);
		dialog.show();
		click(dialog.findViewById(R.id.qq));
		assertEquals(about.getString(R.string.no_qq_clint), ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		click(dialog.findViewById(R.id.sina));
		assertEquals(about.getString(R.string.weibo_not_support_api_hint), ShadowToast.getTextOfLatestToast());
		click(dialog.findViewById(R.id.wechat));
		click(dialog.findViewById(R.id.timeline));
		// The dialog's two WeChat taps add two more, four in all since the count was taken.
		assertEquals(sent + 4, wechatRequests());
	}

	@SuppressWarnings("unchecked")
	@Test
	public void newsListsTheDaysLoadsTheEarlierDayAndOpensARowWithImagesFromTheServer() throws Exception {
		NewsActivity activity = Robolectric.buildActivity(NewsActivity.class).setup().get();
		XListView list = activity.findViewById(R.id.news);
		// The wrapping adapter also counts the list's header and footer, so 5 means three days of
		// news. The wrapped adapter's items are per-day lists, newest day first.
		await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 5);
		NewsActivity.NewsAdapter adapter = (NewsActivity.NewsAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		assertEquals("2024-02-04", adapter.getItem(0).get(0).createTime);
		assertEquals("2024-02-02", adapter.getItem(2).get(0).createTime);

		// the footer asks for the day before the last one
		list.setSelection(list.getCount() - 1);
		// Idling lays out the list so the footer view exists to be found and clicked.
		shadowOf(Looper.getMainLooper()).idle();
		click(list.findViewById(R.id.xlistview_footer_content));
		// One more day group is added, the fourth, holding two news items.
		await(() -> adapter.getCount() == 4);
		assertEquals("2024-02-01", adapter.getItem(3).get(0).createTime);
		assertEquals(2, adapter.getItem(3).size());

		list.setSelection(0);
		shadowOf(Looper.getMainLooper()).idle();
		// Back at the top, the test waits until the first group's first cell has loaded its image
		// from the server.
		NewsGroup group = list.findViewById(R.id.news_group);
		NewsGroup.BaseView first = (NewsGroup.BaseView) group.getChildAt(0);
		await(() -> first.getImage() != null);
		click(first);
		Intent page = nextStarted();
		assertEquals(WebBrowerActivity.class.getName(), page.getComponent().getClassName());
		// The URL is the server base plus the item's page.
		assertEquals(sBase + "news/7.html", page.getStringExtra(WebBrowerActivity.URL));

		// the main window's hot news and the drawn news item load their images from the server too
		News news = adapter.getItem(0).get(0);
		HotNewsView hot = new HotNewsView(activity);
		hot.setNews(news);
		assertEquals(news.title, ((TextView) hot.findViewById(R.id.title)).getText().toString());
		await(() -> ((ImageView) hot.findViewById(R.id.thumbnail)).getDrawable() != null);
		NewsView view = new NewsView(activity);
		activity.addContentView(view, new android.view.ViewGroup.LayoutParams(600, 200));
		shadowOf(Looper.getMainLooper()).idle();
		// The flag is cleared after layout, so only setNews can set the flag checked below.
		shadowOf(view).clearWasInvalidated();
		view.setNews(news);
		shadowOf(Looper.getMainLooper()).idle();
		// the shown view redraws with the news in place of the loading text
		assertTrue(shadowOf(view).wasInvalidated());
		shadowOf(view).clearWasInvalidated();
		// each draw asks the image loader for the thumbnail, which the render then draws
		view.draw(new Canvas(Bitmap.createBitmap(600, 200, Bitmap.Config.ARGB_8888)));
		// The render field is private, so it is read by reflection. Inside the await condition,
		// the access exception is turned into a test failure.
		java.lang.reflect.Field render = NewsView.class.getDeclaredField("mBitmapRender");
		render.setAccessible(true);
		await(() -> {
			try {
				return ((com.galretro.calendar.view.Render.BitmapRender) render.get(view)).getBitmap() != null;
			} catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
		});
		// and redraws once it has come
		assertTrue(shadowOf(view).wasInvalidated());
	}

	@Test
	public void forumSendsTheUsersTokenAndAboutUsShows() throws Exception {
		String token = signIn().getToken();
		ForumBrowerActivity forum = Robolectric.buildActivity(ForumBrowerActivity.class).setup().get();
		WebView web = forum.findViewById(R.id.webview);
		assertEquals("https://www.forum-site.example:8081?token=" + token, shadowOf(web).getLastLoadedUrl());
		Map<String, String> headers = shadowOf(web).getLastAdditionalHttpHeaders();
		assertEquals(token, headers.get("Authorization"));
		assertEquals(token, headers.get("token"));
		click(forum.findViewById(R.id.share));
		assertEquals(ShareActivity.class.getName(), nextStarted().getComponent().getClassName());

		AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
		assertEquals(about.getString(R.string.aboutus), ((TextView) about.findViewById(R.id.aboutus_title)).getText().toString());
		click(about.findViewById(R.id.close));
		assertTrue(about.isFinishing());
	}

	@Test
	public void morningNotificationShowsAFreeDirectionAndItsTapOpensItWhoseBackGoesHome() throws Exception {
		Calendar c = Calendar.getInstance();
		// Calendar months count from zero, so 4 is the fifth month. The user gets a 10:00 birthday
		// and male sex before App is set up.
		c.set(1990, 4, 6, 10, 0, 0);
		App.self().getCachedUser().setBirthday(c);
		App.self().getCachedUser().setSexCode(User.MAN);
		App.self().updateUser();
		// The user is saved before initApp. The test then waits for the init answer and for the
		// direction cache before the schedule is checked.
		App.self().initApp();
		await(() -> App.self().isInited(App.INITED_RESPONED));
		Robolectric.buildActivity(MainWindowActivity.class).setup();
		await(() -> !DirectionPool.self().isCacheEmpty());

		// Opening the main window queued the notification service start. delayTime is the wait in
		// ms until 8:00 tomorrow, checked within 60,000 ms; if now is 20:00, it is about 12 ×
		// 3,600,000 = 43,200,000 ms.
		Intent schedule = shadowOf(mApp).getNextStartedService();
		assertEquals(JiuziNotificationService.class.getName(), schedule.getComponent().getClassName());
		Calendar eight = Calendar.getInstance();
		eight.add(Calendar.DATE, 1);
		eight.set(Calendar.HOUR_OF_DAY, 8);
		eight.set(Calendar.MINUTE, 0);
		eight.set(Calendar.SECOND, 0);
		int delay = schedule.getIntExtra("delayTime", -1);
		assertEquals(eight.getTimeInMillis() - System.currentTimeMillis(), delay, 60_000);

		NotificationManager nm = (NotificationManager) mApp.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification;
		try {
			Robolectric.buildService(JiuziNotificationService.class, schedule).create().startCommand(0, 1);
			// Advancing to two minutes before the delay fires nothing. 121,000 ms more lands one
			// second past it, and one notification appears.
			TimerClock.advance(delay - 120_000);
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(0, shadowOf(nm).size());
			TimerClock.advance(121_000);
			await(() -> shadowOf(nm).size() == 1);
			notification = shadowOf(nm).getAllNotifications().get(0);
		} finally {
			// Removes posted notifications even on failure so later tests start with none. The
			// Notification object read above stays usable.
			JiuziNotificationService.cleanAllNotification(mApp);
		}
		// an unpaid user is told only of the directions that are free in the main window
		String title = notification.extras.getString(Notification.EXTRA_TITLE);
		List<String> free = Arrays.asList("事业", "同事关系", "桃花运", "出行", "社交", "约朋友", "吃喝玩乐", "心情");
		assertTrue(title, free.contains(title));

		// The tap's PendingIntent holds an intent for DirectionActivity, which must show the
		// notified direction.
		Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(DirectionActivity.class.getName(), tap.getComponent().getClassName());
		DirectionActivity direction = Robolectric.buildActivity(DirectionActivity.class, tap).setup().get();
		assertEquals(title, ((TextView) direction.findViewById(R.id.item)).getText().toString());
		// With App already initialised, back only finishes the activity.
		pressBack(direction);
		assertTrue(direction.isFinishing());
		assertNull("the app is up: back goes to the window below", nextStarted());

		// JiuziService sets App up again from the cache, as after a cold start from the notification
		String token = signIn().getToken();
		App before = App.self();
		// A new App instance appears, built from the cached signed-in user but not yet
		// initialised, as after a cold start.
		Robolectric.buildService(JiuziService.class, new Intent(mApp, JiuziService.class)).create().startCommand(0, 1);
		assertNotSame(before, App.self());
		assertEquals(token, App.self().getUser().getToken());
		assertFalse(App.self().isInited(App.INITED_RESPONED));
		DirectionActivity cold = Robolectric.buildActivity(DirectionActivity.class, tap).setup().get();
		pressBack(cold);
		// Without an initialised App, back leads to the splash screen instead of the window below.
		assertEquals(SplashActivity.class.getName(), nextStarted().getComponent().getClassName());
	}

	private static void pressBack(Activity a) {
		// Both down and up are sent, because back handling acts on the key's release. Idling then
		// runs what the press posted.
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idle();
	}
}
