/*
 * Checks the older key test screen by broadcasting gamepad service events to it. After a 2.1 s
 * startup delay the screen accepts reports. A ten-byte "ble_row_data" report lights the matching
 * key images and places the sticks, and a later report without those bits turns them back off. An
 * "all" event fills in the pad's name and bond text, and finishing the screen sends an
 * end_sgame_training broadcast. Reports of four to nine bytes leave the keys unlit. reset clears
 * the static DeviceExtras pad fields after each test.
 */
package com.mobile.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.game.motionelf.R;
import com.tormeren.broadcast.DeviceExtras;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.game.motionelf.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;

/** The older key test: raw pad reports from the service light the keys and move the sticks. */
@RunWith(AppTestRunner.class)
public class GamepadTestKeyTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void reset() {
        // These DeviceExtras fields are static, so a pad state from one test would otherwise carry
        // into the next.
        DeviceExtras.driverType = 0;
        DeviceExtras.connectState = false;
        DeviceExtras.gamepadName = "";
        DeviceExtras.gamepadVersion = "";
    }

    /**
     * Returns the drawable resource a view's background was created from: the _s drawable for
     * pressed, the _n drawable for normal.
     */
    private static int background(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    /**
     * Sets the service event action and idles the main looper so the screen's receiver has run
     * before the asserts.
     */
    private void send(Intent event) {
        app.sendBroadcast(event.setAction("tormeren_gamepad_service_event"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void reportsLightTheKeysPressedAndMoveTheSticks() {
        mobile_activity_gamepad_test_key test = Robolectric.buildActivity(mobile_activity_gamepad_test_key.class).setup().get();
        // The sticks are enabled only after about two seconds, so reports sent earlier would not
        // move them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertTrue(test.joystickEnabled);
        // the left stick sits higher on the screen than the right one
        test.leftStickBaseY = test.rightStickBaseY - 30;
        // With this ten-byte report, A, up and RB show pressed, B stays normal, and the right
        // stick sits at its base Y.
        byte[] report = new byte[10];
        report[2] = (byte) 0x80;
        report[3] = (byte) 0x80;
        report[4] = 0x10 | 0x01;
        report[5] = 0x08;
        send(new Intent().putExtra("action", "ble_row_data").putExtra("extra", report));
        assertEquals(R.drawable.gamepad_test_button_s, background(test.findViewById(R.id.iv_a)));
        assertEquals(R.drawable.gamepad_test_button_s, background(test.findViewById(R.id.iv_up)));
        assertEquals(R.drawable.gamepad_test_button_s, background(test.findViewById(R.id.iv_rb)));
        assertEquals(R.drawable.gamepad_test_button_n, background(test.findViewById(R.id.iv_b)));
        assertEquals(test.rightStickBaseY, test.findViewById(R.id.iv_rj).getY(), 0.01f);

        // A report with byte 4 cleared turns A back to normal.
        report[4] = 0;
        send(new Intent().putExtra("action", "ble_row_data").putExtra("extra", report));
        assertEquals(R.drawable.gamepad_test_button_n, background(test.findViewById(R.id.iv_a)));
        test.finish();
    }

    @Test
    public void stateBroadcastShowsThePadConnected() {
        mobile_activity_gamepad_test_key test = Robolectric.buildActivity(mobile_activity_gamepad_test_key.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        send(new Intent().putExtra("action", "all").putExtra("driver", 1).putExtra("connect", true).putExtra("bond", true)
                .putExtra("name", "Pad Q1").putExtra("mac", "AA:BB").putExtra("gver", "2.1"));
        assertEquals("Pad Q1", ((TextView) test.findViewById(R.id.txt_name)).getText().toString());
        // A bonded pad shows the system connection label.
        assertEquals("系统连接", ((TextView) test.findViewById(R.id.txt_bond)).getText().toString());
        test.finish();
        // Finishing sends a broadcast, and the last one sent carries action end_sgame_training.
        assertEquals("end_sgame_training", shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1).getStringExtra("action"));
    }

    @Test
    public void reportsOfFourToNineBytesAreIgnored() {
        mobile_activity_gamepad_test_key test = Robolectric.buildActivity(mobile_activity_gamepad_test_key.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        // Lengths 4 to 9 all leave A unlit, while the ten-byte report in the first test is acted
        // on.
        for (int length = 4; length <= 9; length++) {
            byte[] report = new byte[length];
            Arrays.fill(report, (byte) 0x01);       // byte 4 would press A
            send(new Intent().putExtra("action", "ble_row_data").putExtra("extra", report));
        }
        assertEquals(R.drawable.gamepad_test_button_n, background(test.findViewById(R.id.iv_a)));
        test.finish();
    }
}
