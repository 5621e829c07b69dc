/*
 * A Gallery that lets a registered key listener handle each dispatched key event first. It falls
 * back to normal Gallery dispatch when no listener is set or the listener returns false.
 */
package com.tormeren.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.Gallery;

public class TVGallery extends Gallery {

	public TVGallery(Context context) {
		super(context);
	}
	
	public TVGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public TVGallery(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		
		return keyListener != null && keyListener.onKey(this, event.getKeyCode(), event) ? true: super.dispatchKeyEvent(event);
	}

	private OnKeyListener keyListener;
	 
	@Override
	public void setOnKeyListener(OnKeyListener l) {
		// The listener is kept in this field and not passed to the superclass, so it runs only
		// from dispatchKeyEvent, for both key down and key up.
		keyListener = l;
	}
	
}
