package com.tormeren.android.activity;

import android.graphics.Bitmap;
import android.view.View;

class RegisterImageLoadListener implements com.c.a.b.f.a_2 {

	/* 宿主注册Page */
	final Activity_User_Register owner;
		
	/* 构造函数 */
	RegisterImageLoadListener(Activity_User_Register activity_User_Register) {
		owner = activity_User_Register;
	}
	
	@Override
	public void a(String imageUri, View view) {

	}

	/**
	 * Only the overload that receives a failure reason acts: it passes View.GONE to
	 * showRegisterState. The other callbacks do nothing.
	 */
	@Override
	public void a(String imageUri, View view, com.c.a.b.a.b_2 failReason) {
		owner.showRegisterState(View.GONE);
	}

	@Override
	public void a(String imageUri, View view, Bitmap loadedImage) {

	}

	@Override
	public void b(String imageUri, View view) {

	}

}
