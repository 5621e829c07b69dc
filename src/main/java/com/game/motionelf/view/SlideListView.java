/*
 * ListView whose rows can be dragged sideways and then settle open or closed, while still
 * measuring at full content height. setSlideState picks the allowed directions. onTouchEvent
 * records the touched row on down, decides on a qualifying move whether the gesture is a
 * horizontal slide, moves that row with the finger, and on up hands off to settleSlide. The settle
 * methods start a Scroller, and computeScroll applies its offset to the row.
 */
package com.game.motionelf.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;
import android.widget.Scroller;

/**
 * 滑动展开ListView
 */
public class SlideListView extends ListView {
    //LISTVIEW支持左右滑动
    private Scroller scroller;
    public static int STATE_NONE = 0;
    public static int STATE_LEFT = 1;
    public static int STATE_RIGHT = 2;
    public static int STATE_BOTH = STATE_LEFT | STATE_RIGHT;

    private View slidingView;
    private int touchSlop;
    private int downX, downY;
    private int touchedPosition;
    private int currentState = STATE_NONE;
    /**
     * Open distances, set on down as negated row padding: a paddingRight of −120 gives a
     * rightScrollLimit of 120.
     */
    private int leftScrollLimit = 0;
    private int rightScrollLimit = 0;
    /**
     * isSliding marks a gesture accepted as horizontal; isScrolling is set by the open animations
     * and cleared by closing.
     */
    private boolean isSliding = false;
    private boolean isScrolling = false;

    public SlideListView(Context context) {
        this(context, null);
    }

    public SlideListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    /**
     * Picks the end state after release. Positive scrollX (finger moved left) is the right side
     * and negative is the left; anything else, including zero, closes the row.
     */
    private void settleSlide() {
        if (currentState != STATE_NONE) {
            if (slidingView.getScrollX() > 0 && (currentState == STATE_BOTH || currentState == STATE_RIGHT)) {
                // Opens past half the limit: with a limit of 120, scrollX 70 opens and 50 closes.
                if (slidingView.getScrollX() >= rightScrollLimit / 2) {
                    animateToRightOpen();
                } else {
                    animateToClosed();
                }
            } else if (slidingView.getScrollX() < 0 && (currentState == STATE_BOTH || currentState == STATE_LEFT)) {
                if (slidingView.getScrollX() <= -leftScrollLimit / 2) {
                    animateToLeftOpen();
                } else {
                    animateToClosed();
                }
            } else {
                animateToClosed();
            }
        }
    }

    private void animateToLeftOpen() {
        isScrolling = true;
        // Remaining travel to −leftScrollLimit: from −70 with a limit of 120, dis is 50, so the
        // row scrolls by −50 over 50 ms, since the duration equals the pixels.
        int dis = (leftScrollLimit + slidingView.getScrollX());
        scroller.startScroll(slidingView.getScrollX(), 0, -dis, 0, Math.abs(dis));
        postInvalidate();
    }

    private void animateToRightOpen() {
        isScrolling = true;
        int dis = (rightScrollLimit - slidingView.getScrollX());
        scroller.startScroll(slidingView.getScrollX(), 0, dis, 0, Math.abs(dis));
        postInvalidate();
    }

    private void animateToClosed() {
        isScrolling = false;
        // Null before the first accepted down, for example when closeItem is called early.
        if (slidingView != null)
            scroller.startScroll(slidingView.getScrollX(), 0, -slidingView.getScrollX(), 0, Math.abs(slidingView.getScrollX()));
        postInvalidate();
    }

    /**
     * 恢复item滑动状态
     */
    public void closeItem() {
        animateToClosed();
    }

    /**
     * 设置可左右滑动状态
     */
    public void setSlideState(int state) {
        currentState = state;
    }

    @Override
    public void computeScroll() {
        // Runs during drawing; while the Scroller is active, it moves the row to its current
        // offset and asks for another frame.
        if (scroller.computeScrollOffset()) {
            slidingView.scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        int x = (int) event.getX();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                System.out.println("touch-->down");
                //非左右滑动listview
                if (currentState == STATE_NONE) {
                    // STATE_NONE gives plain ListView behaviour for this down.
                    return super.onTouchEvent(event);
                }
                //滑动中的点击
                if (isScrolling) {
                    // A touch during an open animation closes the row; returning false on down
                    // drops the rest of this gesture.
                    animateToClosed();
                    return false;
                }
                //滑动停止的点击
                if (scroller.isFinished()) {
                    // The previous animation has ended, so a new slide may begin; while it runs,
                    // the else branch ignores the gesture.
                    downX = (int) event.getX();
                    downY = (int) event.getY();
                    touchedPosition = pointToPosition(downX, downY);
                    if (touchedPosition == INVALID_POSITION) {
                        return super.onTouchEvent(event);
                    }
                    // The child index counts visible rows only: position 12 with first visible 10
                    // is child 2.
                    slidingView = getChildAt(touchedPosition - getFirstVisiblePosition());
                    if (currentState == STATE_BOTH) {
                        leftScrollLimit = -(slidingView.getPaddingLeft());
                        rightScrollLimit = -(slidingView.getPaddingRight());
                    } else if (currentState == STATE_LEFT) {
                        leftScrollLimit = -(slidingView.getPaddingLeft());
                    } else if (currentState == STATE_RIGHT) {
                        rightScrollLimit = -(slidingView.getPaddingRight());
                    }
                } else {
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                System.out.println("touch-->move");
                if (!isSliding && touchedPosition != INVALID_POSITION) {
                    if (Math.abs(event.getX() - downX) > touchSlop && Math.abs(event.getY() - downY) < touchSlop) {
                        int dx = downX - x;
                        if (dx > 0 && (currentState == STATE_BOTH || currentState == STATE_RIGHT)) {
                            isSliding = true;
                        } else if (dx < 0 && (currentState == STATE_BOTH || currentState == STATE_LEFT)) {
                            isSliding = true;
                        } else
                            isSliding = false;
                        //cancel event
                        MotionEvent cancelEvent = MotionEvent.obtain(event);
                        // A copy of this event, set to ACTION_CANCEL with the pointer index kept,
                        // goes back through this method to ListView so its pending press or scroll
                        // is dropped.
                        cancelEvent.setAction(MotionEvent.ACTION_CANCEL | (event.getActionIndex() << MotionEvent.ACTION_POINTER_INDEX_SHIFT));
                        onTouchEvent(cancelEvent);
                    }
                }
                // While sliding, the parent may not intercept and the event is consumed, so
                // vertical scrolling stays out.
                if (isSliding) {
                    //当ListView在左右滑动时,不能再上下滑动
                    requestDisallowInterceptTouchEvent(true);
                    // The row's scroll equals the finger's travel from downX; a disallowed
                    // direction holds it at 0.
                    int dx = downX - x;
                    if (dx < 0 && (currentState == STATE_BOTH || currentState == STATE_LEFT)) {
                        slidingView.scrollTo(dx, 0);
                    } else if (dx > 0 && (currentState == STATE_BOTH || currentState == STATE_RIGHT)) {
                        slidingView.scrollTo(dx, 0);
                    } else {
                        slidingView.scrollTo(0, 0);
                    }
                    return true;
                }
            // Non-sliding moves fall through to here; with isSliding false, they only reach
            // ListView.
            case MotionEvent.ACTION_UP:
                System.out.println("touch-->up");
                if (isSliding) {
                    isSliding = false;
                    settleSlide();
                }
                break;

        }
        return super.onTouchEvent(event);
    }


}
