/*
 * Ends the whole process when either of two kill actions arrives. Each path exits the main
 * activity if it exists, finishes every tracked activity, then kills the process and exits the VM.
 */
package com.game.motionelf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

import com.tormeren.broadcast.LogUtil;
import com.game.motionelf.activity.ActivityMotionelf;

class KillReceiver extends BroadcastReceiver {
    final ApplicationApp app;

    KillReceiver(ApplicationApp application) {
        this.app = application;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int i;
        // Both branches perform the same steps; only the debug message differs.
        if (intent.getAction().equals("kill_com_tormeren_qiji")) {
            LogUtil.logDebug("com.tormeren.qiji receive die");
            // exitApp(true) runs first, so the main activity shuts itself down before the
            // remaining tracked activities are finished.
            if (ActivityMotionelf.getInstance() != null) {
                ActivityMotionelf.getInstance().exitApp(true);
            }

            i = 0;
            while (i < this.app.activities.size()) {
                ((Activity) this.app.activities.get(i)).finish();
                ++i;
            }

            Process.killProcess(Process.myPid());
            System.exit(0);
        }

        if (intent.getAction().equals("kill_com_game_motionelf")) {
            LogUtil.logDebug("com.game.motionelf receive die");
            if (ActivityMotionelf.getInstance() != null) {
                ActivityMotionelf.getInstance().exitApp(true);
            }

            for (i = 0; i < this.app.activities.size(); ++i) {
                ((Activity) this.app.activities.get(i)).finish();
            }

            Process.killProcess(Process.myPid());
            System.exit(0);
        }
    }
}
