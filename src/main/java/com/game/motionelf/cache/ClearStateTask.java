package com.game.motionelf.cache;

import com.common.helper.AppUtils;

/**
 * Deletes the installer file of a game that has been installed, then rescans the local games.
 */
class ClearStateTask implements Runnable {
	final AppManager manager;
	private final String filePath;

	ClearStateTask(AppManager manager, String filePath) {
		this.manager = manager;
		this.filePath = filePath;
	}

	@Override
	public void run() {
		// The rescan runs only when the delete succeeded; a failed delete leaves the game list as
		// it is.
		if (AppUtils.deleteFile(filePath)) {
			manager.refreshLocalGames();
		}
	}
}
