/*
 * Guide dialog with one clickable view, the_key, whose clicks are handled by a ResultClickListener
 * built with this activity. Back and menu keys are consumed, so the activity does not close on
 * them.
 */
package com.tormeren.apex;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import com.game.motionelf.R;

public class Apex_Activity_MyDialog_Key_Guide extends Activity {

    /**
     * 功能：初始化 Activity 控件
     */
    public void initViews() {

        // The layout is set inside initViews, so the findViewById call below depends on this line
        // running first.
        setContentView(R.layout.apex_activity_mydialog_key_guide);

        theKeyView = (TextView) findViewById(R.id.the_key);
        theKeyView.setOnClickListener(new ResultClickListener(this));

    }

    private TextView theKeyView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU) {

            // 功能: 禁用 手机的返回键和菜单键
            return true;

        } else {

            return super.onKeyDown(keyCode, event);

        }

    }

}
