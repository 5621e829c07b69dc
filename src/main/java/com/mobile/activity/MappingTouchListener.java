/*
 * Passes each touch to the activity twice: first to handleButtonTouch, then to handleTouchPoints
 * with the view's position. The second call's result decides whether the event is consumed.
 */
package com.mobile.activity;

import android.view.MotionEvent;
import android.view.View;

final class MappingTouchListener implements View.OnTouchListener {
    final mobile_activity_gamepad_test_mapping activity;

    MappingTouchListener(mobile_activity_gamepad_test_mapping activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        activity.handleButtonTouch(view, event);
        return activity.handleTouchPoints(event, view.getX(), view.getY());
    }
}
