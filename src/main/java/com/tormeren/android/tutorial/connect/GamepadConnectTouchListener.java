/*
 * Forwards every touch on the attached view to the connect activity's ViewPager. The pager's
 * result is returned, so the view consumes the touch only when the pager handles it.
 */
package com.tormeren.android.tutorial.connect;

import android.view.MotionEvent;
import android.view.View;

class GamepadConnectTouchListener implements View.OnTouchListener {
    final Activity_Gamepad_Connect_1 activity;

    GamepadConnectTouchListener(Activity_Gamepad_Connect_1 activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return this.activity.viewPager.dispatchTouchEvent(event);
    }

}
