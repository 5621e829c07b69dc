/*
 * Hides the registration page's loading layout when run, so the hide can be queued as a Runnable.
 */
package com.tormeren.android.activity;

import android.view.View;

class RegisterHideLoadingRunnable implements Runnable {
	
	/* 宿主注册Page */
	final Activity_User_Register owner;
	
	/* 构造函数 */
	RegisterHideLoadingRunnable(Activity_User_Register activity_User_Register) {
		owner = activity_User_Register;
	}

	@Override
	public void run() {
		/* 关闭Loading框 */
		owner.loadingLayout.setVisibility(View.GONE);
	}
}
