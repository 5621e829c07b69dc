package com.game.motionelf.b;

import android.graphics.drawable.Drawable;

import java.io.File;

/**
 * A game or app shown in the hall's lists: installed games, launcher apps and local APK files.
 * name is the label shown to the user; label is the second line (the storage the file lies on).
 */
public class AppInfo {

	/**
	 * The no-argument constructor leaves every string empty rather than null.
	 */
	public String name = "";

	public String packageName = "";

	public String filePath = "";

	public String iconPath = "";

	public String label = "";

	public Drawable icon = null;

	public boolean installed = false;

	public long size = 0L;

	public AppInfo() {

	}

	/**
	 * size is the length of the file at filePath, 0 when there is none.
	 */
	public AppInfo(String name, String packageName, String filePath, String iconPath, String label) {
		this.name = name;
		this.packageName = packageName;
		this.filePath = filePath;
		this.iconPath = iconPath;
		this.label = label;
		// A null or empty path leaves size at 0. File.length() also gives 0 for a missing file.
		if (filePath != null && !filePath.equals("")) {
			this.size = new File(filePath).length();
		}
	}
}
