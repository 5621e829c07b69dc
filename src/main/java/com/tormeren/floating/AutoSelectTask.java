/*
 * Selects list row 0 programmatically, first setting isAutoSelecting so StrategyItemClickListener
 * skips its user-switch report.
 */
package com.tormeren.floating;

class AutoSelectTask implements Runnable {

	AutoSelectTask(StrategyPopup outer) {
		owner = outer;
	}

	public void run() {
		owner.isAutoSelecting = true;
		owner.listView.performItemClick(owner.listView.getAdapter().getView(0, owner.listView, null), 0, 0);
	}

	final StrategyPopup owner;
}
