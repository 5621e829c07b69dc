package com.game.motionelf.fragment;

import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.common.helper.AppUtils;
import com.game.motionelf.R;

/**
 * Page position of a paged grid driven by the D-pad (see PagerKeyListener): the shown page, the
 * page count, the arrows that flash on a page change and the view that takes focus upwards.
 */
class HorizontalPager {
	/**
	 * Both are 0 until set; currentIndex is 0-based, and pageCount - 1 is the last index.
	 */
	int currentIndex = 0;
	int pageCount = 0;
	private final ViewPager viewPager;
	private final View upView;
	private final ImageView leftArrow;
	private final ImageView rightArrow;

	HorizontalPager(ViewPager viewPager, View upView, ImageView leftArrow, ImageView rightArrow) {
		this.viewPager = viewPager;
		this.upView = upView;
		this.leftArrow = leftArrow;
		this.rightArrow = rightArrow;
	}

	/**
	 * The field changes at once while the ViewPager animates, so code reading currentIndex during
	 * the scroll already sees the target page.
	 */
	void setCurrentIndex(int index) {
		this.currentIndex = index;
		this.viewPager.setCurrentItem(index, true);
	}

	/**
	 * Flashes the arrow of the direction moved for 200 ms.
	 */
	void onPageChanged(boolean left, boolean right) {
		if (left) {
			this.leftArrow.setImageResource(R.drawable.cate_icon_left_selected);
			// new Handler() binds to the calling thread's looper, so this must run on a thread
			// with one, such as the main thread.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					// Each press posts its own reset, 200 ms after that press. A quick second
					// press can see the arrow reset by the first one's timer.
					leftArrow.setImageResource(R.drawable.cate_icon_left_normal);
				}
			}, 200L);
		}
		if (right) {
			this.rightArrow.setImageResource(R.drawable.cate_icon_right_selected);
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					rightArrow.setImageResource(R.drawable.cate_icon_right_normal);
				}
			}, 200L);
		}
	}

	void focusUp() {
		AppUtils.requestFocusForce(this.upView);
	}
}
