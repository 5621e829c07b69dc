package com.game.motionelf.cache;

import com.common.helper.AppUtils;

/**
 * Deletes a local game file off the calling thread.
 */
class FileDeleteTask implements Runnable {
	final AppManager manager;
	private final String filePath;

	FileDeleteTask(AppManager manager, String filePath) {
		this.manager = manager;
		this.filePath = filePath;
	}

	@Override
	public void run() {
		// The result of the delete is ignored, and no rescan follows, unlike in ClearStateTask.
		AppUtils.deleteFile(filePath);
	}
}
