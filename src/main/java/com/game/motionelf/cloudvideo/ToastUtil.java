/*
 * Reuses one static Toast across all calls. The first call creates and shows it. Later calls with
 * new text replace its text and show it, and a repeat of the previous text is shown again only if
 * the clock has advanced since the last call.
 */
package com.game.motionelf.cloudvideo;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

	protected static Toast toast = null;
	private static long oneTime = 0;
	private static long twoTime = 0;
	private static String oldMsg;

	public static void showToast(Context context, String s) {
		if (toast == null) {
			toast = Toast.makeText(context, s, Toast.LENGTH_SHORT);
			toast.show();
			oneTime = System.currentTimeMillis();
		} else {
			twoTime = System.currentTimeMillis();
			if (s.equals(oldMsg)) {
				if (twoTime - oneTime > 0L) {
					toast.show();
				}
			} else {
				oldMsg = s;
				toast.setText(s);
				toast.show();
			}
		}
		oneTime = twoTime;
	}

}
