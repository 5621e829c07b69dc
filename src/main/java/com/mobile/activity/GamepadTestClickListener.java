/*
 * Finishes the gamepad test activity on any click, whichever view it is attached to.
 */
package com.mobile.activity;

import android.view.View;

class GamepadTestClickListener
  implements View.OnClickListener
{
  final mobile_activity_gamepad_test_key gamepadTest;
  
  GamepadTestClickListener(mobile_activity_gamepad_test_key activity)
  {
    this.gamepadTest = activity;
  }
  
  public void onClick(View view)
  {
    this.gamepadTest.finish();
  }
}
