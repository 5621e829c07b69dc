/*
 * Middle step of the activation guide. It shows an animation and the usual back, skip and next
 * controls. Next moves on to ActivityTutorialXiaoYouStep3 and back returns to
 * ActivityTutorialXiaoYouStep1, each by starting a new activity and finishing this one, so this
 * screen does not stay on the back stack.
 */
package com.tormeren.android.tutorial.flymapping;

import android.content.Intent;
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
import com.game.motionelf.R;
import com.game.motionelf.activity.ActivityBase;
import com.mobile.activity.mobile_activity_common_dialog;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class ActivityTutorialXiaoYouStep2 extends ActivityBase implements View.OnClickListener {
    private ImageView backButton;
    private TextView skipText;
    private TextView nextButton;

    /**
     * Posts to the main thread; handed to showHelpThenReturn when the skip dialog is confirmed.
     */
    private Handler handler = new Handler();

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

        GifImageView gifImageView = (GifImageView) findViewById(R.id.iv_img);
        // A failed GIF load is only logged, leaving the image view with whatever drawable the
        // layout gave it.
        try {
            gifImageView.setImageDrawable(new GifDrawable(getResources(), R.drawable.ta_electrify));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finishing after starting step 3 keeps only one tutorial step alive at a time.
     */
    public void goNext(){
        Intent intent = new Intent(this, ActivityTutorialXiaoYouStep3.class);
        startActivity(intent);
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles the skip dialog: a "result" of 1 opens the help, while 0 or a missing extra does
        // nothing.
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
        // Back behaves exactly like tapping the back button, returning to step 1.
        backButton.performClick();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:{
                Intent intent = new Intent(this, ActivityTutorialXiaoYouStep1.class);
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                finish();
                break;
            }
            case R.id.btn_next:{
                goNext();
                break;
            }
            case R.id.tv_skip:{
                Intent intent = new Intent(this, mobile_activity_common_dialog.class);
                intent.putExtra("title", "跳过引导");
                intent.putExtra("desc", "当前映射未开启，很多游戏不能用手柄玩，确定要跳过引导吗？");
                intent.putExtra("confirm", "跳过");
                intent.putExtra("cancel", getResources().getString(R.string.str_button_no));

                // Request code 1 matches the case checked in onActivityResult.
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

        setContentView(R.layout.activity_tutorial_flymapping_xiaoyou2);
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides skip for the device type equal to AppState.maxRetryCount; it is checked again on
        // each resume but never re-shown here.
        if( AppUtils.getDeviceTypeDetect(getApplicationContext()) == AppState.maxRetryCount ) {
            skipText.setVisibility(View.GONE);
        }
    }
}
