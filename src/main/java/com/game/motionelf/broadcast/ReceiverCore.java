/*
 * Listens for package install and removal broadcasts and only logs the package name; it changes no
 * state.
 */
package com.game.motionelf.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class ReceiverCore extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		// 广播监听应用安装状态

		if (intent.getAction().equals(Intent.ACTION_PACKAGE_REMOVED)) {
			// Intent.ACTION_PACKAGE_REMOVED 卸载应用
			// Intent.ACTION_PACKAGE_ADDED 安装应用
			Log.i("ACTION_PACKAGE_REMOVED>>>" + intent.getDataString() + "====",
					intent.getDataString().substring(8));
		}
		// substring(8) drops the leading "package:" from the data string, so "package:com.x" gives
		// "com.x".
		if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)) {
			// Intent.ACTION_PACKAGE_REMOVED 卸载应用
			// Intent.ACTION_PACKAGE_ADDED 安装应用
			String pkgName = intent.getDataString().substring(8);
			Log.i(intent.getDataString() + "====", pkgName);
		}
	}
}
