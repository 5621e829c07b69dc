/*
 * Runs on the UI thread and starts the chat reader against the host and port taken from the live
 * info reply.
 */
package com.game.motionelf.cloudvideo;

class ConnectRunnable implements Runnable {
	final Video_DouYu_Activity activity;

	ConnectRunnable(Video_DouYu_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.chatClient.connect(activity.serverHost, activity.serverPort);
	}
}
