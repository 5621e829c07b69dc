/*
 * Handles clicks on a download row's second action: if the row has a task, it highlights that
 * button and asks the main activity to confirm cancelling the task's package.
 */
package com.game.motionelf.adapter;

import android.view.View;

import com.game.motionelf.activity.ActivityMotionelf;

class DownloadClickListener2 implements View.OnClickListener{
	final DownloadItemHolder owner;
	DownloadClickListener2(DownloadItemHolder holder){
		owner = holder;
	}
	@Override
	public void onClick(View view){
		if(owner.task != null){
			owner.applyState(1);
			//rmove
			String packageName = owner.task.packageName;
			ActivityMotionelf.getInstance().showCancelDownloadDialog(packageName);
		}
	}
}
