/*
 * Dispatches broadcasts on the string in their "action" extra, mostly setting flags on
 * ActivityMotionelf or on the static BackgroundTable fields. Some actions call the activity
 * directly instead: they show a toast, a dialog or an error, or start a tips activity. Several
 * branches act only while the activity's resumed flag is set.
 */
package com.game.motionelf.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.common.helper.AppUtils;
import com.tormeren.broadcast.AppState;
import com.game.motionelf.b.Result;
import com.game.motionelf.background.BackgroundTable;
import com.game.motionelf.activity.manager.ActivityAndroid8Tips_Huawei;

class MotionelfActionReceiver extends BroadcastReceiver {

	final ActivityMotionelf activity;

	MotionelfActionReceiver(ActivityMotionelf activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Every handled broadcast is expected to carry the "action" extra.
		String action = intent.getStringExtra("action");

		if (action.equals("request_bluetooth_event")) {
			activity.bleEnableNeeded = true;
		} else if (action.equals("active_config")) {
			// Builds a result with code 0 and hands it to handleResponse, which then handles it
			// like any other response.
			Result result = new Result(0, "get_extra_games", "");
			activity.handleResponse(result);
		} else if (action.equals("rec_new_msg")) {
			// The int extra is stored as shared progress, and it reads as 0 when the extra is
			// absent.
			BackgroundTable.progress = intent.getIntExtra(
					"pkg_name_extra", 0);
		} else if (action.equals("result_ble_event")) {

		} else if (action
				.equals("answer_mi_another_model")) {
			int reason = intent.getIntExtra(
					"extra", 0);

		} else if (action.equals("all")) {
			AppState.readDeviceExtras(intent);
		} else if (action.equals("action_kill_hall")) {
			activity.showExitToast();
		} else if (action.equals("oppop_floating_check")) {
			AppUtils.setOppoFloatingStep(activity, 2);
		} else if (action.equals("mi_usb_security_err")) {
			// A dialog is shown only while the activity is in the foreground; otherwise the event
			// is dropped.
			if (activity.resumed) {
				// The brand check picks between the security dialog and the driver activation
				// error.
				if (AppUtils.matchesBrand()) {
					activity.showMiSecurityDialog();
				} else {
					activity.showDriverActivationError();
				}
			}
		} else if (action.equals("mi_usb_security_err")) {
			if (activity.resumed) {
				if (AppUtils.matchesBrand()) {
					activity.showMiSecurityDialog();
				} else {
					activity.showDriverActivationError();
				}
			}
		} else if (action.equals("keymapping_killed")) {
			// 手柄映射服务被意外杀死
			AppUtils.reportKeyMappingKilled(activity);
			// isLoading stays true unless the tips activity is started at once below.
			BackgroundTable.isLoading = true;
			if (AppUtils.isOppoAboveOreo()) {
				if (activity.resumed) {
					// When the activity is not resumed, the tips screen is not started; a flag on
					// the activity records that it is pending.
					Intent mAndroidTipsIntent = new Intent(activity,
							ActivityAndroid8Tips_Huawei.class);
					activity.startActivity(mAndroidTipsIntent);
					BackgroundTable.isLoading = false;
				} else {
					activity.needsHuaweiTips = true;
				}
			}

		}

	}
}
