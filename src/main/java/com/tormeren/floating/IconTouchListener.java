/*
 * Sends code 0 to FloatingIcon's handler on each ACTION_DOWN; returning false leaves the event to
 * the button's own handling.
 */
package com.tormeren.floating;

import android.view.MotionEvent;
import android.view.View;

class IconTouchListener implements View.OnTouchListener{

	final FloatingIcon owner;

	IconTouchListener(FloatingIcon outer) {
		owner = outer;
	}

	public boolean onTouch(View view, MotionEvent event) {
		switch (event.getAction()){
			case MotionEvent.ACTION_DOWN:
				owner.handler.sendEmptyMessage(0);
				break;
		}
		return false;
	}
}
