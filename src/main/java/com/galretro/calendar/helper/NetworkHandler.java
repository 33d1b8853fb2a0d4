package com.galretro.calendar.helper;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The callbacks of one request made through NetworkHelper.get, all on the main thread: onStart,
 * then onRespone with the server's envelope (successful or not) or onFail with a message for the
 * user, then onFinish. One handler serves one request at a time (isProcessing).
 */
public abstract class NetworkHandler {

	private static final String TAG = "NetworkHandler";
	public static final String MSG_NETWORK_FAIL = "网络连接失败，请稍后重试";
	public static final String MSG_BAD_RESPONE = "服务器返回的数据有误";

	private Context mContext;
	private boolean mShowTips;
	private volatile boolean mProcessing = false;

	public NetworkHandler() {
		this(null, false);
	}

	/**
	 * With a Context and showTips true, smartTips shows its text to the user.
	 */
	public NetworkHandler(Context context, boolean showTips) {
		mContext = context;
		mShowTips = showTips;
	}

	public void onStart() {
	}

	/**
	 * The server answered; result.isSuccess() tells whether it did what was asked. Anything
	 * thrown here reaches onFail.
	 */
	public abstract void onRespone(ResponeHandler result) throws Exception;

	/**
	 * No answer could be used: the server was not reached, answered no envelope, or onRespone
	 * threw. msg is meant for the user.
	 */
	public void onFail(String msg) {
		Log.w(TAG, "request failed: " + msg);
	}

	public void onFinish() {
	}

	public void smartTips(String msg) {
		if (mShowTips && mContext != null && !TextUtils.isEmpty(msg))
			Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
	}

	public boolean isProcessing() {
		return mProcessing;
	}

	void start() {
		mProcessing = true;
		onStart();
	}

	/**
	 * body is the text the server answered, or null when it could not be reached.
	 */
	void finish(String body) {
		try {
			ResponeHandler result = null;
			if (body == null) {
				onFail(MSG_NETWORK_FAIL);
			} else {
				try {
					result = new ResponeHandler(body);
				} catch (Exception e) {
					Log.w(TAG, "no envelope: " + body, e);
					onFail(MSG_BAD_RESPONE);
				}
			}
			if (result != null) {
				try {
					onRespone(result);
				} catch (Exception e) {
					Log.w(TAG, "onRespone failed", e);
					onFail(!result.isSuccess() && !TextUtils.isEmpty(result.getMsg()) ? result.getMsg() : MSG_BAD_RESPONE);
				}
			}
		} finally {
			mProcessing = false;
			onFinish();
		}
	}

	/**
	 * The server's envelope {"Code": int, "Msg": text, "Data": any JSON}; Code SUCCESS means done.
	 */
	public static class ResponeHandler {

		public static final int SUCCESS = 0;

		private int mCode;
		private String mMsg;
		private String mData;

		public ResponeHandler(String respone) throws Exception {
			JSONObject json = new JSONObject(respone);
			mCode = json.getInt("Code");
			mMsg = json.optString("Msg", "");
			mData = json.isNull("Data") ? null : json.getString("Data");
		}

		public static boolean isSuccess(int code) {
			return code == SUCCESS;
		}

		public boolean isSuccess() {
			return isSuccess(mCode);
		}

		public String getMsg() {
			return mMsg;
		}

		/**
		 * The data part as text (a JSON object or array is given as its JSON), null if none.
		 */
		public String getData() {
			return mData;
		}

		public JSONObject responeToJSONObject() throws Exception {
			return new JSONObject(mData);
		}

		public JSONArray responeToJSONArray() throws Exception {
			return new JSONArray(mData);
		}
	}
}
