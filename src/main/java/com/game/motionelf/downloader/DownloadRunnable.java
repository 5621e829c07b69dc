package com.game.motionelf.downloader;

import android.util.Log;

import com.android.motionelf.GamepadState;

/**
 * The download loop of ServiceDownloader: takes the first waiting task (status 0), marks it
 * running (status 1) and downloads it; with nothing to do it waits a second. It ends when the
 * service is destroyed.
 */
class DownloadRunnable implements Runnable
{
	final ServiceDownloader service;

	DownloadRunnable(ServiceDownloader s){
		service = s;
	}

	@Override
	public void run()
	{
		// running is read once per pass, so a stop is seen only between tasks or after a sleep.
		while(service.running){
			DownloadTask task = service.findPendingTask();
			if(task != null){
				if(GamepadState.x9Enabled){
					Log.e("Donwloader", "start " + task.packageName);
				}
				// Marked running before the download, so findPendingTask will not pick it again.
				task.status = 1;
				service.currentTask = task;
				// Tasks run one at a time; the next is looked up only after this call returns.
				service.runDownload(task);
				service.currentTask = null;
			}
			else{
				try
				{
					// With no task waiting, a new one starts after at most about a second.
					Thread.sleep(1000);
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
			}
		}
	}
}
