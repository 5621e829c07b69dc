/*
 * Handles touches on the key-mapping test screen in three passes over each event. For the three
 * screenshot buttons, a move marks the touched button through its tag, and a release with all
 * three marked while an up or down slide is awaited starts the three-finger slide check. Every
 * mapped key or mouse view then gets a blue pressed look on down, move or pointer down and a white
 * look on release. Last, check step 0 updates multiTouchDone and touchTriggered, and the pointer
 * positions are forwarded to the activity's touch tracking or released there.
 */
package com.tormeren.android.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.tormeren.broadcast.LogUtil;
import com.game.motionelf.R;

/**
 * Keeps no state of its own; the tags, flags and view maps it reads and writes all belong to the
 * activity it was built with.
 */
class KeyMappingTouchListener implements View.OnTouchListener {
    final Activity_Gamepad_Test_KeyMapping mapping;

    KeyMappingTouchListener(Activity_Gamepad_Test_KeyMapping activity_Gamepad_Test_KeyMapping) {
        this.mapping = activity_Gamepad_Test_KeyMapping;
    }

    /**
     * The view argument decides which branch runs in each pass, so one listener serves the
     * screenshot, key and mouse views alike.
     */
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Only the screenshot buttons enter this block; they still fall through to the colour and
        // tracking passes below.
        if (view == this.mapping.btnScreenshotA || view == this.mapping.btnScreenshotB || view == this.mapping.btnScreenshotC) {
            // Masking strips the pointer index bits, so the codes below are plain actions.
            switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
                // A release on any one of the three buttons can start the check, whichever button
                // moved last.
                case MotionEvent.ACTION_UP:
                // A pointer up, when one finger lifts while others stay down, counts as a release
                // just as a plain up does.
                case MotionEvent.ACTION_POINTER_UP:
                    // All three tags must read true and one slide flag must be set; A's tag is
                    // unboxed directly, so it must already hold a Boolean, while B and C treat an
                    // unset tag as false.
                    if (((Boolean) this.mapping.btnScreenshotA.getTag()).booleanValue() && Boolean.TRUE.equals(this.mapping.btnScreenshotB.getTag()) && Boolean.TRUE.equals(this.mapping.btnScreenshotC.getTag()) && (this.mapping.waitingUpSlide || this.mapping.waitingDownSlide)) {
                        LogUtil.logWarn("checkThreeKeyOk");
                        this.mapping.checkThreeFingerSlide();
                    }
                    break;
                // Only moves mark a button, so a plain down that never moves leaves its tag
                // unchanged.
                case MotionEvent.ACTION_MOVE:
                    // Each branch marks just the view that received this event, so all three are
                    // marked only after each has seen a move of its own.
                    if (view == this.mapping.btnScreenshotA) {
                        LogUtil.logDebug("checkThreeKey  A");
                        this.mapping.btnScreenshotA.setTag(Boolean.valueOf(true));
                        break;
                    } else if (view == this.mapping.btnScreenshotB) {
                        LogUtil.logDebug("checkThreeKey  B");
                        this.mapping.btnScreenshotB.setTag(Boolean.valueOf(true));
                        break;
                    } else if (view == this.mapping.btnScreenshotC) {
                        LogUtil.logDebug("checkThreeKey  C");
                        this.mapping.btnScreenshotC.setTag(Boolean.valueOf(true));
                        break;
                    }
            }
        }
        // Runs for every view; each map entry is compared by identity with the touched view, and a
        // view found in neither map keeps its look.
        switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
            // Moves reapply the blue drawable on every event, which leaves the look unchanged
            // while the finger stays down.
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            // A pointer down, a second or later finger landing, also shows the pressed look.
            case MotionEvent.ACTION_POINTER_DOWN:
                // Integer.valueOf(4) and a plain int key box to the same Integer, so both forms in
                // this chain find the same entry.
                if (view == this.mapping.keyViewMap.get(Integer.valueOf(4))) {
                    // Entries 4, 5, 7, 8 and 10 to 13 are cast to Button and also get lib_color_11
                    // text, so those views must be Buttons.
                    this.mapping.keyViewMap.get(Integer.valueOf(4)).setBackgroundResource(R.drawable.gamepad_test_keymapping_key_blue);
                    ((Button) this.mapping.keyViewMap.get(Integer.valueOf(4))).setTextColor(this.mapping.getResources().getColor(R.color.lib_color_11));
                } else if (view == this.mapping.keyViewMap.get(Integer.valueOf(5))) {
                    this.mapping.keyViewMap.get(Integer.valueOf(5)).setBackgroundResource(R.drawable.gamepad_test_keymapping_key_blue);
                    ((Button) this.mapping.keyViewMap.get(Integer.valueOf(5))).setTextColor(this.mapping.getResources().getColor(R.color.lib_color_11));
                } else if (view == this.mapping.keyViewMap.get(Integer.valueOf(7))) {
                    this.mapping.keyViewMap.get(Integer.valueOf(7)).setBackgroundResource(R.drawable.gamepad_test_keymapping_key_blue);
                    ((Button) this.mapping.keyViewMap.get(Integer.valueOf(7))).setTextColor(this.mapping.getResources().getColor(R.color.lib_color_11));
                } else if (view == this.mapping.keyViewMap.get(Integer.valueOf(8))) {
                    this.mapping.keyViewMap.get(Integer.valueOf(8)).setBackgroundResource(R.drawable.gamepad_test_keymapping_key_blue);
                    ((Button) this.mapping.keyViewMap.get(Integer.valueOf(8))).setTextColor(this.mapping.getResources().getColor(R.color.lib_color_11));
                } else if (view == this.mapping.keyViewMap.get(Integer.valueOf(12))) {
                    this.mapping.keyViewMap.get(Integer.valueOf(12)).setBackgroundResource(R.drawable.gamepad_test_keymapping_lt_blue);
                    ((Button) this.mapping.keyViewMap.get(Integer.valueOf(12))).setTextColor(this.mapping.getResources().getColor(R.color.lib_color_11));
                } else if (view == this.mapping.keyViewMap.get(10)) {
                    this.mapping.keyViewMap.get(10).setBackgroundResource(R.drawable.gamepad_test_keymapping_lb_blue);
                    ((Button) this.mapping.keyViewMap.get(10)).setTextColor(this.mapping.getResources().getColor(R.color.lib_color_11));
                } else if (view == this.mapping.keyViewMap.get(13)) {
                    this.mapping.keyViewMap.get(13).setBackgroundResource(R.drawable.gamepad_test_keymapping_rt_blue);
                    ((Button) this.mapping.keyViewMap.get(13)).setTextColor(this.mapping.getResources().getColor(R.color.lib_color_11));
                } else if (view == this.mapping.keyViewMap.get(Integer.valueOf(11))) {
                    this.mapping.keyViewMap.get(Integer.valueOf(11)).setBackgroundResource(R.drawable.gamepad_test_keymapping_rb_blue);
                    ((Button) this.mapping.keyViewMap.get(Integer.valueOf(11))).setTextColor(this.mapping.getResources().getColor(R.color.lib_color_11));
                } else if (view == this.mapping.keyViewMap.get(0)) {
                    // Entries 0 to 3, 240 and 241 change only their background, each to its own
                    // shape's blue drawable.
                    this.mapping.keyViewMap.get(0).setBackgroundResource(R.drawable.gamepad_test_keymapping_up_blue);
                } else if (view == this.mapping.keyViewMap.get(2)) {
                    this.mapping.keyViewMap.get(2).setBackgroundResource(R.drawable.gamepad_test_keymapping_down_blue);
                } else if (view == this.mapping.keyViewMap.get(3)) {
                    this.mapping.keyViewMap.get(3).setBackgroundResource(R.drawable.gamepad_test_keymapping_left_blue);
                } else if (view == this.mapping.keyViewMap.get(1)) {
                    this.mapping.keyViewMap.get(1).setBackgroundResource(R.drawable.gamepad_test_keymapping_right_blue);
                } else if (view == this.mapping.keyViewMap.get(Integer.valueOf(240))) {
                    this.mapping.keyViewMap.get(Integer.valueOf(240)).setBackgroundResource(R.drawable.gamepad_test_keymapping_joystick_blue);
                } else if (view == this.mapping.keyViewMap.get(Integer.valueOf(241))) {
                    this.mapping.keyViewMap.get(Integer.valueOf(241)).setBackgroundResource(R.drawable.gamepad_test_keymapping_joystick_blue);
                } else if (view == this.mapping.mouseViewMap.get(4)) {
                    this.mapping.mouseViewMap.get(4).setBackgroundResource(R.drawable.gamepad_test_keymapping_common_blue);
                } else if (view == this.mapping.mouseViewMap.get(26)) {
                    this.mapping.mouseViewMap.get(26).setBackgroundResource(R.drawable.gamepad_test_keymapping_common_blue);
                } else if (view == this.mapping.mouseViewMap.get(22)) {
                    this.mapping.mouseViewMap.get(22).setBackgroundResource(R.drawable.gamepad_test_keymapping_common_blue);
                } else if (view == this.mapping.mouseViewMap.get(7)) {
                    this.mapping.mouseViewMap.get(7).setBackgroundResource(R.drawable.gamepad_test_keymapping_common_blue);
                } else if (view == this.mapping.mouseViewMap.get(100)) {
                    // Entries 100 to 102 each have their own drawable, while 4, 26, 22 and 7 share
                    // the common one.
                    this.mapping.mouseViewMap.get(100).setBackgroundResource(R.drawable.gamepad_test_keymapping_mouseleft_blue);
                } else if (view == this.mapping.mouseViewMap.get(102)) {
                    this.mapping.mouseViewMap.get(102).setBackgroundResource(R.drawable.gamepad_test_keymapping_mousemiddle_blue);
                } else if (view == this.mapping.mouseViewMap.get(101)) {
                    this.mapping.mouseViewMap.get(101).setBackgroundResource(R.drawable.gamepad_test_keymapping_mouseright_blue);
                    break;
                }
                break;
            // Release mirrors the chain above entry for entry, swapping each blue drawable for its
            // white one and lib_color_11 for lib_color_21.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                if (view == this.mapping.keyViewMap.get(Integer.valueOf(4))) {
                    this.mapping.keyViewMap.get(Integer.valueOf(4)).setBackgroundResource(R.drawable.gamepad_test_keymapping_key_white);
                    ((Button) this.mapping.keyViewMap.get(Integer.valueOf(4))).setTextColor(this.mapping.getResources().getColor(R.color.lib_color_21));
                } else if (view == this.mapping.keyViewMap.get(Integer.valueOf(5))) {
                    this.mapping.keyViewMap.get(Integer.valueOf(5)).setBackgroundResource(R.drawable.gamepad_test_keymapping_key_white);
                    ((Button) this.mapping.keyViewMap.get(Integer.valueOf(5))).setTextColor(this.mapping.getResources().getColor(R.color.lib_color_21));
                } else if (view == this.mapping.keyViewMap.get(Integer.valueOf(7))) {
                    this.mapping.keyViewMap.get(Integer.valueOf(7)).setBackgroundResource(R.drawable.gamepad_test_keymapping_key_white);
                    ((Button) this.mapping.keyViewMap.get(Integer.valueOf(7))).setTextColor(this.mapping.getResources().getColor(R.color.lib_color_21));
                } else if (view == this.mapping.keyViewMap.get(Integer.valueOf(8))) {
                    this.mapping.keyViewMap.get(Integer.valueOf(8)).setBackgroundResource(R.drawable.gamepad_test_keymapping_key_white);
                    ((Button) this.mapping.keyViewMap.get(Integer.valueOf(8))).setTextColor(this.mapping.getResources().getColor(R.color.lib_color_21));
                } else if (view == this.mapping.keyViewMap.get(Integer.valueOf(12))) {
                    this.mapping.keyViewMap.get(Integer.valueOf(12)).setBackgroundResource(R.drawable.gamepad_test_keymapping_lt_white);
                    ((Button) this.mapping.keyViewMap.get(Integer.valueOf(12))).setTextColor(this.mapping.getResources().getColor(R.color.lib_color_21));
                } else if (view == this.mapping.keyViewMap.get(10)) {
                    this.mapping.keyViewMap.get(10).setBackgroundResource(R.drawable.gamepad_test_keymapping_lb_white);
                    ((Button) this.mapping.keyViewMap.get(10)).setTextColor(this.mapping.getResources().getColor(R.color.lib_color_21));
                } else if (view == this.mapping.keyViewMap.get(13)) {
                    this.mapping.keyViewMap.get(13).setBackgroundResource(R.drawable.gamepad_test_keymapping_rt_white);
                    ((Button) this.mapping.keyViewMap.get(13)).setTextColor(this.mapping.getResources().getColor(R.color.lib_color_21));
                } else if (view == this.mapping.keyViewMap.get(Integer.valueOf(11))) {
                    this.mapping.keyViewMap.get(Integer.valueOf(11)).setBackgroundResource(R.drawable.gamepad_test_keymapping_rb_white);
                    ((Button) this.mapping.keyViewMap.get(Integer.valueOf(11))).setTextColor(this.mapping.getResources().getColor(R.color.lib_color_21));
                } else if (view == this.mapping.keyViewMap.get(0)) {
                    this.mapping.keyViewMap.get(0).setBackgroundResource(R.drawable.gamepad_test_keymapping_up_white);
                } else if (view == this.mapping.keyViewMap.get(2)) {
                    this.mapping.keyViewMap.get(2).setBackgroundResource(R.drawable.gamepad_test_keymapping_down_white);
                } else if (view == this.mapping.keyViewMap.get(3)) {
                    this.mapping.keyViewMap.get(3).setBackgroundResource(R.drawable.gamepad_test_keymapping_left_white);
                } else if (view == this.mapping.keyViewMap.get(1)) {
                    this.mapping.keyViewMap.get(1).setBackgroundResource(R.drawable.gamepad_test_keymapping_right_white);
                } else if (view == this.mapping.keyViewMap.get(Integer.valueOf(240))) {
                    this.mapping.keyViewMap.get(Integer.valueOf(240)).setBackgroundResource(R.drawable.gamepad_test_keymapping_joystick_white);
                } else if (view == this.mapping.keyViewMap.get(Integer.valueOf(241))) {
                    this.mapping.keyViewMap.get(Integer.valueOf(241)).setBackgroundResource(R.drawable.gamepad_test_keymapping_joystick_white);
                } else if (view == this.mapping.mouseViewMap.get(4)) {
                    this.mapping.mouseViewMap.get(4).setBackgroundResource(R.drawable.gamepad_test_keymapping_common_white);
                } else if (view == this.mapping.mouseViewMap.get(26)) {
                    this.mapping.mouseViewMap.get(26).setBackgroundResource(R.drawable.gamepad_test_keymapping_common_white);
                } else if (view == this.mapping.mouseViewMap.get(22)) {
                    this.mapping.mouseViewMap.get(22).setBackgroundResource(R.drawable.gamepad_test_keymapping_common_white);
                } else if (view == this.mapping.mouseViewMap.get(7)) {
                    this.mapping.mouseViewMap.get(7).setBackgroundResource(R.drawable.gamepad_test_keymapping_common_white);
                } else if (view == this.mapping.mouseViewMap.get(100)) {
                    this.mapping.mouseViewMap.get(100).setBackgroundResource(R.drawable.gamepad_test_keymapping_mouseleft_white);
                } else if (view == this.mapping.mouseViewMap.get(102)) {
                    this.mapping.mouseViewMap.get(102).setBackgroundResource(R.drawable.gamepad_test_keymapping_mousemiddle_white);
                } else if (view == this.mapping.mouseViewMap.get(101)) {
                    this.mapping.mouseViewMap.get(101).setBackgroundResource(R.drawable.gamepad_test_keymapping_mouseright_white);
                    break;
                }
                break;
        }
        // During step 0, any action on keyViewMap entry 4 or mouseViewMap entry 4, a move or an up
        // included, sets multiTouchDone; nothing here clears it.
        if (this.mapping.checkStep == 0 && view == this.mapping.keyViewMap.get(4)) {
            this.mapping.multiTouchDone = true;
        }
        if (this.mapping.checkStep == 0 && view == this.mapping.mouseViewMap.get(4)) {
            this.mapping.multiTouchDone = true;
        }
        // Together these make touchTriggered the opposite of multiTouchDone in step 0, true until
        // an entry-4 view is touched and false after; outside step 0 neither flag changes here.
        if (!this.mapping.multiTouchDone && this.mapping.checkStep == 0) {
            this.mapping.touchTriggered = true;
        }
        if (this.mapping.multiTouchDone && this.mapping.checkStep == 0) {
            this.mapping.touchTriggered = false;
        }
        // Every pointer in the event is forwarded, not just the one that changed, so a pointer
        // down also re-sends fingers already down.
        int pointerCount = motionEvent.getPointerCount();
        switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
            // A move updates every pointer's position on each event, so tracking follows the
            // fingers continuously.
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_POINTER_DOWN:
                for (int i = 0; i < pointerCount; i++) {
                    // getX(i) is relative to the view, so it is truncated to int and the view's x
                    // and y in its parent are added: getX 12.7 on a view at x 300 gives 312. The
                    // pointer id is passed because it stays with a finger, while index i can shift
                    // as other fingers lift.
                    this.mapping.moveTouchPoint(((float) ((int) motionEvent.getX(i))) + view.getX(), ((float) ((int) motionEvent.getY(i))) + view.getY(), motionEvent.getPointerId(i));
                }
                break;
            // On release no positions are sent, even for fingers that stay down during a pointer
            // up.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                // Only up and pointer up release; any other action leaves the tracked points as
                // they are.
                this.mapping.releaseTouchPoints(motionEvent);
                break;
        }
        // Returning true for every event consumes it, so the view keeps receiving the rest of each
        // gesture after its down.
        return true;
    }
}
