/*
 * Binder handed to bound clients so they can reach the ServiceDownloader instance directly.
 */
package com.game.motionelf.downloader;

import android.os.Binder;

public class DownloaderBinder extends Binder
{
	final ServiceDownloader service;
	
	public DownloaderBinder(ServiceDownloader s){
		service = s;
	}

	public ServiceDownloader getService()
	{
		return service;
	}
}
