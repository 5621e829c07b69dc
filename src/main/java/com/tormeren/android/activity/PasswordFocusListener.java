/*
 * Shows the password clear button only while the field has focus and holds text. The warning text
 * is hidden each time the field gains focus.
 */
package com.tormeren.android.activity;

import android.view.View;

class PasswordFocusListener implements View.OnFocusChangeListener {

    final Activity_User_Forget_Password activity;

    PasswordFocusListener(Activity_User_Forget_Password activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        if (b) {
            this.activity.warningText.setVisibility(View.GONE);
            // Gaining focus with empty text returns early and leaves the clear button as it was.
            if (this.activity.passwordEdit.getText().toString().length() <= 0) {
                return;
            }
            this.activity.passwordClearButton.setVisibility(View.VISIBLE);
            return;
        }
        this.activity.passwordClearButton.setVisibility(View.GONE);
    }
}
