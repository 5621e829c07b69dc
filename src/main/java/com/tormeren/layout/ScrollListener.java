/*
 * Callback that receives a scroll view's current vertical scroll offset.
 */
package com.tormeren.layout;

public interface ScrollListener {
	public void onScrollChanged(int scrollY);
}
