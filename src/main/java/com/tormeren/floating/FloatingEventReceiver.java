package com.tormeren.floating;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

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
        if (action == null) {
            return;
        }
        if (intent.getAction().equals("tormeren_gamepad_service_event")) {
            if (action.equals("ble_row_data")) {
                owner.onRawData(intent.getByteArrayExtra("extra"));
            }
            return;
        }
        if (intent.getAction().equals("tormeren_floating_server_event")) {
            if (action.equals("all")) {
                AppState.readDeviceExtras(intent);
                if (DeviceExtras.connectState || DeviceExtras.driverType > 0) {
                    FloatingConfig.showConnectionStatus(owner);
                } else {
                    FloatingConfig.hideDisconnectedStatus(owner);
                }
            } else if (action.equals("tutorial_sgame_start")) {
                owner.handleMessage(600, null);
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
                FloatingConfig.currentMode = pkg;
                owner.foregroundHandler.sendEmptyMessage(10);
            }
        } else if (action.equals("request_change")) {
            owner.updateFloatingState();
        } else if (action.equals("end_sgame_training")) {
            owner.setCallback(null);
        } else if (action.equals("do_pause_mapping")) {
            owner.keymapSender.sendPause();
        } else if (action.equals("do_resume_mapping")) {
            owner.keymapSender.sendResume();
        } else if (action.equals("start_test_keymapping")) {
            FloatingConfig.testMode = true;
        } else if (action.equals("end_test_keymapping")) {
            FloatingConfig.testMode = false;
        }
    }
}
