package com.game.motionelf.b;

import java.util.HashMap;

/**
 * Holder for a map of values.
 */
public class SettingsCache {

	/**
	 * Public map, created empty; callers may replace or change it directly.
	 */
	public HashMap values;

	public SettingsCache() {
		this.values = new HashMap();
	}

}
