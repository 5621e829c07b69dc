/*
 * A gamepad test screen. It shows the connected pad's name, MAC, connection type and firmware from
 * DeviceExtras, moves two stick indicators and highlights buttons from raw input reports, and
 * shows network latency measured with the system ping tool. onCreate binds every SuperButton into
 * superButtonMap under an integer key, fills the device info, starts a background ping thread and
 * registers a broadcast receiver. onResume calls AppUtils.startSgameTraining. finish calls
 * AppUtils.endSgameTraining and unregisters the receiver once.
 */
package com.tormeren.android.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.tormeren.broadcast.AppUtils;
import com.tormeren.broadcast.DeviceExtras;
import com.tormeren.floating.layout.ScreenMetrics;
import com.game.motionelf.R;
import com.game.motionelf.view.SuperButton;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

public class Activity_Gamepad_Test_Key extends Activity implements View.OnClickListener {

	private ImageView backButton;

	private TextView gamepadNameText, gamepadMacText, connectTypeText, firmwareVersionText;

	TextView phoneNetworkText;

	private Button leftStickView, rightStickView;

	/**
	 * A raw map from Integer keys to SuperButton views, so every lookup needs a cast. initViews
	 * puts keys 0–15, 18–20 and 37–42, which covers every key updateButtonStates reads.
	 */
	private Map superButtonMap = new HashMap();

	// 根据摇杆数据移动摇杆指示点，居中时显示绿色
	private void updateStickPositions(int lx, int ly, int rx, int ry) {
		// Masking with 0xff turns the signed byte into 0..255, and subtracting 126.5 then dividing
		// by 126.5 maps it to about -1..1. For example, 0xFF gives 1.016, 0x7F gives 0.004 and
		// 0x00 gives -1.
		if (lx != 0x00 || ly != 0x00) {
			float nx = (float) (((lx & 0x0ff) - 126.5) / 126.5);
			float ny = (float) (((ly & 0x0ff) - 126.5) / 126.5);
			// The dead zone |n| < 0.1 covers raw values 114 through 139 on both axes; inside it
			// the dot turns green.
			if (-0.1 < nx && nx < 0.1 && -0.1 < ny && ny < 0.1) {
				leftStickView.setBackgroundResource(R.drawable.bg_point_green);
			} else {
				leftStickView.setBackgroundResource(R.drawable.bg_point_red);
			}

			// The offset is n times stickRadius, added to the 65 centre, all scaled. So n = -1
			// puts the dot at 0 and n = 1 puts it near 130 times the scale.
			float x = (float) (nx * 1.0f * stickRadius * ScreenMetrics.scale);
			float y = (float) (ny * 1.0f * stickRadius * ScreenMetrics.scale);

			leftStickView.setX(x + 65 * ScreenMetrics.scale);
			leftStickView.setY(y + 65 * ScreenMetrics.scale);
		}

		// A report of zero on both axes is skipped, so the indicator keeps its last position and
		// colour.
		if (rx != 0x00 || ry != 0x00) {
			float nx = (float) (((rx & 0x0ff) - 126.5) / 126.5);
			float ny = (float) (((ry & 0x0ff) - 126.5) / 126.5);
			if (-0.1 < nx && nx < 0.1 && -0.1 < ny && ny < 0.1) {
				rightStickView.setBackgroundResource(R.drawable.bg_point_green);
			} else {
				rightStickView.setBackgroundResource(R.drawable.bg_point_red);
			}
			float x = (float) (nx * 1.0f * stickRadius * ScreenMetrics.scale);
			float y = (float) (ny * 1.0f * stickRadius * ScreenMetrics.scale);

			rightStickView.setX(x + 65 * ScreenMetrics.scale);
			rightStickView.setY(y + 65 * ScreenMetrics.scale);
		}
	}

	// 解析手柄上报的数据：按键状态与摇杆位置
	final void handleInputReport(byte[] value) {
		// Bytes 0–3 are the stick axes, and buttons need at least 10 bytes because bytes 4, 5, 8
		// and 9 are read. Bytes 6 and 7 are never read, and reports of 3 bytes or fewer are
		// ignored.
		if (value.length > 3) {
			if (value.length > 9) {
				updateButtonStates(value[4], value[5], value[8], value[9]);
			}

			updateStickPositions(value[0], value[1], value[2], value[3]);
		}
	}

	// 根据按键字节的各个位刷新按键的按下状态
	private void updateButtonStates(int keyByte1, int keyByte2, int keyByte3, int keyByte4) {

		// Each bit sets one map key's pressed state. For example, keys1 = 0x11 presses key 0 (the
		// up button) and key 4 (the A button). Calling this before initViews would make the map
		// lookups return null.
		int keys2 = keyByte2 & 0xff;
		int keys1 = keyByte1 & 0xff;
		int keys3 = keyByte3 & 0xff;
		int keys4 = keyByte4 & 0xff;

		((SuperButton) this.superButtonMap.get(12)).setTouch((keys2 & 0x10) != 0x00);
		((SuperButton) this.superButtonMap.get(10)).setTouch((keys2 & 0x04) != 0x00);
		((SuperButton) this.superButtonMap.get(13)).setTouch((keys2 & 0x20) != 0x00);
		((SuperButton) this.superButtonMap.get(11)).setTouch((keys2 & 0x08) != 0x00);

		((SuperButton) this.superButtonMap.get(0)).setTouch((keys1 & 0x01) != 0x00);
		((SuperButton) this.superButtonMap.get(3)).setTouch((keys1 & 0x08) != 0x00);
		((SuperButton) this.superButtonMap.get(1)).setTouch((keys1 & 0x02) != 0x00);
		((SuperButton) this.superButtonMap.get(2)).setTouch((keys1 & 0x04) != 0x00);

		((SuperButton) this.superButtonMap.get(8)).setTouch((keys2 & 0x01) != 0x00);
		((SuperButton) this.superButtonMap.get(7)).setTouch((keys1 & 0x80) != 0x00);
		((SuperButton) this.superButtonMap.get(4)).setTouch((keys1 & 0x10) != 0x00);
		((SuperButton) this.superButtonMap.get(5)).setTouch((keys1 & 0x20) != 0x00);
		((SuperButton) this.superButtonMap.get(6)).setTouch((keys1 & 0x40) != 0x00);
		((SuperButton) this.superButtonMap.get(9)).setTouch((keys2 & 0x02) != 0x00);

		((SuperButton) this.superButtonMap.get(18)).setTouch((keys3 & 0x10) != 0x00);
		((SuperButton) this.superButtonMap.get(19)).setTouch((keys3 & 0x08) != 0x00);
		((SuperButton) this.superButtonMap.get(20)).setTouch((keys3 & 0x01) != 0x00);

		((SuperButton) this.superButtonMap.get(15)).setTouch((keys2 & 0x80) != 0x00);
		((SuperButton) this.superButtonMap.get(14)).setTouch((keys2 & 0x40) != 0x00);

		((SuperButton) this.superButtonMap.get(37)).setTouch((keys4 & 0x01) != 0x00);
		((SuperButton) this.superButtonMap.get(38)).setTouch((keys4 & 0x02) != 0x00);
		((SuperButton) this.superButtonMap.get(39)).setTouch((keys4 & 0x04) != 0x00);
		((SuperButton) this.superButtonMap.get(40)).setTouch((keys4 & 0x08) != 0x00);
		((SuperButton) this.superButtonMap.get(41)).setTouch((keys4 & 0x10) != 0x00);
		((SuperButton) this.superButtonMap.get(42)).setTouch((keys4 & 0x20) != 0x00);
	}

	private void showDeviceInfo() {
		this.gamepadNameText.setText(DeviceExtras.gamepadName);
		this.gamepadMacText.setText(DeviceExtras.deviceMac);
		// Shows the system-connection label when bondState is true, otherwise the lobby-connection
		// label.
		this.connectTypeText.setText(DeviceExtras.bondState == true ? "系统连接" : "大厅连接");
		this.firmwareVersionText.setText("固件版本：" + DeviceExtras.gamepadVersion);
	}

	private void initViews() {

		backButton = (ImageView) findViewById(R.id.back);
		backButton.setOnClickListener(this);

		gamepadNameText = (TextView) findViewById(R.id.value_gamepad_name);
		gamepadMacText = (TextView) findViewById(R.id.value_gamepad_mac);
		connectTypeText = (TextView) findViewById(R.id.value_connect_type);
		firmwareVersionText = (TextView) findViewById(R.id.value_gamepad_version);
		phoneNetworkText = (TextView) findViewById(R.id.value_phone_network);

		leftStickView = (Button) findViewById(R.id.button_lj);
		rightStickView = (Button) findViewById(R.id.button_rj);

		SuperButton lbButton = (SuperButton) findViewById(R.id.button_lb);
		superButtonMap.put(10, lbButton);

		SuperButton rbButton = (SuperButton) findViewById(R.id.button_rb);
		superButtonMap.put(11, rbButton);

		SuperButton ltButton = (SuperButton) findViewById(R.id.button_lt);
		superButtonMap.put(12, ltButton);

		SuperButton rtButton = (SuperButton) findViewById(R.id.button_rt);
		superButtonMap.put(13, rtButton);

		SuperButton upButton = (SuperButton) findViewById(R.id.button_up);
		superButtonMap.put(0, upButton);

		SuperButton rightButton = (SuperButton) findViewById(R.id.button_right);
		superButtonMap.put(1, rightButton);

		SuperButton downButton = (SuperButton) findViewById(R.id.button_down);
		superButtonMap.put(2, downButton);

		SuperButton leftButton = (SuperButton) findViewById(R.id.button_left);
		superButtonMap.put(3, leftButton);

		SuperButton v = (SuperButton) findViewById(R.id.button_a);
		superButtonMap.put(4, v);

		v = (SuperButton) findViewById(R.id.button_b);
		superButtonMap.put(5, v);

		v = (SuperButton) findViewById(R.id.button_x);
		superButtonMap.put(7, v);

		v = (SuperButton) findViewById(R.id.button_y);
		superButtonMap.put(8, v);

		v = (SuperButton) findViewById(R.id.button_c);
		superButtonMap.put(37, v);

		v = (SuperButton) findViewById(R.id.button_z);
		superButtonMap.put(38, v);

		v = (SuperButton) findViewById(R.id.button_m1);
		superButtonMap.put(39, v);

		v = (SuperButton) findViewById(R.id.button_m2);
		superButtonMap.put(40, v);

		v = (SuperButton) findViewById(R.id.button_m3);
		superButtonMap.put(41, v);

		v = (SuperButton) findViewById(R.id.button_m4);
		superButtonMap.put(42, v);

		v = (SuperButton) findViewById(R.id.button_select);
		superButtonMap.put(6, v);

		v = (SuperButton) findViewById(R.id.button_start);
		superButtonMap.put(9, v);

		v = (SuperButton) findViewById(R.id.button_back);
		superButtonMap.put(18, v);

		v = (SuperButton) findViewById(R.id.button_home);
		superButtonMap.put(19, v);

		v = (SuperButton) findViewById(R.id.button_menu);
		superButtonMap.put(20, v);

		v = (SuperButton) findViewById(R.id.button_thumbl);
		superButtonMap.put(14, v);

		v = (SuperButton) findViewById(R.id.button_thumbr);
		superButtonMap.put(15, v);
	}

	/**
	 * Ends the training mode started in onResume, then unregisters the receiver.
	 */
	@Override
	public void finish() {
		super.finish();

		AppUtils.endSgameTraining();
		unregisterGamepadReceiver();
		// This is set after unregistering, so a repeated finish() skips unregisterReceiver, which
		// would otherwise throw.
		finished = true;
	}

	boolean finished = false;
	public int pingRetryCount = 5;
	/**
	 * Created at field initialisation, before onCreate. pingServer posts what=1 with the average
	 * round-trip string, or an empty what=0 when ping exits with a non-zero status.
	 */
	public Handler handler = new LatencyHandler(this);

	private void unregisterGamepadReceiver() {

		if (!finished) {
			unregisterReceiver(receiver);
		}
	}

	// 手柄服务事件广播接收器
	private BroadcastReceiver receiver = new TestKeyReceiver(this);

	public void startPingThread() {
		// pingServer blocks on waitFor, so it runs on a new thread instead of the UI thread.
		new Thread(new PingTask(this)).start();
	}

	public void pingServer() {
		Process process = null;

		try {

			// Sends three packets to a fixed host.
			process = Runtime.getRuntime()
					.exec("/system/bin/ping -c " + 3 + " " + "www.baidu.com");

			int status = process.waitFor();

			if (status == 0) {

				BufferedReader buffer = new BufferedReader(new InputStreamReader(process.getInputStream()));
				String line = "";

				while ((line = buffer.readLine()) != null) {

					// A summary line such as "rtt min/avg/max/mdev = 10.1/20.5/30.2/5.0 ms" splits
					// on "=" and then "/", so ss[1] is "20.5", the average.
					if (line.startsWith("rtt")) {
						String[] s = line.split("=");

						if (s.length >= 2) {
							String[] ss = s[1].split("/");

							if (ss.length >= 2) {
								String ping = ss[1];

								Message msg = new Message();
								msg.what = 1;
								msg.obj = ping;
								handler.sendMessage(msg);
							}
						}
					}
				}
			} else {

				handler.sendEmptyMessage(0);
			}
		} catch (Exception e) {
			// An exception is only printed and sends no message, so the latency text stays as it
			// was.
			e.printStackTrace();
		}
	}

	public void registerGamepadReceiver() {

		registerReceiver(receiver, new IntentFilter("tormeren_gamepad_service_event"), com.game.motionelf.ApplicationApp.GAMEPAD_EVENT_PERMISSION, null);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		}
	}

	/**
	 * The radius the stick dot can travel, before ScreenMetrics.scale; it matches the 65 centre
	 * offset in updateStickPositions.
	 */
	public float stickRadius = 65.0f;

	@Override
	protected void onResume() {
		super.onResume();
		// This runs on every resume, while finish ends the mode once.
		AppUtils.startSgameTraining();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (Build.VERSION.SDK_INT >= 19) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS); // 透明状态栏
		}

		setContentView(R.layout.activity_gamepad_test_key);

		// initViews must come first, because showDeviceInfo and the receiver's callbacks use the
		// bound views.
		initViews();
		showDeviceInfo();

		startPingThread();
		registerGamepadReceiver();
	}
}
