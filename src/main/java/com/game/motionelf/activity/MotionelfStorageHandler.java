/*
 * Shows a long toast for a storage event whose message carries a device string in obj. A what of 0
 * selects the three mount texts and any other value selects the three removal texts. Within each
 * set the string is lower-cased and tested for "usb" first, then "sd", with a generic text as the
 * fallback.
 */
package com.game.motionelf.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class MotionelfStorageHandler extends Handler {

	final ActivityMotionelf activity;

	MotionelfStorageHandler(ActivityMotionelf activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		String data = (String) msg.obj;
		if (msg.what == 0) {
			// For example, a string containing "USB_Storage" matches here, because it is
			// lower-cased before the test, even when it also contains "sd".
			if (data.toLowerCase().contains("usb")) {
				Toast.makeText(activity, "\u68c0\u6d4b\u5230U\u76d8\u63d2\u5165", Toast.LENGTH_LONG)
						.show();
			} else if (data.toLowerCase().contains("sd")) {
				Toast.makeText(activity, "\u68c0\u6d4b\u5230SD\u5361\u5df2\u6302\u8f7d", Toast.LENGTH_LONG)
						.show();
			} else {
				Toast.makeText(activity, "\u68c0\u6d4b\u5230\u5916\u90e8\u8bbe\u5907\u5df2\u6302\u8f7d",
						Toast.LENGTH_LONG).show();
			}
		} else {
			if (data.toLowerCase().contains("usb")) {
				Toast.makeText(activity, "\u68c0\u6d4b\u5230U\u76d8\u5df2\u62d4\u51fa", Toast.LENGTH_LONG)
						.show();
			} else if (data.toLowerCase().contains("sd")) {
				Toast.makeText(activity, "\u68c0\u6d4b\u5230SD\u5361\u5df2\u5378\u8f7d", Toast.LENGTH_LONG)
						.show();
			} else {
				Toast.makeText(activity, "\u68c0\u6d4b\u5230\u5916\u90e8\u8bbe\u5907\u5df2\u5378\u8f7d",
						Toast.LENGTH_LONG).show();
			}
		}
	}
}
