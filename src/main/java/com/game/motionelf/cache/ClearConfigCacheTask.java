package com.game.motionelf.cache;

import android.os.Environment;
import android.os.Handler;

import java.io.File;

/**
 * Deletes the key-mapping config files of one package from the cfg folder that scanConfigPackages
 * reads, so the game leaves the list, then sends 101 to the handler.
 */
class ClearConfigCacheTask implements Runnable {
	final AppManager manager;
	private final String packageName;
	private final Handler handler;

	ClearConfigCacheTask(AppManager manager, String packageName, Handler handler) {
		this.manager = manager;
		this.packageName = packageName;
		this.handler = handler;
	}

	@Override
	public void run() {
		// The folder is fixed on shared storage; only files directly in it are checked, not
		// subfolders.
		File baseDirFile = new File(Environment.getExternalStorageDirectory() + "/Android/data/com.android.motionelf/cfg/");
		// listFiles gives null when the folder is missing or unreadable; then nothing is deleted
		// but 101 is still sent.
		File[] files = baseDirFile.listFiles();
		if (files != null) {
			for (File f : files) {
				// The trailing dot keeps the files of a longer package name, e.g. com.a.game2 for
				// com.a.game.
				if (f.isFile() && f.getName().startsWith(packageName + ".")) {
					f.delete();
				}
			}
		}
		if (handler != null) {
			handler.sendEmptyMessage(101);
		}
	}
}
