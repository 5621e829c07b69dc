/*
 * Dialog activity built from intent extras: a title, optional confirm and cancel buttons, an
 * optional check button, a warning icon and a row of three option checkboxes. Button clicks and
 * checkbox changes go to two separate listener objects. The activity returns its choice through
 * finishWithResult as an integer under "result". When an option extra is present, whichever of
 * confirm and cancel is visible starts out disabled.
 */
package com.mobile.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.game.motionelf.R;
import com.game.motionelf.activity.ActivityBase;

public class mobile_activity_dialog extends ActivityBase {

    TextView titleView = null;
    Button confirmButton = null;
    Button cancelButton = null;
    Button checkButton = null;
    ImageView warningIcon = null;

    View optionLayout = null;
    /**
     * All three option checkboxes share checkedListener, so one listener sees every change.
     */
    CheckBox optionX924g = null;
    CheckBox optionX9e = null;
    CheckBox optionOther = null;

    TextView topTitleView = null;
    ImageView dividerView = null;

    private CompoundButton.OnCheckedChangeListener checkedListener = new DialogCheckedChangeListener(this);

    private View.OnClickListener clickListener = new DialogClickListener(this);

    public void initViews() {
        setContentView(R.layout.mobile_layout_activity_dialog);
        topTitleView = (TextView) findViewById(R.id.tv_title_show);
        optionLayout = findViewById(R.id.layout_option);
        optionX924g = (CheckBox) findViewById(R.id.cb_x924g);
        optionX9e = (CheckBox) findViewById(R.id.cb_x9e);
        optionOther = (CheckBox) findViewById(R.id.cb_other);
        optionX924g.setOnCheckedChangeListener(checkedListener);
        optionX9e.setOnCheckedChangeListener(checkedListener);
        optionOther.setOnCheckedChangeListener(checkedListener);
        checkButton = (Button) findViewById(R.id.btn_check);
        dividerView = (ImageView) findViewById(R.id.line2);
        titleView = (TextView) findViewById(R.id.tv_title);
        cancelButton = (Button) findViewById(R.id.btn_cancel);
        confirmButton = (Button) findViewById(R.id.btn_confirm);
        warningIcon = (ImageView) findViewById(R.id.iv_warning);
        confirmButton.setOnClickListener(clickListener);
        cancelButton.setOnClickListener(clickListener);
        checkButton.setOnClickListener(clickListener);
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        String confirm = intent.getStringExtra("confirm");
        String cancel = intent.getStringExtra("cancel");
        String option = intent.getStringExtra("option");
        String topTitle = intent.getStringExtra("toptitle");
        int type = intent.getIntExtra("type", 0);
        titleView.setText(title);
        // Type 1 shows the warning icon; other values leave it as the layout sets it.
        if (type == 1) {
            warningIcon.setVisibility(View.VISIBLE);
        }
        // The divider is shown only when the confirm button is hidden, and hidden when confirm is
        // shown.
        if ((confirm != null) && !confirm.equals("")) {
            confirmButton.setText(confirm);
            dividerView.setVisibility(View.GONE);
        } else {
            confirmButton.setVisibility(View.GONE);
            dividerView.setVisibility(View.VISIBLE);
        }
        // A null or empty cancel label hides the cancel button entirely.
        if ((cancel != null) && !cancel.equals("")) {
            cancelButton.setText(cancel);
        } else {
            cancelButton.setVisibility(View.GONE);
        }
        // The check button is visible only when the "check" extra is true; a missing extra counts
        // as false.
        boolean check = intent.getBooleanExtra("check", false);
        if (check) {
            checkButton.setVisibility(View.VISIBLE);
        } else {
            checkButton.setVisibility(View.GONE);
        }
        // Only the presence of the option extra matters, not its text, so even an empty string
        // shows the options; only visible buttons are disabled.
        if (option != null) {
            optionLayout.setVisibility(View.VISIBLE);
            if (confirmButton.getVisibility() == View.VISIBLE) {
                confirmButton.setEnabled(false);
            }
            if (cancelButton.getVisibility() == View.VISIBLE) {
                cancelButton.setEnabled(false);
            }
        }
        // A missing or empty top title keeps the layout's text.
        if ((topTitle != null) && !topTitle.equals("")) {
            topTitleView.setText(topTitle);
        }
    }

    /**
     * Reports RESULT_OK together with the code; callers read "result" to learn which choice was
     * made.
     */
    public void finishWithResult(int result) {
        Intent intent = new Intent();
        intent.putExtra("result", result);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back reports result 0 before the default back handling runs.
        finishWithResult(0);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }
}
