package com.android.motionelf;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbManager;

import com.tormeren.broadcast.AppUtils;

import java.util.Arrays;

/**
 * The USB session of a pad on the USB host port. UsbReadThread reads its reports; frames written
 * to the pad wait in the session until the read loop flushes them.
 */
public class UsbInputManager {
    UsbEndpoint inEndpoint = null;
    UsbEndpoint outEndpoint = null;
    UsbDeviceConnection connection = null;
    UsbManager usbManager;
    // With the macro switch on, the pad keeps its macro interface (3) to itself.
    boolean usable = false;
    boolean deviceActive = false;
    // Set to end the read loop.
    boolean busy = false;
    byte[] readBuffer = new byte[32];
    private byte[] pendingFrame = null;
    private final FloatingWindow service;

    UsbInputManager(FloatingWindow floatingWindow) {
        this.service = floatingWindow;
        this.usbManager = (UsbManager) floatingWindow.getSystemService(Context.USB_SERVICE);
        this.usable = AppUtils.isMacroEnabled(floatingWindow);
    }

    /**
     * Opens the first attached pad (a device with the four interfaces the read thread uses) that
     * the app may use, unless a session already runs.
     */
    static void open(FloatingWindow floatingWindow) {
        if (floatingWindow.serialDriver != null) {
            return;
        }
        UsbInputManager session = new UsbInputManager(floatingWindow);
        if (session.usbManager == null) {
            return;
        }
        for (UsbDevice device : session.usbManager.getDeviceList().values()) {
            // Devices with fewer than four interfaces, or without permission, are skipped. Only
            // the first match is opened.
            if (device.getInterfaceCount() >= 4 && session.usbManager.hasPermission(device)) {
                // Set before the thread starts, so a repeated open returns at once.
                floatingWindow.serialDriver = session;
                new UsbReadThread(session, device).start();
                return;
            }
        }
    }

    /**
     * HID SET_IDLE with duration 0 on the data interface: the pad reports on every change.
     */
    void sendEnable() {
        if (this.connection != null) {
            // 0x21 is a host-to-device class request to an interface. The timeout is 1000 ms.
            this.connection.controlTransfer(0x21, 0x0A, 0, 2, null, 0, 1000);
        }
    }

    /**
     * A full report goes to the screens the same way as the pad's BLE data.
     */
    void sendKeyReport(byte[] report) {
        // Shorter reports are padded with zeros to 32 bytes, and longer ones are cut to 32.
        this.service.sendRawData(Arrays.copyOf(report, 32));
    }

    /**
     * Keeps the frame until the read loop flushes it to the pad.
     */
    public synchronized void writeFrame(byte[] frame) {
        // Copied, so later changes to the caller's array do not reach the pad. An unflushed frame
        // is replaced.
        this.pendingFrame = Arrays.copyOf(frame, frame.length);
    }

    synchronized void flushWrite() {
        if (this.pendingFrame != null && this.connection != null && this.outEndpoint != null) {
            this.connection.bulkTransfer(this.outEndpoint, this.pendingFrame, this.pendingFrame.length, 1000);
        }
        // Cleared even when nothing could be sent, so each frame is tried at most once.
        this.pendingFrame = null;
    }

    /**
     * Ends the read loop; the read thread then releases the session.
     */
    void close() {
        this.busy = true;
    }

    void release() {
        this.busy = true;
        this.deviceActive = false;
        if (this.connection != null) {
            this.connection.close();
            this.connection = null;
        }
        GamepadState.dataOn = 0;
        // A newer session already held in serialDriver is left in place.
        if (this.service.serialDriver == this) {
            this.service.serialDriver = null;
        }
    }
}
