/*
 * Reacts to package install or removal and to storage media events. Package events set
 * BackgroundTable.isRunning, and an install also deletes the installer apk for the new package.
 * Media events set BackgroundTable.isReady and pass the data string to the activity's
 * errorHandler, with what 0 for mount or checking and 1 for removal, bad removal or eject.
 */
package com.game.motionelf.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.util.Log;

import com.game.motionelf.background.BackgroundTable;
import com.game.motionelf.cache.AppManager;

class MotionelfPackageReceiver extends BroadcastReceiver {
	final ActivityMotionelf activity;

	MotionelfPackageReceiver(ActivityMotionelf activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// 接收卸载消息
		if (intent.getAction().equals(Intent.ACTION_PACKAGE_REMOVED)) {
			Log.i("ACTION_PACKAGE_REMOVED>>>" + intent.getDataString() + "====",
					intent.getDataString().substring(8));
			BackgroundTable.isRunning = true;
		} else if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)) {
			// 接收安装消息
			String package_name = intent.getDataString().substring(8);
			Log.i(intent.getDataString() + "====", package_name);
			AppManager.getInstance().deleteInstallerApk(package_name);
			BackgroundTable.isRunning = true;
		} else if (intent.getAction().equals(Intent.ACTION_MEDIA_MOUNTED)
				|| intent.getAction().equals(Intent.ACTION_MEDIA_CHECKING)) {
			BackgroundTable.isReady = true;
			String dataString = intent.getDataString();
			Message msg = new Message();
			msg.obj = (Object) dataString;
			msg.what = 0;
			// The handler turns the data string and the what value into a user message.
			activity.errorHandler.sendMessage(msg);
		} else if (intent.getAction().equals(Intent.ACTION_MEDIA_REMOVED)
				|| intent.getAction().equals(Intent.ACTION_MEDIA_BAD_REMOVAL)
				|| intent.getAction().equals(Intent.ACTION_MEDIA_EJECT)) {
			BackgroundTable.isReady = true;
			String dataString = intent.getDataString();
			Message msg = new Message();
			msg.obj = (Object) dataString;
			msg.what = 1;
			activity.errorHandler.sendMessage(msg);
		}
	}
}
