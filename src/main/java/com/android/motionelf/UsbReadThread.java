/*
 * Runs a blocking read loop for an attached USB device. It takes its endpoints from interface 2,
 * opens the device through the session's UsbManager, claims interfaces, sends an enable message
 * and then forwards each full 32-byte input report through the session.
 * GamepadState.connectionFlag picks one of two loops. The other interfaces are claimed or dropped
 * as debug mode or the floating window's game state changes. A loop ends when session.deviceActive
 * goes false or session.busy is set; the connection is then closed and session.release is called.
 */
package com.android.motionelf;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbInterface;
import android.util.Log;

class UsbReadThread extends Thread {

	final UsbInputManager session;

	private final UsbDevice device;

	UsbReadThread(UsbInputManager session, UsbDevice device) {
		this.session = session;
		this.device = device;
	}

	@Override
	public void run() {

		// The indices are fixed, so this assumes the device exposes at least four interfaces in
		// this order.
		UsbInterface aInterface = device.getInterface(2);
		UsbInterface debugInterface = device.getInterface(0);
		UsbInterface playerInterface = device.getInterface(1);
		UsbInterface macroInterface = device.getInterface(3);

		// Endpoint 0 is the read side used by bulkTransfer below; endpoint 1 is kept as the
		// session's out endpoint.
		session.inEndpoint = aInterface.getEndpoint(0);
		session.outEndpoint = aInterface.getEndpoint(1);

		// openDevice returns null on failure, which skips the loops and goes to the failure log
		// and release.
		session.connection = session.usbManager.openDevice(device);

		if (session.connection != null) {
			session.connection.claimInterface(aInterface, true);
			if (!session.usable) {
				session.connection.claimInterface(macroInterface, true);
			}
			// Clearing deviceActive from elsewhere ends either loop after the current read, which
			// can block for up to 1000 ms.
			session.deviceActive = true;
			session.sendEnable();
			boolean debugConnection = false;
			// connectionFlag is read once here, so changing it later does not switch loops;
			// otgMode records the choice as 0 or 1.
			if (!GamepadState.connectionFlag) {
				GamepadState.otgMode = 0;
				while (session.deviceActive) {
					// debugConnection remembers whether the extra interfaces are claimed, so they
					// are claimed or dropped only when debugMode changes, not on every pass.
					if (GamepadState.debugMode) {
						if (!debugConnection) {
							session.connection.claimInterface(debugInterface, true);
							session.connection.claimInterface(playerInterface, true);
							session.connection.claimInterface(macroInterface, true);
							debugConnection = true;
						}
					} else if (debugConnection) {
						session.connection.claimInterface(debugInterface, false);
						session.connection.claimInterface(playerInterface, false);
						session.connection.claimInterface(macroInterface, false);
						debugConnection = false;
					}
					// Checking busy before the read stops the thread without taking another
					// report.
					if (session.busy) {
						Log.i("KillReceive", "Yes");
						break;
					}
					int length = session.connection.bulkTransfer(session.inEndpoint, session.readBuffer, 32, 1000);
					// Only a full 32-byte report is forwarded. Short reads, timeouts and errors
					// (negative length) only clear dataOn.
					if (length == 32) {
						GamepadState.dataOn = 1;
						session.sendKeyReport(session.readBuffer);
						// Only this loop flushes after each report.
						session.flushWrite();
					} else {
						GamepadState.dataOn = 0;
					}
				}
			} else {
				GamepadState.otgMode = 1;
				while (session.deviceActive) {
					// Reads happen only while a game is active; otherwise the thread idles in
					// 2-second sleeps.
					if (FloatingWindow.instance.gameActive) {
						if (!debugConnection) {
							session.connection.claimInterface(debugInterface, true);
							session.connection.claimInterface(playerInterface, true);
							session.connection.claimInterface(aInterface, true);
							session.connection.claimInterface(macroInterface, true);
							debugConnection = true;
						}
						if (session.busy) {
							Log.i("KillReceive", "Yes");
							break;
						}
						int length = session.connection.bulkTransfer(session.inEndpoint, session.readBuffer, 32, 1000);
						if (length == 32) {
							// dataOn is 2 here and 1 in the other loop, which tells which path
							// delivered the last report.
							GamepadState.dataOn = 2;
							session.sendKeyReport(session.readBuffer);
						} else {
							GamepadState.dataOn = 0;
						}
					} else {
						// With debug mode on, the interfaces stay claimed while no game is active.
						if (!GamepadState.debugMode && debugConnection) {
							session.connection.claimInterface(debugInterface, false);
							session.connection.claimInterface(playerInterface, false);
							session.connection.claimInterface(aInterface, false);
							session.connection.claimInterface(macroInterface, false);
							session.connection.releaseInterface(debugInterface);
							session.connection.releaseInterface(playerInterface);
							session.connection.releaseInterface(aInterface);
							session.connection.releaseInterface(macroInterface);
							debugConnection = false;
						}
						// An interrupt is only logged, and the loop keeps running.
						try {
							sleep(2000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
			}
			Log.e("============Nimbrel UsbSock============", "createUsbHostProcessX9 ending......................");
			if (session.connection != null) {
				session.connection.claimInterface(aInterface, false);
				session.connection.claimInterface(macroInterface, false);
				session.connection.releaseInterface(aInterface);
				session.connection.releaseInterface(macroInterface);
				session.connection.close();
				session.connection = null;
			}
		} else {
			Log.e("============Nimbrel UsbSock============", "connectionX9_0 open failed");
		}
		// release runs on both the opened and the failed-open paths.
		session.release();
	}
}
