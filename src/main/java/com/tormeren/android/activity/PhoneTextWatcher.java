/*
 * On every change to the watched text, switches the account row between two looks. With text it
 * shows lib_color_21, the black phone icon and the clear button; when empty it shows lib_color_20,
 * the gray icon and no clear button. It then refreshes the confirm and send-code buttons.
 */
package com.tormeren.android.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.game.motionelf.R;

class PhoneTextWatcher implements TextWatcher {

    final Activity_User_Forget_Password activity;

    PhoneTextWatcher(Activity_User_Forget_Password activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.toString().length() > 0) {
            this.activity.accountView.setBackgroundResource(R.color.lib_color_21);
            this.activity.accountImage.setBackgroundResource(R.drawable.user_icon_phone_black);
            this.activity.accountClearButton.setVisibility(View.VISIBLE);
        } else {
            this.activity.accountView.setBackgroundResource(R.color.lib_color_20);
            this.activity.accountImage.setBackgroundResource(R.drawable.user_icon_phone_gray);
            this.activity.accountClearButton.setVisibility(View.GONE);
        }
        // These two calls run for every change, filled or empty. Both therefore update on each
        // keystroke, including text set from code; the other two callbacks are empty.
        this.activity.updateConfirmButton();
        this.activity.updateSendCodeButton();
    }
}
