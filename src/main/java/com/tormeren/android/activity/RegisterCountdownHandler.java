/*
 * Counts down the registration page's send code timer, one step per handled message, by changing
 * owner.countdownSeconds.
 */
package com.tormeren.android.activity;

import android.os.Handler;
import android.os.Message;

class RegisterCountdownHandler extends Handler {
	
	/* 宿主注册Page */
	final Activity_User_Register owner;
	
	/* 构造函数 */
	RegisterCountdownHandler(Activity_User_Register activity_User_Register) {
		owner = activity_User_Register;
	}
	
	/* 每次到时，重新设置时间，也要再次发送一个handler消息 */
	@Override
	public void handleMessage(Message msg) {
		// Example: from 3, the next tick shows 2 and the one after shows 1. The tick after that
		// resets the button, because 1 is not above 1.
		if (owner.countdownSeconds > 1) {
			--owner.countdownSeconds;
			owner.sendCodeButton.setText(new StringBuilder(String.valueOf(owner.countdownSeconds)).append("秒后获取").toString());
			owner.countdownHandler.postDelayed(owner.countdownRunnable, 1000L);
		} else {
			owner.resetSendCodeButton();
		}
	}
}
