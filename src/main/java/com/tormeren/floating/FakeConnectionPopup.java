/*
 * Builds a full-screen translucent overlay window that is added at construction but kept hidden,
 * then turns touches on it into handler messages. showToast fills the text, shows the window and
 * posts a DismissToastTask that sends code 0 twelve seconds later. A touch on the action area
 * sends code 1 with a URL chosen from the device name, and the close area sends code 0. dismiss
 * removes the window and nulls both references, after which showToast does nothing.
 */
package com.tormeren.floating;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.tormeren.broadcast.AppUtils;
import com.game.motionelf.LayoutIds;
import com.game.motionelf.ViewIds;

public class FakeConnectionPopup  {

	public Context context;
	public WindowManager windowManager = null;
	private View rootView;
	private TextView toastText;
	private View closeView;
	private View touchView;
	Handler handler = null;
	private String deviceName = null;


	public FakeConnectionPopup(Context context, Handler handler, String deviceName){
		this.context = context;
		this.handler = handler;
		this.deviceName = deviceName;
		initView();

	}


	private void initView(){
		windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
		//获取按钮引用
		rootView = View.inflate(context, LayoutIds.service_fake_connection_landscape, null);
		closeView = rootView.findViewById(ViewIds.layout_close);
		touchView = rootView.findViewById(ViewIds.layout_touch);
		toastText = (TextView) rootView.findViewById(ViewIds.tv_toast);
		closeView.setOnTouchListener(new CloseTouchListener(this));
		touchView.setOnTouchListener(new ActionTouchListener(this));


		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		//总是出现在应用程序窗口之上
		boolean xiaomi = Build.MANUFACTURER.toLowerCase().contains("xiaomi");
		// TYPE_TOAST is used from KITKAT up to but not including N_MR1 unless the manufacturer is
		// Xiaomi; e.g. API 23 on another brand gets TYPE_TOAST, while API 25 or any Xiaomi gets
		// TYPE_PHONE, raised to TYPE_SYSTEM_ERROR with full-screen flags when AppUtils.isVivoModel
		// is true.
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


		// Not focusable, so key input stays with the window underneath; not touch modal, so
		// touches outside this window's bounds pass on.
		params.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		params.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;

		params.gravity = Gravity.CENTER;
		params.width = WindowManager.LayoutParams.MATCH_PARENT;// 窗口的宽和高
		params.height = WindowManager.LayoutParams.MATCH_PARENT;


		params.format = PixelFormat.TRANSLUCENT;// 支持透明
		windowManager.addView(rootView, params);

		rootView.setVisibility(View.GONE);

	}


	public void dismiss(){
		// The null check makes a second dismiss a no-op.
		if(rootView != null){
			rootView.setVisibility(View.GONE);
			windowManager.removeView(rootView);
			rootView = null;
			windowManager = null;
		}

	}

	public void onViewClicked(View view) {
		if(view == touchView){
			String url;
			// Case-insensitive prefix test; a null name falls through to the second URL.
			if(deviceName != null && deviceName.toLowerCase().startsWith("feizhiwee")){
				url = "http://www.vendor.example/video/cl/wee_a.htm";
			} else {
				url = "http://www.vendor.example/video/cl/x9_a.htm";
			}

			//发送动作指令
			Message pm = new Message();
			// Code 1 carries the URL string in obj, while the close branch sends a bare code 0.
			pm.what = 1;
			pm.obj = url;
			handler.sendMessage(pm);
		} else if(view == closeView){
			//发送退出指令
			handler.sendEmptyMessage(0);

		}
	}


	public void showToast(String msg){
		// Each call made while the window exists posts another delayed task, and dismiss cancels
		// none of them, so code 0 still arrives 12000 ms after every such call.
		if(rootView != null) {
			toastText.setText(msg);
			rootView.setVisibility(View.VISIBLE);
			//12秒后关闭
			handler.postDelayed(new DismissToastTask(this), 12000);
		}
	}





}
