/*
 * Puts the owner's left arrow back to its normal image if it exists, leaving its visibility
 * unchanged.
 */
package com.game.motionelf.fragment;

import com.game.motionelf.R;

class LeftIconResetTask implements Runnable{
	final FragmentGMInstall owner;
	LeftIconResetTask(FragmentGMInstall fragmentGMInstall) {
		owner = fragmentGMInstall;
	}

	@Override
	public void run() {
	       	if(owner.leftArrow!=null){
       			owner.leftArrow.setImageResource(R.drawable.cate_icon_left_normal);
       		}
	}
}
