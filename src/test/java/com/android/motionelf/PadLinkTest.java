package com.android.motionelf;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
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

/** The BLE link of the server service: scan, connect, the screens' frames out and the pad's data back. */
@RunWith(AppTestRunner.class)
public class PadLinkTest {
    static final String MAC = "11:22:33:44:55:66";
    /** An advertisement with the HID service (0x1812) in its 16-bit service list. */
    static final byte[] HID = {3, 3, 0x12, 0x18};

    BluetoothAdapter adapter;
    BluetoothDevice pad;
    ServiceController<FloatingWindow> controller;

    @Before
    public void padInRange() {
        adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        pad = adapter.getRemoteDevice(MAC);
        shadowOf(pad).setName("FeiZhiApex");
        ConnectionState.connectState = false;
        controller = Robolectric.buildService(FloatingWindow.class).create();
    }

    @After
    public void stop() {
        controller.destroy();
    }

    private static void idle(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void command(String action) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("tormeren_floating_service_event").putExtra("action", action));
        idle(0);
    }

    /** The last broadcast with this action extra, or null. */
    private static Intent lastSent(String action) {
        Intent found = null;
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
        scan.onLeScan(headset, -40, HID);
        scan.onLeScan(pad, -40, new byte[] {2, 1, 6});        // no pad service advertised
        assertEquals(1, shadowOf(adapter).getLeScanCallbacks().size());
        scan.onLeScan(pad, -40, HID);
        idle(0);
        assertTrue(shadowOf(adapter).getLeScanCallbacks().isEmpty());

        BluetoothGatt gatt = shadowOf(pad).getBluetoothGatts().get(0);
        BluetoothGattService uart = new BluetoothGattService(BluetoothClient.SERVICE_UART, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic rx = new BluetoothGattCharacteristic(BluetoothClient.CHAR_UART_RX,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        BluetoothGattCharacteristic tx = new BluetoothGattCharacteristic(BluetoothClient.CHAR_UART_TX,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        uart.addCharacteristic(rx);
        uart.addCharacteristic(tx);
        shadowOf(gatt).addDiscoverableService(uart);
        shadowOf(gatt).allowCharacteristicNotification(tx);
        shadowOf(pad).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        idle(1000);

        Intent result = lastSent("result_ble_event");
        assertEquals(5, result.getIntExtra("ble_extra", -1));              // connected, not paired
        assertEquals("FeiZhiApex", result.getStringExtra("name_extra"));
        assertTrue(lastSent("all").getBooleanExtra("connect", false));

        byte[] frame = {0x3F, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 7, 0x46};
        ApexUtils.sendRawData(frame);
        idle(0);
        assertArrayEquals(frame, shadowOf(gatt).getLatestWrittenBytes());

        byte[] report = {0, 0, 0, 0, 0x10, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        tx.setValue(report);
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, tx);
        idle(0);
        Intent back = lastSent("ble_row_data");
        assertEquals("tormeren_gamepad_service_event", back.getAction());
        assertArrayEquals(report, back.getByteArrayExtra("extra"));

        shadowOf(pad).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED);
        idle(0);
        assertFalse(lastSent("all").getBooleanExtra("connect", true));
        assertFalse(controller.get().bluetoothClient.writeData(frame));
    }

    @Test
    public void aScanThatFindsNoPadReportsIt() {
        command("ble_scan_event");
        idle(BluetoothClient.SCAN_TIME);
        assertTrue(shadowOf(adapter).getLeScanCallbacks().isEmpty());
        assertEquals(2, lastSent("result_ble_event").getIntExtra("ble_extra", -1));

        shadowOf(adapter).setEnabled(false);
        command("ble_scan_event");
        assertTrue(lastSent("request_bluetooth_event") != null);
        assertTrue(shadowOf(adapter).getLeScanCallbacks().isEmpty());
    }

    @Test
    public void theKeyMappingTestGetsTheFrameRateEachSecond() {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("tormeren_floating_service_event")
                .putExtra("action", "km_enable_ble_frame").putExtra("extra", true));
        idle(0);
        for (int i = 0; i < 3; i++) {
            controller.get().bluetoothClient.onDataReceived(new byte[14]);
        }
        idle(1000);
        Intent rate = lastSent("km_ble_frame");
        assertEquals("keymapping_test_event", rate.getAction());
        assertEquals(3, rate.getIntExtra("extra", -1));
        idle(1000);
        assertEquals(0, lastSent("km_ble_frame").getIntExtra("extra", -1));
    }

    @Test
    public void scanRecordMustAdvertiseTheHidOrUartService() {
        BluetoothClient client = controller.get().bluetoothClient;
        byte[] uart = new byte[18];
        uart[0] = 17;
        uart[1] = 7;
        long lsb = BluetoothClient.SERVICE_UART.getLeastSignificantBits();
        long msb = BluetoothClient.SERVICE_UART.getMostSignificantBits();
        for (int i = 0; i < 8; i++) {
            uart[2 + i] = (byte) (lsb >> (8 * i));
            uart[10 + i] = (byte) (msb >> (8 * i));
        }
        assertTrue(client.matchScanRecord(uart));
        assertTrue(client.matchScanRecord(new byte[] {2, 1, 6, 5, 2, 0x0F, 0x18, 0x12, 0x18}));
        assertFalse(client.matchScanRecord(new byte[] {3, 3, 0x0F, 0x18}));     // battery only
        assertFalse(client.matchScanRecord(new byte[] {5, 3, 0x12, 0x18}));     // runs past the end
        assertFalse(client.matchScanRecord(null));
    }
}
