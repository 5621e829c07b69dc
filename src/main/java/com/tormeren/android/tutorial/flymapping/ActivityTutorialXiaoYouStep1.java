/*
 * Guides the user through enabling USB debugging and, on Xiaomi devices, the extra USB debugging
 * security setting. onResume calls refreshStatus, which reads both states into usbDebugEnabled and
 * usbSafeEnabled, updates the labels and icons, and relabels the next button. goNext acts on those
 * two flags: it moves to ActivityTutorialXiaoYouStep2 when both are set, otherwise it tries to
 * send the user toward developer settings or relaunches the tutorial. The GIF shown is picked by
 * device maker, and every resume also sends the tutorial-closed broadcast.
 */
package com.tormeren.android.tutorial.flymapping;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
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
import com.tormeren.helper.PermissionChecks;
import com.tormeren.android.tutorial.floating.FloatingWindowUtils;
import com.tormeren.broadcast.AppState;
import com.tormeren.broadcast.BehaviourReporter;
import com.tormeren.broadcast.DeviceChecks;
import com.tormeren.floating.ActivityX5WebView;
import com.game.motionelf.R;
import com.game.motionelf.activity.ActivityBase;
import com.mobile.activity.mobile_activity_common_dialog;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class ActivityTutorialXiaoYouStep1 extends ActivityBase implements View.OnClickListener {
    private ImageView backButton;

    private TextView titleText;
    private TextView statusText;
    private ImageView statusIcon;

    private View statusXiaomiSafeLayout;
    private TextView statusXiaomiSafeText;
    private ImageView statusXiaomiSafeIcon;
    private TextView skipText;
    private TextView helpButton;
    private Button nextButton;

    private GifDrawable usbCommonGif;
    private GifDrawable usbXiaomiGif;
    private GifDrawable usbHuaweiGif;

    /**
     * Both flags are written only by refreshStatus and read by goNext, so goNext acts on the state
     * as of the last resume.
     */
    private boolean usbDebugEnabled = false;
    private boolean usbSafeEnabled = false;
    private Handler handler = new Handler();
    /**
     * True between onPause and onResume; it is package-private, so other classes in this package
     * can read it.
     */
    boolean paused = false;
    /**
     * 初始化view控件
     */
    private void initViews(){
        backButton = (ImageView) findViewById(R.id.back);
        backButton.setOnClickListener(this);

        titleText = (TextView) findViewById(R.id.tv_title);
        statusText = (TextView) findViewById(R.id.tv_status);
        statusIcon = (ImageView) findViewById(R.id.iv_status);

        statusXiaomiSafeLayout = findViewById(R.id.rl_status_xiaomi_safe);
        statusXiaomiSafeText = (TextView) findViewById(R.id.tv_status_xiaomi_safe);
        statusXiaomiSafeIcon = (ImageView) findViewById(R.id.iv_status_xiaomi_safe);
        skipText = (TextView) findViewById(R.id.tv_skip);
        skipText.setOnClickListener(this);
        helpButton = (TextView) findViewById(R.id.btn_help);
        helpButton.setOnClickListener(this);
        nextButton = (Button) findViewById(R.id.btn_next);
        nextButton.setOnClickListener(this);

        // If a GIF fails to load, the catch leaves it and every later GIF in this block null, and
        // the view may then be given a null drawable.
        try {
            usbCommonGif = new GifDrawable(getResources(), R.drawable.ta_usb_common);
            usbXiaomiGif = new GifDrawable(getResources(), R.drawable.ta_usb_xiaomi);
            usbHuaweiGif = new GifDrawable(getResources(), R.drawable.ta_usb_huawei);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        GifImageView gitImageView = (GifImageView) findViewById(R.id.gif_img);
        // The common GIF is set first and replaced only on Xiaomi or Huawei, so any other maker
        // keeps the common animation.
        gitImageView.setImageDrawable(usbCommonGif);
        if(DeviceChecks.isXiaomi()) gitImageView.setImageDrawable(usbXiaomiGif);
        else if(DeviceChecks.isHuawei()) gitImageView.setImageDrawable(usbHuaweiGif);
    }

    private void refreshStatus(){
        if( AppUtils.getDeviceTypeDetect(getApplicationContext()) == AppState.maxRetryCount ) {
            skipText.setVisibility(View.GONE);
        }

        // check status
        usbDebugEnabled = DeviceChecks.isUsbDebugEnabled(this);

        if (usbDebugEnabled) {
            statusText.setText("已开启");
            statusIcon.setBackgroundResource(R.drawable.tutorial_common_ok);
        }
        else {
            statusText.setText("未开启");
            statusIcon.setBackgroundResource(R.drawable.tutorial_common_fail);
        }

        // Defaults to true so devices other than Xiaomi depend on USB debugging alone.
        usbSafeEnabled = true;
        if (DeviceChecks.isXiaomi()) {
            int state;
            try {
                // An exception from the probe is treated like a -1 result.
                state = PermissionChecks.getUsbSafeState();
            } catch (Exception e) {
                e.printStackTrace();
                state = -1;
            }
            // State -1 keeps the security row hidden and the flag true. Any other value shows the
            // row and the longer tip; then 0 marks it off, 1 marks it on, and any other value
            // leaves the flag true with the row's text untouched.
            if (state == -1) {
                usbSafeEnabled = true;
            }
            else {
                statusXiaomiSafeLayout.setVisibility(View.VISIBLE);
                ((TextView)findViewById(R.id.tv_tips)).setText("请开启【USB调试】和【USB调试（安全设置）】，这是激活映射的必要步骤");
            }

            if (state == 0) {
                usbSafeEnabled = false;
                statusXiaomiSafeText.setText("未开启");
                statusXiaomiSafeIcon.setBackgroundResource(R.drawable.tutorial_common_fail);
            }

            if (state == 1) {
                usbSafeEnabled = true;
                statusXiaomiSafeText.setText("已开启");
                statusXiaomiSafeIcon.setBackgroundResource(R.drawable.tutorial_common_ok);
            }
        }

        // The button reads as a plain next step only when both checks pass; for example, debugging
        // on with Xiaomi state 0 still shows the enable prompt.
        if (usbDebugEnabled && (usbSafeEnabled)) {
            nextButton.setText("下一步");
        }
        else {
            nextButton.setText("去开启USB调试");
        }
    }

    public void goNext(){
        // Both flags must be set to advance; this reports success, opens step 2 and finishes so
        // this step is not left on the stack.
        if (usbDebugEnabled && usbSafeEnabled) {
            BehaviourReporter.reportEvent(112, "开启成功");
            Intent intent = new Intent(this, ActivityTutorialXiaoYouStep2.class);
            startActivity(intent);
            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            finish();
        } else {
            // When developer settings can be reached, the app returns to its own floating context
            // and posts Step1JumpFailRunnable on a new main-thread Handler 500 ms later; otherwise
            // it reports the failure and relaunches the tutorial.
            if (DeviceChecks.canJumpToDevMode(this)) {
                BehaviourReporter.reportEvent(112, "跳转到开发者模式");
                FloatingWindowUtils.returnToMotionelf(this);
                new Handler().postDelayed(new Step1JumpFailRunnable(this), 500);
            }
            else {
                BehaviourReporter.reportEvent(112, "跳转失败");
                TutorialLauncher.launchTutorial(this);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Same contract as the skip dialog opened from onClick: request code 1 with a "result" of
        // 1 opens the help; anything else is ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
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
        // Routes the system back key through the back button, skipping the default back handling.
        backButton.performClick();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:{
                // For the device type equal to AppState.maxRetryCount, back just closes this
                // screen instead of reopening ActivityTutorialFlymapping.
                if( AppUtils.getDeviceTypeDetect(getApplicationContext()) == AppState.maxRetryCount ) {
                    finish();
                    break;
                }
                Intent intent = new Intent(this, ActivityTutorialFlymapping.class);
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                finish();

                break;
            }
            case R.id.btn_next:{
                goNext();
                break;
            }
            case R.id.btn_help:{
                // Opens the help page in ActivityX5WebView, locked to portrait by the two
                // orientation extras.
                Intent intent = new Intent(this, ActivityX5WebView.class);
                intent.putExtra("path", "http://www.tutorial-help.example/a/u.php?u=1514540605");
                intent.putExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                intent.putExtra("orientation_flag", true);

                startActivity(intent);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            }
            case R.id.tv_skip:{
                Intent intent = new Intent(this, mobile_activity_common_dialog.class);
                intent.putExtra("title", "跳过引导");
                intent.putExtra("desc", "当前映射未开启，很多游戏不能用手柄玩，确定要跳过引导吗？");
                intent.putExtra("confirm", "跳过");
                intent.putExtra("cancel", getResources().getString(R.string.str_button_no));

                // Request code 1 ties the dialog's answer to onActivityResult.
                startActivityForResult(intent, 1);
                overridePendingTransition(R.anim.scale_in, R.anim.scale_out);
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

        setContentView(R.layout.activity_tutorial_flymapping_xiaoyou1);
        initViews();

        BehaviourReporter.reportEvent(112, "小游激活");
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        // Refreshing on resume picks up changes the user made in system settings before returning
        // here.
        refreshStatus();

        // Sent on every resume, including the first one after onCreate.
        FloatingWindowUtils.sendTutorialClosedBroadcast(this);
    }

}
