/*
 * Handles the results of saving or importing a key-mapping config. Codes 404, 0 and 1 each close
 * the key map window and send 101 to cmdHandler; 0 and 1 also show a toast first. Code 3 replaces
 * the peripheral window with a fresh ConfigImportPanel.
 */
package com.tormeren.floating;

import android.os.Handler;
import android.os.Message;

import com.tormeren.broadcast.AppUtils;
import com.tormeren.floating.newlayout.ConfigImportPanel;

class ConfigApplyHandler extends Handler {

    final FloatingWindow owner;

    ConfigApplyHandler(FloatingWindow fw) {
        this.owner = fw;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what){
            case 404:
                owner.hideKeyMapWindow();
                owner.cmdHandler.sendEmptyMessage(101);
                break;
            case 0:     //另存并应用
                AppUtils.showToast("另存并应用成功");
                owner.hideKeyMapWindow();
                owner.cmdHandler.sendEmptyMessage(101);
                break;
            case 1:
                AppUtils.showToast("替换并应用成功");
                owner.hideKeyMapWindow();
                owner.cmdHandler.sendEmptyMessage(101);
                break;
            case 3:
                // Only one peripheral window is kept: any existing one is dismissed before the
                // field is overwritten, so the old panel does not stay on screen.
                if (owner.peripheralWindow != null) {
                    owner.peripheralWindow.dismiss();
                }
                // The panel is built from the static FloatingWindow.instance rather than from
                // owner, and keyMapHandler receives its results.
                owner.peripheralWindow = new ConfigImportPanel(FloatingWindow.instance, owner.keyMapHandler);
                owner.hideKeyMapWindow();
                break;
            default:
                break;
        }
    }
}
