/*
 * Shows a latency result on value_phone_network. Message 0 sets a network-error text, message 1
 * formats obj as milliseconds, and other codes are ignored.
 */
package com.tormeren.android.activity;

import android.os.Handler;
import android.os.Message;

import java.text.DecimalFormat;

class PingResultHandler extends Handler {

    final Activity_Gamepad_Test_Key_Keyboard activity;

    PingResultHandler(Activity_Gamepad_Test_Key_Keyboard activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                this.activity.value_phone_network.setText("网络异常");
                break;
            case 1:
                // obj must be a numeric String. The "##0.0" pattern keeps one decimal, so "12.34"
                // shows as 12.3ms and "7" shows as 7.0ms.
                this.activity.value_phone_network.setText(new StringBuilder(String.valueOf(new DecimalFormat("##0.0").format(Float.valueOf((String) message.obj)))).append("ms").toString());
                break;
            default:
        }
    }
}
