/*
 * A TVRelativeLayout cell that reacts to focus. On gaining focus it may bring itself to the front,
 * asks the root view to relayout and redraw, and plays a grow animation. On losing focus it plays
 * a shrink animation. The view tag, read once during construction, sets scaleType and two flags.
 * While focused, onDraw paints a frame drawable enlarged by focusPadding on each side, before
 * drawing its own content.
 */
package com.tormeren.layout;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.tormeren.floating.layout.ScreenMetrics;
import com.game.motionelf.R;

public class TVItemContainer extends TVRelativeLayout {
	/**
	 * -1 means the no-scale animation is used on both focus changes. 0 selects one grow/shrink
	 * resource pair and 1 the other. Only initFromTag changes it.
	 */
	private int scaleType = -1;
	/**
	 * Scaled by ScreenMetrics.fontScale and truncated to int. For example, a fontScale of 1.5
	 * gives 7.5, which becomes 7.
	 */
	private int focusPadding = (int) (5 * ScreenMetrics.fontScale);
	public boolean drawFocusFrame = true;

	private Drawable focusFrame;
	private Rect drawingRect;
	private Rect focusBounds;
	
	private Animation shrinkAnimation;
	private Animation growAnimation;
	private int bringToFrontOnFocus = 1;

	public TVItemContainer(Context context) {
		super(context);
		initFromTag();
	}

	public TVItemContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		initFromTag();
	}

	public TVItemContainer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initFromTag();
	}

	/**
	 * Shares the shrinkAnimation cache. This works because this method runs only when scaleType is
	 * negative, and animateShrink only when it is not.
	 */
	private void animateUnscaled() {
		if (null == shrinkAnimation) {
			shrinkAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_scale_nothing_bottom);
		}
		this.startAnimation(shrinkAnimation);
	}

	/**
	 * Loads the animation once and then reuses it. scaleType 0 picks the first resource, and any
	 * other non-negative value picks the second.
	 */
	private void animateShrink() {
		if (scaleType >= 0) {
			if (null == shrinkAnimation) {
				if (scaleType == 0) {
					shrinkAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_scale_small_center);
				} else {
					shrinkAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_scale_small_bottom);
				}
			}
			this.startAnimation(shrinkAnimation);
		}
	}

	private void animateGrow() {
		if (scaleType >= 0) {
			if (null == growAnimation) {
				if (scaleType == 0) {
					growAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_scale_big_center);
				} else {
					growAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_scale_big_bottom);
				}
			}
			this.startAnimation(growAnimation);
		}
	}

	protected void initFromTag() {
		Object tag = this.getTag();
		// Any other tag, or a tag that is not a String, leaves scaleType at -1 and the flags at
		// their defaults.
		if (tag != null && tag instanceof String) {
			String tagStr = (String) tag;
			if (tagStr.equals("type1")) {
				scaleType = 1;
			} else if (tagStr.equals("type2")) {
				scaleType = 0;
			} else if (tagStr.equals("type3")) {
				scaleType = 1;
			} else if (tagStr.equals("type_search_keyboard")) {
				scaleType = 1;
			} else if (tagStr.equals("viewpager_item")) {
				scaleType = -1;
			} else if (tagStr.equals("type_no_scale")) {
				scaleType = -1;
			} else if (tagStr.equals("type_detail_pics")) {
				scaleType = -1;
				drawFocusFrame = true;
				bringToFrontOnFocus = 0;
			} 
		}
		
		setPersistentDrawingCache(PERSISTENT_ANIMATION_CACHE);
		// ViewGroups skip onDraw by default, so without this call the focus frame would never be
		// painted.
		setWillNotDraw(false);
		drawingRect = new Rect();
		focusBounds = new Rect();
		Resources res = getResources();
		focusFrame = res.getDrawable(R.drawable.selected_out_draw_frame); //选中时的外框
		this.setChildrenDrawingOrderEnabled(true);
	}
	
	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (drawFocusFrame && hasFocus()) {
			super.getDrawingRect(drawingRect);
			// Expands the drawing rect by focusPadding on every side. With a padding of 5, a
			// 100x50 rect starting at 0,0 becomes a 110x60 frame starting at -5,-5.
			focusBounds.set(-focusPadding + drawingRect.left, -focusPadding + drawingRect.top, focusPadding + drawingRect.right, focusPadding + drawingRect.bottom);
			focusFrame.setBounds(focusBounds);
			canvas.save();
			focusFrame.draw(canvas);
			canvas.restore();
		}
		super.onDraw(canvas);
	}

	@Override
	protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
		super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
		if (gainFocus) {
			// Only the type_detail_pics tag sets this to 0; every other cell is raised above its
			// siblings when it gains focus.
			if(bringToFrontOnFocus == 1){
				this.bringToFront();
			}
			// bringToFront only reorders children, so the root is relaid out and invalidated to
			// make the new order and the frame appear.
			this.getRootView().requestLayout();
			this.getRootView().invalidate();
			if (scaleType >= 0) {
				this.animateGrow();
			} else {
				animateUnscaled();
			}
		} else {
			if (scaleType >= 0) {
				this.animateShrink();
			} else {
				animateUnscaled();
			}
		}
	}

}
