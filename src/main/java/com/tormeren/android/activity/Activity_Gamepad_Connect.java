/*
 * Lets the user choose how to connect a gamepad: a system-pairing tutorial, an in-app Bluetooth
 * connection, or either of two web pages shown in ActivityX5WebView. onCreate publishes the
 * activity in the static instance field, binds the views, registers a receiver for gamepad service
 * broadcasts and looks up the Bluetooth adapter into a static field. The in-app path goes through
 * checkBluetoothAndProceed. Depending on the API level, adapter state and bonded devices, it opens
 * a warning dialog, asks the system to enable Bluetooth, schedules a refresh, or broadcasts a scan
 * request to the floating service. finish unregisters the receiver.
 */
package com.tormeren.android.activity;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.motionelf.GamepadState;
import com.tormeren.android.tutorial.connect.Activity_Gamepad_Connect_1;
import com.tormeren.broadcast.AppUtils;
import com.tormeren.floating.ActivityX5WebView;
import com.game.motionelf.R;
import com.mobile.activity.mobile_activity_dialog;

import java.util.Set;

public class Activity_Gamepad_Connect extends Activity implements View.OnClickListener {

	private ImageView backButton;
	private TextView connectSystemText, connectApplicationText;

	private TextView connectSimulatorText, connectPhoneText;
	private ImageView closeButton, gamepadImage;

	/**
	 * A panel that is shown for the in-app connection and hidden again by the close button or
	 * onGamepadPaired.
	 */
	View applicationLayout;

	private View waterWaveView;
	
	public static Activity_Gamepad_Connect instance = null;

	/**
	 * This is static, so it keeps the adapter found by the most recent initBluetooth; it is null
	 * if lookup failed.
	 */
	public static BluetoothAdapter bluetoothAdapter = null;

	private void initViews() {

		backButton = (ImageView) findViewById(R.id.back);
		backButton.setOnClickListener(this);

		applicationLayout = findViewById(R.id.layout_application_connect);
		closeButton = (ImageView) findViewById(R.id.close);
		closeButton.setOnClickListener(this);

		connectSystemText = (TextView) findViewById(R.id.connect_system);
		connectApplicationText = (TextView) findViewById(R.id.connect_application);
		connectSimulatorText = (TextView) findViewById(R.id.connect_simulator);
		connectPhoneText = (TextView) findViewById(R.id.connect_phone);

		connectSystemText.setOnClickListener(this);
		connectApplicationText.setOnClickListener(this);
		connectSimulatorText.setOnClickListener(this);
		connectPhoneText.setOnClickListener(this);

		waterWaveView = findViewById(R.id.image_waterwave);

		gamepadImage = (ImageView) findViewById(R.id.image_gamepad);
	}

	/**
	 * Returns true at the first bonded device whose name passes GamepadState.isFeizhiDevice. It
	 * returns false when the adapter is null or there are no bonded devices.
	 */
	private boolean hasPairedGamepad() {

		if(bluetoothAdapter != null) {
			
			Set<BluetoothDevice> bondedDevices = bluetoothAdapter.getBondedDevices();
			if (bondedDevices != null && bondedDevices.size() > 0) {
				for (BluetoothDevice device : bondedDevices) {
					if (device != null && GamepadState.isFeizhiDevice(device.getName())) {
						return true;
					}
				}
			}
		}

		return false;
	}

	/**
	 * Hides the connection panel and shows a toast telling the user the pad is already paired.
	 */
	final void onGamepadPaired() {

		applicationLayout.setVisibility(View.GONE);
		String text = "亲，您的手柄已配对，您可以单击Logo键重连，或者取消配对重新连接。";

		AppUtils.showToast(text);
	}

	private BroadcastReceiver receiver = new BleEventReceiver(this);

	private void registerGamepadReceiver() {

		// The permission argument means only senders holding that permission can reach this
		// receiver. The null handler delivers onReceive on the main thread.
		registerReceiver(receiver, new IntentFilter("tormeren_gamepad_service_event"), com.game.motionelf.ApplicationApp.GAMEPAD_EVENT_PERMISSION, null);
	}

	/**
	 * Below API 18 the static default adapter is used; otherwise it comes from BluetoothManager.
	 * Any exception is swallowed and leaves bluetoothAdapter unchanged, so callers must null-check
	 * it.
	 */
	public void initBluetooth() {
		try {
			if (Build.VERSION.SDK_INT <= 17) {
				bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
			} else if (Build.VERSION.SDK_INT >= 18) {
				BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
				if (bluetoothManager == null) {
					
					Log.e("initBluetooth", "Ble not support!");
					return;
				}
				bluetoothAdapter = bluetoothManager.getAdapter();
			}

			if (bluetoothAdapter == null) {
				Log.e("initBluetooth", "Ble not support!");
			}
		} catch (Exception e) {
		}
	}

	/**
	 * The Handler binds to the calling thread's Looper, so this must be called on a thread that
	 * has one. ConnectResultTask runs with the given code after 500 ms.
	 */
	public void scheduleDelayedCheck(final int what) {
		Handler handler = new Handler();
		Runnable runnable = new ConnectResultTask(this, what);
		handler.postDelayed(runnable, 500);// 0.5秒后运行
	}

	/**
	 * 检测蓝牙
	 */
	public void checkBluetoothAndProceed() {
		// The branches are checked in order. For example, on API 21 with the adapter off, the
		// system enable prompt opens. If the adapter is null on API 19+, hasPairedGamepad is
		// false, so a scan is broadcast.
		if (Build.VERSION.SDK_INT < 18) {
			showBleNotSupportDialog();
		} else if (Build.VERSION.SDK_INT < 19) { // Android4.3以下提示蓝牙不稳定
			showBleNonStableDialog();
		} else if(bluetoothAdapter != null && !bluetoothAdapter.isEnabled()){
			Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
			// startActivity is used rather than startActivityForResult, so no result for this
			// prompt returns to this activity.
			startActivity(enableIntent); // 开启系统蓝牙
		} else if (hasPairedGamepad()) {
			// A bonded pad gets a ConnectRefreshTask after one second instead of a new scan.
			new Handler().postDelayed(new ConnectRefreshTask(this), 1000);
		} else {
			broadcastBleScan();
		}
	}

	public void showBleNotSupportDialog() {

		// Only "title" and "cancel" are supplied, and request code 5 tags this dialog's result.
		Intent intent = new Intent(this, mobile_activity_dialog.class);
		intent.putExtra("title", getResources().getString(R.string.str_ble_txt_not_support));
		intent.putExtra("cancel", getResources().getString(R.string.str_button_yes));
		startActivityForResult(intent, 5);
	}

	public void showBleNonStableDialog() {

		// This one carries both confirm and cancel labels, so the user can choose to continue;
		// request code 4 tags its result.
		Intent intent = new Intent(this, mobile_activity_dialog.class);
		intent.putExtra("title", getResources().getString(R.string.str_ble_txt_non_stable));
		intent.putExtra("confirm", getResources().getString(R.string.str_button_continue));
		intent.putExtra("cancel", getResources().getString(R.string.str_button_no));
		startActivityForResult(intent, 4);
	}

	public void broadcastBleScan() {

		// A request to the floating service's broadcast receiver, carrying a "ble_scan_event"
		// action and "ble_extra" set to 1.
		Intent intent = new Intent("tormeren_floating_service_event");
		intent.putExtra("action", "ble_scan_event");
		intent.putExtra("ble_extra", 1);
		sendBroadcast(intent);

	}

	public void unregisterGamepadReceiver() {

		// Nulling the field makes a second call a no-op rather than a second unregisterReceiver,
		// which would throw IllegalArgumentException.
		if (receiver != null) {
			unregisterReceiver(receiver);
			receiver = null;
		}
	}

	@Override
	public void finish() {
		super.finish();

		unregisterGamepadReceiver();
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.back:
			finish();
			break;

		case R.id.connect_system:
			startActivity(new Intent(this, Activity_Gamepad_Connect_1.class));
			break;

		case R.id.connect_application:
			// The panel appears only when Bluetooth is already on, but the check below runs either
			// way.
			if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
				applicationLayout.setVisibility(View.VISIBLE);
			}
			checkBluetoothAndProceed();
			break;

		case R.id.connect_simulator:
			 // Opens a fixed page in the web view activity, with orientation extra 1.
			 Intent intent = new Intent(Activity_Gamepad_Connect.this,
			 ActivityX5WebView.class);
			 intent.putExtra("path", "http://www.gamepad-vendor.example/a/u.php?u=RKpjB7iB95W");
			 intent.putExtra("orientation", 1);
			 startActivity(intent);
			break;

		case R.id.connect_phone:
			Intent intent2 = new Intent(Activity_Gamepad_Connect.this, ActivityX5WebView.class);
			intent2.putExtra("path", "http://www.gamepad-vendor.example/a/u.php?u=ykW6Ax7620r");
			intent2.putExtra("orientation", 1);
			startActivity(intent2);
			break;

		case R.id.close:
			applicationLayout.setVisibility(View.GONE);
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Build.VERSION.SDK_INT >= 19) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS); // 透明状态栏
		}

		// Stored statically so other classes can reach the live screen.
		instance = this;
		setContentView(R.layout.activity_gamepad_connect);
		initViews();

		// The receiver is registered before the adapter is looked up.
		registerGamepadReceiver();
		initBluetooth();
	}
}
