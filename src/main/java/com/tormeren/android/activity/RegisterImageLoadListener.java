/*
 * Listens to an image load for the registration page and reacts only to failure, by passing
 * View.GONE to the page's showRegisterState.
 */
package com.tormeren.android.activity;

import android.graphics.Bitmap;
import android.view.View;

class RegisterImageLoadListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {

	/* 宿主注册Page */
	final Activity_User_Register owner;
		
	/* 构造函数 */
	RegisterImageLoadListener(Activity_User_Register activity_User_Register) {
		owner = activity_User_Register;
	}
	
	/**
	 * Start, completion and cancellation are left empty, and the loaded bitmap is not used.
	 */
	@Override
	public void onLoadingStarted(String imageUri, View view) {

	}

	@Override
	public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
		owner.showRegisterState(View.GONE);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {

	}

}
