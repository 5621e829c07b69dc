package com.game.motionelf.config;

import android.os.Handler;
import android.os.Looper;

import com.game.motionelf.activity.ActivityMotionelf;

/**
 * The hall's one-second clock on the main thread. Each tick checks the network and the catalog
 * requests, applies storage changes flagged in BackgroundTable and runs onSyncTick, which saves
 * the download tasks and shows pending prompts.
 */
public class TimerManager {

	private static final long PERIOD = 1000L;

	private final ActivityMotionelf activity;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable tickRunnable = new TimerTick(this);
	private boolean running = false;

	public TimerManager(ActivityMotionelf activity) {
		this.activity = activity;
	}

	public void startTimer() {
		if (!running) {
			running = true;
			// The first tick comes one second after start, not at once.
			handler.postDelayed(tickRunnable, PERIOD);
		}
	}

	public void stopTimer() {
		running = false;
		handler.removeCallbacks(tickRunnable);
	}

	final void tick() {
		// A tick that runs after stopTimer does nothing and does not post the next.
		if (!running) {
			return;
		}
		activity.checkNetworkState();
		activity.applyPendingSettings();
		activity.onSyncTick();
		// The next tick is posted after the work, so the period is one second plus the time the
		// work takes.
		handler.postDelayed(tickRunnable, PERIOD);
	}
}
