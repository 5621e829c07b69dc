/*
 * Runs CloudConfig.downloadCloudFile off the caller's thread; its field holds the download URL,
 * and the file is saved under cloudFileName.
 */
package com.tormeren.config;

class CloudConfigDownloader implements Runnable{

	private final String fileName;

	CloudConfigDownloader(String fileName){
		this.fileName = fileName;
	}

	@Override
	public void run() {
		CloudConfig.downloadCloudFile(this.fileName, CloudConfig.cloudFileName);
	}
}
