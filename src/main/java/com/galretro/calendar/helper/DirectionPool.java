package com.galretro.calendar.helper;

import android.content.Context;

import com.galretro.calendar.model.Direct;
import com.galretro.calendar.model.User;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Locale;

import org.json.JSONArray;

/**
 * The day's directions of a user, fetched from the server once per user and day (User.getKey)
 * and kept until clearPool. Listeners are called on the main thread; a failed fetch gives them an
 * empty list, which is not kept.
 */
public class DirectionPool extends NetworkHelper {

	private static DirectionPool mPool;

	public static void init(Context context) {
		if (mPool == null)
			mPool = new DirectionPool();
	}

	public static DirectionPool self() {
		return mPool;
	}

	private HashMap<String, ArrayList<Direct>> mCache = new HashMap<String, ArrayList<Direct>>();
	/**
	 * Listeners waiting for a fetch that is under way, by cache key.
	 */
	private HashMap<String, ArrayList<OnFetchDirectionListener>> mWaiting = new HashMap<String, ArrayList<OnFetchDirectionListener>>();
	private LinkedHashSet<DirectionPoolConnection> mConnections = new LinkedHashSet<DirectionPoolConnection>();

	private DirectionPool() {
	}

	public interface OnFetchDirectionListener {
		void onFetchDiretion(ArrayList<Direct> directs);
	}

	public interface DirectionPoolConnection {
		void onConnented(DirectionPool pool);

		void onDisconnection(DirectionPool pool);

		void onPoolClear(DirectionPool pool);
	}

	public void get(User user, Date date, OnFetchDirectionListener listener) {
		get(user, date, listener, null);
	}

	/**
	 * conn, when given, is told onConnented once and onPoolClear whenever the pool is cleared, until
	 * it disconnects.
	 */
	public void get(User user, Date date, OnFetchDirectionListener listener, DirectionPoolConnection conn) {
		if (conn != null && mConnections.add(conn))
			conn.onConnented(this);

		final String key = user.getKey(date);
		ArrayList<Direct> cached = mCache.get(key);
		if (cached != null) {
			if (listener != null)
				listener.onFetchDiretion(new ArrayList<Direct>(cached));
			return;
		}

		ArrayList<OnFetchDirectionListener> waiting = mWaiting.get(key);
		if (waiting != null) {
			waiting.add(listener);
			return;
		}
		waiting = new ArrayList<OnFetchDirectionListener>();
		waiting.add(listener);
		mWaiting.put(key, waiting);

		String day = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(date);
		get(Urls.getDirection(token(user), birthday(user), user.getSexCode(), day), new NetworkHandler() {
			private ArrayList<Direct> mDirects = new ArrayList<Direct>();

			@Override
			public void onRespone(ResponeHandler result) throws Exception {
				if (!result.isSuccess())
					throw new Exception(result.getMsg());
				JSONArray array = result.responeToJSONArray();
				ArrayList<Direct> directs = new ArrayList<Direct>();
				for (int i = 0; i < array.length(); i++) {
					Direct d = new Direct(array.getJSONObject(i));
					if (d.isSuccess())
						directs.add(d);
				}
				mCache.put(key, directs);
				mDirects = directs;
			}

			@Override
			public void onFinish() {
				ArrayList<OnFetchDirectionListener> listeners = mWaiting.remove(key);
				if (listeners == null)
					return;
				for (OnFetchDirectionListener l : listeners) {
					if (l != null)
						l.onFetchDiretion(new ArrayList<Direct>(mDirects));
				}
			}
		});
	}

	/**
	 * Forgets a connection that is closing, which is told onDisconnection.
	 */
	public void disconnect(DirectionPoolConnection conn) {
		if (mConnections.remove(conn))
			conn.onDisconnection(this);
	}

	/**
	 * The week's text for one direction, a JSON array of strings from today on.
	 */
	public void getWeekDirect(User user, String direction, NetworkHandler h) {
		get(Urls.getWeekDirect(token(user), birthday(user), user.getSexCode(), direction), h);
	}

	/**
	 * Forgets every day's directions (the user changed) and tells the connections, which fetch
	 * again.
	 */
	public void clearPool() {
		mCache.clear();
		for (DirectionPoolConnection conn : new ArrayList<DirectionPoolConnection>(mConnections))
			conn.onPoolClear(this);
	}

	public boolean isCacheEmpty() {
		return mCache.isEmpty();
	}

	private static String token(User user) {
		return user.isLogined() ? user.getToken() : "";
	}

	private static String birthday(User user) {
		return user.getBirthday() == null ? "" : user.getBirthday();
	}
}
