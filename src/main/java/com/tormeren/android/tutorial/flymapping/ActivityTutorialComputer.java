/*
 * Shows the computer-activation step of the mapping tutorial. On each resume it reads the driver
 * type and the device detection to set the status text, the icon, the next button and the skip
 * link. A gamepad-service broadcast receiver is registered in onCreate and released in finish.
 * Next, or a result of 1 from the skip dialog, hands off to
 * FloatingWindowUtils.showHelpThenReturn. Back starts a new method-choice screen and closes this
 * one.
 */
package com.tormeren.android.tutorial.flymapping;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.helper.AppUtils;
import com.tormeren.android.tutorial.floating.FloatingWindowUtils;
import com.tormeren.broadcast.AppState;
import com.tormeren.broadcast.DeviceExtras;
import com.tormeren.floating.layout.ScreenMetrics;
import com.game.motionelf.R;
import com.game.motionelf.activity.ActivityBase;
import com.mobile.activity.mobile_activity_common_dialog;

/**
 * Tutorial screen for activation from a computer. It shows whether the mapping driver is active, and
 * offers the next button only once it is.
 */
public class ActivityTutorialComputer extends ActivityBase implements View.OnClickListener {
    private TextView statusText = null;
    private ImageView statusIcon = null;
    /**
     * Created on the main thread, so work that showHelpThenReturn posts to it runs on the UI
     * thread.
     */
    private Handler handler = new Handler();

    private ImageView backButton;
    private TextView skipText;
    private TextView nextButton;

    /**
     * Built with this activity; it listens for the gamepad service event between onCreate and
     * finish.
     */
    private BroadcastReceiver statusReceiver = new TutorialCloseReceiver(this);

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

        statusText = (TextView) findViewById(R.id.tv_status);
        statusIcon = (ImageView) findViewById(R.id.iv_status);

        ImageView ivImg = (ImageView) findViewById(R.id.iv_img);
        ViewGroup.LayoutParams layoutParams = ivImg.getLayoutParams();

        // The image width is the screen height less 120 scaled units, and the height keeps a 6:5
        // ratio: for screenHeight 1080 and scale 3, the width is 720 and the height 600.
        layoutParams.width = (int) (ScreenMetrics.screenHeight - 120 * ScreenMetrics.scale);
        layoutParams.height = (int) (layoutParams.width * 500f / 600f);
    }

    private void updateStatus(){
        // The skip link is hidden when the detected device type equals AppState.maxRetryCount;
        // nothing here sets it visible again, so it stays hidden once hidden.
        if( AppUtils.getDeviceTypeDetect(getApplicationContext()) == AppState.maxRetryCount ) {
            skipText.setVisibility(View.GONE);
        }

        // A positive driver type counts as active, the same test ActivityTutorialFlymapping uses;
        // only then can the user go on.
        if( DeviceExtras.driverType > 0 ){
            statusText.setText("已开启");
            statusIcon.setBackgroundResource(R.drawable.tutorial_common_ok);
            nextButton.setVisibility(View.VISIBLE);
        }
        else {
            statusText.setText("未开启");
            statusIcon.setBackgroundResource(R.drawable.tutorial_common_fail);
            nextButton.setVisibility(View.GONE);
        }
    }

    public void registerStatusReceiver() {
        // Only broadcasts from senders that hold the gamepad event permission reach the receiver.
        registerReceiver(statusReceiver, new IntentFilter("tormeren_gamepad_service_event"), com.game.motionelf.ApplicationApp.GAMEPAD_EVENT_PERMISSION, null);
    }

    public void unregisterStatusReceiver() {
        try {
            // Unregistering a receiver that is not registered throws IllegalArgumentException;
            // catching it lets finish run more than once.
            unregisterReceiver(statusReceiver);
        } catch (Exception e) {

        }
    }

    @Override
    public void finish() {
        // The receiver lives from onCreate until here, not only while the screen is resumed, so it
        // is released before the activity goes away.
        unregisterStatusReceiver();
        super.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Request code 1 is the skip dialog; a result extra of 1 takes the same path as
                // the next button, and any other value does nothing.
                case 1: {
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
        super.onBackPressed();
        // performClick goes through onClick's back case, which starts ActivityTutorialFlymapping
        // with the slide-right animation and calls finish.
        backButton.performClick();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:{
                // ActivityTutorialFlymapping finished itself when it opened this step, so going
                // back starts a fresh instance of it.
                Intent intent = new Intent(this, ActivityTutorialFlymapping.class);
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

                // Request code 1 must match the case handled in onActivityResult.
                startActivityForResult(intent, 1);
                overridePendingTransition(R.anim.scale_in, R.anim.scale_out);
                break;
            }
            case R.id.btn_next:{
                FloatingWindowUtils.showHelpThenReturn(this, handler);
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

        setContentView(R.layout.activity_tutorial_flymapping_computer);
        initViews();
        registerStatusReceiver();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Refreshed on every resume, so returning from another screen shows the current driver
        // state.
        updateStatus();
    }
}
