/*
 * Casts message.obj to String and shows it through the owner's showToast. A non-String obj throws
 * ClassCastException, and a null obj is passed on as null.
 */
package com.mobile.activity;

import android.os.Handler;
import android.os.Message;

class GamepadTestLogHandler
  extends Handler
{
  final mobile_activity_gamepad_test_key owner;
  
  GamepadTestLogHandler(mobile_activity_gamepad_test_key activity)
  {
    this.owner = activity;
  }
  
  public void handleMessage(Message message)
  {
	String msg = (String) message.obj;  
    this.owner.showToast(msg);
  }
}
