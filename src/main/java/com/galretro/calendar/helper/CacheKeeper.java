/*
 * Wraps one private SharedPreferences file: typed getters read values, and submit writes a WrapMap
 * of mixed values in a single commit. Each getter returns its default when isExpireIn is true;
 * isExpireIn returns false, so the getters read the stored value.
 */
package com.galretro.calendar.helper;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public class CacheKeeper {

	private SharedPreferences mPreferences;

	public CacheKeeper(Context context, String fs) {
		mPreferences = context.getSharedPreferences(fs, Context.MODE_PRIVATE);
	}

	public int getInt(String key, int def) {
		return isExpireIn() ? def : mPreferences.getInt(key, def);
	}

	public long getLong(String time, long now) {
		return isExpireIn() ? now : mPreferences.getLong(time, now);
	}

	public String getString(String key, String def) {
		return isExpireIn() ? def : mPreferences.getString(key, def);
	}

	public boolean getBoolean(String key, boolean def) {
		return isExpireIn() ? def : mPreferences.getBoolean(key, def);
	}

	public float getFloat(String key, float def) {
		return isExpireIn() ? def : mPreferences.getFloat(key, def);
	}

	public void submit(Map<String, Object> maps) {
		SharedPreferences.Editor edit = mPreferences.edit();
		for (String k : maps.keySet()) {
			Object v = maps.get(k);

			// Each value is written according to its runtime type; values of other types, such as
			// Double or null, are skipped without error.
			if (v instanceof Integer) {
				edit.putInt(k, (Integer) v);
			} else if (v instanceof Boolean) {
				edit.putBoolean(k, (Boolean) v);
			} else if (v instanceof Float) {
				edit.putFloat(k, (Float) v);
			} else if (v instanceof Long) {
				edit.putLong(k, (Long) v);
			} else if (v instanceof String) {
				edit.putString(k, (String) v);
			}
		}
		// commit writes synchronously, and its success result is ignored.
		edit.commit();
	}

	public boolean isExpireIn() {
		return false;
	}

	/**
	 * Chained builder: put returns the same WrapMap, and ok hands over its backing HashMap, so a
	 * key put twice keeps the last value.
	 */
	public static class WrapMap {
		Map<String, Object> mMaps;

		public WrapMap() {
			mMaps = new HashMap<String, Object>();
		}

		public WrapMap put(String k, Object v) {
			mMaps.put(k, v);
			return this;
		}

		public Map<String, Object> ok() {
			return mMaps;
		}
	}
}
