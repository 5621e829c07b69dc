/*
 * Background loop that waits three seconds, then wakes once a second until the service's
 * checkFinished flag becomes true. Each pass acts only while AppUtils.isWifiConnected reports
 * true: it clears updateEnabled and needsRetry before calling requestUpdateInfo or startDownload.
 * An interrupted sleep is printed and the loop carries on.
 */
package com.game.motionelf.update;

import com.common.helper.AppUtils;

class UpdateStatusPoller implements Runnable {
	final ServiceUpdate service;

	UpdateStatusPoller(ServiceUpdate service) {
		this.service = service;
	}

	@Override
	public void run() {
		try{
			Thread.sleep(3000);
		} catch (InterruptedException e){
			e.printStackTrace();
		}

		// poll once a second until the service marks the check as finished
		while (!service.checkFinished){
			try{
				Thread.sleep(1000);
			} catch (InterruptedException e){
				e.printStackTrace();
			}

			if (AppUtils.isWifiConnected(service)){
				// The flag is cleared before the call, so each time it is set it triggers one
				// request, not one per second.
				if (service.updateEnabled){
					service.updateEnabled = false;
					service.requestUpdateInfo();
				}

				if (service.needsRetry){
					service.needsRetry = false;
					service.startDownload();
				}
			}
		}
	}
}
