/*
 * Drives the calendar's screens with Robolectric as a user would: activities are built and set up,
 * views are clicked or sent touch and key events, and the main looper is idled or polled with
 * await until asynchronous work lands. Several tests call fillGuest and App.initApp first. Their
 * assertions then read the same App and DirectionPool singletons that the screens update. The
 * private helpers find the shown direction group and its names, bring wheels to rest, press back,
 * and run a NetworkHandler request to its answer. heldFor and field count what the app-wide
 * singletons still hold for an activity.
 */
package com.galretro.calendar.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.widget.CustomViewPager;
import com.android.widget.Pager;
import com.android.widget.wheel2.WheelView;
import com.galretro.calendar.ServerTestBase;
import com.galretro.calendar.helper.App;
import com.galretro.calendar.helper.DirectionPool;
import com.galretro.calendar.helper.LunarHelper;
import com.galretro.calendar.helper.NetworkHandler;
import com.galretro.calendar.helper.TypefaceHelper;
import com.galretro.calendar.helper.UserHelper;
import com.galretro.calendar.model.Direct;
import com.galretro.calendar.model.User;
import com.galretro.calendar.util.MD5;
import com.galretro.calendar.view.DirectionDialog;
import com.galretro.calendar.view.DirectionGroup;
import com.galretro.calendar.view.HourDirectionView;
import com.galretro.calendar.view.SimpleChartView;
import com.galretro.calendar.view.WeekDirectionView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.talmedor.common.unit.NetworkBroadcastReceiver;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;


/**
 * The calendar's start, first-run profile, intro pages, main window, direction detail, user centre
 * and direction pager dialog, driven as a user drives them, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class StartScreensTest extends ServerTestBase {

	/** The data of a successful answer to the request made with the handler given. */
	private static String call(java.util.function.Consumer<NetworkHandler> request) throws InterruptedException {
		// A one-slot array lets the anonymous handler pass the answer out; it stays null until a
		// successful response stores its data, which the wait below polls for.
		String[] data = new String[1];
		request.accept(new NetworkHandler() {
			@Override
			public void onRespone(ResponeHandler r) {
				// An unsuccessful answer fails this assertion, with the response's message as the
				// failure text.
				assertTrue(r.getMsg(), r.isSuccess());
				data[0] = r.getData();
			}
		});
		// A successful answer whose data is null never satisfies this condition.
		await(() -> data[0] != null);
		return data[0];
	}

	private Intent nextStarted() {
		// Robolectric's getNextStartedActivity takes the intent off its queue, so each call
		// returns the next started activity, or null once none is left.
		return shadowOf(mApp).getNextStartedActivity();
	}

	/** Lets a wheel come to rest where it is, as at the end of a scroll: its listener is told. */
	private static void settle(View wheel) {
		// Both events sit at (5, 5), so the finger never moves; the up comes 1000 ms after the
		// down, a press with no drag distance.
		long now = SystemClock.uptimeMillis();
		wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(now, now + 1000, MotionEvent.ACTION_UP, 5, 5, 0));
	}

	private static void pressBack(Activity a) {
		// Activity's default key handling tracks back on the down and acts on the up, so both
		// events are sent.
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	private static DirectionGroup shownGroup(Activity a) {
		// Takes the pager's first child view as the page on show; the cast or lookup fails if that
		// child has no direction_group.
		return (DirectionGroup) ((ViewPager) a.findViewById(R.id.viewpager)).getChildAt(0).findViewById(R.id.direction_group);
	}

	private static ArrayList<String> names(DirectionGroup group) {
		ArrayList<String> names = new ArrayList<String>();
		// Walks the adapter in display order, so index 0 is the first cell; the caller must have
		// waited for a non-null adapter.
		for (int i = 0; i < group.getAdapter().getCount(); i++)
			names.add(((Direct) group.getAdapter().getItem(i)).direction);
		return names;
	}

	@Test
	public void startGoesToTheProfileOnFirstRunAndToTheMainWindowOnceFilled() throws Exception {
		// JZApplication set up its helpers
		assertNotNull(DirectionPool.self());
		assertNotNull(TypefaceHelper.self().RobotoThin());
		assertTrue(ImageLoader.getInstance().isInited());

		Robolectric.buildActivity(SplashActivity.class).setup();
		// Setting up the splash starts App's initialisation; by the time the response flag is set,
		// the finish flag must already be set too.
		await(() -> App.self().isInited(App.INITED_RESPONED));
		assertTrue(App.self().isInited(App.INITED_FINISH));
		// The looper is advanced one second at a time: after one second nothing has been started,
		// after the second the first-run profile screen has.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertNull("the splash shows for two seconds", nextStarted());
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals(InitActivity.class.getName(), nextStarted().getComponent().getClassName());

		fillGuest(1990, 5, 8, 12, User.MAN);
		// With a guest profile filled, a fresh splash goes to the main window after the same two
		// seconds.
		Robolectric.buildActivity(SplashActivity.class).setup();
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		assertEquals(MainWindowActivity.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void firstRunProfileTakesBirthdayHourAndGenderBeforeFinishing() throws Exception {
		Activity init = Robolectric.buildActivity(InitActivity.class).setup().get();
		// The profile screen starts the privacy page as soon as it is set up, so that intent is
		// first on the queue and is taken off here.
		Intent privacy = nextStarted();
		assertEquals(WebBrowerActivity.class.getName(), privacy.getComponent().getClassName());
		assertEquals("http://www.calendarapp.example/Privacyprotocol.htm", privacy.getStringExtra(WebBrowerActivity.URL));
		TextView finish = init.findViewById(R.id.init_finish);

		// solar 1990/05/08, then the same day as a lunar date, whose first day is taken instead
		init.findViewById(R.id.display_birthday).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The year wheel starts at 1910, so index 1990 - 1910 = 80 picks 1990; month index 4 is
		// May and date index 7 is the 8th.
		android.app.Dialog birthday = ShadowDialog.getLatestDialog();
		((WheelView) birthday.findViewById(R.id.calendar_year)).select(1990 - 1910);
		((WheelView) birthday.findViewById(R.id.calendar_month)).select(4);
		// The month wheel is brought to rest before the day is picked, so its listener runs for
		// May first.
		settle(birthday.findViewById(R.id.calendar_month));
		((WheelView) birthday.findViewById(R.id.calendar_date)).select(7);
		WheelView type = birthday.findViewById(R.id.calendar_type_selector);
		// Type index 1 switches the dialog to lunar; once it settles, the chosen day reads as the
		// fourth month, day fourteen.
		type.select(1);
		settle(type);
		WheelView lunarMonth = birthday.findViewById(R.id.calendar_month);
		WheelView lunarDay = birthday.findViewById(R.id.calendar_date);
		assertEquals("四月", lunarMonth.getCurrentItemString());
		assertEquals("十四", lunarDay.getCurrentItemString());
		// Day index 0 is the first of that lunar month, which as a solar date is 1990/04/25, the
		// value shown after confirming.
		lunarDay.select(0);
		birthday.findViewById(R.id.input_birthday_ok).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("1990/04/25", ((TextView) init.findViewById(R.id.display_birthday)).getText().toString());
		assertFalse(finish.isEnabled());

		// the hour dialog follows at once: the 午 slot
		android.app.Dialog hour = ShadowDialog.getLatestDialog();
		// Confirming the birthday opens the hour dialog with no further click, so the latest
		// dialog is now this one; index 6 below is the slot shown as 11:00-12:59 and saved as
		// 12:00:00.
		WheelView hours = hour.findViewById(R.id.calendar_hour);
		assertEquals(13, hours.getCount());
		hours.select(6);
		settle(hours);
		hour.findViewById(R.id.input_hour_ok).performClick();
		assertEquals("11:00-12:59 午时", ((TextView) init.findViewById(R.id.display_hour)).getText().toString());
		assertFalse("no gender yet", finish.isEnabled());

		// Gender is the last missing input: choosing it enables finish, and finishing starts the
		// main window and ends the profile screen.
		init.findViewById(R.id.gender_lady).performClick();
		assertTrue(finish.isEnabled());
		finish.performClick();
		assertEquals(MainWindowActivity.class.getName(), nextStarted().getComponent().getClassName());
		assertTrue(init.isFinishing());
		// The guest is read back from App's storage rather than the screen, to check what
		// finishing saved.
		User saved = App.self().loadGuester();
		assertEquals("1990/04/25 12:00:00", saved.getBirthday());
		assertEquals(User.LADY, saved.getSexCode());
	}

	@Test
	public void skippingTheProfileOpensTheMainWindowWithTheDefaultBirthday() {
		Activity init = Robolectric.buildActivity(InitActivity.class).setup().get();
		// Nothing was entered, so the user App holds carries the defaults checked below; the
		// activity's own shadow holds the started intent.
		init.findViewById(R.id.ignore_init).performClick();
		assertEquals(MainWindowActivity.class.getName(), shadowOf(init).getNextStartedActivity().getComponent().getClassName());
		assertEquals("1988/08/08", App.self().getUser().getBirthdayByPattern("yyyy/MM/dd"));
		assertEquals(User.MAN, App.self().getUser().getSexCode());
	}

	@Test
	public void introPagesThroughThreePagesAndCloses() {
		Activity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
		ViewPager pager = guide.findViewById(R.id.viewpager);
		assertEquals(3, pager.getAdapter().getCount());
		pager.setCurrentItem(1);
		pager.setCurrentItem(2);
		// Idling lets the page changes run before the current index is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, pager.getCurrentItem());
		guide.findViewById(R.id.close).performClick();
		assertTrue(guide.isFinishing());
	}

	@Test
	public void mainWindowShowsTodayHeaderDirectionsNewsAndGuide() throws Exception {
		fillGuest(1990, 5, 8, 12, User.MAN);
		// Initialisation is awaited before the window is built, and the wait on the adapter then
		// covers the direction load itself.
		App.self().initApp();
		await(() -> App.self().isInited(App.INITED_FINISH));
		Activity main = Robolectric.buildActivity(MainWindowActivity.class).setup().get();
		await(() -> shownGroup(main).getAdapter() != null);

		Calendar today = Calendar.getInstance();
		// The header must match today formatted as yyyy MM dd in the default locale, plus the
		// lunar date and weekday from the same helpers the screen uses.
		assertEquals(new SimpleDateFormat("yyyy MM dd", Locale.getDefault()).format(today.getTime()), ((TextView) main.findViewById(R.id.date_time)).getText());
		assertEquals(LunarHelper.getChinese(today), ((TextView) main.findViewById(R.id.lunar_date)).getText());
		assertEquals(MainLayout.getWeekDay(today), ((TextView) main.findViewById(R.id.date_week)).getText());
		assertEquals(App.self().getNews().get(0).title, ((TextView) main.findViewById(R.id.news).findViewById(R.id.title)).getText());

		// the display order, renamed 桃花运, the last eight fee cells marked vip for a guest
		DirectionGroup group = shownGroup(main);
		ArrayList<String> names = names(group);
		// Sixteen cells for a guest; the vip flag at index i must equal i >= 8, so index 7 is free
		// and index 8 is vip.
		assertEquals(16, names.size());
		assertEquals("事业", names.get(0));
		assertEquals("桃花运", names.get(2));
		assertEquals("收款", names.get(15));
		for (int i = 0; i < 16; i++)
			assertEquals(names.get(i), i >= 8, ((DirectionGroup.DirectionRender) group.getRenderAt(i)).isVip());

		// the guide overlay shows once the directions are in and goes on a tap, for good
		ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
		// 300 ms of looper time lets the posted work that shows the overlay run.
		View guide = main.findViewById(R.id.guide);
		assertEquals(View.VISIBLE, guide.getVisibility());
		guide.performClick();
		assertEquals(View.GONE, guide.getVisibility());
		// The cleared flag in App is what keeps the overlay from showing on later visits.
		assertFalse(App.self().isShowGuide());

		// the next days' pages: page 3 shows the date three days on
		((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(3);
		// Page index counts days from today, so page 3 is today plus three days, formatted the
		// same way as the header.
		today.add(Calendar.DATE, 3);
		assertEquals(new SimpleDateFormat("yyyy MM dd", Locale.getDefault()).format(today.getTime()), ((TextView) main.findViewById(R.id.date_time)).getText());
	}

	@Test
	public void backLeavesTheMainWindowOnlyWhenPressedTwiceWithinTwoSeconds() throws Exception {
		fillGuest(1990, 5, 8, 12, User.MAN);
		Activity main = Robolectric.buildActivity(MainWindowActivity.class).setup().get();
		pressBack(main);
		// The first back only shows the toast; after 2100 ms, just past the two-second window, the
		// next press counts as a first again, and a third press inside the window finishes the
		// activity.
		assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
		pressBack(main);
		assertFalse("two seconds passed: a first press again", main.isFinishing());
		pressBack(main);
		assertTrue(main.isFinishing());
	}

	@Test
	public void directionInDetailAndItsFavouriteGoingFirstInTheMainWindow() throws Exception {
		fillGuest(1990, 5, 8, 12, User.MAN);
		App.self().initApp();
		await(() -> App.self().isInited(App.INITED_FINISH));
		ActivityController<MainWindowActivity> window = Robolectric.buildActivity(MainWindowActivity.class).setup();
		Activity main = window.get();
		await(() -> shownGroup(main).getAdapter() != null);
		DirectionGroup group = shownGroup(main);
		assertEquals("事业", names(group).get(0));

		// a tap on the 心情 cell (row 2, column 4) opens it
		int w = group.getRenderAt(0).getMeasuredWidth(), h = group.getRenderAt(0).getMeasuredHeight();
		long now = SystemClock.uptimeMillis();
		group.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 3 * w + w / 2, h + h / 2, 0));
		group.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 3 * w + w / 2, h + h / 2, 0));
		Intent open = shadowOf(main).getNextStartedActivity();
		// The detail screen is handed the chosen Direct as a serializable extra under
		// DirectionActivity.DIRECTION.
		Direct direct = (Direct) open.getSerializableExtra(DirectionActivity.DIRECTION);
		assertEquals("心情", direct.direction);

		// Pausing and stopping the window mirrors another activity covering it, so it can be
		// restarted later.
		window.pause().stop();
		ActivityController<DirectionActivity> opened = Robolectric.buildActivity(DirectionActivity.class, open).setup();
		Activity detail = opened.get();
		assertEquals("心情", ((TextView) detail.findViewById(R.id.item)).getText());
		assertEquals(new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(new Date()), ((TextView) detail.findViewById(R.id.date)).getText());
		assertEquals(direct.contend, ((TextView) detail.findViewById(R.id.content)).getText());
		assertEquals(String.valueOf(direct.starNum), ((TextView) detail.findViewById(R.id.point)).getText());
		ImageView icon = detail.findViewById(R.id.item_icon);
		assertEquals(R.drawable.yc_xq, shadowOf(icon.getDrawable()).getCreatedFromResId());
		assertEquals(13, ((HourDirectionView) detail.findViewById(R.id.hour_direction)).getRenderCount());
		assertNotNull(detail.findViewById(R.id.chartview));
		WeekDirectionView week = detail.findViewById(R.id.week_direction);
		// The week view fills asynchronously; its seventh child must show weekPoints[6] followed
		// by 分.
		await(() -> week.getChildCount() == 7);
		assertEquals(direct.weekPoints[6] + "分", ((TextView) week.getChildAt(6).findViewById(R.id.point)).getText());

		// A tap on the icon marks the item as favourite: the icon turns selected and the
		// favourites list starts with this item's key.
		icon.performClick();
		assertTrue(icon.isSelected());
		assertEquals("xq", App.self().getFavor().getFirst());

		// back in the main window (resumed), the favourite comes first
		pressBack(detail);
		// The detail is destroyed and the window taken back through restart, start and resume; the
		// wait polls until the group's first name is the favourite, pushing the former first item
		// to index 1.
		assertTrue(detail.isFinishing());
		opened.pause().stop().destroy();
		window.restart().start().resume();
		await(() -> shownGroup(main).getAdapter() != null && "心情".equals(names(shownGroup(main)).get(0)));
		assertTrue(((Direct) shownGroup(main).getAdapter().getItem(0)).isFavour);
		assertEquals("事业", names(shownGroup(main)).get(1));
	}

	@Test
	public void userCentreShowsTheZodiacAndAccountAndEditsTheGuest() throws Exception {
		fillGuest(1990, 5, 8, 12, User.MAN);
		Activity main = Robolectric.buildActivity(MainWindowActivity.class).setup().get();
		main.findViewById(R.id.navigation_person).performClick();
		Intent open = shadowOf(main).getNextStartedActivity();
		assertEquals(UserCenterActivity.class.getName(), open.getComponent().getClassName());
		Activity centre = Robolectric.buildActivity(UserCenterActivity.class, open).setup().get();

		// 1990 is a year of the horse: the seventh head icon
		ImageView head = centre.findViewById(R.id.headicon);
		// The head icon follows the guest's birth year: 1990 gives animal07 here, and 1984 gives
		// animal01 after the change below.
		assertEquals(R.drawable.animal07, shadowOf(head.getDrawable()).getCreatedFromResId());
		assertEquals(View.VISIBLE, centre.findViewById(R.id.guest_layout).getVisibility());
		assertEquals("1990/05/08", ((TextView) centre.findViewById(R.id.birthday)).getText());
		assertEquals("男", ((TextView) centre.findViewById(R.id.gender)).getText());

		// One tap toggles the gender and saves the guest at once, as the stored profile read back
		// shows.
		centre.findViewById(R.id.gender).performClick();
		assertEquals("女", ((TextView) centre.findViewById(R.id.gender)).getText());
		assertEquals(User.LADY, App.self().loadGuester().getSexCode());

		// a new birthday goes through both dialogs: 1984, a year of the rat
		centre.findViewById(R.id.birthday).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		android.app.Dialog birthday = ShadowDialog.getLatestDialog();
		((WheelView) birthday.findViewById(R.id.calendar_year)).select(1984 - 1910);
		// Year index 1984 - 1910 = 74; month and day stay at the guest's May 8, and the hour
		// dialog is confirmed unchanged, keeping 12:00:00.
		birthday.findViewById(R.id.input_birthday_ok).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.input_hour_ok).performClick();
		assertEquals("1984/05/08", ((TextView) centre.findViewById(R.id.birthday)).getText());
		assertEquals(R.drawable.animal01, shadowOf(head.getDrawable()).getCreatedFromResId());
		assertEquals("1984/05/08 12:00:00", App.self().loadGuester().getBirthday());

		// signed in: the account and its state instead of login/register
		String account = "centre" + (++sAccounts) + "@example.com";
		// Each registration uses a new account name from the incremented counter; the token it
		// returns is used to update the profile, whose answer setUser takes, and the open centre
		// switches to the signed-in layout without being rebuilt.
		User user = new User().parse(call(h -> new UserHelper().flashRegister(account, MD5.encode("secret1"), h)));
		App.self().setUser(call(h -> new UserHelper().modifyUserInfo(user.getToken(), "", User.MAN, "1984/05/08 12:00:00", h)));
		assertEquals(View.VISIBLE, centre.findViewById(R.id.logined_layout).getVisibility());
		assertEquals(View.GONE, centre.findViewById(R.id.guest_layout).getVisibility());
		assertEquals(account, ((TextView) centre.findViewById(R.id.account)).getText());
		assertEquals("已激活", ((TextView) centre.findViewById(R.id.account_state)).getText());
		// The vip days group is hidden but still takes its space for this account.
		assertEquals(View.INVISIBLE, centre.findViewById(R.id.account_vip_day_group).getVisibility());
	}

	/** How many of the things that the app-wide singletons hold belong to the activity a. */
	private static int heldFor(Activity a) throws Exception {
		// Gathers the network receiver's vector, App's user listeners and its single listener, and
		// the pool's connections into one list.
		ArrayList<Object> held = new ArrayList<Object>(NetworkBroadcastReceiver.getInstance().mVector);
		held.addAll((Collection<?>) field(App.self(), "mUserListeners"));
		held.addAll((Collection<?>) field(DirectionPool.self(), "mConnections"));
		held.add(field(App.self(), "mListener"));
		int n = 0;
		for (Object o : held) {
			// Each entry is mapped to a context by type; any other type, or a null mListener, maps
			// to null and is not counted.
			Context c = o instanceof View ? ((View) o).getContext() : o instanceof Pager ? ((Pager) o).getContext()
					: o instanceof Dialog ? ((Dialog) o).getContext() : o instanceof Context ? (Context) o : null;
			// Unwraps ContextWrapper layers until the activity is reached or the context is no
			// longer a wrapper, so an entry made from a wrapped context still counts for its
			// activity.
			while (c instanceof ContextWrapper && c != a)
				c = ((ContextWrapper) c).getBaseContext();
			if (c == a)
				n++;
		}
		return n;
	}

	private static Object field(Object o, String name) throws Exception {
		// getDeclaredField searches only the runtime class itself, not its superclasses;
		// setAccessible lets the private field be read.
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	@Test
	public void directionDialogPagesSevenDaysOfDirections() throws Exception {
		fillGuest(1990, 5, 8, 12, User.MAN);
		ActivityController<MainWindowActivity> window = Robolectric.buildActivity(MainWindowActivity.class).setup();
		Activity main = window.get();
		DirectionDialog dialog = new DirectionDialog(main);
		// Page 0 is today, whose header reads 今天 rather than a date.
		dialog.show(0);
		ViewPager pager = dialog.findViewById(R.id.viewpager);
		assertEquals(7, pager.getAdapter().getCount());
		assertEquals("今天", ((TextView) dialog.findViewById(R.id.date)).getText());
		// The group is taken from the CustomViewPager's page at index 0 and filled asynchronously.
		DirectionGroup group = (DirectionGroup) ((CustomViewPager) pager).getPager(0).findViewById(R.id.direction_group);
		await(() -> group.getAdapter() != null);
		assertTrue(group.getAdapter().getCount() > 0);
		// fee items last for an unpaid user
		assertFalse(((Direct) group.getAdapter().getItem(0)).isFee());

		// Page 4 is today plus four days, shown as MM/dd.
		pager.setCurrentItem(4);
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DATE, 4);
		assertEquals(new SimpleDateFormat("MM/dd", Locale.getDefault()).format(c.getTime()), ((TextView) dialog.findViewById(R.id.date)).getText());
		dialog.findViewById(R.id.close).performClick();
		assertFalse(dialog.isShowing());

		// once the window and its dialog close, the app, the pool and the network receiver let go of them
		assertTrue(heldFor(main) > 0);
		dialog.onDestroy();
		window.pause().stop().destroy();
		assertEquals(0, heldFor(main));
	}
}
