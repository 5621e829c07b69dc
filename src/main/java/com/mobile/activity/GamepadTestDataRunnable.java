/*
 * Passes the owner's reportBuffer to handleReport. The field is read when the runnable runs, so a
 * broadcast that arrives in between can replace the bytes it sees.
 */
package com.mobile.activity;

class GamepadTestDataRunnable
  implements Runnable
{
  final GamepadTestReceiver receiver;
  
  GamepadTestDataRunnable(GamepadTestReceiver gamepadtestreceiver)
  {
    this.receiver = gamepadtestreceiver;
  }
  
  public void run()
  {
    this.receiver.owner.handleReport(this.receiver.owner.reportBuffer);
  }
}
