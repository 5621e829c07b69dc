/*
 * Like the action listener, an ACTION_DOWN calls FakeConnectionPopup.onViewClicked with the view,
 * and false leaves the event unconsumed.
 */
package com.tormeren.floating;

import android.view.MotionEvent;
import android.view.View;

class CloseTouchListener implements View.OnTouchListener{

	final FakeConnectionPopup owner;

	CloseTouchListener(FakeConnectionPopup outer) {
		owner = outer;
	}

	public boolean onTouch(View view, MotionEvent event) {
		if(event.getAction() == MotionEvent.ACTION_DOWN){
			owner.onViewClicked(view);
		}
		return false;
	}

}
