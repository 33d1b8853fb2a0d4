/*
 * Posts a repeating notification showing one Direct taken from DirectionPool for the current user.
 * addNotification starts the service with a delay extra, and onStartCommand reads only delayTime
 * from it. It schedules a Timer that fires after that delay and then once a day, but only while
 * the static timer is null. Repeat starts are ignored until cleanAllNotification cancels the timer
 * and clears every notification. Each tick calls run, which asks the pool for today's list with
 * this service as callback. onFetchDiretion then drops fee items for unpaid users, picks one at
 * random and posts a notification that opens DirectionActivity.
 */
package com.galretro.calendar.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.carmelo.library.KeepliveService;
import com.galretro.calendar.helper.App;
import com.galretro.calendar.helper.DirectionPool;
import com.galretro.calendar.model.Direct;
import com.galretro.calendar.ui.DirectionActivity;
import com.galretro.calendar.ui.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class JiuziNotificationService extends KeepliveService implements
		DirectionPool.DirectionPoolConnection, DirectionPool.OnFetchDirectionListener, Runnable {
	/**
	 * Static so that cleanAllNotification and every instance share it; non-null means a daily
	 * schedule is already running.
	 */
	static Timer timer;

	private Binder mBinder = new JiuziNotificationServiceBinder();

	public class JiuziNotificationServiceBinder extends Binder {
		public JiuziNotificationService getService() {
			return JiuziNotificationService.this;
		}
	}

	/**
	 * Clearing timer as well as the notifications lets the next addNotification schedule a fresh
	 * cycle.
	 */
	public static void cleanAllNotification(Context c) {
		NotificationManager mNM = (NotificationManager) c
				.getSystemService(Context.NOTIFICATION_SERVICE);
		mNM.cancelAll();
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	public static void addNotification(Context c, int delayTime,
			String tickerText, String title, String content) {
		Log.e("JiuziNotification", "addNotification");
		Intent intent = new Intent(c, JiuziNotificationService.class);
		intent.putExtra("delayTime", delayTime);
		intent.putExtra("tickerText", tickerText);
		intent.putExtra("contentTitle", title);
		intent.putExtra("contentText", content);
		c.startService(intent);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		log("onCreate");
	}

	private void log(String log) {
		Log.i(getClass().getName(), log);
	}

	@Override
	public int onStartCommand(Intent i, int startId, int arg2) {
		// A timer already exists, so this start is passed to the superclass without scheduling a
		// second daily task.
		if (timer != null)
			return super.onStartCommand(i, startId, arg2);
		log("onStartCommand");
		// A missing extra gives 0, so the first fetch runs at once.
		int delayTime = i.getIntExtra("delayTime", 0);
		if (timer == null)
			timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				JiuziNotificationService.this.run();
			}
		}, delayTime, 24 * 60 * 60 * 1000);
		return super.onStartCommand(i, startId, arg2);
	}

	@Override
	public void run() {
		log("on runing");
		DirectionPool.self().get(App.self().getUser(), new Date(), this,
				null);
		log("on run done");
	}

	@Override
	public void onFetchDiretion(ArrayList<Direct> directList) {
		log("onFetchDiretion");
		if (directList != null && directList.size() > 0) {
			// Unpaid users are only shown entries whose isFee is false; the filtered list replaces
			// directList for the pick below.
			if (!App.self().getUser().isPaied()){
				ArrayList<Direct> directs=new ArrayList<Direct>();
				for (Direct d:directList){
					if (!d.isFee()){
						directs.add(d);
					}
				}
				directList=directs;
			}
			// Math.random() * 1000 lies in [0, 1000), and the remainder picks the slot; with 3
			// entries, 742.5 % 3 = 1.5, which casts to 1. The clamp on the next line keeps the
			// index within 0..size-1.
			int index = (int) (Math.random() * 1000 % directList.size());
			index = Math.max(0, Math.min(index, directList.size() - 1));
			Direct d = directList.get(index);
			String tickerText = d.contend;
			String contentTitle = d.direction;
			String contentText = d.contend;
			NotificationManager mNM = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			Notification.Builder b = new Notification.Builder(this);
			Intent intent = new Intent(this, DirectionActivity.class);
			intent.putExtra("DIRECTION", d);
			intent.putExtra("GOBACKHOME", true);
			// Using the current time as request code gives each notification its own
			// PendingIntent, so an earlier one's extras are not reused.
			PendingIntent pintent = PendingIntent.getActivity(this,
					(int) System.currentTimeMillis(), intent, 0);
			b.setContentIntent(pintent);
			b.setSmallIcon(R.drawable.ic_launcher);
			b.setTicker(tickerText);
			b.setContentText(contentText);
			b.setContentTitle(contentTitle);
			b.setAutoCancel(true);
			b.setDefaults(Notification.DEFAULT_ALL);
			Notification notification = b.getNotification();
			// A time-based id makes each post a new notification rather than replacing the
			// previous one.
			int notification_id = (int) System.currentTimeMillis();
			mNM.notify(notification_id, notification);
		}
	}

	@Override
	public IBinder onBind(Intent arg0) {
		return mBinder;
	}

	@Override
	public void onConnented(DirectionPool pool) {

	}

	@Override
	public void onDisconnection(DirectionPool pool) {

	}

	@Override
	public void onPoolClear(DirectionPool pool) {

	}

}
