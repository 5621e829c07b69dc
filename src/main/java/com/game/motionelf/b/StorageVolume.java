/*
 * Describes one storage root. It derives a display name and three directory paths from the root
 * path, creates two of those directories if they are missing, and records total and free space
 * through refreshStats, which callers can run again to update the numbers.
 */
package com.game.motionelf.b;

import android.os.StatFs;

import java.io.File;

/**
 * Storage root with its app directories and space statistics.
 */
public class StorageVolume {

	public int state;

	public String name;

	public String rootPath;

	public String apkDir;

	public String altDir;

	public String tempDir;

	public long freeBytes;

	public long totalBytes;

	public int statusCode;

	public int order;

	public StorageVolume(String path) {
		int i = 0;
		this.state = -1;
		this.name = "";
		this.rootPath = "";
		this.apkDir = "";
		this.altDir = "";
		this.tempDir = "";
		this.freeBytes = 0L;
		this.totalBytes = 0L;
		this.statusCode = 0;
		this.order = -1;

		this.rootPath = path;
		// The name is the text after the last slash: "/mnt/sdcard" gives "sdcard". For "/sdcard"
		// the slash sits at index 0, so i stays 0 and the name keeps the slash.
		int j = this.rootPath.lastIndexOf("/");
		if (j > 0) {
			i = j + 1;
		}
		this.name = this.rootPath.substring(i);

		this.apkDir = (String.valueOf(this.rootPath) + "/motionelfapk" + "/");
		this.altDir = (String.valueOf(this.rootPath) + "/feizhi" + "/");
		this.tempDir = (String.valueOf(this.rootPath) + "/tempapk" + "/");

		refreshStats();

		File dir = new File(this.apkDir);
		if (!dir.exists()) {
			dir.mkdirs();
		}

		dir = new File(this.tempDir);
		if (!dir.exists()) {
			dir.mkdirs();
		}
	}

	public void refreshStats() {
		try {
			File rootDir = new File(this.rootPath);
			if (rootDir.exists()) {
				StatFs statFs = new StatFs(this.rootPath);
				long l2 = statFs.getBlockSize();
				long l3 = statFs.getBlockCount();
				long l1 = statFs.getAvailableBlocks();
				// Sizes are block count times block size in long arithmetic: 1000 blocks of 4096
				// bytes give 4,096,000.
				this.totalBytes = (l3 * l2);
				this.freeBytes = (l1 * l2);
				this.statusCode = 0;
			} else {
				// A missing root or any StatFs failure sets statusCode to -1 and leaves the byte
				// counts at their earlier values.
				this.statusCode = -1;
			}
		} catch (Exception e) {
			this.statusCode = -1;
		}
	}

}
