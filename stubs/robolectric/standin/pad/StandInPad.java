/*
 * Stand-in for the Bluetooth LE gamepad, a device that can't be had here, played through
 * Robolectric's Bluetooth shadows (so it is compiled with the tests). It is not bonded, as a pad
 * that the user has not paired in the system's settings, until pair() pairs it (then it is also in
 * the adapter's bonded list), and advertises the HID service under its name every 100 ms while no
 * app is linked to it. Over GATT it offers the device information service with its firmware
 * version, the HID service and the UART service: the app writes 20-byte frames to RX (byte 18 a
 * sequence number, byte 19 the sum of bytes 0 to 18) and gets the pad's data as notifications of
 * TX once it has switched them on through TX's client configuration descriptor. The pad answers
 * the key-table and macro reads (3F page index) and the LED reads (2F id; 255 reads the mode in
 * use) from its own state, keeps what the app writes (32 mode starts a key upload, 31 page data,
 * 30 slot closes a slot, 33 finishes it; 20 applies an LED setting, 21 previews one) and acks each
 * frame with AA CC seq 00, or refuses it with AA EE seq 00 when it came garbled. While keys are
 * held it sends a 14-byte key report every 100 ms. Link changes reach the app a moment later, as
 * over the air; the data answers at once. It prints each frame the app writes, and the key table,
 * macro or LED setting that the frames change.
 */
package standin.pad;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class StandInPad {
    public static final String ADDRESS = "F0:5A:D1:00:00:01";
    static final UUID HID = uuid16(0x1812);
    static final UUID INFO = uuid16(0x180A);
    static final UUID FIRMWARE = uuid16(0x2A26);
    static final UUID CLIENT_CONFIG = uuid16(0x2902);
    static final UUID UART = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e");
    static final UUID UART_RX = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e");
    static final UUID UART_TX = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e");
    /** The keys by their bit in a report: bytes 4 and 5, then byte 8 and byte 9. */
    static final List<String> KEYS = Arrays.asList("Up", "Right", "Down", "Left", "A", "B", "Select", "X",
            "Y", "Start", "LB", "RB", "LT", "RT", "L3", "R3", "Pair", "", "", "Home", "Back", "", "", "",
            "C", "Z", "M1", "M2", "M3", "M4");

    /** The keys by their id in the key table and in a macro step's mask. */
    static final List<String> IDS = Arrays.asList("Up Right Down Left A B Select X Y Start LB RB LT RT L3 R3 C Z M1 M2 M3 M4 22 23 Pair 25 26 Home Back".split(" "));
    static final String[] LEDS = {"warning", "stealth", "stealth, random colours", "hunt", "float"};

    public final BluetoothDevice device;
    public String firmware = "1.2.0";
    /** Slot 0 is the key table (a 12-byte GBK name, then 4 bytes a key), slot n the n-th macro (128 bytes). */
    public final Map<Integer, byte[]> slots = new HashMap<>();
    /** The key mode of the last upload: 1 Bluetooth, 3 the 360 mode. */
    public int keyMode = 1;
    /**
     * The LED setting of each mode (0 warning, 1 stealth, 2 stealth with random colours, 3 hunt,
     * 4 float): mode, speed, brightness, colour count, colour 1 and colour 2 as RGB.
     */
    public final byte[][] leds = new byte[5][];
    public int ledMode = 3;
    /** The setting the LEDs show: the last one applied or previewed. */
    public byte[] shown;
    /** The frames the app wrote, oldest first. */
    public final List<byte[]> received = new ArrayList<>();
    /** The number of frames still to come garbled. */
    public int garbled = 0;

    private final BluetoothAdapter adapter;
    private final byte[] advert;
    private final Handler radio = new Handler(Looper.getMainLooper());
    private BluetoothGatt gatt;
    private BluetoothGattCallback app;
    private BluetoothGattCharacteristic tx;
    private boolean linked = false;
    private boolean notifying = false;
    private int held = 0;
    private byte[] upload = new byte[0];

    private final Runnable advertise = new Runnable() {
        @Override
        public void run() {
            if (!up()) {
                for (BluetoothAdapter.LeScanCallback scan : new ArrayList<>(shadowOf(adapter).getLeScanCallbacks())) {
                    scan.onLeScan(device, -50, advert);
                }
            }
            radio.postDelayed(this, 100);
        }
    };

    private final Runnable repeat = new Runnable() {
        @Override
        public void run() {
            report();
            if (held != 0) {
                radio.postDelayed(this, 100);
            }
        }
    };

    /** The pad, switched on in range of a phone whose Bluetooth is on. */
    public static StandInPad appear(String name) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        return new StandInPad(adapter, name);
    }

    private StandInPad(BluetoothAdapter adapter, String name) {
        this.adapter = adapter;
        device = adapter.getRemoteDevice(ADDRESS);
        shadowOf(device).setName(name);
        shadowOf(device).setBondState(BluetoothDevice.BOND_NONE);
        shadowOf(device).setGattConnectionInterceptor(this::link);
        byte[] title = name.getBytes(Charset.forName("UTF-8"));
        advert = new byte[9 + title.length];
        System.arraycopy(new byte[] {2, 0x01, 0x06, 3, 0x03, 0x12, 0x18, (byte) (title.length + 1), 0x09}, 0, advert, 0, 9);
        System.arraycopy(title, 0, advert, 9, title.length);
        slots.put(0, Arrays.copyOf("默认配置".getBytes(Charset.forName("GBK")), 12));
        int[][] colours = {{255, 0, 0}, {0, 0, 255}, {0, 0, 255}, {0, 255, 128}, {255, 255, 255}};
        for (int mode = 0; mode < 5; mode++) {
            int[] c = colours[mode];
            leds[mode] = new byte[] {(byte) mode, (byte) (mode == 3 ? 30 : 70), (byte) 80, 2,
                    (byte) c[0], (byte) c[1], (byte) c[2], (byte) 255, (byte) 128, 0};
        }
        shown = leds[ledMode];
        radio.post(advertise);
    }

    /** The user pairs the pad in the system's settings: it is bonded and in the adapter's bonded list. */
    public StandInPad pair() {
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
        shadowOf(adapter).setBondedDevices(new HashSet<>(Collections.singletonList(device)));
        return this;
    }

    /**
     * Holds down exactly these keys (none: all up), named as on the pad: Up Right Down Left A B
     * Select X Y Start LB RB LT RT L3 R3 Pair Home Back C Z M1 M2 M3 M4.
     */
    public void press(String... keys) {
        held = 0;
        for (String key : keys) {
            if (!key.trim().isEmpty()) {
                if (!KEYS.contains(key.trim())) {
                    throw new IllegalArgumentException("The pad has no key " + key);
                }
                held |= 1 << KEYS.indexOf(key.trim());
            }
        }
        radio.removeCallbacks(repeat);
        repeat.run();
    }

    private void report() {
        send(new byte[] {0x7F, 0x7F, 0x7F, 0x7F, (byte) held, (byte) (held >> 8), 0, 0,
                (byte) (held >> 16), (byte) (held >> 24), 0, 0, 0, 0});
    }

    /** The app connects: the pad offers its services and the link comes up. */
    private void link(BluetoothGatt connecting) {
        gatt = connecting;
        app = shadowOf(gatt).getGattCallback();
        BluetoothGattService info = new BluetoothGattService(INFO, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic version = new BluetoothGattCharacteristic(FIRMWARE,
                BluetoothGattCharacteristic.PROPERTY_READ, BluetoothGattCharacteristic.PERMISSION_READ);
        version.setValue(firmware);
        info.addCharacteristic(version);
        BluetoothGattService uart = new BluetoothGattService(UART, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        uart.addCharacteristic(new BluetoothGattCharacteristic(UART_RX, BluetoothGattCharacteristic.PROPERTY_WRITE
                | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        tx = new BluetoothGattCharacteristic(UART_TX, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        tx.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIG,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        uart.addCharacteristic(tx);
        shadowOf(gatt).addDiscoverableService(new BluetoothGattService(HID, BluetoothGattService.SERVICE_TYPE_PRIMARY));
        shadowOf(gatt).addDiscoverableService(info);
        shadowOf(gatt).addDiscoverableService(uart);
        shadowOf(gatt).allowCharacteristicNotification(tx);
        shadowOf(gatt).setGattCallback(new Air());
        shadowOf(gatt).notifyConnection(ADDRESS);
    }

    /** Between the app's GATT client and the pad: the app's calls reach the pad through it. */
    private class Air extends BluetoothGattCallback {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            linked = newState == BluetoothGatt.STATE_CONNECTED;
            notifying = false;
            radio.post(() -> app.onConnectionStateChange(g, status, newState));
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            app.onServicesDiscovered(g, status);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            app.onCharacteristicRead(g, c, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            app.onDescriptorWrite(g, d, status);
            if (d.getUuid().equals(CLIENT_CONFIG)) {
                notifying = Arrays.equals(d.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            app.onCharacteristicWrite(g, c, status);
            if (c.getUuid().equals(UART_RX)) {
                take(c.getValue().clone());
            }
        }
    }

    /** The app's link to the pad is up until it disconnects or closes its end. */
    private boolean up() {
        return linked && !shadowOf(gatt).isClosed();
    }

    /** Notifies TX, while the link is up and the app has notifications on. */
    private void send(byte[] data) {
        if (up() && notifying) {
            tx.setValue(data);
            app.onCharacteristicChanged(gatt, tx);
        }
    }

    private void take(byte[] frame) {
        received.add(frame);
        StringBuilder hex = new StringBuilder("pad: the app writes");
        for (byte b : frame) {
            hex.append(String.format(" %02x", b));
        }
        System.out.println(hex);
        int sum = 0;
        for (int i = 0; i < 19 && i < frame.length; i++) {
            sum += frame[i];
        }
        int op = frame[0] & 0xFF;
        int arg = frame.length == 20 ? frame[1] & 0xFF : -1;
        boolean mode = arg >= 0 && arg < 5;
        if (garbled > 0 || frame.length != 20 || (byte) sum != frame[19]) {
            garbled = Math.max(0, garbled - 1);
            send(new byte[] {(byte) 0xAA, (byte) 0xEE, frame[frame.length > 18 ? 18 : 0], 0});
            return;
        }
        if (op == 0x3F) {
            byte[] slot = slots.get(arg);
            byte[] reply = new byte[20];
            reply[0] = (byte) 0xBB;
            reply[1] = (byte) (0x30 + arg);
            reply[2] = frame[2];
            for (int i = 0; i < 16; i++) {
                int at = (frame[2] & 0xFF) * 16 + i;
                reply[3 + i] = slot != null && at < slot.length ? slot[at] : (byte) 0xFF;
            }
            send(sealed(reply));
            return;
        }
        if (op == 0x2F && (arg == 0xFF || mode)) {
            byte[] reply = new byte[20];
            reply[0] = (byte) 0xBB;
            reply[1] = 0x2F;
            System.arraycopy(leds[arg == 0xFF ? ledMode : arg], 0, reply, 4, 10);
            reply[18] = frame[18];
            send(sealed(reply));
            return;
        }
        if (op == 0x32) {
            keyMode = arg;
            upload = new byte[0];
            System.out.println("pad: key upload starts, mode " + arg);
        } else if (op == 0x31) {
            upload = Arrays.copyOf(upload, Math.max(upload.length, arg * 16 + 16));
            System.arraycopy(frame, 2, upload, arg * 16, 16);
        } else if (op == 0x30) {
            slots.put(arg, upload);
            System.out.println("pad: " + (arg == 0 ? keyTable(upload) : macro(arg, upload)));
            upload = new byte[0];
        } else if ((op == 0x20 || op == 0x21) && mode) {
            shown = Arrays.copyOfRange(frame, 1, 11);
            if (op == 0x20) {
                leds[arg] = shown;
                ledMode = arg;
            }
            System.out.println(String.format("pad: LEDs %s: %s, speed %d, brightness %d, colours #%02x%02x%02x #%02x%02x%02x",
                    op == 0x20 ? "set" : "previewed", LEDS[arg], shown[1] & 0xFF, shown[2] & 0xFF,
                    shown[4], shown[5], shown[6], shown[7], shown[8], shown[9]));
        } else if (op == 0x33) {
            System.out.println("pad: key upload finished" + (keyMode == 3 ? "; the pad goes into 360 mode" : ""));
        } else {
            send(new byte[] {(byte) 0xAA, (byte) 0xEE, frame[18], 0});
            return;
        }
        send(new byte[] {(byte) 0xAA, (byte) 0xCC, frame[18], 0});
    }

    private static String id(int key) {
        return key < IDS.size() ? IDS.get(key) : "key " + key;
    }

    /** The key table: its GBK name, then per key its source, target (FF: a macro), type and meta. */
    private static String keyTable(byte[] table) {
        int end = 0;
        while (end < 12 && end < table.length && table[end] != 0 && table[end] != (byte) 0xFF) {
            end++;
        }
        StringBuilder text = new StringBuilder("key table \"" + new String(table, 0, end, Charset.forName("GBK")) + "\":");
        for (int at = 12; at + 3 < table.length && table[at] != (byte) 0xFF; at += 4) {
            text.append(at == 12 ? " " : ", ").append(id(table[at] & 0xFF)).append(table[at + 1] == (byte) 0xFF
                    ? " -> macro, type " + (table[at + 2] & 0xFF) : " -> " + id(table[at + 1] & 0xFF));
        }
        return text.toString();
    }

    /** A macro: 12 bytes, then per step its time in 10 ms (LE), the keys held as a mask (LE) and meta. */
    private static String macro(int slot, byte[] image) {
        StringBuilder text = new StringBuilder("macro " + slot + ":");
        for (int at = 12; at + 4 < image.length && (image[at] | image[at + 1] | image[at + 2] | image[at + 3]) != 0; at += 5) {
            int mask = (image[at + 2] & 0xFF) | (image[at + 3] & 0xFF) << 8;
            StringBuilder keys = new StringBuilder();
            for (int key = 0; key < 16; key++) {
                if ((mask & 1 << key) != 0) {
                    keys.append(keys.length() > 0 ? "+" : "").append(id(key));
                }
            }
            int time = ((image[at] & 0xFF) | (image[at + 1] & 0xFF) << 8) * 10;
            text.append(at == 12 ? " " : ", ").append(time).append(" ms ").append(keys.length() > 0 ? keys : "none");
        }
        return text.toString();
    }

    private static byte[] sealed(byte[] reply) {
        for (int i = 0; i < 19; i++) {
            reply[19] += reply[i];
        }
        return reply;
    }

    private static UUID uuid16(int id) {
        return UUID.fromString(String.format("0000%04x-0000-1000-8000-00805f9b34fb", id));
    }
}
