/*
 * Drives the touch side of the key-mapping test screen. A first pass tracks the three screenshot
 * buttons: moving a finger on one sets its tag to true, and a release checks that all three are
 * true before calling onSwipeStepDone. A second pass, run for every view, finds the touched view
 * in keyViewMap and swaps its drawable between blue while held and white on release. Releasing key
 * 4 at testStep 0 also moves the test to step 4. Every event is then handed to handleTouch, whose
 * result is returned.
 */
package com.tormeren.android.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.game.motionelf.R;

/**
 * It branches on the view it receives, so one instance can serve both the screenshot buttons and
 * the mapped keys.
 */
class KeyMappingTouchListener2 implements View.OnTouchListener {

    /**
     * The screen whose views, tags, testStep and countdownHandler are read and changed here. Calls
     * arrive on the UI thread that delivers touch events.
     */
    final Activity_Gamepad_Test_KeyMapping_Keyboard activity;

    KeyMappingTouchListener2(Activity_Gamepad_Test_KeyMapping_Keyboard activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Views are compared by identity, so only these three exact instances take part in the tag
        // tracking. Any other view goes straight to the key pass below.
        if ((view == this.activity.screenshotButtonA) || (view == this.activity.screenshotButtonB) || (view == this.activity.screenshotButtonC)) {
            // Masking with ACTION_MASK strips the pointer index.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                // A finger lift on any of the three buttons runs the check, not only the last
                // lift, so the step can finish while other fingers are still down.
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP:
                    // A's tag is cast and unboxed, so screenshotButtonA must already carry a
                    // Boolean tag before any release arrives. A null or non-Boolean tag throws
                    // here. B and C count only when their tag is true.
                    if (((Boolean) this.activity.screenshotButtonA.getTag()).booleanValue() && Boolean.TRUE.equals(this.activity.screenshotButtonB.getTag()) && Boolean.TRUE.equals(this.activity.screenshotButtonC.getTag())) {
                        // The tags are not cleared in this listener, so every later release calls
                        // onSwipeStepDone again while all three stay true.
                        this.activity.onSwipeStepDone();
                    }
                    break;
                // Only movement marks a button. A gesture with no ACTION_MOVE between press and
                // release leaves that button's tag unchanged.
                case MotionEvent.ACTION_MOVE:
                    if (view == this.activity.screenshotButtonA) {
                        // Boolean.valueOf(true) returns the shared Boolean.TRUE, which the
                        // Boolean.TRUE.equals checks on release compare against.
                        this.activity.screenshotButtonA.setTag(Boolean.valueOf(true));
                    } else if (view == this.activity.screenshotButtonB) {
                        this.activity.screenshotButtonB.setTag(Boolean.valueOf(true));
                    } else if (view == this.activity.screenshotButtonC) {
                        this.activity.screenshotButtonC.setTag(Boolean.valueOf(true));
                    }
                    // The tag is set again on every move event, but after the first one this has
                    // no further effect.
                    break;
                // Down, pointer-down, cancel and other actions leave the tags as they are.
                default:
            }
        }
        // This pass runs for every view, including the three buttons after their tag handling. A
        // button that is also in keyViewMap therefore gets both treatments.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            // Down, move and pointer-down switch the pressed key to its blue drawable.
            // Because move is included, the same resource is reapplied on every move event.
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_POINTER_DOWN:
                // The chain looks each code up in keyViewMap and compares by identity, so the
                // first matching code wins and a view not in the map changes nothing. Codes 4, 5,
                // 7, 8, 10, 11, 12 and 13 must map to Button instances, since their text color is
                // set through a cast. Codes 0 to 3, 240 and 241 only get a new background, and 240
                // and 241 share the joystick drawable.
                if (view == this.activity.keyViewMap.get(Integer.valueOf(4))) {
                    ((View) this.activity.keyViewMap.get(Integer.valueOf(4))).setBackgroundResource(R.drawable.gamepad_test_keymapping_key_blue);
                    ((Button) this.activity.keyViewMap.get(Integer.valueOf(4))).setTextColor(this.activity.getResources().getColor(R.color.lib_color_11));
                } else if (view == this.activity.keyViewMap.get(Integer.valueOf(5))) {
                    ((View) this.activity.keyViewMap.get(Integer.valueOf(5))).setBackgroundResource(R.drawable.gamepad_test_keymapping_key_blue);
                    ((Button) this.activity.keyViewMap.get(Integer.valueOf(5))).setTextColor(this.activity.getResources().getColor(R.color.lib_color_11));
                } else if (view == this.activity.keyViewMap.get(Integer.valueOf(7))) {
                    ((View) this.activity.keyViewMap.get(Integer.valueOf(7))).setBackgroundResource(R.drawable.gamepad_test_keymapping_key_blue);
                    ((Button) this.activity.keyViewMap.get(Integer.valueOf(7))).setTextColor(this.activity.getResources().getColor(R.color.lib_color_11));
                } else if (view == this.activity.keyViewMap.get(Integer.valueOf(8))) {
                    ((View) this.activity.keyViewMap.get(Integer.valueOf(8))).setBackgroundResource(R.drawable.gamepad_test_keymapping_key_blue);
                    ((Button) this.activity.keyViewMap.get(Integer.valueOf(8))).setTextColor(this.activity.getResources().getColor(R.color.lib_color_11));
                } else if (view == this.activity.keyViewMap.get(Integer.valueOf(12))) {
                    ((View) this.activity.keyViewMap.get(Integer.valueOf(12))).setBackgroundResource(R.drawable.gamepad_test_keymapping_lt_blue);
                    ((Button) this.activity.keyViewMap.get(Integer.valueOf(12))).setTextColor(this.activity.getResources().getColor(R.color.lib_color_11));
                } else if (view == this.activity.keyViewMap.get(Integer.valueOf(10))) {
                    ((View) this.activity.keyViewMap.get(Integer.valueOf(10))).setBackgroundResource(R.drawable.gamepad_test_keymapping_lb_blue);
                    ((Button) this.activity.keyViewMap.get(Integer.valueOf(10))).setTextColor(this.activity.getResources().getColor(R.color.lib_color_11));
                } else if (view == this.activity.keyViewMap.get(Integer.valueOf(13))) {
                    ((View) this.activity.keyViewMap.get(Integer.valueOf(13))).setBackgroundResource(R.drawable.gamepad_test_keymapping_rt_blue);
                    ((Button) this.activity.keyViewMap.get(Integer.valueOf(13))).setTextColor(this.activity.getResources().getColor(R.color.lib_color_11));
                } else if (view == this.activity.keyViewMap.get(Integer.valueOf(11))) {
                    ((View) this.activity.keyViewMap.get(Integer.valueOf(11))).setBackgroundResource(R.drawable.gamepad_test_keymapping_rb_blue);
                    ((Button) this.activity.keyViewMap.get(Integer.valueOf(11))).setTextColor(this.activity.getResources().getColor(R.color.lib_color_11));
                } else if (view == this.activity.keyViewMap.get(Integer.valueOf(0))) {
                    ((View) this.activity.keyViewMap.get(Integer.valueOf(0))).setBackgroundResource(R.drawable.gamepad_test_keymapping_up_blue);
                } else if (view == this.activity.keyViewMap.get(Integer.valueOf(2))) {
                    ((View) this.activity.keyViewMap.get(Integer.valueOf(2))).setBackgroundResource(R.drawable.gamepad_test_keymapping_down_blue);
                } else if (view == this.activity.keyViewMap.get(Integer.valueOf(3))) {
                    ((View) this.activity.keyViewMap.get(Integer.valueOf(3))).setBackgroundResource(R.drawable.gamepad_test_keymapping_left_blue);
                } else if (view == this.activity.keyViewMap.get(Integer.valueOf(1))) {
                    ((View) this.activity.keyViewMap.get(Integer.valueOf(1))).setBackgroundResource(R.drawable.gamepad_test_keymapping_right_blue);
                } else if (view == this.activity.keyViewMap.get(Integer.valueOf(240))) {
                    ((View) this.activity.keyViewMap.get(Integer.valueOf(240))).setBackgroundResource(R.drawable.gamepad_test_keymapping_joystick_blue);
                } else if (view == this.activity.keyViewMap.get(Integer.valueOf(241))) {
                    ((View) this.activity.keyViewMap.get(Integer.valueOf(241))).setBackgroundResource(R.drawable.gamepad_test_keymapping_joystick_blue);
                }
                // Without this break, a press would fall into the release case and turn the key
                // white at once.
                break;
            // Up and pointer-up restore the white drawable and lib_color_21 text, undoing
            // the blue state set above.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                // Uses the same lookup order as the press chain; key 4 is the only branch that
                // does more than recolor.
                if (view == this.activity.keyViewMap.get(Integer.valueOf(4))) {
                    ((View) this.activity.keyViewMap.get(Integer.valueOf(4))).setBackgroundResource(R.drawable.gamepad_test_keymapping_key_white);
                    ((Button) this.activity.keyViewMap.get(Integer.valueOf(4))).setTextColor(this.activity.getResources().getColor(R.color.lib_color_21));
                    // Only a release while testStep is 0 advances the test. Releases of key 4 at
                    // any other step just recolor it.
                    if (this.activity.testStep == 0) {
                        // The step jumps straight from 0 to 4.
                        this.activity.testStep = 4;
                        // The message is queued after testStep has changed, so countdownHandler
                        // sees step 4 when it handles it.
                        this.activity.countdownHandler.sendEmptyMessage(0);
                    }
                } else if (view == this.activity.keyViewMap.get(Integer.valueOf(5))) {
                    ((View) this.activity.keyViewMap.get(Integer.valueOf(5))).setBackgroundResource(R.drawable.gamepad_test_keymapping_key_white);
                    ((Button) this.activity.keyViewMap.get(Integer.valueOf(5))).setTextColor(this.activity.getResources().getColor(R.color.lib_color_21));
                } else if (view == this.activity.keyViewMap.get(Integer.valueOf(7))) {
                    ((View) this.activity.keyViewMap.get(Integer.valueOf(7))).setBackgroundResource(R.drawable.gamepad_test_keymapping_key_white);
                    ((Button) this.activity.keyViewMap.get(Integer.valueOf(7))).setTextColor(this.activity.getResources().getColor(R.color.lib_color_21));
                } else if (view == this.activity.keyViewMap.get(Integer.valueOf(8))) {
                    ((View) this.activity.keyViewMap.get(Integer.valueOf(8))).setBackgroundResource(R.drawable.gamepad_test_keymapping_key_white);
                    ((Button) this.activity.keyViewMap.get(Integer.valueOf(8))).setTextColor(this.activity.getResources().getColor(R.color.lib_color_21));
                } else if (view == this.activity.keyViewMap.get(Integer.valueOf(12))) {
                    ((View) this.activity.keyViewMap.get(Integer.valueOf(12))).setBackgroundResource(R.drawable.gamepad_test_keymapping_lt_white);
                    ((Button) this.activity.keyViewMap.get(Integer.valueOf(12))).setTextColor(this.activity.getResources().getColor(R.color.lib_color_21));
                } else if (view == this.activity.keyViewMap.get(Integer.valueOf(10))) {
                    ((View) this.activity.keyViewMap.get(Integer.valueOf(10))).setBackgroundResource(R.drawable.gamepad_test_keymapping_lb_white);
                    ((Button) this.activity.keyViewMap.get(Integer.valueOf(10))).setTextColor(this.activity.getResources().getColor(R.color.lib_color_21));
                } else if (view == this.activity.keyViewMap.get(Integer.valueOf(13))) {
                    ((View) this.activity.keyViewMap.get(Integer.valueOf(13))).setBackgroundResource(R.drawable.gamepad_test_keymapping_rt_white);
                    ((Button) this.activity.keyViewMap.get(Integer.valueOf(13))).setTextColor(this.activity.getResources().getColor(R.color.lib_color_21));
                } else if (view == this.activity.keyViewMap.get(Integer.valueOf(11))) {
                    ((View) this.activity.keyViewMap.get(Integer.valueOf(11))).setBackgroundResource(R.drawable.gamepad_test_keymapping_rb_white);
                    ((Button) this.activity.keyViewMap.get(Integer.valueOf(11))).setTextColor(this.activity.getResources().getColor(R.color.lib_color_21));
                } else if (view == this.activity.keyViewMap.get(Integer.valueOf(0))) {
                    ((View) this.activity.keyViewMap.get(Integer.valueOf(0))).setBackgroundResource(R.drawable.gamepad_test_keymapping_up_white);
                } else if (view == this.activity.keyViewMap.get(Integer.valueOf(2))) {
                    ((View) this.activity.keyViewMap.get(Integer.valueOf(2))).setBackgroundResource(R.drawable.gamepad_test_keymapping_down_white);
                } else if (view == this.activity.keyViewMap.get(Integer.valueOf(3))) {
                    ((View) this.activity.keyViewMap.get(Integer.valueOf(3))).setBackgroundResource(R.drawable.gamepad_test_keymapping_left_white);
                } else if (view == this.activity.keyViewMap.get(Integer.valueOf(1))) {
                    ((View) this.activity.keyViewMap.get(Integer.valueOf(1))).setBackgroundResource(R.drawable.gamepad_test_keymapping_right_white);
                } else if (view == this.activity.keyViewMap.get(Integer.valueOf(240))) {
                    ((View) this.activity.keyViewMap.get(Integer.valueOf(240))).setBackgroundResource(R.drawable.gamepad_test_keymapping_joystick_white);
                } else if (view == this.activity.keyViewMap.get(Integer.valueOf(241))) {
                    ((View) this.activity.keyViewMap.get(Integer.valueOf(241))).setBackgroundResource(R.drawable.gamepad_test_keymapping_joystick_white);
                }
                break;
            // Cancel and other actions change no drawable here.
            default:
        }
        // view.getX() and getY() are the view's position in its parent (left plus translation),
        // not the touch point; handleTouch can still read the touch point from event. The returned
        // value is this listener's result, and returning false lets the view's own onTouchEvent
        // handle the event as well.
        return this.activity.handleTouch(event, view.getX(), view.getY());
    }
}
