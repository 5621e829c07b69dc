/*
 * Stand-in for the gamepad on the phone's USB host port, a device that can't be had here, played
 * through Robolectric's USB shadows (so it is compiled with the tests). It is attached, with the
 * app's permission, through ShadowUsbManager and has the four interfaces that the app's read
 * thread uses: 0 debug, 1 player, 2 data (endpoint 0 in, endpoint 1 out) and 3 macro. Robolectric's
 * connection shadow hands its incoming data only to queued UsbRequests and puts every bulk
 * transfer on its outgoing stream, while the app reads the data interface with bulk transfers, so
 * Cable, the connection shadow that the tests and the start use, extends it: a transfer on the in
 * endpoint waits for the pad's next report, and one on the out endpoint goes through the shadow's
 * outgoing stream (open while the data interface is claimed) to the pad. Every 100 ms the pad
 * sends a 32-byte report of the keys held, laid out as the Bluetooth pad's (sticks in bytes 0 to
 * 3, keys in bytes 4, 5, 8 and 9, the rest zero). It prints each interface claimed or released
 * (closing a connection releases its interfaces) and each frame the app writes. The start
 * attaches it with -Dstart.usbpad=<name>.
 */
package standin.pad;

import static org.robolectric.Shadows.shadowOf;

import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Parcelable;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowUsbDeviceConnection;
import org.robolectric.util.ReflectionHelpers;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class StandInUsbPad {
    static final String[] INTERFACES = {"debug", "player", "data", "macro"};
    static final int DATA = 2;
    /** The pads on the port, by device name. */
    static final Map<String, StandInUsbPad> attached = new HashMap<>();

    public final UsbDevice device;
    /** The interfaces that the app holds claimed. */
    public final Set<Integer> claimed = Collections.synchronizedSet(new TreeSet<>());
    /** The frames the app wrote, oldest first. */
    public final List<byte[]> received = Collections.synchronizedList(new ArrayList<>());
    private volatile int held = 0;

    /** The pad, plugged into the host port; the app may use it. */
    public static StandInUsbPad attach(String name) {
        StandInUsbPad pad = new StandInUsbPad(name);
        attached.put(pad.device.getDeviceName(), pad);
        shadowOf((UsbManager) RuntimeEnvironment.getApplication().getSystemService(UsbManager.class))
                .addOrUpdateUsbDevice(pad.device, true);
        System.out.println("usb pad: " + name + " attached");
        return pad;
    }

    private StandInUsbPad(String name) {
        UsbInterface[] interfaces = new UsbInterface[INTERFACES.length];
        for (int i = 0; i < interfaces.length; i++) {
            interfaces[i] = new UsbInterface(i, 0, INTERFACES[i], UsbConstants.USB_CLASS_HID, 0, 0);
            interfaces[i].setEndpoints(new Parcelable[0]);
        }
        interfaces[DATA].setEndpoints(new Parcelable[] {
                new UsbEndpoint(UsbConstants.USB_DIR_IN | 1, UsbConstants.USB_ENDPOINT_XFER_INT, 32, 1),
                new UsbEndpoint(UsbConstants.USB_DIR_OUT | 2, UsbConstants.USB_ENDPOINT_XFER_INT, 64, 1)});
        UsbConfiguration configuration = new UsbConfiguration(1, name, 0x80, 50);
        configuration.setInterfaces(interfaces);
        // any ids: the app takes the first pad with four interfaces
        device = new UsbDevice.Builder("/dev/bus/usb/001/002", 0x1209, 0x0001, 0, 0, 0, "Stand-in", name, "1.00",
                new UsbConfiguration[] {configuration}, "0001", false, false, false, false, false)
                .build(new IUsbSerialReader.Default());
    }

    /** Holds down exactly these keys (none: all up), named as on the Bluetooth pad (StandInPad.press). */
    public StandInUsbPad press(String... keys) {
        int down = 0;
        for (String key : keys) {
            if (!key.trim().isEmpty()) {
                if (!StandInPad.KEYS.contains(key.trim())) {
                    throw new IllegalArgumentException("The pad has no key " + key);
                }
                down |= 1 << StandInPad.KEYS.indexOf(key.trim());
            }
        }
        held = down;
        return this;
    }

    /** The next report, 100 ms after the last one, into the app's buffer. */
    int report(byte[] buffer, int length, int timeout) {
        try {
            // A timeout of 0 sends the report at once here, whereas Android's bulkTransfer takes 0
            // as waiting with no limit.
            Thread.sleep(Math.min(100, timeout));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return -1;
        }
        int keys = held;
        byte[] report = new byte[32];
        report[0] = report[1] = report[2] = report[3] = 0x7F;
        report[4] = (byte) keys;
        report[5] = (byte) (keys >> 8);
        report[8] = (byte) (keys >> 16);
        report[9] = (byte) (keys >> 24);
        int n = Math.min(length, report.length);
        System.arraycopy(report, 0, buffer, 0, n);
        return n;
    }

    void take(byte[] frame) {
        received.add(frame);
        StringBuilder hex = new StringBuilder();
        for (byte b : frame) {
            hex.append(String.format(" %02X", b));
        }
        System.out.println("usb pad: frame of " + frame.length + " bytes:" + hex);
    }

    void claim(int id, boolean on) {
        if (on ? claimed.add(id) : claimed.remove(id)) {
            System.out.println("usb pad: interface " + id + " (" + INTERFACES[id] + ") " + (on ? "claimed" : "released"));
        }
    }

    /** The app's end of the USB link: its connection to a device, and the pad's side when it is the pad. */
    @Implements(UsbDeviceConnection.class)
    public static class Cable extends ShadowUsbDeviceConnection {
        @RealObject
        private UsbDeviceConnection real;
        private final Set<Integer> mine = new TreeSet<>();
        private boolean closed = false;

        private StandInUsbPad pad() {
            UsbDevice device = ReflectionHelpers.getField(real, "mDevice");
            return attached.get(device.getDeviceName());
        }

        @Implementation
        @Override
        protected synchronized boolean claimInterface(UsbInterface intf, boolean force) {
            StandInUsbPad pad = pad();
            if (pad == null) {
                return super.claimInterface(intf, force);
            }
            if (closed) {
                return false;
            }
            if (mine.add(intf.getId())) {
                pad.claim(intf.getId(), true);
                if (intf.getId() == DATA) {
                    super.claimInterface(intf, force);
                }
            }
            return true;
        }

        @Implementation
        @Override
        protected synchronized boolean releaseInterface(UsbInterface intf) {
            StandInUsbPad pad = pad();
            if (pad == null) {
                return super.releaseInterface(intf);
            }
            if (mine.remove(intf.getId())) {
                pad.claim(intf.getId(), false);
                if (intf.getId() == DATA) {
                    super.releaseInterface(intf);
                }
                return true;
            }
            return false;
        }

        @Implementation
        protected synchronized void close() {
            StandInUsbPad pad = pad();
            if (pad != null && !closed) {
                for (int id : new ArrayList<>(mine)) {
                    releaseInterface(pad.device.getInterface(id));
                }
                closed = true;
            }
        }

        @Implementation
        @Override
        protected int bulkTransfer(UsbEndpoint endpoint, byte[] buffer, int length, int timeout) {
            StandInUsbPad pad = pad();
            if (pad == null) {
                return super.bulkTransfer(endpoint, buffer, length, timeout);
            }
            if (endpoint.getDirection() == UsbConstants.USB_DIR_IN) {
                int n = pad.report(buffer, length, timeout);
                return closed ? -1 : n;
            }
            synchronized (this) {
                if (!mine.contains(DATA) || super.bulkTransfer(endpoint, buffer, length, timeout) != length) {
                    return -1;
                }
                byte[] frame = new byte[length];
                try {
                    new DataInputStream(getOutgoingDataStream()).readFully(frame);
                } catch (IOException e) {
                    return -1;
                }
                pad.take(frame);
                return length;
            }
        }
    }
}
