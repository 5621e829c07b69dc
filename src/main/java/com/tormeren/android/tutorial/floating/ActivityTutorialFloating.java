/*
 * Shows the floating-window step of the phone tutorial. initViews either adds a full-screen
 * overlay through WindowManager or, when floating windows are blocked, shows a button that opens
 * the permission settings. The next button starts disabled, and FloatingCountdownRunnable counts
 * down on delayHandler through countdownSeconds until it enables the button. FloatingClickListener
 * and FloatingAuthorityReceiver act on this activity through its package fields. Every exit path
 * runs the overridden finish, which removes the overlay and unregisters the receiver before the
 * activity closes.
 */
package com.tormeren.android.tutorial.floating;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.motionelf.GamepadState;
import com.common.helper.AppUtils;
import com.tormeren.android.tutorial.flymapping.ActivityTutorialFlymapping;
import com.tormeren.broadcast.DeviceChecks;
import com.tormeren.broadcast.DeviceExtras;
import com.game.motionelf.R;
import com.game.motionelf.activity.ActivityBase;
import com.mobile.activity.tutorial.ActivityTutorialStep3;

public class ActivityTutorialFloating extends ActivityBase
{
	// UI 控件
	Button btnNext = null;
	/**
	 * Lives in the overlay layout, not the activity layout. It stays null when no overlay is
	 * inflated.
	 */
	Button floatingNextButton = null;
	Button setWindowButton = null;
	private TextView hintText = null;

	/**
	 * Passed to FloatingWindowUtils.showHelpThenReturn when the guide goes on.
	 */
	private Handler mainHandler = new Handler();
	private View nextLayout = null;
	
	// 等待权限开启
	public Handler delayHandler = new Handler();
	// 等待60s
	int countdownSeconds = 60;		// 倒计时秒数
	/**
	 * Reused for every tick, so removeCallbacks on this one instance cancels any pending tick.
	 */
	private Runnable countdownRunnable = new FloatingCountdownRunnable(this);
	
	// 当前页面悬浮窗，用于开启悬浮窗开关
	private View floatingView = null;
	public WindowManager windowManager = null;

	/**
	 * One listener shared by the next button, the overlay's next button and the settings button.
	 * It tells them apart by comparing the clicked view with these fields.
	 */
	public View.OnClickListener clickListener = new FloatingClickListener(this);		// 触发按键点击后操作
	
	private void initViews()
	{
		setContentView(R.layout.activity_tutorial_floating);
		
		nextLayout = (View)findViewById(R.id.layout_next);
		btnNext = (Button)findViewById(R.id.btn_next);
		hintText = (TextView) findViewById(R.id.tv_hint);
		setWindowButton = (Button) findViewById(R.id.btn_set_fwindow);	// 开启权限按钮
		
		btnNext.setEnabled(false);
		btnNext.setOnClickListener(clickListener);
		setWindowButton.setOnClickListener(clickListener);
		
		ImageView bgImage = (ImageView) findViewById(R.id.iv_bg);
		Bitmap bitmap = AppUtils.loadRawBitmap(this, R.drawable.phone_tutorial_4);	// 4 悬浮窗
        bgImage.setImageBitmap(bitmap);

		// On an x86 emulator the overlay is shown without asking DeviceChecks whether floating
		// windows are blocked.
		boolean floatingBlocked;
		if (GamepadState.isX86Emulator()) {
			showFloatingWindow();
		} else {
			floatingBlocked = DeviceChecks.isFloatingBlocked();
			if (floatingBlocked) {
				// 没有悬浮窗权限
				setAuthorityState(false);
			} else
				showFloatingWindow();
		}
	}

    // 倒计时
    final void tickCountdown() {
        // Called from the runnable after each displayed value. It decrements and schedules the
        // next run one second later, so the value goes below zero only after 0 has been shown.
        if (countdownSeconds >= 0) {
            // decrease
            --countdownSeconds;
            delayHandler.postDelayed(countdownRunnable, 1000);
        } else {
            delayHandler.removeCallbacks(countdownRunnable);
        }
    }
	private void startCountdown() {
        // The countdown only runs while the next button is still disabled. Once the countdown or a
        // granted permission enables the button, later resumes do not restart it.
        if (!btnNext.isEnabled()) {
            countdownSeconds = 60;

            // stop first: no repeat
            delayHandler.removeCallbacks(countdownRunnable);

            // start
            delayHandler.post(countdownRunnable);
        }
    }
	private  void stopCountdown() {
        delayHandler.removeCallbacks(countdownRunnable);
    }

	// 进入说明
	final void proceedAfterGuide() {
		if (DeviceExtras.driverType > 0) {
			FloatingWindowUtils.showHelpThenReturn(this, mainHandler);
		} else {
			Intent intent = new Intent(this, ActivityTutorialFlymapping.class);
			this.startActivity(intent);
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			this.finish();
		}
	}

	// 显示悬浮窗
	public void showFloatingWindow()
	{
		floatingView = View.inflate(this, R.layout.activity_mobile_tutorial_step4_float, null);
		floatingNextButton = (Button) floatingView.findViewById(R.id.btn_next);
		floatingNextButton.setOnClickListener(clickListener);

		windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // Choice of window type: API 25 and up, or a manufacturer string matching one vendor, gets
        // TYPE_PHONE. Other older devices get TYPE_TOAST, plus full-screen layout flags.
        if (android.os.Build.VERSION.SDK_INT >= 25) {
            params.type = WindowManager.LayoutParams.TYPE_PHONE;
        } else {
            if (android.os.Build.MANUFACTURER.toLowerCase().contains("xiaomi")) {
                params.type = WindowManager.LayoutParams.TYPE_PHONE;
            } else {
                params.type = WindowManager.LayoutParams.TYPE_TOAST;
                params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                params.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
            }
        }
		// Not focusable, so key events such as back still reach the activity's onKeyDown while the
		// overlay covers the screen.
		params.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		params.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
		params.gravity = Gravity.LEFT | Gravity.TOP;
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.MATCH_PARENT;
		params.format = PixelFormat.TRANSLUCENT;
		try
		{
			// If adding the window fails, floatingView is nulled, so onPause, onResume and
			// removeFloatingWindow skip the overlay.
			windowManager.addView(floatingView, params);
		} catch (Exception e) {
			floatingView = null;
		}
	}
	
	public void setAuthorityState(boolean state)
	{
		// true enables the next button, hides the settings button and stops the countdown. false
		// disables the button and shows the settings button with the permission hint.
		if(state)
		{
			btnNext.setEnabled(true);
			String strNextTip = getResources().getString(R.string.phone_tutorial_next);
			btnNext.setText(strNextTip);
			hintText.setText("星游在游戏中为每个技能标注了手柄按键提示，再也不用担心游戏怎么用手柄控制了。");
			setWindowButton.setVisibility(View.INVISIBLE);
			
			// 成功开启暂停倒计时
			stopCountdown();
		}
		else
		{
			btnNext.setEnabled(false);
			hintText.setText("请为星游游戏厅开启悬浮窗，否则可能会导致游戏无法正常操作。");
			String strNextTip = getResources().getString(R.string.phone_tutorial_next);
			btnNext.setText(strNextTip);
			setWindowButton.setVisibility(View.VISIBLE);
		}
	}
	
	public void openFloatingSettings()
	{
		FloatingSettingsHelper.open(this);
	}

	public void goToStep3()
	{
		Intent intent = new Intent(this, ActivityTutorialStep3.class);
		this.startActivity(intent);
		overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
		this.finish();
	}
	
	// 移除悬浮窗
	public void removeFloatingWindow()
	{
		// Hides the activity window and its next row before removing the overlay. Nulling
		// floatingView makes a second call do nothing.
		setVisible(false);
		nextLayout.setVisibility(View.GONE);
		if(floatingView != null && windowManager != null)
		{
			floatingView.setVisibility(View.GONE);
			windowManager.removeView(floatingView);
			floatingView = null;
		}
	}
	
	private BroadcastReceiver authorityReceiver = new FloatingAuthorityReceiver(this);

	public void registerAuthorityReceiver()
	{
		try {
			IntentFilter filter = new IntentFilter("tormeren_gamepad_service_event");
			// Only broadcasts from senders holding the app's gamepad event permission reach the
			// receiver. Registration errors are swallowed.
			this.registerReceiver(authorityReceiver, filter, com.game.motionelf.ApplicationApp.GAMEPAD_EVENT_PERMISSION, null);
		} catch(Exception e) {	}
	}

	public void unregisterAuthorityReceiver()
	{
		// Errors are swallowed, so unregistering twice or without a registration does not throw.
		try {	this.unregisterReceiver(authorityReceiver);	} catch(Exception e) {	}
	}

	@Override
	public void finish()
	{
		// The overlay belongs to WindowManager, not to this activity's window, so it is removed
		// here. This keeps it from staying on screen after the activity closes.
		removeFloatingWindow();
		unregisterAuthorityReceiver();
		super.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

		initViews();
		registerAuthorityReceiver();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back and D-pad left both return to step 3 and consume the key. Menu is consumed and
		// ignored, and every other key goes to the default handling.
		if(keyCode == KeyEvent.KEYCODE_BACK)
			goToStep3();
		else if(keyCode == KeyEvent.KEYCODE_MENU)
			return true;
		else if(keyCode == KeyEvent.KEYCODE_DPAD_LEFT)
			goToStep3();
		else
			return super.onKeyDown(keyCode, event);
		return true;
	}
	
	@Override
	public void onPause()
	{
		super.onPause();
		// The overlay is only hidden while paused, not removed, so onResume can show it again.
		if(floatingView != null && windowManager != null)
			floatingView.setVisibility(View.GONE);
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		if(floatingView != null && windowManager != null)
			floatingView.setVisibility(View.VISIBLE);
		// Runs on every resume, including the first one after onCreate, so this is where the
		// countdown first starts.
		startCountdown();	// 继续倒计时
	}
}
