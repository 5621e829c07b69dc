/*
 * Handler on the device manager activity that acts only on message code 0. For that code it clears
 * the pending device-info flag and saves it through AppUtils, then opens the common dialog showing
 * the message text.
 */
package com.mobile.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.common.helper.AppUtils;
import com.game.motionelf.R;

class ErrorDialogHandler extends Handler {

    final mobile_activity_device_manager owner;

    ErrorDialogHandler(mobile_activity_device_manager activity) {
        super();
        this.owner = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            owner.pendingDeviceInfo = false;
            AppUtils.setTipSpecialType(owner, owner.pendingDeviceInfo);
            String body = (String) msg.obj;
            // A null or empty text still clears the flag, but no dialog is shown.
            if ((body != null) && !body.equals("")) {
                Intent dialog = new Intent(owner, mobile_activity_common_dialog.class);
                dialog.putExtra("title", owner.getResources().getString(R.string.str_matter_notice));
                // Only the cancel label is passed, so the common dialog shows its single-button
                // layout.
                dialog.putExtra("desc", (String) msg.obj);
                dialog.putExtra("cancel", owner.getResources().getString(R.string.str_button_iknow));
                // The common dialog appends a count starting at 5 to its button label and lowers
                // it once per second.
                dialog.putExtra("countdown", 5);
                owner.startActivity(dialog);
                owner.overridePendingTransition(R.anim.scale_in, R.anim.scale_out);
            }
        }
    }
}
