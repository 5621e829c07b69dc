/*
 * Picks the tutorial entry screen that fits the device and starts it. The jump-fail runnables also
 * call it when a jump did not leave their screen.
 */
package com.tormeren.android.tutorial.flymapping;

import android.content.Context;
import android.content.Intent;

import com.android.motionelf.GamepadState;
import com.tormeren.broadcast.DeviceChecks;

/**
    新手教程: 启动新手教程的入口
*/
public class TutorialLauncher {
    /**
        根据手机情况, 跳转到最合适的新手教程入口
    */
    public static void launchTutorial(Context context) {
        // The order of checks matters. An x86 emulator always goes to DevelopmentOther, even when
        // a later check would pass. Special driver, root, OTG or data-on mode each lead to
        // DevelopmentMain. A device matching none falls back to DevelopmentOther.
        if (GamepadState.isX86Emulator()) {
            startDevelopmentOther(context);
        } else if (DeviceChecks.isSpecialDriver()) {
            startDevelopmentMain(context);
        } else if (DeviceChecks.isRootMode()) {
            startDevelopmentMain(context);
        } else if (DeviceChecks.isOtgMode()) {
            startDevelopmentMain(context);
        } else if (DeviceChecks.isDataOnMode()) {
            startDevelopmentMain(context);
        } else {
            startDevelopmentOther(context);
        }
    }

    private static void startDevelopmentMain(Context context) {
        // FLAG_ACTIVITY_NEW_TASK lets launchTutorial accept any Context, because Android requires
        // that flag when startActivity is called from a non-Activity context.
        context.startActivity(new Intent(context, ActivityTutorialDevelopmentMain.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    private static void startDevelopmentOther(Context context) {
        context.startActivity(new Intent(context, ActivityTutorialDevelopmentOther.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
