/*
 * Caps the panel's input field at 100 characters by removing text just before the cursor after
 * each change that pushes it over the limit.
 */
package com.tormeren.floating;

import android.text.Editable;
import android.text.TextWatcher;

class WordLimitWatcher implements TextWatcher {

    final GamepadPanel panel;

    WordLimitWatcher(GamepadPanel panel) {
        this.panel = panel;
    }

    public void afterTextChanged(Editable s) {
        int selection_start = this.panel.inputField.getSelectionStart();
        int selection_end = this.panel.inputField.getSelectionEnd();
        // Example: typing a 101st character with the cursor at 101 deletes the range 100 to 101,
        // and setTextKeepState keeps the cursor in place. Nothing is removed while the cursor is
        // at 0.
        if (s.length() > 100 && selection_start >= 1) {
            s.delete(selection_start - 1, selection_end);
            this.panel.inputField.setTextKeepState(s);
        }
    }

    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
