/*
 * Click listener for the Android 8 tips activity. It reacts only to that activity's settingButton,
 * by calling goToSettings, and ignores every other view.
 */
package com.game.motionelf.activity.manager;

import android.view.View;

/**
 * 华为 Android 8 提示界面按钮点击监听器
 */
class AndroidTipsHuaweiClickListener implements View.OnClickListener {

	final ActivityAndroid8Tips_Huawei tipsActivity;

	AndroidTipsHuaweiClickListener(final ActivityAndroid8Tips_Huawei tipsActivity) {
		this.tipsActivity = tipsActivity;
	}

	@Override
	public void onClick(final View view) {
		if (view == this.tipsActivity.settingButton) {
			this.tipsActivity.goToSettings();
		}
	}
}
