/*
 * Checks the apex home screen under Robolectric: what a tap on the key or LED settings opens for
 * the pad state held in the static DeviceExtras fields, how a state broadcast changes the pad
 * icon, and how the screen's lifecycle drives broadcasts to the floating service. DeviceExtras
 * keeps its values across tests, so noPad() resets it before each one and padState() fills it in
 * directly instead of sending a broadcast. Starts and dialogs are read from the shadows rather
 * than run, and answers go back through receiveResult.
 */
package com.tormeren.apex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.android.motionelf.PadLinkTest;
import com.game.motionelf.R;
import com.tormeren.android.activity.Activity_Home;
import com.tormeren.broadcast.DeviceExtras;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.game.motionelf.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import standin.pad.StandInPad;

/** The apex home screen: the gate in front of the key and LED settings, and the pad state it shows. */
@RunWith(AppTestRunner.class)
public class ApexHomeTest {

    @Before
    public void noPad() {
        // These fields are static and outlive a test, so each test starts with no pad connected,
        // both type fields at -1 and an empty name.
        DeviceExtras.x9Type = -1;
        DeviceExtras.x9tyType = -1;
        DeviceExtras.connectState = false;
        DeviceExtras.driverType = 0;
        DeviceExtras.gamepadName = "";
    }

    /**
     * The home screen, which registers the receiver every apex screen gets its data through, on a
     * device with its storage mounted.
     */
    static ActivityController<Apex_Activity_Home> home() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // ToastUtil.toast is static as well, so it is cleared here before each screen is built.
        ToastUtil.toast = null;
        // setup() runs create, start and resume, so the receiver is registered and the resume
        // work, such as the start broadcast checked in the UART test, has run when this returns.
        return Robolectric.buildActivity(Apex_Activity_Home.class).setup();
    }

    /** DeviceExtras as an "all" broadcast leaves them for a pad connected over BLE. */
    private static void padState(String name) {
        DeviceExtras.x9Type = 1;
        DeviceExtras.x9tyType = 1;
        DeviceExtras.connectState = true;
        DeviceExtras.gamepadName = name;
    }

    private static Intent next() {
        // Reads from the application shadow, so it sees starts made by any activity; each call
        // takes one started intent off the queue.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void withoutPadFirstTapWarnsThenOpens() {
        Apex_Activity_Home home = home().get();
        ShadowActivity shadow = shadowOf(home);
        // With no pad connected the first tap opens the warning dialog rather than the key
        // settings.
        home.findViewById(R.id.setting_key).performClick();
        Intent dialog = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Apex_Activity_MyDialog.class.getName(), dialog.getComponent().getClassName());
        assertEquals("您当前未连接手柄", dialog.getStringExtra("desc"));

        // "连接手柄" answers 1 and leads to the main screen
        shadow.receiveResult(dialog, Activity.RESULT_OK, new Intent().putExtra("result", 1));
        // This is the main app's home screen, not the apex home.
        assertEquals(Activity_Home.class.getName(), next().getComponent().getClassName());

        // A second tap goes straight to the key settings, so the warning stands only before the
        // first tap.
        home.findViewById(R.id.setting_key).performClick();
        assertEquals(Apex_Activity_Setting_Key.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void apexPadOpensLedAtOnceAndOtherPadsAreWarned() {
        // With the Apex pad name the LED tap opens LED settings with no dialog; another connected
        // pad gets the dialog saying the functions support only that pad.
        padState("FeiZhiApex");
        Apex_Activity_Home home = home().get();
        home.findViewById(R.id.setting_led).performClick();
        assertEquals(Apex_Activity_Setting_Led.class.getName(), next().getComponent().getClassName());

        padState("feizhi x9");
        // A new home screen is built so the changed state is read by a fresh instance.
        Apex_Activity_Home other = home().get();
        other.findViewById(R.id.setting_led).performClick();
        Intent dialog = shadowOf(other).getNextStartedActivityForResult().intent;
        assertEquals("空间站所有功能暂时仅支持八爪鱼手柄", dialog.getStringExtra("desc"));
    }

    @Test
    public void stateBroadcastUpdatesPadIcon() {
        Apex_Activity_Home home = home().get();
        // In the noPad() state the icon starts as the disconnected drawable.
        assertEquals(R.drawable.apex_gamepad_disconnect,
                shadowOf(home.findViewById(R.id.image_gamepad_connect_state).getBackground()).getCreatedFromResId());

        // The same values padState() sets directly, here sent as a broadcast so the receiver has
        // to parse them into DeviceExtras.
        Intent all = new Intent("tormeren_gamepad_service_event");
        all.putExtra("action", "all");
        all.putExtra("x9", 1);
        all.putExtra("x9ty", 1);
        all.putExtra("connect", true);
        all.putExtra("name", "feizhiapex");
        RuntimeEnvironment.getApplication().sendBroadcast(all);
        // Broadcasts are delivered on the main looper, which must be idled before checking their
        // effect.
        shadowOf(Looper.getMainLooper()).idle();

        // The name is stored as sent, lower case included, and the icon switches to the connected
        // drawable.
        assertEquals("feizhiapex", DeviceExtras.gamepadName);
        assertEquals(R.drawable.apex_gamepad_connect,
                shadowOf(home.findViewById(R.id.image_gamepad_connect_state).getBackground()).getCreatedFromResId());
    }

    @Test
    public void uartModeFollowsTheScreen() {
        // A pad linked through PadLinkTest, so button presses below reach the app as data frames.
        StandInPad pad = PadLinkTest.linkedPad("FeiZhiApex");
        ActivityController<Apex_Activity_Home> c = home();
        // Resuming broadcasts the start action to the floating service and pausing broadcasts the
        // end action, so the mode follows whether the screen is in front.
        assertEquals("apex_urat_mode_start", lastServiceAction());
        c.pause();
        assertEquals("apex_urat_mode_end", lastServiceAction());
        c.resume();
        assertEquals("apex_urat_mode_start", lastServiceAction());
        // A one-element array because the lambda may only capture effectively final locals; the
        // callback stores each frame in it.
        byte[][] got = new byte[1][];
        c.get().setGamepad(data -> got[0] = data);
        pad.press("A");
        shadowOf(Looper.getMainLooper()).idle();
        // After A is pressed, the frame that reaches the callback has 0x10 at index 4.
        assertEquals(0x10, got[0][4]);
        // back unregisters the receiver: pad data no longer reaches the screens
        c.get().findViewById(R.id.back).performClick();
        assertTrue(c.get().isFinishing());
        // Cleared so that a null after the B press shows no frame arrived.
        got[0] = null;
        pad.press("B");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(got[0]);
    }

    /**
     * Scans every broadcast sent so far and keeps the last one aimed at the floating service, so
     * it returns the most recent action, or null if none was sent.
     */
    private static String lastServiceAction() {
        String action = null;
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("tormeren_floating_service_event".equals(i.getAction())) {
                action = i.getStringExtra("action");
            }
        }
        return action;
    }
}
