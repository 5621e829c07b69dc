package com.game.motionelf.cache;

import com.common.helper.AppUtils;
import com.game.motionelf.background.BackgroundTable;

import java.io.File;

/**
 * Moves the Android/data and Android/obb folders unpacked from a game archive to the same places
 * on the storage root.
 */
class CopyDirsTask implements Runnable {
	final AppManager manager;
	private final File dataDir;
	private final File obbDir;

	CopyDirsTask(AppManager manager, File dataDir, File obbDir) {
		this.manager = manager;
		this.dataDir = dataDir;
		this.obbDir = obbDir;
	}

	@Override
	public void run() {
		// Both folders are moved into the same target; a source that is missing or not a folder is
		// skipped, and the other still moves.
		String target = BackgroundTable.cacheDir + "Android";
		if (dataDir.exists() && dataDir.isDirectory()) {
			AppUtils.moveFolderOrFile(dataDir.getPath(), target);
		}
		if (obbDir.exists() && obbDir.isDirectory()) {
			AppUtils.moveFolderOrFile(obbDir.getPath(), target);
		}
	}
}
