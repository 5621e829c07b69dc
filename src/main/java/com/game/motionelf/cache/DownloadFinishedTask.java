package com.game.motionelf.cache;

/**
 * Moves (and unpacks) a finished download into the storage's game folder and starts the install.
 */
class DownloadFinishedTask implements Runnable {
	final AppManager manager;
	private final String packageName;
	private final String localFile;
	private final String rootPath;

	DownloadFinishedTask(AppManager manager, String packageName, String localFile, String rootPath) {
		this.manager = manager;
		this.packageName = packageName;
		this.localFile = localFile;
		this.rootPath = rootPath;
	}

	@Override
	public void run() {
		// All the work is in unzipAndMove. This task only carries its three arguments to whichever
		// thread runs it.
		manager.unzipAndMove(packageName, localFile, rootPath);
	}
}
