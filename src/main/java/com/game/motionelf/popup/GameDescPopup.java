/*
 * Builds a popup that is screen-wide and 1.5 screens tall, showing a game's description, warning
 * and publisher, anchored right and centred on a given view. Closing goes through
 * dismissIfShowing(), reached from a click on the root layout or a key release on the title.
 * PopupHelper's dismiss listener also posts what=100 to DescHideMessageHandler, which turns it
 * into the same what=0 "hide" message to the callback. Construction inflates and finds every view,
 * so fillContent() and show() can follow at once.
 */
package com.game.motionelf.popup;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.helper.AppUtils;
import com.game.motionelf.R;
import com.game.motionelf.activity.ActivityMotionelf;

public class GameDescPopup {

	private Context context;
	private View anchor;
	private Handler callback;

	private PopupHelper descPopup = null;
	public TextView titleView = null;
	public TextView descView = null;
	public TextView warningView = null;
	public TextView publisherView = null;
	
	public View anchorView = null;
	public ImageView leftLine1 = null;
	public ImageView leftLine2 = null;
	
	public View popupView = null;
	public View warningLayout = null;
	public View rightLayout = null;

	private Handler handler = new DescHideMessageHandler(this);

	public GameDescPopup(Context context, View anchor, Handler callback) {
		this.context = context;
		this.anchor = anchor;
		this.callback = callback;
		initPopup();
	}

	private void initPopup() {

		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		int width = dm.widthPixels;
		int height = dm.heightPixels;

		// Inflation goes through the current ActivityMotionelf instance rather than the passed
		// context, so that activity must already exist.
		LayoutInflater inflater = (LayoutInflater) ActivityMotionelf
				.getInstance().getSystemService(
						Context.LAYOUT_INFLATER_SERVICE);
		popupView = inflater.inflate(R.layout.popup_game_desc, null);
		bindRoot(popupView);
		titleView = (TextView) popupView
				.findViewById(R.id.tv_detail_popup_desc_title);
		descView = (TextView) popupView
				.findViewById(R.id.tv_detail_popup_desc);
		
		warningView = (TextView) popupView
				.findViewById(R.id.tv_detail_popup_warning);
		
		publisherView = (TextView) popupView
				.findViewById(R.id.tv_detail_popup_publisher);
		
		warningLayout = popupView.findViewById(R.id.layout_warning);
		rightLayout = popupView.findViewById(R.id.layout_right);

		leftLine1 = (ImageView) popupView
				.findViewById(R.id.line_left1);
		leftLine2 = (ImageView) popupView
				.findViewById(R.id.line_left2);

		titleView.setOnKeyListener(new DescKeyListener(this));
		descPopup = new PopupHelper(context);
		descPopup.setup(popupView, handler);
		// setSize must follow setup, which creates the PopupWindow it resizes. The height is 1.5
		// times the screen height, so a 1080-pixel screen gives 1620.
		descPopup.setSize(width, (int) (height * 1.5));
		
	}

	public void show() {
		// The isShowing check prevents showing twice, and after release() the null check turns
		// this into a no-op. Animation type 3 selects the horizontal in-out slide.
		if (descPopup != null && !descPopup.isShowing()) {
			descPopup.show(3, anchor, Gravity.RIGHT | Gravity.CENTER_VERTICAL, 0, 0);
			AppUtils.requestFocusForce(titleView);
		}
	}

	public void bindRoot(View v) {
		v.findViewById(R.id.layout_root).setOnClickListener(
				new DescClickListener(this));
	}
	
	public void fillContent(String warning, String desc, String publisher) {

		descView.setText(desc);
		// warning must be non-null. An empty warning hides the warning block, clears the publisher
		// line and shows the second left line. Otherwise that line turns INVISIBLE, which keeps
		// its space.
		if (warning.equals("")) {
			warningLayout.setVisibility(View.GONE);
			publisherView.setText("");
			leftLine2.setVisibility(View.VISIBLE);
		} else {
			leftLine2.setVisibility(View.INVISIBLE);
			warningView.setText(warning);
			warningLayout.setVisibility(View.VISIBLE);
		}
		
		// A null or empty publisher leaves publisherView as it was. Otherwise the resource string
		// is used as a format pattern with the publisher as its argument.
		if (!AppUtils.isEmpty(publisher)) {
			String text = context.getResources().getString(R.string.new_detail_publisher);
			text = String.format(text, publisher);
			publisherView.setText(text);
		}
	}

	public void release() {
		// Nothing is sent here directly, but the window's dismiss listener still posts what=100.
		// Once descPopup is null, later show and dismiss calls do nothing.
		if (descPopup != null) {
			descPopup.dismiss();
			descPopup = null;
		}
	}

	public void dismissIfShowing() {
		if (descPopup != null && descPopup.isShowing()) {

			descPopup.dismiss();
			sendHide();
		}
	}

	public void sendHide() {
		Message message = new Message();
		message.what = 0;
		message.obj = "hide";
		callback.sendMessage(message);
	}

	/**
	 * Closes the soft keyboard that may have come up over the popup.
	 */
	public void hideSoftKey() {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(popupView.getWindowToken(), 0);
	}

	/**
	 * Brings the soft keyboard up for the popup's title view.
	 */
	public void showSoftKey() {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(titleView, 0);
	}

}
