/*
 * Dialog activity offering four option layouts and a close button, all wired to one shared click
 * listener. Two hint texts have part of their wording coloured with a ForegroundColorSpan. The
 * choice goes back to the caller through finishWithResult as an integer under "result", and a back
 * press reports 0.
 */
package com.mobile.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.game.motionelf.R;
import com.game.motionelf.activity.ActivityBase;

public class mobile_activity_dialog_connection_mode extends ActivityBase {

    View bleSysLayout = null;
    View bleHallLayout = null;
    View ogtSimulatorLayout = null;
    View ogtPhoneLayout = null;
    View closeButton = null;

    private View.OnClickListener clickListener = new ConnectionModeClickListener(this);

    public void initViews() {
        setContentView(R.layout.mobile_layout_activity_dialog_connection_mode);
        closeButton = (Button) findViewById(R.id.btn_close);
        bleSysLayout = findViewById(R.id.layout_ble_sys);
        bleHallLayout = findViewById(R.id.layout_ble_hall);
        ogtSimulatorLayout = findViewById(R.id.layout_ogt_simulator);
        ogtPhoneLayout = findViewById(R.id.layout_ogt_phone);
        TextView bleText = (TextView) findViewById(R.id.tv_ble);
        String bleHint = "使用蓝牙连接，适用手机、平板";
        SpannableString bleSpan = new SpannableString(bleHint);
        // Colours the characters from index 2 up to, but not including, 4 with the opaque colour
        // 0xff0074ff. The indices assume this exact hint string, so changing the text means
        // adjusting them.
        bleSpan.setSpan(new ForegroundColorSpan(0xff0074ff), 2, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        bleText.setText(bleSpan);
        TextView otgText = (TextView) findViewById(R.id.tv_otg);
        String otgHint = "使用2.4G无线接收器连接";
        SpannableString otgSpan = new SpannableString(otgHint);
        // Same colouring for indices 2 through 5 of the second hint, which also depends on its
        // exact text.
        otgSpan.setSpan(new ForegroundColorSpan(0xff0074ff), 2, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        otgText.setText(otgSpan);
        closeButton.setOnClickListener(clickListener);
        bleSysLayout.setOnClickListener(clickListener);
        bleHallLayout.setOnClickListener(clickListener);
        ogtSimulatorLayout.setOnClickListener(clickListener);
        ogtPhoneLayout.setOnClickListener(clickListener);
    }

    /**
     * Always reports RESULT_OK and closes with the scale animation, so callers distinguish choices
     * by "result".
     */
    public void finishWithResult(int result) {
        Intent intent = new Intent();
        intent.putExtra("result", result);
        setResult(RESULT_OK, intent);
        finish();
        overridePendingTransition(R.anim.scale_in, R.anim.scale_out);
    }

    @Override
    public void onBackPressed() {
        // Back press returns result 0 and closes with the scale animation instead of running the
        // default back handling.
        finishWithResult(0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }
}
