/*
 * Stand-in for com.carmelo.library.KeepliveService (a keep-alive Service base, not served by any
 * registry). A plain Service that, once started, asks to keep running (START_STICKY).
 */
package com.carmelo.library;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class KeepliveService extends Service {

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return START_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
