/*
 * Network status helpers plus one shared receiver for connectivity broadcasts. Static methods
 * query the active connection, read or toggle Wi-Fi, and show a dialog that opens system settings.
 * registerReceiver adds an optional listener to the shared instance's list and registers that
 * instance for CONNECTIVITY_ACTION; each broadcast computes a state code with getNetworkState and
 * passes it to every listener. unregisterReceiver removes the registration and empties the
 * listener list, so listeners must be added again after registering anew.
 */
package com.talmedor.common.unit;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import java.util.Vector;

public class NetworkBroadcastReceiver extends BroadcastReceiver {

	public interface OnNetworkStateListener {
		/**
		 * 网络改变时执行,参数state表示网络状态:3G或是WIFI等
		 * 
		 * @param state
		 *            网络状态:3G或是WIFI等
		 * @see com.talmedor.common.unit.NetworkBroadcastReceiver#UNKONW_NETWORK
		 * @see com.talmedor.common.unit.NetworkBroadcastReceiver#WIFI_NETWORK
		 * @see com.talmedor.common.unit.NetworkBroadcastReceiver#MOBILE_NETWORK
		 * @see com.talmedor.common.unit.NetworkBroadcastReceiver#NONE_NETWORK
		 */
		void OnNetworkState(int state);
	}

	/** 网络连接不行 */
	public static final int UNKONW_NETWORK = -1;
	/** 没有网络连接 */
	public static final int NONE_NETWORK = 0;
	/** 移动网络 */
	public static final int MOBILE_NETWORK = 1;
	/** WIFI网络 */
	public static final int WIFI_NETWORK = 2;

	/**
	 * The single receiver used by every register and unregister call, so its listener list is
	 * shared across the whole process.
	 */
	private static final NetworkBroadcastReceiver instance = new NetworkBroadcastReceiver();

	/** 当前是否存在至少一种网络连接连接 */
	public static boolean isAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network this is null, which is reported as unavailable.
		NetworkInfo info = manager.getActiveNetworkInfo();
		if (info != null) {
			return info.isAvailable();
		} else {
			return false;
		}
	}

	/** WIFI是否已启用 */
	public static boolean isWIFIActivate(Context context) {
		WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		boolean enabled = wifiManager.isWifiEnabled();
		return enabled;
	}

	/**
	 * 更改WIFI状态
	 * 
	 * @param enabled
	 *            true表示设置成启用,false表示设置成停用
	 */
	public static void changeWIFIStatus(Context context, boolean enabled) {
		WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		wifiManager.setWifiEnabled(enabled);
	}

	/**
	 * 获取当前网络状态
	 * 
	 * @return 网络状态
	 * @see com.talmedor.common.unit.NetworkBroadcastReceiver#UNKONW_NETWORK
	 * @see com.talmedor.common.unit.NetworkBroadcastReceiver#NONE_NETWORK
	 * @see com.talmedor.common.unit.NetworkBroadcastReceiver#MOBILE_NETWORK
	 * @see com.talmedor.common.unit.NetworkBroadcastReceiver#WIFI_NETWORK
	 */
	public static int getNetworkState(Context context) {
		// A null wifi NetworkInfo throws on getState here. The catch sends that to
		// UNKONW_NETWORK.
		try {
			ConnectivityManager conManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			// 获取网络连接管理的对象
			// 通过NetworkInfo 对象，获取当前网络状态 连接或 断开 CONNECTED = 连接
			// mobile 3G数据
			NetworkInfo mobileInfo = conManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			// getNetworkInfo can return null for an unsupported network type, so mobile is
			// null-checked and stays null in that case.
			NetworkInfo.State mobile = mobileInfo != null ? mobileInfo.getState() : null;
			// wifi
			NetworkInfo.State wifi = conManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
					.getState();
			// The checks run in order: wifi down with mobile up gives MOBILE_NETWORK, both down
			// gives NONE_NETWORK, and wifi up gives WIFI_NETWORK whatever mobile is. With mobile
			// null and wifi not connected, no branch matches and UNKONW_NETWORK is returned.
			if (wifi != null && mobile != null && NetworkInfo.State.CONNECTED != wifi
					&& NetworkInfo.State.CONNECTED == mobile)
				return MOBILE_NETWORK;
			if (wifi != null && mobile != null && NetworkInfo.State.CONNECTED != wifi
					&& NetworkInfo.State.CONNECTED != mobile)
				return NONE_NETWORK;
			if (wifi != null && NetworkInfo.State.CONNECTED == wifi)
				return WIFI_NETWORK;
		} catch (Exception e) {
		}
		return UNKONW_NETWORK;
	}

	/**
	 * 网络未正常设置时，若无网络则提示进行设置
	 * 
	 * @param activity
	 *            当前Activiry
	 */
	public static void showNetworkSetting(final Activity activity) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
		// The dialog is shown at once; the positive button opens the general settings screen and
		// the negative one only dismisses.
		dialog.setTitle("网络设置提示").setMessage("网络连接不可用,是否进行设置?")
				.setPositiveButton("设置", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent(Settings.ACTION_SETTINGS);
						activity.startActivity(intent);
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).show();
	}

	/** 注册网络改变广播监听器 */
	public static void registerReceiver(Context context) {
		registerReceiver(context, null);
	}

	/** 注册网络监听器 */
	public static void registerReceiver(Context context, OnNetworkStateListener listener) {
		// A null listener is ignored by add, so the one-argument form only registers the shared
		// receiver.
		getInstance().add(listener);

		IntentFilter receiverFilter = new IntentFilter();
		receiverFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		context.registerReceiver(getInstance(), receiverFilter);
	}

	/** 删除网络监听器 */
	public static void unregisterReceiver(Context context) {
		context.unregisterReceiver(getInstance());
		// Clearing drops every listener, including ones added directly through add.
		getInstance().mVector.clear();
	}

	public static NetworkBroadcastReceiver getInstance() {
		return instance;
	}

	/** 向网络广播中添加监听事件...用户可在监听器中处理网络改变后的操作; */
	public void add(OnNetworkStateListener listener) {
		// Duplicates and null are skipped, so a listener is notified at most once per broadcast.
		if (!mVector.contains(listener) && listener != null)
			mVector.add(listener);
	}

	/** 移除监听事件...移除后网络改变时将不会执行行该监听器 ; */
	public void remove(OnNetworkStateListener listener) {
		mVector.remove(listener);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The intent's contents are not read; the state is recomputed from the connectivity
		// service.
		update(getNetworkState(context));
	}

	private void update(int state) {
		// Iterating a copy lets listeners call add or remove from their callback without
		// disturbing the loop.
		for (OnNetworkStateListener listener : new Vector<OnNetworkStateListener>(mVector))
			if (listener != null)
				listener.OnNetworkState(state);
			else
				mVector.remove(listener);
	}

	/**
	 * Listeners notified on each broadcast; each Vector method is synchronized on its own.
	 */
	public Vector<OnNetworkStateListener> mVector = new Vector<OnNetworkStateListener>();
}
