/*
 * Handles LED screen messages: what 0 passes a byte array from the gamepad to updateFromGamepad,
 * and what 1 reports the outcome of a preview or apply.
 */
package com.tormeren.apex;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.game.motionelf.R;

class LedHandler extends Handler {
	final Apex_Activity_Setting_Led activity;
	
	LedHandler(Apex_Activity_Setting_Led activity1) {
		activity = activity1;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.updateFromGamepad((byte[]) msg.obj);
			break;
		case 1:
			// A preview (pendingAction 21) is checked first and finishes even when applyLedDone is
			// set; if neither holds, the gamepad LED dialog opens with request code 200.
			if (activity.pendingAction == 21) {
				ToastUtil.show(activity.getApplicationContext(), "预览成功");
				activity.finish();
			} else if (ApexConfig.applyLedDone){
				ToastUtil.show(activity.getApplicationContext(), "应用成功");
				activity.finish();
			}else{
				Intent intent = new Intent(activity.getApplicationContext(), Apex_Activity_MyDialog_Gamepad_LED.class);
				activity.startActivityForResult(intent, 200);
				activity.overridePendingTransition(R.anim.scale_in,R.anim.scale_out);
			}
			break;
		}
	}
}
