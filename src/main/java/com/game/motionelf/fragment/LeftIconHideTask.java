/*
 * Resets the owner's left arrow to its normal image and makes it invisible, keeping its layout
 * space.
 */
package com.game.motionelf.fragment;

import android.view.View;

import com.game.motionelf.R;

class LeftIconHideTask implements Runnable{
	final FragmentGMInstall owner;
	LeftIconHideTask(FragmentGMInstall fragmentGMInstall) {
		owner = fragmentGMInstall;
	}

	@Override
	public void run() {
       	owner.leftArrow.setImageResource(R.drawable.cate_icon_left_normal);
       	owner.leftArrow.setVisibility(View.INVISIBLE);
	}
}
