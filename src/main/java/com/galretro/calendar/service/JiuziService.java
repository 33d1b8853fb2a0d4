/*
 * Service that, on every start, initialises App, caches the current user and routes the intent's
 * command extra. It also exposes itself to bound clients through LocalBinder. Neither recognised
 * command, INIT or GET_DIRECTION, does any work in handleCommand.
 */
package com.galretro.calendar.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.galretro.calendar.helper.App;
import com.galretro.calendar.model.User;
import com.galretro.calendar.ui.JZApplication;

public class JiuziService extends Service {

	public static final String COMMAND = "command";
	public static final int INIT = 1;
	public static final int GET_DIRECTION = 2;
	private User mUser;
	
	private IBinder mBinder = new LocalBinder();

	public class LocalBinder extends Binder {
		public JiuziService getService() {
			return JiuziService.this;
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return mBinder;
	}

	@Override
	public synchronized int onStartCommand(Intent intent, int flags, int startId) {
		App.init(this);
		mUser = App.self().getCachedUser();
		try {
			handleCommand(intent);
		} catch (Exception e) {
			JZApplication.self().notifyException(e);
		}
		return super.onStartCommand(intent, flags, startId);
	}

	private void handleCommand(Intent intent) {
		// An intent without the extra yields -1, which matches no case and is ignored.
		int command = intent.getIntExtra(COMMAND, -1);
		switch (command) {
		case INIT:
			break;
		case GET_DIRECTION:
			break;
		}
	}

}
