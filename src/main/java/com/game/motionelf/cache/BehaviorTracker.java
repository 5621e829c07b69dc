package com.game.motionelf.cache;

import android.content.Context;

import com.tormeren.broadcast.BehaviourReporter;

/**
 * The hall's user-behaviour reports. They go to the behaviour service through BehaviourReporter,
 * under module 106, the one module id BehaviourReporter sends for both builds.
 */
public class BehaviorTracker {

	private static final int MODULE_ID = 106;

	private static BehaviorTracker instance = null;

	private Context context = null;

	public static BehaviorTracker getInstance() {
		if (instance == null) {
			instance = new BehaviorTracker();
		}
		return instance;
	}

	public void init(Context ctx) {
		// Keeps the application context rather than the one passed, so an activity passed here is
		// not held.
		this.context = ctx.getApplicationContext();
	}

	/**
	 * The event is sent as "category/name", or as the name alone when the category is empty.
	 */
	public void reportEvent(String category, String name) {
		// A null category is treated like an empty one: only the name is sent.
		if (category == null || category.equals("")) {
			BehaviourReporter.reportEvent(MODULE_ID, name);
		} else {
			BehaviourReporter.reportEvent(MODULE_ID, category + "/" + name);
		}
	}

	/**
	 * Download failures: key is "package/code", value the download URL.
	 */
	public void reportPackageUrl(String key, String url) {
		// Sent as "key/url" under the same module, with no category prefix.
		BehaviourReporter.reportEvent(MODULE_ID, key + "/" + url);
	}
}
