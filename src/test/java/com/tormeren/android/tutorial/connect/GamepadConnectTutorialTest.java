/*
 * Walks the connect guide, where Activity_Gamepad_Connect_1 picks a pad and passes its
 * gamepad_type to Activity_Gamepad_Connect_2. The guide's next and back buttons step through
 * titles taken from string resources, and the last next opens the Bluetooth settings and finishes
 * both pages. A second test covers the Q1 adapter guide, whose status lines follow "all" events
 * from the gamepad service. The @After method resets the static DeviceExtras fields those events
 * can change.
 */
package com.tormeren.android.tutorial.connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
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

/** The connect guide: pick a pad, follow its steps, end in the Bluetooth settings. */
@RunWith(AppTestRunner.class)
public class GamepadConnectTutorialTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void reset() {
        DeviceExtras.driverType = 0;
        DeviceExtras.peripheralType = 0;
        DeviceExtras.usbType = 0;
        DeviceExtras.gamepadName = "";
        DeviceExtras.gamepadVersion = "";
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void pickedPadStepsEndInTheBluetoothSettings() {
        Activity pick = Robolectric.buildActivity(Activity_Gamepad_Connect_1.class).setup().get();
        // At the first pad the left arrow is hidden; one tap on the right arrow selects the pad of
        // type 1.
        assertEquals(View.GONE, pick.findViewById(R.id.select_gamepad_left).getVisibility());
        pick.findViewById(R.id.select_gamepad_right).performClick();
        // Runs the work posted by the selection change before next is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        pick.findViewById(R.id.next).performClick();
        Intent steps = shadowOf(app).getNextStartedActivity();
        assertEquals(1, steps.getIntExtra("gamepad_type", -1));

        Activity guide = Robolectric.buildActivity(Activity_Gamepad_Connect_2.class, steps).setup().get();
        assertEquals(app.getString(R.string.str_text_17), text(guide, R.id.step_title));
        // Step 1 (str_text_17), next, step 2, next, step 3 (str_text_26), whose button reads
        // str_text_16. Back returns to step 2 (str_text_22); next reaches step 3 again, and the
        // final next opens the settings.
        guide.findViewById(R.id.next).performClick();
        guide.findViewById(R.id.next).performClick();
        assertEquals(app.getString(R.string.str_text_26), text(guide, R.id.step_title));
        assertEquals(app.getString(R.string.str_text_16), text(guide, R.id.next));
        guide.findViewById(R.id.back).performClick();
        assertEquals(app.getString(R.string.str_text_22), text(guide, R.id.step_title));
        guide.findViewById(R.id.next).performClick();
        guide.findViewById(R.id.next).performClick();
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        assertTrue(guide.isFinishing());
        // The picker, still open under the guide, is closed along with it.
        assertTrue(pick.isFinishing());
    }

    @Test
    public void adapterGuidesShowTheUsbDevicesTheServiceReports() {
        Activity q1 = Robolectric.buildActivity(Activity_Gamepad_Connect_Q1.class).setup().get();
        assertEquals("未连接", text(q1, R.id.status_1_content));
        // usb_type has four flag bits set; with them the page must show a keyboard on the first
        // status line and a mouse on the second.
        app.sendBroadcast(new Intent("tormeren_gamepad_service_event").putExtra("action", "all")
                .putExtra("peripheral_type", 1).putExtra("usb_type", 0x04 | 0x01 | 0x40 | 0x20).putExtra("gver", ""));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("键盘", text(q1, R.id.status_1_content));
        assertEquals("鼠标", text(q1, R.id.status_2_content));
        q1.findViewById(R.id.next).performClick();
        assertTrue(q1.isFinishing());
    }
}
