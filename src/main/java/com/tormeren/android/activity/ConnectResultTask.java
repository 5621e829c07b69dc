/*
 * Runnable that shows the outcome of a gamepad connection attempt. It hides the activity's
 * application layout, then shows a toast for result codes 0, 2 and 5, and finishes the activity
 * only on 0.
 */
package com.tormeren.android.activity;

import android.view.View;

import com.tormeren.broadcast.AppUtils;

class ConnectResultTask implements Runnable {
    final Activity_Gamepad_Connect activity;
    private final int resultCode;

    ConnectResultTask(Activity_Gamepad_Connect activity_Gamepad_Connect, int i) {
        activity = activity_Gamepad_Connect;
        resultCode = i;
    }

    @Override
    public void run() {
        activity.applicationLayout.setVisibility(View.GONE);
        switch (resultCode) {
            // Any other code just leaves the layout hidden, with no message.
            default:
                return;

            case 0:
                AppUtils.showToast("\u8FDE\u63A5\u6210\u529F");
                activity.finish();
                return;

            case 2:
                AppUtils.showToast("\u624B\u67C4\u672A\u8FDE\u63A5");
                return;

            case 5:
                AppUtils.showToast("\u5047\u8FDE\u63A5");
                return;
        }
    }
}
