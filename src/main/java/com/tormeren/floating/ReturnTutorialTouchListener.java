package com.tormeren.floating;

import android.view.MotionEvent;
import android.view.View;

import com.tormeren.broadcast.BehaviourReporter;
import com.tormeren.broadcast.DeviceChecks;

class ReturnTutorialTouchListener implements View.OnTouchListener {

    final FloatingReturnTutorialWindow window;

    ReturnTutorialTouchListener(FloatingReturnTutorialWindow window) {
        this.window = window;
    }

    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Acts on ACTION_DOWN only and reports event 100, plus event 123 when the tutorial was
        // opened by the in-game check.
        // Returning false leaves the button's own touch handling in place.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            BehaviourReporter.reportEvent(100, "返回示例游戏厅");
            this.window.onConfirmClick(view);
            if (DeviceChecks.tutorialStarted) {
                BehaviourReporter.reportEvent(123, "返回示例游戏厅");
            }
        }
        return false;
    }
}
