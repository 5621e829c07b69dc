package com.game.motionelf.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Numbered slots of JSON text kept across starts: 1 supported games, 2 recommended games,
 * 3 categories, 4 collections, 5 download tasks, 6 start image, 8 TV categories, 9 videos.
 * A slot never written reads as "". After close, reads give "" and writes are dropped.
 */
public class ConfigStore {

	private SharedPreferences preferences = null;

	public ConfigStore(Context context) {
		preferences = context.getSharedPreferences("motionelf_config_store", Context.MODE_PRIVATE);
	}

	private static String key(int slot) {
		// Slot 5 is stored under the key "slot_5".
		return "slot_" + slot;
	}

	public synchronized String getValue(int slot) {
		if (preferences == null) {
			return "";
		}
		return preferences.getString(key(slot), "");
	}

	public synchronized void setValue(int slot, String value) {
		if (preferences == null) {
			return;
		}
		// commit writes synchronously, so this blocks the caller until the file is saved.
		preferences.edit().putString(key(slot), value).commit();
	}

	public synchronized void close() {
		// The stored data stays; a new ConfigStore reads it back.
		preferences = null;
	}
}
