/*
 * Activity that does no work of its own: it finishes itself 200 ms after creation through
 * LiveFinishRunnable.
 */
package com.game.motionelf.video;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

public class ActivityVideoPlayerLive extends Activity {
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		Handler h = new Handler();
		h.postDelayed(new LiveFinishRunnable(this), 200);
		
	}

}
