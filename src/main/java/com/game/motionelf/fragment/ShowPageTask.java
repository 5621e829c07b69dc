/*
 * Re-enables focus on the items of the owner's current page when run.
 */
package com.game.motionelf.fragment;

class ShowPageTask implements Runnable{
  	final FragmentGMInstall owner;
  	ShowPageTask(FragmentGMInstall fragmentGMInstall) {
		owner = fragmentGMInstall;
	}

  	@Override
  	public void run() {
  		owner.getCurrentPageItems().enableFocus();
	}
 }
