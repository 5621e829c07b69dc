/*
 * Posted by MyGamesFragment.hideLoading 50 ms later to rebuild the games grid through
 * refreshAfterAdd.
 */
package com.game.motionelf.fragment;

class RefreshRunnable implements Runnable {
	final MyGamesFragment owner;

	RefreshRunnable(MyGamesFragment fragment) {
		this.owner = fragment;
	}

	@Override
	public void run() {
		this.owner.refreshAfterAdd();
	}
}
