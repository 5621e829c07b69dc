/*
 * Static helpers shared by the tutorial pages. They send broadcasts on the
 * "tormeren_gamepad_service_event" action with an "action" extra, start the FloatingWindow service
 * with a type code, open the overlay permission screen for the phone maker, and return to
 * ActivityMotionelf. showHelpThenReturn is the one that involves timing: it shows the help image
 * and posts ReturnRunnable on the caller's handler, which runs half a second later. No state is
 * kept here.
 */
package com.tormeren.android.tutorial.floating;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;

import com.common.helper.AppUtils;
import com.tormeren.broadcast.AppState;
import com.tormeren.broadcast.DeviceChecks;
import com.tormeren.floating.FloatingWindow;
import com.game.motionelf.R;
import com.game.motionelf.activity.ActivityMotionelf;
import com.game.motionelf.activity.manager.ActivityHelpImage;

/**
 * 新手教程: 教程页面共用的广播、悬浮窗和返回大厅的操作
 */
public class FloatingWindowUtils
{
	// 通知其它教程页面关闭
	public static void sendTutorialClosedBroadcast(Context context)
	{
		Intent intent = new Intent("tormeren_gamepad_service_event");
		intent.putExtra("action", "app_tutorial_close");
		// Both broadcasts share one intent action and differ only in this extra.
		context.sendBroadcast(intent);
	}

	// 通知悬浮窗权限已开启
	public static void sendFloatingAuthorityBroadcast(Context context)
	{
		Intent intent = new Intent("tormeren_gamepad_service_event");
		intent.putExtra("action", "floating_authority_on");
		context.sendBroadcast(intent);
	}

	// 弹出提示图片，稍后返回 ActivityMotionelf 并关闭当前界面
	public static void showHelpThenReturn(Activity activity, Handler handler)
	{
		Intent showHelpIntent = new Intent(activity, ActivityHelpImage.class);
		int[] resList = { R.drawable.app_logo };
		showHelpIntent.putExtra("reslist", resList);
		showHelpIntent.putExtra("period", 2000);
		activity.startActivity(showHelpIntent);
		activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);

		// The delay counts from the post, not from the help page appearing; ReturnRunnable then
		// finishes the calling page, not the help page.
		handler.postDelayed(new ReturnRunnable(activity), 500);
	}

	// 跳转到开发者模式
	public static void returnToMotionelf(Activity activity)
	{
		// Opens the system developer settings through AppUtils; it does not start
		// ActivityMotionelf.
		AppUtils.openDeveloperSettings(activity);
	}

	// 打开本机的悬浮窗权限设置, 再显示返回提示悬浮窗
	public static void startFloatingWindow1000(Context context)
	{
		// Settings open first, then the service starts with type 1000; neither waits for the
		// other, so the service starts while the settings screen is coming up.
		openFloatingSettings(context);
		startFloatingWindow(context, 1000);
	}

	/**
	 * Only starts the service; unlike startFloatingWindow1000, it opens no settings screen.
	 */
	public static void startFloatingWindow1003(Context context)
	{
		startFloatingWindow(context, 1003);
	}

	public static void startFloatingWindow1004(Context context)
	{
		startFloatingWindow(context, 1004);
	}

	/**
	 * The makers with a picture guide get their own permission page, as in
	 * ActivityTutorialStartFloating; others get the system overlay settings of this app.
	 */
	private static void openFloatingSettings(Context context)
	{
		// Maker checks come first and in this order, so a matching device never reaches the
		// generic overlay screen, even on API 23 and above.
		if (DeviceChecks.isXiaomi()) {
			AppUtils.openMiuiSecurityCenter(context);
		} else if (DeviceChecks.isHuawei()) {
			AppUtils.openSettings(context);
		} else if (DeviceChecks.isMeizu()) {
			AppUtils.openAppDetailsSettings(context);
		} else if (DeviceChecks.isVivo()) {
			AppUtils.openVivoPermissionSettings(context);
		} else if (DeviceChecks.isOppo()) {
			AppUtils.openColorOsFloatSettings(context);
		} else if (Build.VERSION.SDK_INT >= 23) {
			Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
					Uri.parse("package:" + context.getPackageName()));
			// NEW_TASK is needed because context may not be an Activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} else {
			// Below API 23 the overlay permission screen action does not exist, so the app details
			// page is shown instead.
			AppUtils.openAppDetailsSettings(context);
		}
	}

	private static void startFloatingWindow(Context context, int type)
	{
		Intent intent = new Intent(context, FloatingWindow.class);
		// FLAG_ACTIVITY_NEW_TASK concerns activity starts; the service gets its type code in the
		// "type" extra.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("type", type);
		context.startService(intent);
	}

	/**
	 * Starts ActivityMotionelf with the AppState game extras, read when it runs, and finishes the
	 * tutorial page.
	 */
	static class ReturnRunnable implements Runnable
	{
		final Activity activity;

		ReturnRunnable(Activity activity)
		{
			this.activity = activity;
		}

		@Override
		public void run()
		{
			Intent intent = new Intent(activity, ActivityMotionelf.class);
			intent.putExtra("gameid", AppState.selectedSlot);
			intent.putExtra("pkgname", AppState.currentGame);
			intent.putExtra("action", AppState.currentPackage);
			activity.startActivity(intent);
			// Finishing right after the start means Back from ActivityMotionelf does not return to
			// the tutorial page.
			activity.finish();
		}
	}
}
