/*
 * Hides the login page's loading layout when run, so the hide can be queued as a Runnable.
 */
package com.tormeren.android.activity;

import android.view.View;

class LoginHideLoadingRunnable implements Runnable {
	
	/* 宿主登录页 */
	final Activity_User_Login owner;
	
	/* 构造函数 */
	LoginHideLoadingRunnable(Activity_User_Login activity_User_Login) {
		owner = activity_User_Login;
	}

	@Override
	public void run() {
		owner.loadingLayout.setVisibility(View.GONE);
	}
}
