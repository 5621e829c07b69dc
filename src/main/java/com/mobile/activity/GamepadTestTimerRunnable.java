/*
 * Loops until the owner's finishing flag becomes true, adding one to retryCount after each
 * one-second sleep. When the count reaches 5 it resets the count and calls pingHost. Starting from
 * 0, the first ping comes after five sleeps.
 */
package com.mobile.activity;

class GamepadTestTimerRunnable
  implements Runnable
{
  final mobile_activity_gamepad_test_key gamepadTest;
  
  GamepadTestTimerRunnable(mobile_activity_gamepad_test_key activity)
  {
    this.gamepadTest = activity;
  }
  
  public void run()
  {
    // Pings every five seconds until the activity stops the loop
    while (!this.gamepadTest.finishing)
    {
      // Using >= means a count pushed past 5 from elsewhere still triggers a ping.
      if (this.gamepadTest.retryCount >= 5){
        this.gamepadTest.retryCount = 0;
        this.gamepadTest.pingHost();
      }
      try
      {
        Thread.sleep(1000L);
      }
      catch (InterruptedException e)
      {
        // An interrupt is only printed. The loop carries on and stops only when finishing becomes
        // true.
        e.printStackTrace();
      }
      this.gamepadTest.retryCount = (this.gamepadTest.retryCount + 1);
    }
  }
}
