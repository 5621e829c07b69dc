/*
 * Shows String.valueOf(msg.obj) in the ping text view on this handler's looper thread. A null obj
 * displays "null".
 */
package com.mobile.activity;

import android.os.Handler;
import android.os.Message;

class GamepadTestValueHandler
  extends Handler
{
  final mobile_activity_gamepad_test_key owner;
  
  GamepadTestValueHandler(mobile_activity_gamepad_test_key activity)
  {
    this.owner = activity;
  }
  
  public void handleMessage(Message msg)
  {
    this.owner.txtPing.setText(String.valueOf(msg.obj));
  }
}
