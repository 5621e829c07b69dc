/*
 * When run, sends an empty message with what 0 to the registration page's countdownHandler, so its
 * handleMessage runs once.
 */
package com.tormeren.android.activity;

class RegisterCountdownStarter implements Runnable {
	
	/* 宿主注册Page */
	final Activity_User_Register owner;
	
	/* 构造函数 */
	RegisterCountdownStarter(Activity_User_Register activity_User_Register) {
		owner = activity_User_Register;
	}
	
	/* 发送handler消息，将启动倒计时 */
	@Override
	public void run() {
		owner.countdownHandler.sendEmptyMessage(0);
	}
}
