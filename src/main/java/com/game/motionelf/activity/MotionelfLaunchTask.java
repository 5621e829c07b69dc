/*
 * Routes one launch request by its parameters while the hall is resumed, and otherwise hands the
 * same parameters to scheduleStart so the request can be handled later. A positive gameId wins
 * over the action string. For example, gameId 0 with action "manager" posts message 1003 to the
 * controller.
 */
package com.game.motionelf.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.common.helper.AppUtils;
import com.tormeren.android.activity.Activity_Home;

class MotionelfLaunchTask implements Runnable {
	final ActivityMotionelf activity;
	private final int gameId;
	private final String extra;
	private final String action;
	private final long time;

	MotionelfLaunchTask(ActivityMotionelf activity, int gameId, String action, String extra, long time) {
		this.activity = activity;
		this.gameId = gameId;
		this.action = action;
		this.extra = extra;
		this.time = time;
	}

	@Override
	public void run() {
		if (activity.isHallResumed()) {
			if (gameId > 0) {
				// When fragment 2 is showing, the hall first switches to fragment 0 before the
				// game message is sent.
				if (2 == activity.currentFragmentId)
					activity.switchFragment(0);
				Bundle bundle = new Bundle();
				Message msgTmp = new Message();
				bundle.putInt("gameid", gameId);
				msgTmp.what = 2;
				msgTmp.obj = bundle;
				// The message goes through the singleton's mainHandler, not through the stored
				// activity reference.
				ActivityMotionelf.getInstance().mainHandler.sendMessage(msgTmp);
			} else if (action != null && !action.equals("")) {
				if (action.equals("manager")) {
					Message msg = new Message();
					msg.what = 1003;
					activity.controller.postMessage(msg);
				} else if (action.equals("active_driver")) {
					// 激活驱动
					activity.delayHandler.postDelayed(new MotionelfHomeLaunchTask(this), 500);
				}
			} else {
				// With no game and no action, Activity_Home opens only when the tutorial step is
				// 1.
				if (AppUtils.getDmTutorialStep(activity) == 1) {
					Intent mIntent = new Intent(
							activity.getApplicationContext(),
							Activity_Home.class);
					activity.startActivity(mIntent);
				}
			}
		} else {
			// All four values are passed on unchanged, so the same request can be replayed.
			activity.scheduleStart(gameId, extra, action, time);
		}
	}
}
