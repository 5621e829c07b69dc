/*
 * Acts on broadcasts only while the owner's joystickEnabled is true. For "ble_row_data" it stores
 * the byte payload, sets passThrough and hands the payload to handleReport on the UI thread. For
 * "all" it copies device extras into AppState and refreshes the connection status. Other actions
 * are ignored.
 */
package com.mobile.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import com.tormeren.broadcast.AppState;

class GamepadTestReceiver
  extends BroadcastReceiver
{
  final mobile_activity_gamepad_test_key owner;

  GamepadTestReceiver(mobile_activity_gamepad_test_key activity)
  {
    this.owner = activity;
  }

  public void onReceive(Context context, Intent intent)
  {
    // Once joystickEnabled is true, this extra must be present, because equals is called on it
    // directly.
    String str1 = intent.getStringExtra("action");
    if(this.owner.joystickEnabled){
      if(str1.equals("ble_row_data")){
        this.owner.reportBuffer = intent.getByteArrayExtra("extra");
        this.owner.passThrough = true;
        // runOnUiThread runs the runnable at once when already on the UI thread, and queues it
        // otherwise.
        this.owner.runOnUiThread(new GamepadTestDataRunnable(this));
      }else if(str1.equals("all")){
        AppState.readDeviceExtras(intent);
        this.owner.updateConnectionStatus();
      }
    }
  }
}
