/*
 * Holds app-wide state: the current user, cached settings, startup results and favourite
 * directions. init builds the single instance. That instance migrates the stored user record from
 * an older preferences file, then restores a logged-in user from the encoded record or a guest
 * from separate fields. initApp sends one startup request whose array response is dispatched per
 * method, each setting a bit in mInitState. setUser and logout persist the user and notify
 * listeners after clearing caches that are keyed by user.
 */
package com.galretro.calendar.helper;

import android.content.Context;
import android.text.TextUtils;

import com.galretro.calendar.model.News;
import com.galretro.calendar.model.Update;
import com.galretro.calendar.model.User;
import com.galretro.calendar.util.Util;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 主项目的控制类.
 */
public class App extends NetworkHelper {

	private static final String JIUZI_CACHE = "jiuzi_cache";
	public static final String IS_SHOW_GUIDE = "is_show_guide";
	public static final String POSITION_INDEX = "position_index";
	public static final String POSITION_ANGLE = "position_angle";
	public static final String GEOMANCY_ANGLE = "geomancy_angle";
	public static final String GUEST_BIRTHDAY = "guest_birthday";
	public static final String GUEST_GENDER = "guest_gender";
    public static final String GUEST_NICKNAME = "guest_nickname";
    public static final String USER_INFO = "user_info";
    private static final String GUEST_FAVOR = "guest_favor";
    private static final String OLD_DATA = "data";

	private App(Context context) {
		mContext = context;
		mCacheKeeper = new CacheKeeper(context, JIUZI_CACHE);

        // The record is copied unchanged and blanked in the old file, so later launches skip this
        // step and loadCacheUser reads it from the new file.
        CacheKeeper oldKeeper = new CacheKeeper(getContext(), OLD_DATA);
        String data = oldKeeper.getString(USER_INFO, "");

        if (!TextUtils.isEmpty(data)) {
            mCacheKeeper.submit(new CacheKeeper.WrapMap().put(USER_INFO, data).ok());
            oldKeeper.submit(new CacheKeeper.WrapMap().put(USER_INFO, "").ok());
        }

		// Field initializers such as mUser and mHandler have already run before this body, so the
		// assignment made in loadCacheUser is kept.
		loadCacheUser();
	}

	private static App mHelper;

	/**
	 * Returns null until init has been called.
	 */
	public static App self() {
		return mHelper;
	}

	public static void init(Context context) {
		mHelper = new App(context);
	}

	public boolean isShowGuide() {
		return mCacheKeeper.getBoolean(IS_SHOW_GUIDE, true);
	}

	public void setShowGuide(boolean s) {
		mCacheKeeper.submit(new CacheKeeper.WrapMap().put(IS_SHOW_GUIDE, s).ok());
	}

	private CacheKeeper mCacheKeeper;

	private void loadCacheUser() {
		String cd = mCacheKeeper.getString(USER_INFO, null);
		// dataDecode returns null on a failed decode, which leads to the guest branch; if
		// User.parse throws, mUser keeps its default empty User.
		String d = dataDecode(cd);

		try {
			if (!TextUtils.isEmpty(d))
				mUser = new User().parse(d);
			else {
				String birthday = mCacheKeeper.getString(GUEST_BIRTHDAY, null);
				int gender = mCacheKeeper.getInt(GUEST_GENDER, -1);
                String nickname = mCacheKeeper.getString(GUEST_NICKNAME, null);
				mUser = new User(birthday, gender, nickname);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public User loadGuester() {
		try {
			String birthday = mCacheKeeper.getString(GUEST_BIRTHDAY, null);
			int gender = mCacheKeeper.getInt(GUEST_GENDER, -1);

			// gender defaults to -1, so a guest is returned only when both birthday and gender
			// were saved; the nickname is left empty.
			if (!TextUtils.isEmpty(birthday) && gender >= 0) {
				return new User(birthday, gender, "");
			} else
				return null;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	public boolean isNeedFillinBaseUserInfo() {
		return mUser.isUnavailableUser();
	}

	private Context mContext;

	public Context getContext() {
		return mContext;
	}

	private User mUser = new User();

	/**
	 * Bit flags for mInitState; INITED_FINISH is 31, the OR of all five flags 1, 2, 4, 8 and 16.
	 */
	public static final int INITED_FINISH = 31;
	public static final int INITED_NEWS = 4;
	public static final int INITED_USER = 2;
	public static final int INITED_UPDATE = 8;
	public static final int INITED_NOTICE = 16;
	public static final int INITED_RESPONED = 1;

	private ArrayList<News> mNews = new ArrayList<News>();

	public void initApp() {
		// Skips while the previous startup request is still processing, so only one is in flight.
		if (mHandler.isProcessing())
			return;

		get(Urls.getInit(mUser.getToken()), mHandler);
	}

	private int mInitState = 0;

	private NetworkHandler mHandler = new NetworkHandler() {
		@Override
		public void onRespone(ResponeHandler result) throws Exception {
			// Set even when the response reports failure, so a listener added later is still
			// notified at once.
			mInitState |= INITED_RESPONED;
			if (result.isSuccess()) {
				JSONArray results = result.responeToJSONArray();
				int length = results.length();
				for (int i = 0; i < length; i++) {
					// An exception from one element leaves the rest of the array unhandled.
					handleRespone(results.getJSONObject(i));
				}
			}
		}

		@Override
		public void onFail(String errCode) {
			super.onFail(errCode);
		}

		@Override
		public void onFinish() {
			super.onFinish();
			// The inited listener is called from this finish path, not from onRespone.
			notifyInited();
		}
	};

	private void handleRespone(JSONObject result) throws Exception {

		String method = result.getString("Method");
		int code = result.getInt("Code");

		if (method.equals("getuserinfo")) {
			try {
				// INITED_USER is set even when the code reports failure; only an exception from
				// setUser leaves it unset.
				if (NetworkHandler.ResponeHandler.isSuccess(code)) {
					setUser(result.getString("Data"));
				}
				mInitState |= INITED_USER;
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (method.equals("gethostnews")) {
			try {
				// Data holds a JSON array as a string. Items parsed before a failing one stay in
				// mNews, but INITED_NEWS is then not set.
				JSONArray news = new JSONArray(result.getString("Data"));

				int length = news.length();
				for (int i = 0; i < length; i++) {
					JSONObject item = news.getJSONObject(i);
					News n = new News(item);
					mNews.add(n);
				}

				mInitState |= INITED_NEWS;
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (method.equals("getversion")) {
			try {
				mUpdate.parse(new JSONObject(result.getString("Data")));
				mInitState |= INITED_UPDATE;
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (method.equals("getnotices")) {
			// Notices are only marked as received; their data is not read.
			mInitState |= INITED_NOTICE;
		}
	}

    public User getCachedUser() {
        return mUser;
    }

	public float getAngle(String s) {
		return mCacheKeeper.getFloat(s, -1.0f);
	}

	public void setAngle(String key, float v) {
		mCacheKeeper.submit(new CacheKeeper.WrapMap().put(key, v).ok());
	}

	public void updateUser() {
		// A non-guest is stored whole and encoded; a guest stores only birthday and gender, not
		// the nickname.
		if (!mUser.isGuest()) {
			cacheUser(mUser.getJson());
		} else {
			mCacheKeeper.submit(new CacheKeeper.WrapMap().put(GUEST_BIRTHDAY, mUser.getBirthday())
					.put(GUEST_GENDER, mUser.getSexCode())
					.ok());
		}
	}

	public void setUser(String json) throws Exception {
		// Parses into the existing mUser object, so references already returned by getUser see the
		// new values.
		mUser.parse(json);
		updateUser();
		notifyUpdateUser();
	}

	public List<News> getNews() {
		return mNews;
	}

	private void cacheUser(String json) {
		// dataEncode passes an empty string through unchanged, so the empty record written by
		// logout is treated by loadCacheUser as no user.
		mCacheKeeper.submit(new CacheKeeper.WrapMap().put(USER_INFO, dataEncode(json)).ok());
	}

	public boolean isInited(int newresult) {
		// True only when every bit in the mask is set: isInited(INITED_FINISH) needs all five, and
		// isInited(INITED_USER | INITED_NEWS) needs bits 2 and 4.
		return (mInitState & newresult) == newresult;
	}

	public interface OnInitedListener {
		void onAppInited(App app);
	}

	private OnInitedListener mListener;

	public void addInitedListener(OnInitedListener listener) {
		// Only one inited listener is kept, replacing any earlier one. If the startup response has
		// already arrived, the listener is notified at once so it does not miss the event.
		mListener = listener;

		if (isInited(INITED_RESPONED))
			notifyInited();
	}

	public void removeInitedListener(OnInitedListener listener) {
		if (mListener == listener)
			mListener = null;
	}

	public interface OnUpdateUserListener {
		void onUpdateUser(User user);
	}

	private LinkedList<OnUpdateUserListener> mUserListeners = new LinkedList<App.OnUpdateUserListener>();

	public synchronized void removeUpdateUserListener(
			OnUpdateUserListener listener) {
		if (listener != null && mUserListeners.contains(listener))
			mUserListeners.remove(listener);
	}

	public synchronized void notifyUpdateUser() {
        // Favourites are stored per user token, so the cached list and the direction pool are
        // dropped before listeners react to the new user.
        DirectionPool.self().clearPool();
        mCachedFavorDirection = null;
		for (OnUpdateUserListener listener : mUserListeners) {
			if (listener != null)
				listener.onUpdateUser(mUser);
		}
	}

	public synchronized void addUpdateUserListener(OnUpdateUserListener listener) {
		if (!mUserListeners.contains(listener) && listener != null)
			mUserListeners.add(listener);
	}

	private void notifyInited() {

		if (mListener != null) {
			mListener.onAppInited(App.this);
		}
	}

	public void logout() {
		cacheUser("");

		// When no guest data was saved, fixed defaults are used here, with gender 1 rather than
		// the -1 used in loadCacheUser.
		String birthday = mCacheKeeper.getString(GUEST_BIRTHDAY, "1988/08/08 08:08:08");
		int gender = mCacheKeeper.getInt(GUEST_GENDER, 1);
        String nickname = mCacheKeeper.getString(GUEST_NICKNAME, null);
		mUser = new User(birthday, gender, nickname);

        notifyUpdateUser();
	}

	public void delete() {
		get(Urls.DeleteUser(getUser().getToken()), new NetworkHandler() {
			@Override
			public void onRespone(ResponeHandler result) throws Exception {
				if (result.isSuccess()) {
					Util.toast("注销成功");
					logout();
				}
			}
		});
	}

	public User getUser() {
		return mUser;
	}

	public void update(NetworkHandler h) {
		get(Urls.getVersion2(getUser().getToken()), h);
	}

	public void feedback(String contact, NetworkHandler h) {
		get(Urls.feedback(getUser().getToken(), contact), h);
	}

	private Update mUpdate = new Update();

	public Update getUpdate() {
		return mUpdate;
	}

	public void getNewsByDate(int type, String date, NetworkHandler lsn) {
		get(Urls.getNewsByDate(type, date), lsn);
	}

	/**
	 * Calendar.MONTH counts from zero, so one is added to send the month as 1 to 12.
	 */
	public void getYiJi(Calendar calendar, NetworkHandler lsn) {

		get(Urls.getYiJi(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
				calendar.get(Calendar.DAY_OF_MONTH)), lsn);
	}

    private onFavorDirectionChangedListener mFavorDirectionChangedListener;

    public interface onFavorDirectionChangedListener {
        public void onFavorDirectionChanged(LinkedList<String> directions);
    }

    public void setFavorChangedListener(onFavorDirectionChangedListener listener) {
        mFavorDirectionChangedListener = listener;
    }

    private static final int MAX_FAVOR_COUNT = 8;
    private LinkedList<String> mCachedFavorDirection;

    public void saveFavor(String val, boolean isPositive) {
        // Changes the cached list in place, so every earlier getFavor caller sees the change.
        LinkedList<String> selected = getFavor();
        // Removing first keeps each value at most once; when isPositive is false, this removal is
        // the whole change.
        selected.remove(val);

        // A positive value moves to the front. Once the list holds more than MAX_FAVOR_COUNT, the
        // last entry is dropped, so adding a ninth value removes the one at the end.
        if (isPositive) {
            selected.addFirst(val);
        }

        // 如果超过最大数量,则删除最后一个
        if (selected.size() > MAX_FAVOR_COUNT) selected.removeLast();

        if (mFavorDirectionChangedListener != null)
            mFavorDirectionChangedListener.onFavorDirectionChanged(selected);

        User user = getUser();
        // Logged-in users are keyed by token, while all guests share GUEST_FAVOR.
        String userId = user.isLogined() ? user.getToken() : GUEST_FAVOR;
        StringBuffer buf = new StringBuffer();
        for (String d : selected) {
            buf.append(d);
            buf.append(",");
        }

        // Stored as values each followed by a comma, e.g. "a,b,", which getFavor splits back into
        // entries.
        mCacheKeeper.submit(new CacheKeeper.WrapMap().put(userId, buf.toString()).ok());
    }

    public LinkedList<String> getFavor() {
        if (mCachedFavorDirection != null) return mCachedFavorDirection;

        User user = getUser();
        String userId = user.isLogined() ? user.getToken() : GUEST_FAVOR;
        String selectedDirections = mCacheKeeper.getString(userId, null);
        LinkedList<String> selected = new LinkedList<String>();
        // Cached before it is filled, so even an empty result is kept until notifyUpdateUser
        // clears it.
        mCachedFavorDirection = selected;

        if (TextUtils.isEmpty(selectedDirections)) {
            return selected;
        }

        // split drops the trailing empty piece left by the final comma, so "a,b," yields two
        // entries; a value containing a comma would come back as two entries.
        String[] directions = selectedDirections.split(",");

        for (String d : directions) {
            selected.add(d);
        }

        return selected;
    }
}
