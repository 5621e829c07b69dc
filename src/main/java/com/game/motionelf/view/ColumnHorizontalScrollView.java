/*
 * Horizontal category strip that shows or hides two arrow images to hint where more content lies.
 * updateArrows sets them from this view's position and its unconstrained width. onScrollChanged
 * calls it on each scroll, then sets them again from the scroll offset and the widths of
 * contentView, leftView and rightView. Nothing changes while the activity is finishing or
 * contentView is null.
 */
package com.game.motionelf.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

/**
 * 分类浏览控件
 */
public class ColumnHorizontalScrollView extends HorizontalScrollView {

    private View leftView, contentView, rightView;
    private ImageView leftArrow, rightArrow;
    private int extraWidth = 0;
    private Activity activity;

    public ColumnHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColumnHorizontalScrollView(Context context, AttributeSet attrs,
                                      int defStyle) {
        super(context, attrs, defStyle);
    }

    public void updateArrows() {
        if (!activity.isFinishing() && (contentView != null)) {
            // A spec of 0 is UNSPECIFIED with size 0, so getMeasuredWidth becomes the
            // unconstrained content width.
            measure(0, 0);
            if (extraWidth >= getMeasuredWidth()) {
                leftArrow.setVisibility(View.GONE);
                rightArrow.setVisibility(View.GONE);
            }

            // getLeft is the offset within the parent, not the scroll position.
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

        // The checks below run after updateArrows and set both arrows again, so they decide the
        // final state.
        updateArrows();
        if (!activity.isFinishing() && contentView != null && leftArrow != null && rightArrow != null && leftView != null && rightView != null) {
            // Content no wider than extraWidth leaves nothing to scroll.
            if (contentView.getWidth() <= extraWidth) {
                leftArrow.setVisibility(View.GONE);
                rightArrow.setVisibility(View.GONE);
            }

            // l is the new scroll offset; 0 means fully left.
            if (l == 0) {
                leftArrow.setVisibility(View.GONE);
                rightArrow.setVisibility(View.VISIBLE);

            } else if (contentView.getWidth() - l + leftView.getWidth() + rightView.getLeft() == extraWidth) {
                // Right end: for example, content 500, scroll 300, leftView 40 and rightView left
                // 60 give 500 − 300 + 40 + 60 = 300, which matches an extraWidth of 300.
                leftArrow.setVisibility(View.VISIBLE);
                rightArrow.setVisibility(View.GONE);

            } else {
                leftArrow.setVisibility(View.VISIBLE);
                rightArrow.setVisibility(View.VISIBLE);
            }
        }
    }


}
