/*
 * Resets the owner's right arrow to its normal image and makes it invisible, so it still keeps its
 * layout space.
 */
package com.game.motionelf.fragment;

import android.view.View;

import com.game.motionelf.R;

class RightIconHideTask implements Runnable{
	final FragmentGMInstall owner;
	RightIconHideTask(FragmentGMInstall fragmentGMInstall) {
		owner = fragmentGMInstall;
	}

	@Override
	public void run() {
       	owner.rightArrow.setImageResource(R.drawable.cate_icon_right_normal);
       	owner.rightArrow.setVisibility(View.INVISIBLE);
	}
		    	
}
