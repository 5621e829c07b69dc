/*
 * Picks which permission guide to open from a device check and starts it with a
 * slide-in-from-right animation. The calling activity is not finished, so it stays below the
 * guide.
 */
package com.tormeren.android.tutorial.floating;

import android.app.Activity;
import android.content.Intent;

import com.tormeren.broadcast.DeviceChecks;
import com.game.motionelf.R;

/**
 * 开启悬浮窗权限: 有图片说明的厂商打开图片说明, 其它手机打开网页说明
 */
class FloatingSettingsHelper
{
	static void open(Activity activity)
	{
		Intent intent;
		if (DeviceChecks.isMainHelpSufficient(activity)) {
			intent = new Intent(activity, ActivityTutorialFloatingHelpMain.class);
		} else {
			intent = new Intent(activity, ActivityTutorialFloatingHelpOther.class);
		}
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}
}
