/*
 * Holds one public HashMap, created empty, that callers read and fill directly.
 */
package com.game.motionelf.b;

import java.util.HashMap;

/**
 * Key-value container
 * 
 */
public class SettingsStore {

	public HashMap values;

	public SettingsStore() {
		this.values = new HashMap();
	}

}
