/*
 * Asks the connectivity service for the active network and turns it into the code that
 * NetworkChangeReceiver passes to its listener.
 */
package com.game.motionelf.cloudvideo;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The network the device uses now: -1 none, 0 mobile data, 1 Wi-Fi.
 */
public class NetworkUtil {

	public static int getNetworkState(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			return -1;
		}
		if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			return 1;
		}
		// Any other connected type, such as Ethernet or Bluetooth, counts as mobile.
		return 0;
	}
}
