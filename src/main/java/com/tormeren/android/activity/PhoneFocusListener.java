/*
 * Applies the same focus logic to the verification-code field. Gaining focus hides warningText and
 * shows verificationCodeClearButton if the field has text; losing focus hides that button.
 */
package com.tormeren.android.activity;

import android.view.View;

class PhoneFocusListener implements View.OnFocusChangeListener {

    final Activity_User_Forget_Password activity;

    PhoneFocusListener(Activity_User_Forget_Password activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        if (b) {
            this.activity.warningText.setVisibility(View.GONE);
            // With empty text, the button's visibility is left unchanged.
            if (this.activity.verificationCodeEdit.getText().toString().length() <= 0) {
                return;
            }
            this.activity.verificationCodeClearButton.setVisibility(View.VISIBLE);
            return;
        }
        this.activity.verificationCodeClearButton.setVisibility(View.GONE);
    }
}
