/*
 * Wraps a focusable, touchable PopupWindow that closes on outside touch and reports each dismissal
 * to a Handler as what=100. setup() must come before setSize(), because the window only exists
 * after setup; show() and dismiss() simply return false before then.
 */
package com.game.motionelf.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.View;
import android.widget.PopupWindow;

import com.game.motionelf.R;

public class PopupHelper {

	Handler handler = null;
	private Context context;
	private PopupWindow popupWindow = null;
	private boolean useBackground = true;
	public View contentView = null;

	public PopupHelper(Context context) {
		this.context = context;
	}

	public PopupHelper(Context context, boolean useBackground) {
		this.context = context;
		this.useBackground = useBackground;
	}

	public void setSize(int width, int height) {
		
		popupWindow.setWidth(width);
		popupWindow.setHeight(height);
	}

	public void setup(View contentView, Handler handler) {
		this.contentView = contentView;
		this.handler = handler;

		popupWindow = new PopupWindow(context);
		popupWindow.setContentView(this.contentView);
		popupWindow.setFocusable(true);
		popupWindow.setTouchable(true);
		popupWindow.setOutsideTouchable(true);

		if (useBackground) {
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
		} else {
			popupWindow.setBackgroundDrawable(null);
		}

		popupWindow.setOnDismissListener(new PopupDismissListener(this));
	}
	
	public boolean isShowing() {
		if (popupWindow != null) {
			return popupWindow.isShowing();
		}
		return false;
	}

	public boolean show(int type, View parent, int gravity, int x, int y) {
		
		if (popupWindow != null) {
			// Types 0 to 4 pick an animation style; any other type keeps whatever style the window
			// already has.
			if (type == 0) {
				popupWindow.setAnimationStyle(R.style.vertical_top_pulldown);
			} else if (type == 1) {
				popupWindow.setAnimationStyle(R.style.vertical_bottom_pullup);
			} else if (type == 2) {
				popupWindow
						.setAnimationStyle(R.style.horizontal_pulldown_out_in);
			} else if (type == 3) {
				popupWindow
						.setAnimationStyle(R.style.horizontal_pulldown_in_out);
			} else if (type == 4) {
				popupWindow.setAnimationStyle(R.style.fade_in_out);
			}

			// context must be an Activity, or the cast throws ClassCastException. Without window
			// focus nothing is shown and false is returned.
			if (context != null && ((Activity) context).hasWindowFocus()) {
				popupWindow.showAtLocation(parent, gravity, x, y);
				popupWindow.update();
				return true;
			}

		}

		return false;
	}

	public boolean dismiss() {
		// Returns true only when a showing window was closed, and that close fires the dismiss
		// listener.
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
			return true;

		}

		return false;
	}
}
