/*
 * Sorts the overlay's broadcasts first by intent action and then by the "action" extra, and
 * forwards each to the owning FloatingWindow. Raw pad reports go to onRawData, state and tutorial
 * messages update the connection status or the window, and the remaining commands close overlays,
 * redraw, switch the current mode or pause and resume the mapping. The receiver keeps no state of
 * its own beyond that window.
 */
package com.tormeren.floating;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.motionelf.GamepadState;
import com.common.helper.AppUtils;
import com.tormeren.android.tutorial.floating.FloatingWindowUtils;
import com.tormeren.broadcast.AppState;
import com.tormeren.broadcast.DeviceExtras;

/**
 * The overlay's part of the app broadcasts. Commands the key-mapping server service handles
 * itself (reset_server, stop_service, set_otg_mode, ...) are left to it.
 */
class FloatingEventReceiver extends BroadcastReceiver {
    final FloatingWindow owner;

    FloatingEventReceiver(FloatingWindow window) {
        this.owner = window;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getStringExtra("action");
        // An intent without an "action" extra is dropped before its intent action is even checked.
        if (action == null) {
            return;
        }
        // Each intent-action branch returns, so only commands arriving on the remaining registered
        // action reach the chain below.
        if (intent.getAction().equals("tormeren_gamepad_service_event")) {
            if (action.equals("ble_row_data")) {
                owner.onRawData(intent.getByteArrayExtra("extra"));
            }
            return;
        }
        if (intent.getAction().equals("tormeren_floating_server_event")) {
            if (action.equals("all")) {
                AppState.readDeviceExtras(intent);
                // The status shows when connected, or when x9Type is 1 and driverType is above 0;
                // for example x9Type 1 with driverType 2 shows it even while connectState is
                // false.
                if (DeviceExtras.connectState || (DeviceExtras.x9Type == 1 && DeviceExtras.driverType > 0)) {
                    FloatingConfig.showConnectionStatus(owner);
                } else {
                    FloatingConfig.hideDisconnectedStatus(owner);
                }
            } else if (action.equals("tutorial_sgame_start")) {
                owner.handleMessage(600, intent.getIntExtra("extra", 0));  // the guide the hall chose
            } else if (action.equals("check_floating_authority")) {
                // a tutorial page in front asks whether the overlay may show now ("" when it leaves)
                if (!"".equals(intent.getStringExtra("pkg")) && AppUtils.isFloatingWindowAllowed(owner)) {
                    FloatingWindowUtils.sendFloatingAuthorityBroadcast(owner);
                }
            }
            return;
        }
        if (action.equals("close_floating")) {
            owner.closeFloating();
        } else if (action.equals("selfdefine_updateframe")) {
            owner.updateHandler.sendEmptyMessage(0);
        } else if (action.equals("start_game_event")) {
            String pkg = intent.getStringExtra("pkg_name_extra");
            if (pkg != null) {
                // The mode is set before message 10 so the foreground handler sees the new
                // package; a null package changes nothing.
                FloatingConfig.currentMode = pkg;
                owner.foregroundHandler.sendEmptyMessage(10);
            }
        } else if (action.equals("request_change")) {
            owner.updateFloatingState();
        } else if (action.equals("end_sgame_training")) {
            // With the callback cleared, onRawData stops forwarding pad reports to any panel.
            owner.setCallback(null);
        } else if (action.equals("do_pause_mapping")) {
            owner.keymapSender.sendPause();
        } else if (action.equals("do_resume_mapping")) {
            owner.keymapSender.sendResume();
        } else if (action.equals("start_test_keymapping") || action.equals("end_test_keymapping")) {
            // the test's layout goes to the server while the test runs, then the app in front's
            FloatingConfig.testMode = action.startsWith("start");
            // Starting the test maps the test layout's name; ending it goes back to the package in
            // front, then the same reload as an app change runs.
            FloatingConfig.currentMode = FloatingConfig.testMode ? GamepadState.testKeymappingName : GamepadState.currentPackage;
            owner.foregroundHandler.sendEmptyMessage(10);
        }
    }
}
