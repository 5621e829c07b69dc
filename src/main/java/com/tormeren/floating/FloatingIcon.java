/*
 * Manages a small overlay window holding one button, placed from the top-left corner. The
 * constructor only stores its arguments. createView inflates the layout, wires IconTouchListener
 * and adds the window, and it must run before showIcon, hideIcon or remove, which use iconRootView
 * directly. showIcon and hideIcon only toggle visibility, while remove detaches the window and
 * nulls its references, so it can run once per createView.
 */
package com.tormeren.floating;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.tormeren.broadcast.AppUtils;
import com.tormeren.floating.layout.ScreenMetrics;
import com.game.motionelf.LayoutIds;
import com.game.motionelf.ViewIds;

public class FloatingIcon {

	public Context context;
	public WindowManager windowManager = null;
	private View iconRootView;
	private View iconView;
	Handler handler = null;


	public FloatingIcon(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;

	}

	
	public void createView(){
		//获取浮动窗口视图所在布局
		iconRootView = View.inflate(context, LayoutIds.service_floating_mainicon, null);
		//浮动窗口按钮
		iconView = iconRootView.findViewById(ViewIds.btn_main);

		// A press on the button sends code 0 through handler.
		iconView.setOnTouchListener(new IconTouchListener(this));



		//获取WindowManager
		windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        

		//设置LayoutParams(全局变量）相关参数
		params.x = 0;
		// Scales 75 by ScreenMetrics.scale and truncates; e.g. a scale of 2.5 gives 187.
		params.y = (int) (75 * ScreenMetrics.scale);
		boolean xiaomi = Build.MANUFACTURER.toLowerCase().contains("xiaomi");
		// Same window-type choice as the other overlays: TYPE_TOAST on KITKAT through the release
		// before N_MR1 except on Xiaomi. Otherwise it is TYPE_PHONE, or TYPE_SYSTEM_ERROR when
		// AppUtils.isVivoModel is true.
		if (!xiaomi && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
				&& Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
			params.type = WindowManager.LayoutParams.TYPE_TOAST;
			params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
			params.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
		} else {
			params.type = WindowManager.LayoutParams.TYPE_PHONE;
			if (AppUtils.isVivoModel()) {
				params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
				params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
				params.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
			}
		}

		params.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		params.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;

		//以屏幕左上角为原点，设置x、y初始值
		params.gravity = Gravity.LEFT | Gravity.TOP;
		//设置悬浮窗口长宽数据
		params.width = WindowManager.LayoutParams.WRAP_CONTENT;// 窗口的宽和高
		// Wrap-content sizing keeps the window to the button's size, so with FLAG_NOT_TOUCH_MODAL
		// set, touches elsewhere reach the apps below.
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		params.format = PixelFormat.TRANSLUCENT;// 支持透明

		windowManager.addView(iconRootView, params);

	}

	public void dockIcon(){
		AppUtils.hideView(iconView);
	}

	public void remove(){
		dockIcon();
		iconRootView.setVisibility(View.GONE);
		windowManager.removeView(iconRootView);
		iconRootView = null;
		windowManager = null;
	}


	public void showIcon(){
		iconRootView.setVisibility(View.VISIBLE);
	}

	public void hideIcon(){
		iconRootView.setVisibility(View.GONE);
	}






}
