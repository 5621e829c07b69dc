/*
 * Posted with a delay by showToast; when run, it sends message code 0 to the popup's handler.
 */
package com.tormeren.floating;

class DismissToastTask implements Runnable {

	DismissToastTask(FakeConnectionPopup outer) {
		owner = outer;
	}

	public void run() {
		owner.handler.sendEmptyMessage(0);
	}

	final FakeConnectionPopup owner;
}
