package com.game.motionelf.config;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.game.motionelf.activity.ActivityMotionelf;

/**
 * Carries the hall's messages. postToThread hands a reply to a worker thread, which stores
 * obj (JSON text) in the ActivityMotionelf's ConfigStore under slot what. sendToHandler and
 * postMessage pass a message to the handler of the page now shown (setHandler); with no page
 * handler set, the message is dropped.
 */
public class MessageDispatcher {

	private final ActivityMotionelf activity;
	private HandlerThread workerThread = null;
	private Handler workerHandler = null;
	private Handler handler = null;

	public MessageDispatcher(ActivityMotionelf activity) {
		this.activity = activity;
	}

	public synchronized void start() {
		// A second start keeps the thread already running.
		if (workerThread == null) {
			workerThread = new HandlerThread("MessageDispatcher");
			workerThread.start();
			workerHandler = new StoreHandler(activity, workerThread.getLooper());
		}
	}

	public synchronized void release() {
		if (workerThread != null) {
			// quitSafely still handles messages already due; messages timed for later are dropped.
			workerThread.quitSafely();
			workerThread = null;
			workerHandler = null;
		}
		// The page handler is cleared too, so sendToHandler drops messages until setHandler is
		// called again.
		handler = null;
	}

	public synchronized void setHandler(Handler handler) {
		this.handler = handler;
	}

	public synchronized void postToThread(Message message) {
		if (workerHandler != null) {
			// Before start or after release the reply is dropped and nothing is stored.
			workerHandler.sendMessage(message);
		}
	}

	public synchronized void sendToHandler(Message message) {
		if (handler != null) {
			handler.sendMessage(message);
		}
	}

	public void postMessage(Message message) {
		// The same as sendToHandler, which takes the lock.
		sendToHandler(message);
	}
}
