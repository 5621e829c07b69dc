/*
 * Shows a scan screen with a blinking logo and a countdown text. A background countdown task runs
 * on its own thread, and a handler updates the screen. Both the task and the handler are built
 * with this activity. In onCreate, the static instance keeps one live copy, the worker thread
 * starts, and message 0 is posted to the handler. The countdown, finished and countDownText fields
 * are package-visible for those helpers. The back key reports result 1 before closing.
 */
package com.game.motionelf.activity.manager;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.game.motionelf.R;
import com.game.motionelf.activity.ActivityBase;

public class ActivityScanBluetooth extends ActivityBase {

	public static ActivityScanBluetooth instance = null;

	public void startScan() {
		ScanBluetoothCountdownTask countdownTask = new ScanBluetoothCountdownTask(this);
		new Thread(countdownTask).start();
	}

	/**
	 * Only stores the "result" extra with RESULT_OK; the caller still has to call finish(), as
	 * onKeyDown does right after.
	 */
	public void finishWithResult(int result) {
		Intent intent = new Intent();
		intent.putExtra("result", result);
		this.setResult(RESULT_OK, intent);
	}

	TextView countDownText = null;
	private ImageView logoView = null;

	@Override
	public void finish() {
		super.finish();
		finished = true;
		instance = null;
		overridePendingTransition(R.anim.scale_in, R.anim.scale_out);
	}

	final Handler handler = new ScanBluetoothHandler(this);

	boolean finished = false;
	int countDown = 40;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onCreate(savedInstanceState);
		if (instance == null) {
			instance = this;
		} else {
			this.finish();
		}

		setContentView(R.layout.activity_scan_ble);
		this.countDownText = (TextView) this.findViewById(R.id.txtCountDown);
		this.logoView = (ImageView) this.findViewById(R.id.iv_handle_logo);
		AlphaAnimation fadeAnimation = new AlphaAnimation(1.0f, 0.0f);
		fadeAnimation.setRepeatMode(Animation.REVERSE);
		// The logo fades from opaque to clear in 70 ms and reverses forever, which gives a fast
		// blink that starts after 50 ms.
		fadeAnimation.setDuration(70);
		fadeAnimation.setRepeatCount(Animation.INFINITE);
		fadeAnimation.setStartOffset(50);
		logoView.setAnimation(fadeAnimation);
		fadeAnimation.startNow();

		startScan();

		handler.sendEmptyMessage(0);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishWithResult(1);
			finish();
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_MENU) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
