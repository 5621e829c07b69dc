/*
 * Runs the gamepad screens under Robolectric: the connect page linking a pad through the app, the
 * pad key test, and the keyboard-and-mouse key test. Input reaches the pages in two ways:
 * StandInPad key presses for a linked pad, or broadcasts whose "action" extra is "all" for device
 * state or "ble_row_data" for a raw byte report. After each input the main looper is advanced on
 * Robolectric's clock, so receivers and delayed tasks run before the assertions read views, toasts
 * or the static DeviceExtras fields.
 */
package com.tormeren.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.widget.TextView;

import com.android.motionelf.FloatingWindow;
import com.android.motionelf.PadLinkTest;
import com.game.motionelf.R;
import com.game.motionelf.view.SuperButton;
import com.tormeren.broadcast.DeviceExtras;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.game.motionelf.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.pad.StandInPad;

/** Connecting the stand-in pad through the app, and the key tests of a gamepad and of a keyboard and mouse. */
@RunWith(AppTestRunner.class)
public class GamepadTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Moves the main looper's virtual clock forward by ms and runs every task that falls due in
     * that span, so long page timeouts pass without real waiting.
     */
    private static void idle(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Sets the action on the caller's intent itself, then idles 500 ms so the receiving page
     * handles the event, and anything it posts within that half second, before the caller reads
     * views.
     */
    private void sendGamepadEvent(Intent event) {
        app.sendBroadcast(event.setAction("tormeren_gamepad_service_event"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void appConnectFindsAndConnectsThePad() {
        Robolectric.buildService(FloatingWindow.class).create();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        Activity_Home home = Robolectric.buildActivity(Activity_Home.class).setup().get();
        home.findViewById(R.id.gamepad_go).performClick();
        // The intent the home page started is replayed into the connect activity, so the connect
        // page gets the same extras it would get in the app.
        Intent next = shadowOf(app).getNextStartedActivity();
        Activity_Gamepad_Connect connect = Robolectric.buildActivity(Activity_Gamepad_Connect.class, next).setup().get();
        connect.findViewById(R.id.connect_application).performClick();
        assertTrue(connect.applicationLayout.isShown());
        idle(10600);                                   // the scan ends: no pad in range
        // With nothing in range, the scan's end hides the application layout, shows a toast and
        // leaves the page open, so the same button can be tapped again below.
        assertFalse(connect.applicationLayout.isShown());
        assertEquals("手柄未连接", ShadowToast.getTextOfLatestToast());
        assertFalse(connect.isFinishing());

        StandInPad.appear("FeiZhiApex");                // not paired in the system: the app links it
        connect.findViewById(R.id.connect_application).performClick();
        // 1800 ms is the time given for the scan to find the pad and link it; success shows its
        // toast and finishes the connect page.
        idle(1800);
        assertEquals("连接成功", ShadowToast.getTextOfLatestToast());
        assertTrue(connect.isFinishing());
        // connectState true with bondState false is how DeviceExtras records a pad that the app
        // linked and the system did not pair.
        assertTrue(DeviceExtras.connectState);
        assertFalse(DeviceExtras.bondState);
        assertEquals("FeiZhiApex", DeviceExtras.gamepadName);
    }

    /** The text colour a SuperButton draws with: white while pressed, black when not. */
    private static int drawnColor(Activity page, int id) {
        SuperButton button = page.findViewById(id);
        // Drawing into a throwaway 100x100 bitmap makes the button render once before its current
        // text colour is read.
        button.draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));
        return button.getCurrentTextColor();
    }

    @Test
    public void keyTestShowsTheKeysThePadPresses() {
        // PadLinkTest.linkedPad returns a pad that is already linked, so its reports reach the key
        // page without going through the connect screens.
        StandInPad pad = PadLinkTest.linkedPad("FeiZhiApex");
        Activity test = Robolectric.buildActivity(Activity_Gamepad_Test_Key.class).setup().get();
        int pressed = app.getResources().getColor(R.color.pro_white);
        // Both keys are held in one report: A and C must draw white, while B, which is not held,
        // stays black.
        pad.press("A", "C");
        idle(100);
        assertEquals(pressed, drawnColor(test, R.id.button_a));
        assertEquals(pressed, drawnColor(test, R.id.button_c));
        assertEquals(app.getResources().getColor(R.color.pro_black), drawnColor(test, R.id.button_b));

        // press with no keys sends a report with nothing held, which puts A back to black.
        pad.press();
        idle(100);
        assertEquals(app.getResources().getColor(R.color.pro_black), drawnColor(test, R.id.button_a));
    }

    /**
     * Compares backgrounds by the drawable resource they were created from, read through the
     * Robolectric shadow, rather than by pixels.
     */
    private static int background(Activity page, int id) {
        return shadowOf(page.findViewById(id).getBackground()).getCreatedFromResId();
    }

    @Test
    public void keyboardTestShowsTheKeysModifiersAndMouseButtonsOfAReport() {
        Activity test = Robolectric.buildActivity(Activity_Gamepad_Test_Key_Keyboard.class).setup().get();
        // The page first gets an "all" state event with peripheral_type 1 and a device name; the
        // report then follows in a separate broadcast.
        sendGamepadEvent(new Intent().putExtra("action", "all").putExtra("peripheral_type", 1).putExtra("name", "Nebula Keys"));
        // All other bytes stay zero. With bytes 1, 2, 8 and 9 set as below, the page must show Z
        // and A on button_5 and button_4, shift pressed but not ctrl, and the left mouse button
        // but not the right, while button_1 stays normal.
        byte[] report = new byte[10];
        report[1] = 0x1d;
        report[2] = 0x04;
        report[8] = 0x02;
        report[9] = (byte) 0x81;
        sendGamepadEvent(new Intent().putExtra("action", "ble_row_data").putExtra("extra", report));
        assertEquals("Z", ((TextView) test.findViewById(R.id.button_5)).getText().toString());
        assertEquals("A", ((TextView) test.findViewById(R.id.button_4)).getText().toString());
        assertEquals(R.drawable.keyboard_test_other_normal, background(test, R.id.button_1));
        assertEquals(R.drawable.keyboard_test_shift_pressed, background(test, R.id.button_shift));
        assertEquals(R.drawable.keyboard_test_ctrl_normal, background(test, R.id.button_ctrl));
        assertEquals(R.drawable.keyboard_test_mouse_left_pressed, background(test, R.id.button_mouse_left));
        assertEquals(R.drawable.keyboard_test_mouse_right_normal, background(test, R.id.button_mouse_right));
    }

    @Test
    public void keyTestsTakeReportsOfFourToNineBytesWithoutCrashing() {
        Activity keys = Robolectric.buildActivity(Activity_Gamepad_Test_Key.class).setup().get();
        Activity keyboard = Robolectric.buildActivity(Activity_Gamepad_Test_Key_Keyboard.class).setup().get();
        // Report lengths run from 4 to 9; at length 4 the indices are 0 to 3, so byte 3 exists in
        // every report written here.
        for (int length = 4; length <= 9; length++) {
            byte[] report = new byte[length];
            report[1] = 0x04;
            report[3] = 0x10;
            sendGamepadEvent(new Intent().putExtra("action", "ble_row_data").putExtra("extra", report));
        }
        assertEquals(R.drawable.bg_point_red, background(keys, R.id.button_rj));   // the sticks still move
        // On the keyboard page the same short reports leave button_5 in its normal state.
        assertEquals(R.drawable.keyboard_test_other_normal, background(keyboard, R.id.button_5));
    }

    @Test
    public void backTappedTwiceClosesEachTestScreenWithoutCrashing() {
        Activity keys = Robolectric.buildActivity(Activity_Gamepad_Test_Key.class).setup().get();
        Activity keyboard = Robolectric.buildActivity(Activity_Gamepad_Test_Key_Keyboard.class).setup().get();
        // The mapping page is only created, not started or resumed; its back view is still found
        // and clicked.
        Activity mapping = Robolectric.buildActivity(Activity_Gamepad_Test_KeyMapping_Keyboard.class).create().get();
        for (Activity page : new Activity[] {keys, keyboard, mapping}) {
            // The mapping page's back control has the id layout_back, the other two use back.
            int back = page == mapping ? R.id.layout_back : R.id.back;
            page.findViewById(back).performClick();
            // The second tap lands on a page that is already finishing and must not throw.
            page.findViewById(back).performClick();
            assertTrue(page.isFinishing());
        }
    }
}
