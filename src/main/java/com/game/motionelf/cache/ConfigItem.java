package com.game.motionelf.cache;

/**
 * An installer file waiting for its package to be installed: name is the file path, value the
 * package name that deleteInstallerApk compares with the installed package.
 */
class ConfigItem {
	final AppManager manager;
	public String name = "";
	public String value = "";

	/**
	 * name and value start empty, but this only constructor always sets both.
	 */
	ConfigItem(AppManager manager, String name, String value) {
		this.manager = manager;
		this.name = name;
		this.value = value;
	}
}
