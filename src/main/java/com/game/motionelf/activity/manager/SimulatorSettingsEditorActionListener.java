/*
 * Editor action listener for the IP input. When the keyboard's done action fires, it hides the
 * soft keyboard, shows a long warning toast if isIpValid fails, and consumes the event.
 */
package com.game.motionelf.activity.manager;

import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

class SimulatorSettingsEditorActionListener implements TextView.OnEditorActionListener {
    final ActivitySimulatorSettings activity;

    SimulatorSettingsEditorActionListener(final ActivitySimulatorSettings activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView text, int actionId, KeyEvent event) {
        boolean handled = false;
        // 6 is EditorInfo.IME_ACTION_DONE. Every other action returns false, so the default
        // handling still runs for it.
        if (actionId == 6) {
            ((InputMethodManager) text.getContext().getSystemService("input_method")).hideSoftInputFromWindow(text.getWindowToken(), 0);
            // The toast is the only result of an invalid address: the text is left as it is, and
            // the action is still consumed.
            if (!this.activity.isIpValid()) {
                Toast.makeText(this.activity, "IP地址输入有误", Toast.LENGTH_LONG).show();
            }
            handled = true;
        }
        return handled;
    }
}
