package com.talmedor.common.unit;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * It allows no binding, so it can only be started, never bound.
 */
public class NotifyDownloader extends Service {
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
