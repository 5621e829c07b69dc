/*
 * Shows a live keyboard-and-mouse test screen for a connected gamepad. Byte reports passed to
 * handleKeyReport set pressed or normal backgrounds on five key slots, four modifier icons and
 * seven mouse icons. The header shows name, MAC, connection type and firmware version read from
 * DeviceExtras. onCreate binds the views first, fills the device info, starts a background thread
 * with KeyboardTimerRunnable and then registers a permission-guarded receiver for the gamepad
 * service event. measureLatency runs a shell ping and posts its result to handler as a Message,
 * while isFinish keeps the receiver from being unregistered twice.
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

import com.tormeren.broadcast.DeviceExtras;
import com.tormeren.broadcast.AppUtils;
import com.tormeren.config.KeyCodes;
import com.game.motionelf.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class Activity_Gamepad_Test_Key_Keyboard extends Activity implements View.OnClickListener {

    private ImageView back;

    private TextView value_gamepad_name;
    private TextView value_gamepad_mac;
    private TextView value_connect_type;
    private TextView value_gamepad_version;
    TextView value_phone_network;
    private Button button_1;
    private Button button_2;
    private Button button_3;
    private Button button_4;
    private Button button_5;
    private ImageView button_ctrl;
    private ImageView button_shift;
    private ImageView button_alt;
    private ImageView button_win;
    private ImageView button_mouse_left;
    private ImageView button_mouse_middle;
    private ImageView button_mouse_right;
    private ImageView button_mouse_forward;
    private ImageView button_mouse_backward;
    private ImageView button_mouse_wheelp;
    private ImageView button_mouse_wheelm;
    /**
     * Set by the first finish call so that later calls skip unregistering the receiver;
     * unregisterReceiver throws IllegalArgumentException for a receiver that is no longer
     * registered.
     */
    boolean isFinish= false;
    public int accuracy = 5;
    /**
     * Receives latency results from measureLatency: what 1 carries the parsed average as a String
     * in obj, and what 0 carries nothing and marks a ping that exited non-zero.
     */
    public Handler handler = new PingResultHandler(this);

    /**
     * Registered at the end of onCreate and unregistered on the first finish; each activity
     * instance builds its own receiver around itself.
     */
    private BroadcastReceiver receiver = new KeyboardDataReceiver(this);

    ///键盘值的填充
    final void handleKeyReport(byte[] header) {
        // Reports of 9 bytes or fewer are ignored. Reports of 20 bytes or more are taken apart
        // only when the first byte is 172, and they never change the key views.
        if (header.length > 9) {
            if (header.length >= 20) {
                if ((header[0]&0xff) == 172) {
                    byte sys_code = header[1];
                }
            } else {

                // Key slots are filled in reverse byte order: byte 5 goes to button_1 and byte 1
                // to button_5. The text is always KeyCodes.getKeyName of the unsigned value
                // (0–255), and only a zero byte selects the normal background; for example
                // header[5] = 0x04 gives button_1 the name for 4 and the pressed background.
                button_1.setText(KeyCodes.getKeyName(Integer.parseInt((header[5] & 0xff)+"")));
                button_1.setBackgroundResource((header[5]&0xff)==0?R.drawable.keyboard_test_other_normal: R.drawable.keyboard_test_other_pressed);
                button_2.setText(KeyCodes.getKeyName(Integer.parseInt((header[4] & 0xff)+"")));
                button_2.setBackgroundResource((header[4]&0xff)==0?R.drawable.keyboard_test_other_normal: R.drawable.keyboard_test_other_pressed);
                button_3.setText(KeyCodes.getKeyName(Integer.parseInt((header[3] & 0xff)+"")));
                button_3.setBackgroundResource((header[3]&0xff)==0?R.drawable.keyboard_test_other_normal: R.drawable.keyboard_test_other_pressed);
                button_4.setText(KeyCodes.getKeyName(Integer.parseInt((header[2] & 0xff)+"")));
                button_4.setBackgroundResource((header[2]&0xff)==0?R.drawable.keyboard_test_other_normal: R.drawable.keyboard_test_other_pressed);
                button_5.setText(KeyCodes.getKeyName(Integer.parseInt((header[1] & 0xff)+"")));
                button_5.setBackgroundResource((header[1]&0xff)==0?R.drawable.keyboard_test_other_normal: R.drawable.keyboard_test_other_pressed);

                //ctrl 0x01 shift 0x02 alt 0x04 win 0x08
                if ((header[8] & (0x01 )) != 0) {
                    button_ctrl.setBackgroundResource(R.drawable.keyboard_test_ctrl_pressed);
                } else {
                    button_ctrl.setBackgroundResource(R.drawable.keyboard_test_ctrl_normal);
                }
                if ((header[8] & (0x02)) != 0) {
                    button_shift.setBackgroundResource(R.drawable.keyboard_test_shift_pressed);
                } else {
                    button_shift.setBackgroundResource(R.drawable.keyboard_test_shift_normal);
                }
                if ((header[8] & (0x04 )) != 0) {
                    button_alt.setBackgroundResource( R.drawable.keyboard_test_alt_pressed);
                } else {
                    button_alt.setBackgroundResource(R.drawable.keyboard_test_alt_normal);
                }
                if ((header[8] & (0x08 )) != 0) {
                    button_win.setBackgroundResource(R.drawable.keyboard_test_win_pressed);
                } else {
                    button_win.setBackgroundResource(R.drawable.keyboard_test_win_normal);
                }

                //0x80需置位  左键0x01 右键0x02 中键0x04 backword 0x08 forword 0x10 wheelp 0x20 wheelm 0x40
                if ((header[9] & (1<<7) )!= 0 &&(header[9] & ( 0x1)) != 0) {
                    button_mouse_left.setBackgroundResource(R.drawable.keyboard_test_mouse_left_pressed);
                } else {
                    button_mouse_left.setBackgroundResource(R.drawable.keyboard_test_mouse_left_normal);
                }
                if ((header[9] & (1<<7) )!= 0 &&(header[9] & ( 0x4)) != 0) {
                    button_mouse_middle.setBackgroundResource(R.drawable.keyboard_test_mouse_middle_pressed);
                } else {
                    button_mouse_middle.setBackgroundResource(R.drawable.keyboard_test_mouse_middle_normal);
                }
                if ((header[9] & (1<<7) )!= 0 &&(header[9] & ( 0x2)) != 0) {
                    button_mouse_right.setBackgroundResource(R.drawable.keyboard_test_mouse_right_pressed);
                } else {
                    button_mouse_right.setBackgroundResource(R.drawable.keyboard_test_mouse_right_normal);
                }
                if ((header[9] & (1<<7) )!= 0 &&(header[9] & ( 0x10)) != 0) {
                    button_mouse_forward.setBackgroundResource(R.drawable.keyboard_test_mouse_forword_pressed);
                } else {
                    button_mouse_forward.setBackgroundResource(R.drawable.keyboard_test_mouse_forword_normal);
                }

                if ((header[9] & (1<<7) )!= 0 &&(header[9] & ( 0x8)) != 0) {
                    button_mouse_backward.setBackgroundResource(R.drawable.keyboard_test_mouse_backword_pressed);
                } else {
                    button_mouse_backward.setBackgroundResource(R.drawable.keyboard_test_mouse_backword_normal);
                }
                if ((header[9] & (1<<7) )!= 0 &&(header[9] & ( 0x20)) != 0) {
                    button_mouse_wheelp.setBackgroundResource(R.drawable.keyboard_test_mouse_up_pressed);
                } else {
                    button_mouse_wheelp.setBackgroundResource(R.drawable.keyboard_test_mouse_up_normal);
                }
                if ((header[9] & (1<<7) )!= 0 &&(header[9] & ( 0x40)) != 0) {
                    button_mouse_wheelm.setBackgroundResource(R.drawable.keyboard_test_mouse_down_pressed);
                } else {
                    button_mouse_wheelm.setBackgroundResource(R.drawable.keyboard_test_mouse_down_normal);
                }
            }
        }
    }


    ///////绑定设备信息
    private void updateDeviceInfo() {
        // Called only from onCreate here, so the header keeps the DeviceExtras values as they were
        // when the screen was created.
        value_gamepad_name.setText(DeviceExtras.gamepadName);
        value_gamepad_mac.setText(DeviceExtras.deviceMac);
        // The connection-type label depends only on DeviceExtras.bondState.
        value_connect_type.setText( DeviceExtras.bondState ?"系统连接" : "大厅连接");
        value_gamepad_version.setText("固件版本：" +  DeviceExtras.gamepadVersion);
    }

//////////绑定资源
    private void bindViews() {
        // Must run after setContentView because findViewById searches the inflated layout; every
        // view that handleKeyReport and updateDeviceInfo write to is assigned here.
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);
        value_gamepad_name = (TextView) findViewById(R.id.value_gamepad_name);
        value_gamepad_mac = (TextView) findViewById(R.id.value_gamepad_mac);
        value_connect_type = (TextView) findViewById(R.id.value_connect_type);
        value_gamepad_version = (TextView) findViewById(R.id.value_gamepad_version);
        value_phone_network = (TextView) findViewById(R.id.value_phone_network);

        button_1= (Button) findViewById(R.id.button_1);
        button_2= (Button) findViewById(R.id.button_2);
        button_3= (Button) findViewById(R.id.button_3);
        button_4= (Button) findViewById(R.id.button_4);
        button_5= (Button) findViewById(R.id.button_5);
        button_ctrl = (ImageView) findViewById(R.id.button_ctrl);
        button_alt = (ImageView) findViewById(R.id.button_alt);
        button_shift = (ImageView) findViewById(R.id.button_shift);
        button_win= (ImageView) findViewById(R.id.button_win);
        button_mouse_left= (ImageView) findViewById(R.id.button_mouse_left);
        button_mouse_middle= (ImageView) findViewById(R.id.button_mouse_middle);
        button_mouse_right= (ImageView) findViewById(R.id.button_mouse_right);
        button_mouse_forward=(ImageView) findViewById(R.id.button_mouse_forword);
        button_mouse_backward=(ImageView) findViewById(R.id.button_mouse_backword);
        button_mouse_wheelp=(ImageView) findViewById(R.id.button_mouse_wheelp);
        button_mouse_wheelm=(ImageView) findViewById(R.id.button_mouse_wheelm);
    }

/////取消广播接收器
    private void unregisterGamepadReceiver() {
        unregisterReceiver(receiver);
    }

    ///注册广播响应
    public void registerGamepadReceiver(){
        // Only broadcasts with this action, from senders that hold GAMEPAD_EVENT_PERMISSION, reach
        // the receiver. The null scheduler means onReceive runs on the main thread, where views
        // may be changed.
        registerReceiver(receiver, new IntentFilter("tormeren_gamepad_service_event"), com.game.motionelf.ApplicationApp.GAMEPAD_EVENT_PERMISSION, null);
    }

    public void startPing(){
        // Each call starts a new thread, so repeated calls run several KeyboardTimerRunnable
        // instances side by side.
        new Thread(new KeyboardTimerRunnable(this)).start();
    }

    public void measureLatency(){
        // Sends three pings. process.waitFor blocks until ping exits, so this method must not run
        // on the main thread.
        String command = "/system/bin/ping -c " + 3 + " " + "www.baidu.com";
        try {
            Process process = Runtime.getRuntime().exec(command);
            int status = process.waitFor();
            if (0 == status) {
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                String line = null;
                while((line = bufferedReader.readLine()) != null) {
                    // Uses only the summary line. For rtt min/avg/max/mdev = 10.1/12.3/15.0/1.2
                    // ms, splitting at = gives " 10.1/12.3/15.0/1.2 ms", and splitting that at /
                    // gives " 10.1" then "12.3", so value[1] is the average in milliseconds.
                    if(line.startsWith("rtt")) {
                        String[] valueString = line.split("=");
                        if(valueString.length >= 2) {
                            String[] value = valueString[1].split("/");
                            if(value.length >= 2) {
                                Message message = new Message();
                                message.what = 1;
                                message.obj = value[1];
                                handler.sendMessage(message);
                            }
                        }
                    }
                }
            } else {
                // A non-zero exit status sends what 0 with no payload; an exception from exec,
                // waitFor or reading sends no message at all.
                handler.sendEmptyMessage(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void finish() {
        // resumeMapping runs on every call, including repeated ones, but the receiver is
        // unregistered only on the first.
        super.finish();
        AppUtils.resumeMapping();
        if (!isFinish) {
            unregisterGamepadReceiver();
        }
        isFinish = true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {// 透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_gamepad_test_key_keyboard);
        // bindViews must come before updateDeviceInfo, which writes into the bound views; the
        // receiver is registered last, once every view exists.
        bindViews();
        updateDeviceInfo();
        ////开始ping值
        startPing();
        registerGamepadReceiver();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Paired with onResume, so mapping is paused only while this screen is in the foreground.
        AppUtils.resumeMapping();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppUtils.pauseMapping();
    }
}
