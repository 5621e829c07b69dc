/*
 * Records where both stick images currently sit as their base coordinates, and resets the current
 * coordinates to those bases. It then sets joystickEnabled, which GamepadTestReceiver checks
 * before it acts on any broadcast.
 */
package com.mobile.activity;

class GamepadTestPositionRunnable
  implements Runnable
{
  final mobile_activity_gamepad_test_key gamepadTest;
  
  GamepadTestPositionRunnable(mobile_activity_gamepad_test_key activity)
  {
    this.gamepadTest = activity;
  }
  
  public void run()
  {
    // getX and getY include any translation and give meaningful values only after the images have
    // been laid out.
    this.gamepadTest.leftStickBaseX = this.gamepadTest.imgLeftStick.getX();
    this.gamepadTest.leftStickBaseY = this.gamepadTest.imgLeftStick.getY();
    this.gamepadTest.rightStickBaseX = this.gamepadTest.imgRightStick.getX();
    this.gamepadTest.rightStickBaseY = this.gamepadTest.imgRightStick.getY();
    this.gamepadTest.leftStickX = this.gamepadTest.leftStickBaseX;
    this.gamepadTest.leftStickY = this.gamepadTest.leftStickBaseY;
    this.gamepadTest.rightStickX = this.gamepadTest.rightStickBaseX;
    this.gamepadTest.rightStickY = this.gamepadTest.rightStickBaseY;
    // This is set only after every coordinate is stored. Until then, the receiver ignores every
    // broadcast.
    this.gamepadTest.joystickEnabled = true;
  }
}
