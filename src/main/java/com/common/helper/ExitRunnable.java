package com.common.helper;

import com.game.motionelf.activity.ActivityMotionelf;
import com.tormeren.broadcast.LogUtil;

/**
 * Posted by AppUtils.stopKeyMappingService one second after reset_server: leaves the hall and
 * ends the process, as KillReceiver does.
 */
class ExitRunnable implements Runnable {

    @Override
    public void run() {
        LogUtil.logDebug("exit key mapping service and hall");
        if (ActivityMotionelf.getInstance() != null) {
            ActivityMotionelf.getInstance().exitApp(true);
        }
        // The process is killed whether or not a hall instance existed to exit first.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
