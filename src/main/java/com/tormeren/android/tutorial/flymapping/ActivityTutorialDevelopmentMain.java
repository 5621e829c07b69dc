package com.tormeren.android.tutorial.flymapping;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.common.helper.AppUtils;
import com.tormeren.broadcast.DeviceChecks;
import com.game.motionelf.R;
import com.game.motionelf.activity.ActivityBase;

/**
 * 新手教程: 手动开启开发者模式的图片说明 (按手机厂商显示)。
 * Opened by TutorialLauncher when the jump to developer mode is not possible; closing it returns
 * to the step that opened it, which checks the state again on resume.
 */
public class ActivityTutorialDevelopmentMain extends ActivityBase implements View.OnClickListener {
    private ImageView backButton;
    private View nextButton;

    /**
     * 初始化view控件
     */
    private void initViews(){
        backButton = (ImageView) findViewById(R.id.back);
        backButton.setOnClickListener(this);

        nextButton = findViewById(R.id.btn_next);
        nextButton.setOnClickListener(this);

        // The common picture is used unless one of the makers with its own picture matches.
        int imgRaw = R.drawable.ta_development;
        // Only the first matching maker picks the picture. The order matters only when a
        // manufacturer string contains more than one maker name.
        if (DeviceChecks.isXiaomi()) {
            imgRaw = R.drawable.ta_development_xiaomi;
        } else if (DeviceChecks.isHuawei()) {
            imgRaw = R.drawable.ta_development_huawei;
        } else if (DeviceChecks.isOppo()) {
            imgRaw = R.drawable.ta_development_oppo;
        } else if (DeviceChecks.isVivo()) {
            imgRaw = R.drawable.ta_development_vivo;
        } else if (DeviceChecks.isMeizu()) {
            imgRaw = R.drawable.ta_development_meizu;
        }
        ImageView ivImg = (ImageView) findViewById(R.id.iv_img);
        ivImg.setImageBitmap(AppUtils.loadRawBitmap(this, imgRaw));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
            // Both buttons only close this page. The step that opened it re-checks on resume.
            case R.id.btn_next:
                finish();
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The transition is set after super.finish(), so every close animates the same way,
        // including the system back key, which ends up in finish().
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置透明状态栏
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            // From API 19 the content is drawn from the top of the screen, under the translucent
            // status bar.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        setContentView(R.layout.activity_tutorial_flymapping_development_main);
        initViews();
    }
}
