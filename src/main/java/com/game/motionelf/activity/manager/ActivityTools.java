/*
 * Shows a tools screen and records an analytics page start through AppManager. The screen closes
 * on any key press or when a touch is released.
 */
package com.game.motionelf.activity.manager;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.game.motionelf.R;
import com.game.motionelf.cache.AppManager;

/**
 * 工具管理界面
 * */
public class ActivityTools extends Activity {

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.m_tools_manager);

		ImageView iv_bg = (ImageView) findViewById(R.id.iv_bg);
		AppManager.getInstance().onPageStart("私人订制", new String[0]);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// finish() runs for every key, and the key is still passed on to the default handling
		// afterwards.
		finish();
		return super.onKeyDown(keyCode, event);
	}

	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			finish();
			return true;
		}
		return super.onTouchEvent(event);
	}
}
