/*
 * Puts the owner's right arrow back to its normal image if it exists, leaving its visibility
 * unchanged.
 */
package com.game.motionelf.fragment;

import com.game.motionelf.R;

class RightIconResetTask implements Runnable{
	final FragmentGMInstall owner;
	RightIconResetTask(FragmentGMInstall fragmentGMInstall) {
		owner = fragmentGMInstall;
	}

	@Override
	public void run() {
	   if(owner.rightArrow!=null){
   			owner.rightArrow.setImageResource(R.drawable.cate_icon_right_normal);
   		}
	}
}
