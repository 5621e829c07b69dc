package com.mobile.activity;

/**
 * Wraps startBluetoothFlow in a Runnable; it runs on whichever thread executes this.
 */
class DeviceManagerRunnable
  implements Runnable
{
  final mobile_activity_device_manager manager;

  DeviceManagerRunnable(mobile_activity_device_manager maindevicemanager)
  {
    this.manager = maindevicemanager;
  }

  public void run()
  {
	  manager.startBluetoothFlow();
  }
}
