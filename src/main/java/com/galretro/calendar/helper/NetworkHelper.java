package com.galretro.calendar.helper;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.talmedor.common.unit.Request;

import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;

/**
 * Requests to the app's server: GET on a background thread (com.talmedor.common.unit.Request),
 * the handler's callbacks on the main thread.
 */
public class NetworkHelper extends BaseHelper {

	private static final int TIMEOUT = 15000;

	public void get(String url, final NetworkHandler h) {
		h.start();
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				// what is EXCEPTION with the exception in obj when the server was not reached
				Result r = msg.obj instanceof Result ? (Result) msg.obj : null;
				h.finish(r == null || r.requestFail() ? null : r.respone);
			}
		};
		new Request(handler, url) {
			@Override
			protected Respone httpGet(String activity) throws Exception {
				DefaultHttpClient client = new DefaultHttpClient();
				HttpConnectionParams.setConnectionTimeout(client.getParams(), TIMEOUT);
				HttpConnectionParams.setSoTimeout(client.getParams(), TIMEOUT);
				return httpGet(activity, client, new Result());
			}

			@Override
			protected Respone httpPost(String activity) throws Exception {
				throw new UnsupportedOperationException("the server is asked by GET only");
			}
		}.get();
	}

	static class Result extends Request.Respone {
		@Override
		public int methodId() {
			return 0;
		}

		@Override
		public boolean isSuccess() {
			return !requestFail();
		}

		@Override
		public int errorId() {
			return statuscode;
		}

		/**
		 * The HTTP status becomes the message's what.
		 */
		@Override
		public void format() {
			code = statuscode;
		}
	}
}
