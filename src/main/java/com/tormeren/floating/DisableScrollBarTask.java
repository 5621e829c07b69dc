/*
 * Run through runOnUiThread by WebBridge.lockSlide to hide the page's vertical scroll bar.
 */
package com.tormeren.floating;

class DisableScrollBarTask implements Runnable {

	DisableScrollBarTask(WebBridge outer) {
		bridge = outer;
	}

	public void run() {
		bridge.webView.webView.setVerticalScrollBarEnabled(false);
	}

	final WebBridge bridge;
}
