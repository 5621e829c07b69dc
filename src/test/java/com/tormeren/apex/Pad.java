package com.tormeren.apex;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.tormeren.broadcast.DeviceExtras;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The pad's side of the apex screens' broadcasts, for the tests. */
final class Pad {

    /**
     * The home screen, which registers the receiver every apex screen gets its data through, on a
     * device with its storage mounted.
     */
    static Apex_Activity_Home home() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ToastUtil.toast = null;
        return Robolectric.buildActivity(Apex_Activity_Home.class).setup().get();
    }

    /** DeviceExtras as an "all" broadcast leaves them for a pad connected over BLE. */
    static void connect(String name) {
        DeviceExtras.x9Type = 1;
        DeviceExtras.x9tyType = 1;
        DeviceExtras.connectState = true;
        DeviceExtras.driverType = 0;
        DeviceExtras.gamepadName = name;
    }

    static byte[] bytes(int... values) {
        byte[] out = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            out[i] = (byte) values[i];
        }
        return out;
    }

    /** A 20-byte frame starting with the given bytes. */
    static byte[] frame(int... head) {
        byte[] out = new byte[20];
        for (int i = 0; i < head.length; i++) {
            out[i] = (byte) head[i];
        }
        return out;
    }

    /** The pad answers: the service's broadcast of its raw data. */
    static void send(byte[] data) {
        Intent intent = new Intent("tormeren_gamepad_service_event");
        intent.putExtra("action", "ble_row_data");
        intent.putExtra("extra", data);
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The frames the screens sent to the pad, oldest first. */
    static List<byte[]> sent() {
        List<byte[]> out = new ArrayList<>();
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("tormeren_floating_service_event".equals(intent.getAction()) && "ble_row_data".equals(intent.getStringExtra("action"))) {
                out.add(intent.getByteArrayExtra("extra"));
            }
        }
        return out;
    }

    static byte[] last() {
        List<byte[]> all = sent();
        return all.get(all.size() - 1);
    }

    /** Byte 19 of a frame is the sum of bytes 0 to 18. */
    static boolean checksumOk(byte[] frame) {
        int sum = 0;
        for (int i = 0; i < 19; i++) {
            sum += frame[i];
        }
        return (byte) sum == frame[19];
    }
}
