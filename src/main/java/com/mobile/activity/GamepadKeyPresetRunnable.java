/*
 * Resets the key test screen by giving twenty-five button indices the same normal drawable: 0 to
 * 15, 18 to 20 and 37 to 42. Any index not listed keeps whatever image it already had, so adding a
 * key to the reset means adding one more call with its index.
 */
package com.mobile.activity;

import com.game.motionelf.R;

final class GamepadKeyPresetRunnable implements Runnable {

   /**
    * The key test activity whose button images are set. It is held for as long as this runnable is
    * kept or queued.
    */
   final mobile_activity_gamepad_test_key activity;

    GamepadKeyPresetRunnable(mobile_activity_gamepad_test_key activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.setButtonImage(12, R.drawable.gamepad_test_button_n);
        activity.setButtonImage(10, R.drawable.gamepad_test_button_n);
        activity.setButtonImage(13, R.drawable.gamepad_test_button_n);
        activity.setButtonImage(11, R.drawable.gamepad_test_button_n);
        activity.setButtonImage(0, R.drawable.gamepad_test_button_n);
        activity.setButtonImage(3, R.drawable.gamepad_test_button_n);
        activity.setButtonImage(1, R.drawable.gamepad_test_button_n);
        activity.setButtonImage(2, R.drawable.gamepad_test_button_n);
        activity.setButtonImage(8, R.drawable.gamepad_test_button_n);
        activity.setButtonImage(7, R.drawable.gamepad_test_button_n);
        activity.setButtonImage(4, R.drawable.gamepad_test_button_n);
        activity.setButtonImage(5, R.drawable.gamepad_test_button_n);
        activity.setButtonImage(6, R.drawable.gamepad_test_button_n);
        activity.setButtonImage(9, R.drawable.gamepad_test_button_n);
        // The calls jump from 14 and 15 to 18, so indices 16 and 17 are left as they are.
        activity.setButtonImage(15, R.drawable.gamepad_test_button_n);
        activity.setButtonImage(14, R.drawable.gamepad_test_button_n);
        activity.setButtonImage(18, R.drawable.gamepad_test_button_n);
        activity.setButtonImage(19, R.drawable.gamepad_test_button_n);
        activity.setButtonImage(20, R.drawable.gamepad_test_button_n);
        // The last block covers 37 to 42, each again set to the normal drawable.
        activity.setButtonImage(39, R.drawable.gamepad_test_button_n);
        activity.setButtonImage(40, R.drawable.gamepad_test_button_n);
        activity.setButtonImage(41, R.drawable.gamepad_test_button_n);
        activity.setButtonImage(42, R.drawable.gamepad_test_button_n);
        activity.setButtonImage(38, R.drawable.gamepad_test_button_n);
        activity.setButtonImage(37, R.drawable.gamepad_test_button_n);
    }
}
