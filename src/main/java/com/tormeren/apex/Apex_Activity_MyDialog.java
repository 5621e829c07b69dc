/*
 * Modal dialog activity that shows title, description and buttons from intent extras. Clicks go to
 * a DialogClickListener built with this activity. finishWithResult puts an int under "result" and
 * closes with a scale animation. Back and menu keys are consumed, so the dialog closes only
 * through its views.
 */
package com.tormeren.apex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.game.motionelf.R;

public class Apex_Activity_MyDialog extends Activity {

    /**
     * setContentView is called here, so this must run before any view lookup. onCreate calls it
     * once.
     */
    public void initViews() {
        setContentView(R.layout.apex_activity_mydialog);

        titleView = (TextView) findViewById(R.id.tv_title);
        descView = (TextView) findViewById(R.id.tv_desc);
        confirmView = (TextView) findViewById(R.id.tv_confirm);
        cancelView = (TextView) findViewById(R.id.tv_cancel);
        okView = (TextView) findViewById(R.id.tv_ok);

        confirmView.setOnClickListener(clickListener);
        cancelView.setOnClickListener(clickListener);
        okView.setOnClickListener(clickListener);

        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        String desc = intent.getStringExtra("desc");
        String confirm = intent.getStringExtra("confirm");
        String cancel = intent.getStringExtra("cancel");
        // focus is read, but none of the code below uses it.
        int focus = intent.getIntExtra("focus", 0);

        if (title == null) {

            titleView.setVisibility(View.GONE);

        } else {

            titleView.setText(title);

        }

        titleView.setVisibility(View.GONE);

        if (desc == null) {

            descView.setVisibility(View.GONE);

        } else {

            descView.setText(desc);

        }

        // Single-button layout when confirm or cancel is missing. okView takes confirm's text,
        // then cancel's text if cancel is non-empty, so a given cancel replaces confirm. Example:
        // Home's code 101 call passes only confirm, and ok shows that text.
        if (confirm == null || cancel == null) {

            confirmView.setVisibility(View.GONE);
            okView.setVisibility(View.VISIBLE);

            if (confirm == null || confirm.equals("")) {

            } else {

                okView.setText(confirm);

            }

            if (cancel == null || cancel.equals("")) {

            } else {

                okView.setText(cancel);

            }

        } else {

            // Two-button layout. Each button takes its text only when non-empty; null or "" keeps
            // the layout's own text.
            okView.setVisibility(View.GONE);

            if (confirm == null || confirm.equals("")) {

            } else {

                confirmView.setText(confirm);

            }

            if (cancel == null || cancel.equals("")) {

            } else {

                cancelView.setText(cancel);

            }

        }

    }

    // 点击事件
    private View.OnClickListener clickListener = new DialogClickListener(this);

    // 返回的结果
    public void finishWithResult(int result) {

        // The result code is always RESULT_OK. The choice travels only in the "result" extra,
        // which Apex_Activity_Home reads with a default of -1.
        Intent intent = new Intent();
        intent.putExtra("result", result);
        setResult(RESULT_OK, intent);
        finish();
        // Called after finish, overridePendingTransition sets the closing animation.
        overridePendingTransition(R.anim.scale_in, R.anim.scale_out);

    }

    // 标题栏
    private TextView titleView = null;
    // 描述
    private TextView descView = null;
    // 确认
    private TextView confirmView = null;
    // 取消
    private TextView cancelView = null;
    // 确定
    private TextView okView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Returning true marks the key as handled, so the default back handling never finishes the
        // dialog without a result.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU) {

            // 功能: 禁用 手机的返回键和菜单键
            return true;

        } else {

            return super.onKeyDown(keyCode, event);

        }

    }

}
