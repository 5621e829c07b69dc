/*
 * Turns D-pad left and right presses into page moves on a HorizontalPager and up presses into
 * focusUp.
 */
package com.game.motionelf.fragment;

import android.view.KeyEvent;
import android.view.View;

class PagerKeyListener implements View.OnKeyListener {
	final HorizontalPager pager;

	PagerKeyListener(HorizontalPager pager) {
		this.pager = pager;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		boolean handled = false;
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
				// At either end the press is not consumed and normal focus search runs; with
				// pageCount 3, right from index 2 returns false.
				if (this.pager.currentIndex > 0) {
					this.pager.setCurrentIndex(this.pager.currentIndex - 1);
					// The two onPageChanged flags differ by direction: (true, false) for left,
					// (false, true) for right.
					this.pager.onPageChanged(true, false);
					return true;
				}
			} else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
				if (this.pager.currentIndex < this.pager.pageCount - 1) {
					this.pager.setCurrentIndex(this.pager.currentIndex + 1);
					this.pager.onPageChanged(false, true);
					return true;
				}
			} else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
				this.pager.focusUp();
				return true;
			}
		}
		return handled;
	}
}
