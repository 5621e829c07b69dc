/*
 * A handler that refreshes the macro recording screen when it gets message 0. Any other message is
 * ignored.
 */
package com.tormeren.apex;

import android.os.Handler;
import android.os.Message;

class MacroStatusHandler extends Handler {
    final Apex_Activity_Setting_key_Make_Macro activity;

    MacroStatusHandler(Apex_Activity_Setting_key_Make_Macro macro) {
        this.activity = macro;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // The count label stops changing once there are 21 or more actions, but the list
                // still updates.
                if (this.activity.actions.size() < 21) {
                    this.activity.countView.setText("已录制的宏动作：" + this.activity.actions.size() + "个");
                }
                this.activity.adapter.setItems(this.activity.actions);
                // The scroll is posted, not called directly, so it runs after this message and
                // lets the list update first.
                post(new ScrollToEndTask(this));
                break;
        }
    }
}
