/*
 * Robolectric tests of the FloatingWindow service's BLE link to StandInPad. Each test enables the
 * shadow adapter and creates the service; the test then drives it with broadcast commands and
 * advances the main looper by hand with idle. Results are read back from the broadcasts the app
 * sent, the pad's received frames and the adapter's registered scan callbacks. linkedPad lets
 * other tests start from a connected pad.
 */
package com.android.motionelf;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.Looper;

import com.tormeren.apex.ApexUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.game.motionelf.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;
import java.util.Arrays;

import standin.pad.StandInPad;

/** The BLE link of the server service with the stand-in pad: scan, connect, the screens' frames out and the pad's data back. */
@RunWith(AppTestRunner.class)
public class PadLinkTest {
    /** An advertisement with the HID service (0x1812) in its 16-bit service list. */
    static final byte[] HID = {3, 3, 0x12, 0x18};

    BluetoothAdapter adapter;
    ServiceController<FloatingWindow> controller;

    @Before
    public void bluetoothOn() {
        adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        // connectState is static, so it is cleared to keep a previous test's link from showing.
        ConnectionState.connectState = false;
        controller = Robolectric.buildService(FloatingWindow.class).create();
    }

    @After
    public void stop() {
        controller.destroy();
    }

    /**
     * The stand-in pad, linked to the server service as 大厅连接 leaves it, and seen by the touch
     * injector, which reports it as x9 connected, type 1.
     */
    public static StandInPad linkedPad(String name) {
        StandInPad pad = StandInPad.appear(name);
        // A second service instance, besides any test controller. The x9 flags are set before the
        // scan command so the injector side already reports the pad as connected, type 1.
        Robolectric.buildService(FloatingWindow.class).create();
        ConnectionState.x9Connected = true;
        ConnectionState.x9Type = 1;
        command("ble_scan_event");
        // 1200 ms of looper time lets the scan find and connect the pad before it is returned.
        idle(1200);
        return pad;
    }

    private static void idle(int ms) {
        // Runs every main-looper task that falls due within ms; idle(0) runs only the tasks
        // already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void command(String action) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("tormeren_floating_service_event").putExtra("action", action));
        // Runs the looper once so the receiver handles the command before the caller checks
        // anything.
        idle(0);
    }

    /** The last broadcast with this action extra, or null. */
    private static Intent lastSent(String action) {
        Intent found = null;
        // Later matches overwrite found, so the newest broadcast with that action wins.
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (action.equals(i.getStringExtra("action"))) {
                found = i;
            }
        }
        return found;
    }

    @Test
    public void scanConnectsThePadAndFramesGoBothWays() {
        command("ble_scan_event");
        BluetoothAdapter.LeScanCallback scan = shadowOf(adapter).getSingleLeScanCallback();
        BluetoothDevice headset = adapter.getRemoteDevice("AA:BB:CC:DD:EE:FF");
        shadowOf(headset).setName("Headset");
        // A device named Headset that advertises HID does not end the scan; its callback stays
        // registered.
        scan.onLeScan(headset, -40, HID);
        assertEquals(1, shadowOf(adapter).getLeScanCallbacks().size());
        StandInPad pad = StandInPad.appear("FeiZhiApex").pair();
        // Within 1200 ms the paired pad is connected and the scan callback is removed.
        idle(1200);
        assertTrue(shadowOf(adapter).getLeScanCallbacks().isEmpty());

        Intent result = lastSent("result_ble_event");
        assertEquals(0, result.getIntExtra("ble_extra", -1));              // connected, paired
        assertEquals("FeiZhiApex", result.getStringExtra("name_extra"));
        Intent all = lastSent("all");
        assertTrue(all.getBooleanExtra("connect", false));
        assertTrue(all.getBooleanExtra("bond", false));
        assertEquals(pad.firmware, all.getStringExtra("gver"));

        byte[] frame = {0x2F, (byte) 0xFF, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 7, 0x35};
        // The 20-byte frame must reach the pad unchanged, and the pad's answer comes back on the
        // gamepad service action as ble_row_data.
        ApexUtils.sendRawData(frame);
        idle(0);
        assertArrayEquals(frame, pad.received.get(0));
        byte[] back = lastSent("ble_row_data").getByteArrayExtra("extra");
        assertEquals("tormeren_gamepad_service_event", lastSent("ble_row_data").getAction());
        assertArrayEquals(new byte[] {(byte) 0xBB, 0x2F, 0, 0, 3, 30, 80}, Arrays.copyOf(back, 7));

        pad.press("A");
        idle(0);
        // Pressing A sets byte 4 of the next report to 0x10.
        assertEquals(0x10, lastSent("ble_row_data").getByteArrayExtra("extra")[4]);

        shadowOf(pad.device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED);
        idle(0);
        assertFalse(lastSent("all").getBooleanExtra("connect", true));
        // After the GATT disconnect, the all broadcast reports connect false, and writes are
        // refused.
        assertFalse(controller.get().bluetoothClient.writeData(frame));
    }

    @Test
    public void aScanThatFindsNoPadReportsIt() {
        command("ble_scan_event");
        // Idling for the whole SCAN_TIME with no pad ends the scan and reports result 2.
        idle(BluetoothClient.SCAN_TIME);
        assertTrue(shadowOf(adapter).getLeScanCallbacks().isEmpty());
        assertEquals(2, lastSent("result_ble_event").getIntExtra("ble_extra", -1));

        shadowOf(adapter).setEnabled(false);
        // With Bluetooth off, the command asks for Bluetooth and registers no scan.
        command("ble_scan_event");
        assertTrue(lastSent("request_bluetooth_event") != null);
        assertTrue(shadowOf(adapter).getLeScanCallbacks().isEmpty());
    }

    @Test
    public void theKeyMappingTestGetsTheFrameRateEachSecond() {
        StandInPad pad = StandInPad.appear("FeiZhiApex");
        command("ble_scan_event");
        idle(1200);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("tormeren_floating_service_event")
                .putExtra("action", "km_enable_ble_frame").putExtra("extra", true));
        idle(0);
        pad.press("A");                  // a report each 100 ms while held
        idle(1000);
        Intent rate = lastSent("km_ble_frame");
        assertEquals("keymapping_test_event", rate.getAction());
        // One report each 100 ms over 1000 ms gives 10. After press() with no keys the pad stops
        // reporting, so the count two seconds later is 0.
        assertEquals(10, rate.getIntExtra("extra", -1));
        pad.press();
        idle(2000);
        assertEquals(0, lastSent("km_ble_frame").getIntExtra("extra", -1));
    }

    @Test
    public void scanRecordMustAdvertiseTheHidOrUartService() {
        BluetoothClient client = controller.get().bluetoothClient;
        byte[] uart = new byte[18];
        // A 17-byte AD structure of type 7 (complete 128-bit service list), with the UUID written
        // little-endian: the low 8 bytes first, then the high 8.
        uart[0] = 17;
        uart[1] = 7;
        long lsb = BluetoothClient.SERVICE_UART.getLeastSignificantBits();
        long msb = BluetoothClient.SERVICE_UART.getMostSignificantBits();
        for (int i = 0; i < 8; i++) {
            uart[2 + i] = (byte) (lsb >> (8 * i));
            uart[10 + i] = (byte) (msb >> (8 * i));
        }
        assertTrue(client.matchScanRecord(uart));
        // A flags structure, then a type 2 list holding 0x180F and 0x1812; the match is found in
        // the second structure.
        assertTrue(client.matchScanRecord(new byte[] {2, 1, 6, 5, 2, 0x0F, 0x18, 0x12, 0x18}));
        assertFalse(client.matchScanRecord(new byte[] {3, 3, 0x0F, 0x18}));     // battery only
        assertFalse(client.matchScanRecord(new byte[] {5, 3, 0x12, 0x18}));     // runs past the end
        assertFalse(client.matchScanRecord(null));
    }
}
