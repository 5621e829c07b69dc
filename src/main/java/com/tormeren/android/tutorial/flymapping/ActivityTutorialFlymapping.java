/*
 * Offers the activation methods of the mapping tutorial. Each button replaces this screen with its
 * step activity and finishes it, so the steps return by starting this class again. On every resume
 * a positive driver type means the mapping is already active, and the help picture is shown before
 * LaunchMotionelfRunnable runs half a second later.
 */
package com.tormeren.android.tutorial.flymapping;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.tormeren.broadcast.DeviceExtras;
import com.game.motionelf.R;
import com.game.motionelf.activity.ActivityBase;
import com.game.motionelf.activity.manager.ActivityHelpImage;

/**
 * 新手教程: 激活映射的入口, 选择小游、Q1、Wee2、电脑或 root 激活方式。
 * The activation screens go back here.
 */
public class ActivityTutorialFlymapping extends ActivityBase implements View.OnClickListener {
    private ImageView backButton;
    private View xiaoyouButton;
    private View q1Button;
    private View wee2Button;
    private View computerButton;
    private View rootButton;

    /**
     * 初始化view控件
     */
    private void initViews(){
        backButton = (ImageView) findViewById(R.id.back);
        backButton.setOnClickListener(this);

        xiaoyouButton = findViewById(R.id.btn_xiaoyou);
        xiaoyouButton.setOnClickListener(this);
        q1Button = findViewById(R.id.btn_q1);
        q1Button.setOnClickListener(this);
        wee2Button = findViewById(R.id.btn_wee2);
        wee2Button.setOnClickListener(this);
        computerButton = findViewById(R.id.btn_computer);
        computerButton.setOnClickListener(this);
        rootButton = findViewById(R.id.btn_root);
        rootButton.setOnClickListener(this);
    }

    // 映射已开启: 弹出提示图片, 稍后进入 ActivityMotionelf
    final void showHelpThenLaunch() {
        // Passes one picture resource and a period of 2000 to ActivityHelpImage.
        Intent showHelpIntent = new Intent(this, ActivityHelpImage.class);
        int[] resList = { R.drawable.app_logo };
        showHelpIntent.putExtra("reslist", resList);
        showHelpIntent.putExtra("period", 2000);
        startActivity(showHelpIntent);
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);

        // This Handler is created on the main thread, so the runnable runs on the UI thread 500 ms
        // after the help activity is started.
        new Handler().postDelayed(new LaunchMotionelfRunnable(this), 500);
    }

    /**
     * Finishing after startActivity removes this screen from the back stack; the steps come back
     * by starting it anew, as ActivityTutorialComputer's back button does.
     */
    private void openStep(Class<?> cls) {
        startActivity(new Intent(this, cls));
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Back only closes the screen; unlike the step buttons, it opens nothing.
            case R.id.back:
                finish();
                break;
            case R.id.btn_xiaoyou:
                openStep(ActivityTutorialXiaoYouStep1.class);
                break;
            case R.id.btn_q1:
                openStep(ActivityTutorial_Q1.class);
                break;
            case R.id.btn_wee2:
                openStep(ActivityTutorial_Wee2.class);
                break;
            case R.id.btn_computer:
                openStep(ActivityTutorialComputer.class);
                break;
            case R.id.btn_root:
                openStep(ActivityTutorialRoot.class);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置透明状态栏
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        setContentView(R.layout.activity_tutorial_flymapping);
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Coming back with the mapping already active ends the tutorial.
        if (DeviceExtras.driverType > 0) {
            showHelpThenLaunch();
        }
    }
}
