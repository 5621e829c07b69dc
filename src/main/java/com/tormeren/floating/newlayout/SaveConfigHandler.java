/*
 * Handler that receives a save result for its dialog. Message 0 announces the config change and
 * forwards a code to the dialog's callback. Message 1 shows a failure toast, and any other code is
 * ignored.
 */
package com.tormeren.floating.newlayout;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.tormeren.floating.FloatingConfig;

class SaveConfigHandler extends Handler {
    final SaveConfigDialog dialog;

    SaveConfigHandler(SaveConfigDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void handleMessage(Message message) {
        switch(message.what) {
            case 0: {
                FloatingConfig.notifyConfigChange();
                // The cover's visibility decides the forwarded code. A hidden cover sends 0, and a
                // visible one, as after saving from its positive button, sends 1.
                if(this.dialog.coverLayout.getVisibility() == View.GONE) {
                    this.dialog.callback.sendEmptyMessage(0);
                }
                else {
                    this.dialog.callback.sendEmptyMessage(1);
                }
                break;
            }
            case 1: {
                Toast.makeText(this.dialog.context, "\u4fdd\u5b58\u5931\u8d25", 0).show();
                break;
            }
        }
    }
}
