/*
 * Starts Activity_Home from the activity held by the wrapped launch task; MotionelfLaunchTask
 * posts it with a 500 ms delay.
 */
package com.game.motionelf.activity;

import android.content.Intent;

import com.tormeren.android.activity.Activity_Home;

class MotionelfHomeLaunchTask implements Runnable {
	
	final MotionelfLaunchTask launcher;
	
	MotionelfHomeLaunchTask(MotionelfLaunchTask launcher) {
		this.launcher = launcher;
	}
	
	@Override
	public void run() {
		// The intent is built from the application context, but it is started through the
		// activity.
		Intent mIntent = new Intent(
				launcher.activity.getApplicationContext(),
				Activity_Home.class);
		launcher.activity.startActivity(mIntent);
		return;
	}
}
