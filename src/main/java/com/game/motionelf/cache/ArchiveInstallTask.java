package com.game.motionelf.cache;

/**
 * Unpacks a game archive and installs its APK off the calling thread.
 */
class ArchiveInstallTask implements Runnable {
	final AppManager manager;
	private final String filePath;
	private final String packageName;

	ArchiveInstallTask(AppManager manager, String filePath, String packageName) {
		this.manager = manager;
		this.filePath = filePath;
		this.packageName = packageName;
	}

	@Override
	public void run() {
		// Runs on whichever thread executes this task. The path and package are fixed at
		// construction.
		manager.unzipAndInstall(filePath, packageName);
	}
}
