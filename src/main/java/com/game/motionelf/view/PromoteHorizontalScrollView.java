/*
 * Horizontal strip that toggles left and right arrow images as it scrolls. updateArrows uses this
 * view's position and its width measured without limits. onScrollChanged runs updateArrows and
 * then decides again from the new offset and the widths of contentView, leftView and rightView.
 * While the activity is finishing or contentView is null, nothing is changed.
 */
package com.game.motionelf.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

public class PromoteHorizontalScrollView extends HorizontalScrollView {

    private View leftView, contentView, rightView;
    private ImageView leftArrow, rightArrow;
    private int extraWidth = 0;
    private Activity activity;

    public PromoteHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PromoteHorizontalScrollView(Context context, AttributeSet attrs,
                                       int defStyle) {
        super(context, attrs, defStyle);
    }

    public void updateArrows() {
        if (!activity.isFinishing() && (contentView != null)) {
            // measure(0, 0) makes both specs UNSPECIFIED, so the measured width is what the
            // content wants.
            measure(0, 0);
            if (extraWidth >= getMeasuredWidth()) {
                leftArrow.setVisibility(View.GONE);
                rightArrow.setVisibility(View.GONE);
            }

            // Compares this view's left edge in its parent, not its scroll offset.
            if (getLeft() == 0) {
                leftArrow.setVisibility(View.GONE);
                rightArrow.setVisibility(View.VISIBLE);

            } else if (getRight() == getMeasuredWidth() - extraWidth) {
                leftArrow.setVisibility(View.VISIBLE);
                rightArrow.setVisibility(View.GONE);

            } else {
                leftArrow.setVisibility(View.VISIBLE);
                rightArrow.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        // The checks that follow overwrite whatever updateArrows just set.
        updateArrows();
        if (!activity.isFinishing() && contentView != null && leftArrow != null && rightArrow != null && leftView != null && rightView != null) {
            // Both arrows hide when the content fits within extraWidth.
            if (contentView.getWidth() <= extraWidth) {
                leftArrow.setVisibility(View.GONE);
                rightArrow.setVisibility(View.GONE);
            }

            // At offset 0 the strip is at its start, so only the right arrow shows.
            if (l == 0) {
                leftArrow.setVisibility(View.GONE);
                rightArrow.setVisibility(View.VISIBLE);

            } else if (contentView.getWidth() - l + leftView.getWidth() + rightView.getLeft() == extraWidth) {
                // Treated as the end: content 400, l 200, leftView 30 and rightView left 20 give
                // 400 − 200 + 30 + 20 = 250, which matches an extraWidth of 250.
                leftArrow.setVisibility(View.VISIBLE);
                rightArrow.setVisibility(View.GONE);

            } else {
                leftArrow.setVisibility(View.VISIBLE);
                rightArrow.setVisibility(View.VISIBLE);
            }
        }
    }


}
