/*
 * On message 0, refreshes the existing menu view and updates the menu state through the static
 * FloatingWindow.instance. If no menu view exists yet, it builds one with startMenuView instead.
 */
package com.tormeren.floating;

import android.os.Handler;
import android.os.Message;

class FloatingWindowUpdateHandler extends Handler {
    final FloatingWindow owner;

    FloatingWindowUpdateHandler(FloatingWindow fw) {
        this.owner = fw;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0){
            if (owner.menuView != null){
                owner.menuView.refresh();
                // The static instance is null-checked, and owner itself is not used for this call.
                if(FloatingWindow.instance != null){
                    FloatingWindow.instance.updateMenuState();
                }
            }else{
                owner.startMenuView();
            }
        }
    }
}
