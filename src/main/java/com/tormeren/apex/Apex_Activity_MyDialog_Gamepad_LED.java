/*
 * Two-button confirm dialog that returns the user's choice. Cancel returns result 0 and confirm
 * returns 1, both in the "result" extra with result code 100. Back and menu keys are consumed, so
 * only these two buttons close it.
 */
package com.tormeren.apex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.game.motionelf.R;

public class Apex_Activity_MyDialog_Gamepad_LED extends Activity implements View.OnClickListener {

    /**
     * 功能：初始化 Activity 控件
     */
    public void initViews() {

        // setContentView lives in initViews, so views exist only after onCreate calls it.
        setContentView(R.layout.apex_activity_mydialog_gamepad_led);

        cancelView = (TextView) findViewById(R.id.tv_cancel);
        cancelView.setOnClickListener(this);

        confirmView = (TextView) findViewById(R.id.tv_confirm);
        confirmView.setOnClickListener(this);

    }

    /**
     * 功能：点击事件处理
     * @param view 对应的控件
     */
    @Override
    public void onClick(View view) {

        Intent intent;

        switch (view.getId()) {

            // 取消按钮
            case R.id.tv_cancel:
                intent = new Intent();
                intent.putExtra("result", 0);
                // The result code is 100, not RESULT_OK, and it is the same for both buttons.
                // Callers must read the "result" extra to tell cancel from confirm.
                setResult(100, intent);
                finish();
                break;

            // 确定按钮
            case R.id.tv_confirm:
                intent = new Intent();
                intent.putExtra("result", 1);
                setResult(100, intent);
                finish();
                break;

            default:
                break;
        }

    }

    // 取消和确定按钮
    private TextView cancelView = null;
    private TextView confirmView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Consuming back and menu keeps the activity from finishing without one of the two
        // results.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU) {

            // 功能: 禁用 手机的返回键和菜单键
            return true;

        } else {

            return super.onKeyDown(keyCode, event);

        }

    }

}
