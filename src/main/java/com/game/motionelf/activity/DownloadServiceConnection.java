/*
 * Hands the bound downloader service to ActivityMotionelf when it connects and makes the activity
 * its callback, then undoes both when it disconnects.
 */
package com.game.motionelf.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.game.motionelf.downloader.DownloaderBinder;

/**
 * Binding to ServiceDownloader: the activity keeps the service and receives its download
 * messages through onMessage.
 */
class DownloadServiceConnection implements ServiceConnection {
	final ActivityMotionelf activity;

	DownloadServiceConnection(ActivityMotionelf activity) {
		this.activity = activity;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		// A binder of any other type is ignored, and downloaderService keeps its current value.
		if (service instanceof DownloaderBinder) {
			activity.downloaderService = ((DownloaderBinder) service).getService();
			activity.downloaderService.setCallback(activity);
		}
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		// The callback is cleared before the field is set to null, so the service no longer points
		// at the activity; the null check covers a disconnect after a binder of another type.
		if (activity.downloaderService != null) {
			activity.downloaderService.setCallback(null);
		}
		activity.downloaderService = null;
	}
}
