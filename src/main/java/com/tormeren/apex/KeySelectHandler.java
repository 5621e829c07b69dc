/*
 * Whatever message arrives, sets the key-name field's hint to a note that six named keys cannot be
 * mapped to.
 */
package com.tormeren.apex;

import android.os.Handler;
import android.os.Message;

class KeySelectHandler extends Handler {
	final Apex_Activity_Setting_Key_Make_Select activity;
	
	KeySelectHandler(Apex_Activity_Setting_Key_Make_Select activity1) {
		activity = activity1;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.selectKeyName.setHint("不能映射到C、Z、M1、M2、M3、M4等6个键");
	}
}
