package com.game.motionelf.cache;

import android.content.Context;

import java.io.File;

/**
 * Clears the hall's stored data so that it starts as newly installed.
 */
public class SetupManager {

	/**
	 * Empties every preference file, except "Settings" (the function settings) when keepSetting is
	 * true, deletes the databases and the files and cache folders.
	 */
	public static void clearData(Context ctx, boolean keepSetting) {
		File prefsDir = new File(ctx.getApplicationInfo().dataDir, "shared_prefs");
		File[] prefs = prefsDir.listFiles();
		if (prefs != null) {
			for (File f : prefs) {
				String name = f.getName();
				if (name.endsWith(".xml")) {
					// The ".xml" ending is cut so the name matches getSharedPreferences, e.g.
					// Settings.xml becomes Settings.
					name = name.substring(0, name.length() - 4);
				}
				if (keepSetting && name.equals("Settings")) {
					continue;
				}
				// The preferences API is used to clear, so a copy already loaded in memory is
				// emptied too. commit blocks until written.
				ctx.getSharedPreferences(name, Context.MODE_PRIVATE).edit().clear().commit();
			}
		}
		String[] databases = ctx.databaseList();
		if (databases != null) {
			for (String db : databases) {
				ctx.deleteDatabase(db);
			}
		}
		// Only the contents go; the files and cache folders themselves stay.
		deleteContents(ctx.getFilesDir());
		deleteContents(ctx.getCacheDir());
	}

	private static void deleteContents(File dir) {
		if (dir == null) {
			return;
		}
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		for (File f : files) {
			if (f.isDirectory()) {
				// A folder is emptied before its own delete, since File.delete fails on a
				// non-empty folder.
				deleteContents(f);
			}
			f.delete();
		}
	}
}
