/*
 * Gets the outcome of ProfileStore.applyProfile from the panel's OK button. Message 0 shows a
 * success toast, tells FloatingConfig that the config changed and sends 0 to the parent handler;
 * message 1 shows only a failure toast and sends nothing to the parent.
 */
package com.tormeren.floating.newlayout;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.tormeren.floating.FloatingConfig;

class ImportResultHandler extends Handler {
    final ConfigImportPanel panel;

    ImportResultHandler(ConfigImportPanel panel) {
        this.panel = panel;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                Toast.makeText(panel.context, "导入成功", Toast.LENGTH_SHORT).show();
                FloatingConfig.notifyConfigChange();
                panel.parentHandler.sendEmptyMessage(0);
                break;
            case 1:
                Toast.makeText(panel.context, "导入失败", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
