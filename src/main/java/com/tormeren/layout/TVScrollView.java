/*
 * A ScrollView that reports its vertical offset to a ScrollListener on every touch event. After
 * the finger lifts, ScrollHandler keeps polling every 5 ms until the offset stops changing.
 */
package com.tormeren.layout;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class TVScrollView extends ScrollView {
	ScrollListener scrollListener;
	int lastScrollY;
	Handler scrollHandler;

	public TVScrollView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TVScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		scrollHandler = new ScrollHandler(this);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (scrollListener != null) {
			// Sets the baseline the handler compares against. It is updated only when a listener
			// is set.
			lastScrollY = getScrollY();
			scrollListener.onScrollChanged(lastScrollY);
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_UP:
			// keep polling the scroll position while the fling settles
			scrollHandler.sendMessageDelayed(scrollHandler.obtainMessage(), 5);
			break;
		}
		return super.onTouchEvent(ev);
	}

	public void setOnScrollListener(ScrollListener l) {
		this.scrollListener = l;
	}
}
