/*
 * On message 100, takes the width from arg1, stores it in the static ScreenMetrics.screenWidth and
 * broadcasts it with the action tormeren_floating_service_event. Other codes are ignored.
 */
package com.tormeren.floating;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.tormeren.broadcast.LogUtil;
import com.tormeren.floating.layout.ScreenMetrics;

class MappingIconWidthHandler extends Handler {

    final FloatingWindow owner;

    MappingIconWidthHandler(FloatingWindow fw) {
        this.owner = fw;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what){
            case 100:
                int width=msg.arg1;
                ScreenMetrics.screenWidth = width;
                LogUtil.logInfo("Floating RRRRRRR  width:"+ScreenMetrics.screenWidth);
                // Receivers find the action name in the extra "action" and the width in the extra
                // "width"; for example, arg1 1080 sends width 1080.
                Intent intent = new Intent("tormeren_floating_service_event");
                intent.putExtra("action","FloatingMappingIcon_Width");
                intent.putExtra("width",width);
                owner.sendBroadcast(intent);
                break;
            default:
                break;
        }
    }
}
