/*
 * Splash step that keeps the screen on and runs VideoInitTask. That task shows a progress dialog,
 * and VideoInitHandler then forwards the launching intent to its real target.
 */
package com.game.motionelf.video;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

public class ActivityVideoInit extends Activity {

	ProgressDialog progressDialog;
	Handler initHandler = new VideoInitHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		new VideoInitTask(this).execute();
	}

}
