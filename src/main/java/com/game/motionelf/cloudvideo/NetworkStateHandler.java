/*
 * Handles message 0, which onLiveStateChanged posts. With state -1 it drops the chat socket and
 * resets watchCancelled, so the data warning can appear again. Any other state restarts the
 * reader.
 */
package com.game.motionelf.cloudvideo;

import android.os.Handler;
import android.os.Message;

class NetworkStateHandler extends Handler {
	final Video_DouYu_Activity activity;

	NetworkStateHandler(Video_DouYu_Activity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		if (message.what == 0) {
			// 网络断开时释放socket连接
			if (activity.networkState == -1) {
				activity.watchCancelled = false;
				activity.chatClient.disconnect();
			} else {
				activity.chatClient.start3();
			}
		}
	}
}
