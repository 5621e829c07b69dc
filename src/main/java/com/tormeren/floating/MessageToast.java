/*
 * Queues text messages and shows them one at a time in a top-left overlay window, each for 3
 * seconds. show must be called first to add the window, which starts hidden; enqueue schedules
 * ToastRunnable, which calls showNext on the handler. When the queue is empty, showNext removes
 * the window and sends message 0 to the callback handler.
 */
package com.tormeren.floating;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.game.motionelf.LayoutIds;
import com.game.motionelf.ViewIds;

import java.util.ArrayList;

public class MessageToast {

	public Context context;
	public WindowManager windowManager = null;
	private View toastView = null;
	private TextView textView = null;
	private Handler callback = null;
	public ArrayList messages = new ArrayList();
	/**
	 * The no-argument Handler binds to the Looper of the thread that constructs this object.
	 */
	Handler handler = new Handler();
	Runnable nextTask = new ToastRunnable(this);

	public void show() {

		toastView = View.inflate(context, LayoutIds.service_floating_toast, null);
		textView = (TextView) toastView.findViewById(ViewIds.tv_toast);
		
		windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		if (Build.MANUFACTURER.toLowerCase().contains("xiaomi") || Build.VERSION.SDK_INT < 19 || Build.VERSION.SDK_INT >= 25) {
			params.type = WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY;
			params.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
			params.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
		} else {
			params.type = WindowManager.LayoutParams.TYPE_TOAST;
			params.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
			params.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
			params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
			params.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
		}
		params.gravity = Gravity.LEFT | Gravity.TOP;
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		params.format = PixelFormat.TRANSPARENT;
		windowManager.addView (toastView, params);
		makeHidden();
	}
	public void hide() {
		if (toastView != null) {
			makeHidden();
			windowManager.removeView(toastView);
			toastView = null;
			windowManager = null;
		}
	}
	public MessageToast(Context context, Handler callback) {
		super();
		this.context = context;
		this.callback = callback;
	}
	public void makeVisible() {
		if (toastView != null)
			toastView.setVisibility(View.VISIBLE);
	}
	public void makeHidden() {
		if (toastView != null)
			toastView.setVisibility(View.GONE);
	}
	/**
	 * Duplicates are checked only against waiting messages, since the one on screen was already
	 * removed from the list. A size of 1 means nothing was waiting, so the message is shown at
	 * once, cutting short any message on screen; otherwise the 3-second timer restarts, so each
	 * later message delays the next switch.
	 */
	public void enqueue(String message) {
		if (!messages.contains(message)) {
			messages.add(message);
			if (messages.size() == 1) {
				handler.removeCallbacks(nextTask);
				handler.post(nextTask);
			} else {
				// restart the display timer for the queued messages
				handler.removeCallbacks(nextTask);
				handler.postDelayed(nextTask, 3000);
			}
		}
	}
	/**
	 * With messages waiting but no window, nothing is shown or rescheduled and the messages stay
	 * queued. An empty queue removes the window; the callback is still sent if hide found nothing
	 * to remove.
	 */
	final void showNext() {
		if (messages.size() > 0) {
			if (toastView != null) {
				String text = (String) messages.remove(0);
				textView.setText(text);
				makeVisible();
				handler.removeCallbacks(nextTask);
				handler.postDelayed(nextTask, 3000);
			}
		} else {
			hide();
			callback.sendEmptyMessage(0);//0 hidden
		}
	}
}
