/*
 * On message 0 it empties both cloud lists and calls loadCloudConfigs, which only appends, so the
 * cloud rows are rebuilt without duplicates.
 */
package com.tormeren.floating.newlayout;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler {
    final ConfigImportPanel panel;

    RefreshHandler(ConfigImportPanel panel) {
        this.panel = panel;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                panel.cloudConfigs.clear();
                panel.cloudConfigNames.clear();
                panel.loadCloudConfigs();
                break;
        }
    }
}
