package com.tormeren.android.tutorial.floating;

import android.app.Activity;
import android.content.Intent;

import com.game.motionelf.R;

/**
 * 开启悬浮窗权限: 打开按厂商显示的悬浮窗设置说明
 */
class FloatingSettingsHelper
{
	static void open(Activity activity)
	{
		Intent intent = new Intent(activity, ActivityTutorialFloatingHelpMain.class);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}
}
