/*
 * Dialog-style activity set up entirely from intent extras: a title, a description, optional
 * confirm and cancel labels, an icon resource, an optional checkbox and a countdown. When both
 * confirm and cancel are given, it shows the two-button layout and focuses one button. Otherwise a
 * single ok button appears, labelled with whichever text is present, and it can count down once
 * per second before the dialog is enabled. All clicks go to one shared listener, and
 * finishWithResult returns the chosen code to the caller under "result".
 */
package com.mobile.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.helper.AppUtils;
import com.game.motionelf.R;
import com.game.motionelf.activity.ActivityBase;

import java.util.Arrays;
import java.util.List;

public class mobile_activity_common_dialog extends ActivityBase {

    private TextView titleView = null;
    TextView descView = null;
    Button confirmButton = null;
    Button cancelButton = null;
    Button okButton = null;
    private ImageView iconView = null;
    View checkboxLayout = null;
    private ImageView checkboxIcon = null;
    private TextView checkboxTitle = null;
    /**
     * Checkbox state, flipped by toggleCheckbox; it starts unchecked.
     */
    boolean checked = false;
    /**
     * Set to false while a countdown runs and back to true when the countdown reaches zero.
     */
    boolean enabled = true;
    /**
     * Seconds left on the single-button countdown, read from the "countdown" extra and lowered by
     * one on each tick.
     */
    private int countdown = 0;
    /**
     * Plain ok-button label, kept so the countdown suffix can be rebuilt on every tick and dropped
     * at the end.
     */
    private String buttonText = "";
    /**
     * Created during field initialisation, so it posts to the looper of the thread that builds the
     * activity; tickRunnable drives tickCountdown through it.
     */
    public Handler handler = new Handler();
    public Runnable tickRunnable = new CommonDialogRefreshRunnable(this);

    private View.OnClickListener clickListener = new DialogButtonClickListener(this);

    /**
     * Checks whether a description exactly equals one of the listed localized detection or reset
     * error messages; the list is rebuilt from resources on each call.
     */
    boolean isDetectError(String desc) {
        List detectErrors = Arrays.asList(new String[]{
                getString(R.string.str_key_detect_three_err),
                getString(R.string.str_key_detect_no_touch),
                getString(R.string.str_key_detect_direction_err),
                getString(R.string.str_key_detect_no_key_a),
                getString(R.string.str_key_detect_no_key_b),
                getString(R.string.str_reset_js_desc_x9),
                getString(R.string.str_reset_js_desc_wee),
                getString(R.string.str_reset_js_desc_apex),
                getString(R.string.str_key_detect_x9_open_otg),
                getString(R.string.str_key_detect_x9_otg_retry),
                getString(R.string.str_key_detect_x9_pair_err),
                getString(R.string.str_key_detect_x9e_sys),
                getString(R.string.str_key_detect_x9e_rem),
                getString(R.string.str_key_detect_x9_err),
                getString(R.string.str_js_detect_err),
                getString(R.string.str_motion_detect_err_sys),
                getString(R.string.str_motion_detect_err_rem)});
        return detectErrors.contains(desc);
    }

    /**
     * Each tick shows the label with the remaining seconds in parentheses, lowers the count and
     * reschedules itself one second later; at zero it restores the plain label and re-enables.
     * Example: a start of 3 shows (3) at once, then (2) and (1), and the plain label after three
     * seconds.
     */
    final void tickCountdown() {
        if (countdown > 0) {
            okButton.setText(String.format(new StringBuilder(String.valueOf(buttonText)).append("(%d)")
                    .toString(), countdown));
            countdown = countdown = countdown - 1;
            handler.postDelayed(tickRunnable, 1000L);
        } else {
            okButton.setText(buttonText);
            enabled = true;
        }
    }

    /**
     * Binds the views, points all four clickable views at the shared listener, then applies the
     * intent extras.
     */
    public void initView() {
        setContentView(R.layout.mobile_layout_activity_dialog_common);
        checkboxTitle = (TextView) findViewById(R.id.tv_checkbox_title);
        titleView = (TextView) findViewById(R.id.tv_title);
        descView = (TextView) findViewById(R.id.tv_desc);
        cancelButton = (Button) findViewById(R.id.btn_cancel);
        confirmButton = (Button) findViewById(R.id.btn_confirm);
        okButton = (Button) findViewById(R.id.btn_ok);
        iconView = (ImageView) findViewById(R.id.iv_desc);
        checkboxLayout = findViewById(R.id.layout_checkbox);
        checkboxIcon = (ImageView) findViewById(R.id.iv_checkbox);
        confirmButton.setOnClickListener(clickListener);
        cancelButton.setOnClickListener(clickListener);
        okButton.setOnClickListener(clickListener);
        checkboxLayout.setOnClickListener(clickListener);
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        String desc = intent.getStringExtra("desc");
        String confirm = intent.getStringExtra("confirm");
        String cancel = intent.getStringExtra("cancel");
        countdown = intent.getIntExtra("countdown", 0);
        int focus = intent.getIntExtra("focus", 0);
        int image = intent.getIntExtra("image", 0);
        boolean checkbox = intent.getBooleanExtra("checkbox", false);
        String checkboxDesc = intent.getStringExtra("checkbox_title");
        titleView.setText(title);
        descView.setText(desc);
        // Two-button mode needs both extras to be present; an empty string keeps that button's
        // layout label.
        if ((confirm != null) && (cancel != null)) {
            okButton.setVisibility(View.GONE);
            if ((confirm != null) && !confirm.equals("")) {
                confirmButton.setText(confirm);
            }
            if ((cancel != null) && !cancel.equals("")) {
                cancelButton.setText(cancel);
            }
            focusButton(focus);
        } else {
            confirmButton.setVisibility(View.GONE);
            cancelButton.setVisibility(View.GONE);
            // Single-button mode takes confirm when it is non-empty, otherwise cancel; buttonText
            // follows the same choice so the countdown reuses it.
            okButton.setVisibility(View.VISIBLE);
            AppUtils.requestFocusForce(okButton);
            if ((confirm != null) && !confirm.equals("")) {
                okButton.setText(confirm);
                buttonText = confirm;
            } else if ((cancel != null) && !cancel.equals("")) {
                okButton.setText(cancel);
                buttonText = cancel;
            }
            // The countdown applies only in single-button mode; the first tick runs right away
            // rather than after one second.
            if (countdown > 0) {
                enabled = false;
                tickCountdown();
            }
        }
        // The image extra is a drawable resource id, and zero or below hides the icon.
        if (image > 0) {
            iconView.setVisibility(View.VISIBLE);
            iconView.setBackgroundResource(image);
        } else {
            iconView.setVisibility(View.GONE);
        }
        // A missing checkbox title keeps the layout's text for that row.
        if (checkbox) {
            checkboxLayout.setVisibility(View.VISIBLE);
            if (checkboxDesc != null) {
                checkboxTitle.setText(checkboxDesc);
            }
        }
    }

    /**
     * Focus 0 picks cancel and 1 picks confirm; any other value leaves focus unchanged.
     */
    public void focusButton(int focus) {
        switch (focus) {
        case 0:
            AppUtils.requestFocusForce(cancelButton);
            break;
        case 1:
            AppUtils.requestFocusForce(confirmButton);
            break;
        }
    }

    /**
     * Swaps the checkbox drawable so it matches the new state.
     */
    public void toggleCheckbox() {
        checked = !checked;
        if (checked) {
            checkboxIcon.setBackgroundResource(R.drawable.common_icon_checkbox1_on);
        } else {
            checkboxIcon.setBackgroundResource(R.drawable.common_icon_checkbox1_off);
        }
    }

    /**
     * Always reports RESULT_OK, so the caller tells the choices apart by the integer under
     * "result".
     */
    public void finishWithResult(int result) {
        Intent intent = new Intent();
        intent.putExtra("result", result);
        setResult(RESULT_OK, intent);
        finish();
        overridePendingTransition(R.anim.scale_in, R.anim.scale_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    // 屏蔽返回键和菜单键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming BACK and MENU means neither key dismisses the dialog.
        return ((keyCode == KeyEvent.KEYCODE_BACK) || (keyCode == KeyEvent.KEYCODE_MENU)) ?
                true : super.onKeyDown(keyCode, event);
    }

}
