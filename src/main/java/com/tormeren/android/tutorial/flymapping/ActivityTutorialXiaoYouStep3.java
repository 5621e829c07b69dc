/*
 * Final activation step: it shows connection instructions and a GIF chosen for Huawei or for other
 * makers. While the screen is open, a worker thread runs Step3PollRunnable and a receiver listens
 * for the gamepad service event action. onCreate starts both, and finish clears the running flag
 * and unregisters the receiver before the activity ends. Next and a confirmed skip both lead to
 * FloatingWindowUtils.showHelpThenReturn, and help opens a web page in portrait.
 */
package com.tormeren.android.tutorial.flymapping;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.helper.AppUtils;
import com.tormeren.android.tutorial.floating.FloatingWindowUtils;
import com.tormeren.broadcast.AppState;
import com.tormeren.broadcast.DeviceChecks;
import com.tormeren.floating.ActivityX5WebView;
import com.game.motionelf.R;
import com.game.motionelf.activity.ActivityBase;
import com.mobile.activity.mobile_activity_common_dialog;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class ActivityTutorialXiaoYouStep3 extends ActivityBase implements View.OnClickListener {
    private ImageView backButton;
    private TextView skipText;
    /**
     * Package-private view fields, unlike the private ones above, can be reached by other classes
     * in this package.
     */
    TextView nextButton;
    TextView helpButton;

    /**
     * Starts true and is set false only in finish; package-private so other classes in this
     * package can read it.
     */
    boolean running = true;
    TextView statusText = null;
    ImageView statusIcon = null;

    private Handler handler = new Handler();
    /**
     * Created with the activity and started once in onCreate; a Thread cannot be started a second
     * time.
     */
    Thread workerThread = new Thread(new Step3PollRunnable(this));
    /**
     * Built around this activity; its behavior lives in Step3StatusHandler.
     */
    Handler callbackHandler=new Step3StatusHandler(this);

    /**
     * Registered in onCreate and unregistered only in finish.
     */
    private BroadcastReceiver statusReceiver = new  Step3CloseReceiver(this);

    /**
     * 初始化view控件
     */
    private void initViews(){
        backButton = (ImageView) findViewById(R.id.back);
        backButton.setOnClickListener(this);

        skipText = (TextView) findViewById(R.id.tv_skip);
        skipText.setOnClickListener(this);

        nextButton = (Button) findViewById(R.id.btn_next);
        nextButton.setOnClickListener(this);

        helpButton = (Button) findViewById(R.id.btn_help);
        helpButton.setOnClickListener(this);

        statusText = (TextView) findViewById(R.id.tv_status);
        statusIcon = (ImageView) findViewById(R.id.iv_status);

        TextView tvTips = (TextView) findViewById(R.id.tv_tips);

        GifImageView ivImg = (GifImageView) findViewById(R.id.iv_img);
        // Huawei gets its own second instruction line and animation; every other maker gets the
        // common USB authorization text and GIF.
        if(DeviceChecks.isHuawei()) {
            tvTips.setText("1. 使用数据线，将小游与手机连接\n" +
                    "2. 当出现弹框时，选择【否，仅充电】【确定】\n" +
                    "3. 激活成功后，小游红蓝灯长亮");
            // A failed GIF load is only logged, so the tips still show without an animation.
            try {
                ivImg.setImageDrawable(new GifDrawable(getResources(), R.drawable.ta_activate_phone_huawei));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else {
            tvTips.setText("1. 使用数据线，将小游与手机连接\n" +
                    "2. 当有USB调试授权弹出时，选择确定\n" +
                    "3. 激活成功后，小游红蓝灯长亮");
            try {
                ivImg.setImageDrawable(new GifDrawable(getResources(), R.drawable.ta_activate_phone_common));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void registerStatusReceiver() {
        // Only senders holding GAMEPAD_EVENT_PERMISSION can reach the receiver, and a null
        // scheduler means onReceive runs on the main thread.
        registerReceiver(statusReceiver, new IntentFilter("tormeren_gamepad_service_event"), com.game.motionelf.ApplicationApp.GAMEPAD_EVENT_PERMISSION, null);
    }

    public void  unregisterStatusReceiver() {
        // Swallows the exception unregisterReceiver throws when the receiver is not registered, so
        // repeated finish calls do not crash.
        try {
            unregisterReceiver(statusReceiver);
        } catch (Exception e) {

        }
    }

    @Override
    public void finish() {
        // The flag is cleared before the receiver is released and the activity finishes, so
        // anything reading it sees the change.
        running = false;
        unregisterStatusReceiver();
        super.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1: {
                    // Request code 1 is the skip dialog; a "result" of 1 opens the help, and any
                    // other value, including a missing one read as 0, is ignored.
                    int value = data.getIntExtra("result", 0);
                    if(value != 0) {
                        switch (value) {
                            case 1:
                                FloatingWindowUtils.showHelpThenReturn(this, handler);
                                break;
                            default:
                                break;
                        }
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        backButton.performClick();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:{
                // Back starts a new step 2 and finishes this one, which also stops the flag and
                // releases the receiver through the overridden finish.
                Intent intent = new Intent(this, ActivityTutorialXiaoYouStep2.class);
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                finish();

                break;
            }
            case R.id.tv_skip:{
                Intent intent = new Intent(this, mobile_activity_common_dialog.class);
                intent.putExtra("title", "跳过引导");
                intent.putExtra("desc", "当前映射未开启，很多游戏不能用手柄玩，确定要跳过引导吗？");
                intent.putExtra("confirm", "跳过");
                intent.putExtra("cancel", getResources().getString(R.string.str_button_no));

                startActivityForResult(intent, 1);
                overridePendingTransition(R.anim.scale_in, R.anim.scale_out);
                break;
            }
            case R.id.btn_next:{
                // Next does not check activation itself; it goes straight to the floating help.
                FloatingWindowUtils.showHelpThenReturn(this, handler);
                break;
            }
            case R.id.btn_help:{
                Intent intent = new Intent(this, ActivityX5WebView.class);
                // The help page opens in ActivityX5WebView, forced to portrait by the orientation
                // extras.
                intent.putExtra("path", "http://www.tutorial-help.example/a/u.php?u=1514257594");
                intent.putExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                intent.putExtra("orientation_flag", true);
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置透明状态栏
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            // 左上角为0,0 绘制从状态栏开始
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        setContentView(R.layout.activity_tutorial_flymapping_xiaoyou3);
        findViewById(R.id.tv_status);
        initViews();

        // The receiver is registered before the worker thread starts.
        registerStatusReceiver();
        workerThread.start();

    }

    @Override
    public void onPause() {
        super.onPause();


    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides skip for the device type equal to AppState.maxRetryCount on every resume; it is
        // never re-shown in this class.
        if( AppUtils.getDeviceTypeDetect(getApplicationContext()) == AppState.maxRetryCount ) {
            skipText.setVisibility(View.GONE);
        }
    }


}
