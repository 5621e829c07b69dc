/*
 * Handler for the key test screen's latency text: message 0 sets a fixed text, and message 1
 * formats the number carried in obj.
 */
package com.tormeren.android.activity;

import android.os.Handler;
import android.os.Message;

import java.text.DecimalFormat;

class LatencyHandler extends Handler {

    final Activity_Gamepad_Test_Key activity;

    LatencyHandler(Activity_Gamepad_Test_Key activity_Gamepad_Test_Key) {
        super();
        activity = activity_Gamepad_Test_Key;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            default:
                break;

            case 0:
                activity.phoneNetworkText.setText("\u7F51\u7EDC\u8FDE\u63A5\u5F02\u5E38");
                break;

            case 1:
                // obj must be a String holding a number; the pattern keeps one decimal place, so
                // 12.345 becomes 12.3 and the text reads 12.3ms.
                String s = (new DecimalFormat("##0.0")).format(Float.valueOf((String) message.obj));
                activity.phoneNetworkText.setText((new StringBuilder(String.valueOf(s))).append("ms").
                        toString());
                break;
        }
    }
}
