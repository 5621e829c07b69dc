/*
 * Runs GameConfig.downloadX9File off the caller's thread, reading the current file name and
 * handler only when it starts.
 */
package com.tormeren.config;

class GameConfigDownloader implements Runnable{

	private final String configName;

	GameConfigDownloader(String configName){
		this.configName = configName;
	}

	@Override
	public void run() {
		GameConfig.downloadX9File(this.configName,GameConfig.currentFileName,GameConfig.handler);
	}
}
