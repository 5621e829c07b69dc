package com.tormeren.apex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.motionelf.PadLinkTest;
import com.game.motionelf.R;
import com.tormeren.broadcast.DeviceExtras;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.game.motionelf.AppTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import standin.pad.StandInPad;

/** The LED screen: reading the pad's light settings, choosing mode and colours, preview and apply. */
@RunWith(AppTestRunner.class)
public class ApexLedTest {
    /**
     * The tests set leds and garbled on this pad before acting, and afterwards read received,
     * ledMode, leds and shown.
     */
    StandInPad pad;
    /**
     * The controller is kept so open() can click home's LED entry and then pause home before the
     * LED screen starts.
     */
    ActivityController<Apex_Activity_Home> home;

    @Before
    public void apexPad() {
        pad = PadLinkTest.linkedPad("FeiZhiApex");
        home = ApexHomeTest.home();
    }

    /**
     * Lets tests write unsigned values without casts. Each int is narrowed by the (byte) cast,
     * which keeps only its low eight bits, so 200 is stored as -56 and compares equal to a (byte)
     * 200 sent by the screen.
     */
    private static byte[] bytes(int... values) {
        byte[] out = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            out[i] = (byte) values[i];
        }
        return out;
    }

    /** Opens the screen from apex home as the system does: home pauses, then the screen starts. */
    private Apex_Activity_Setting_Led open() {
        home.get().findViewById(R.id.setting_led).performClick();
        // The intent is only recorded here, not launched, so the screen is built from it below
        // with the same extras.
        Intent intent = shadowOf(home.get()).getNextStartedActivity();
        // Home is paused before the new screen is set up, in the same order Android uses when one
        // activity starts another.
        home.pause();
        Apex_Activity_Setting_Led led = Robolectric.buildActivity(Apex_Activity_Setting_Led.class, intent).setup().get();
        // Runs what the screen posted to the main looper during setup, so its views already show
        // the loaded values when it is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return led;
    }

    @Test
    public void showsThePadsSettingsAndAppliesThem() {
        // Seeds the mode-3 record before open(), because the screen reads the pad while it starts.
        // Byte 2 of this record is the 95 that value_light shows.
        pad.leds[3] = bytes(3, 30, 95, 2, 10, 20, 30, 0, 0, 0);
        Apex_Activity_Setting_Led led = open();
        assertEquals("猎杀", ((TextView) led.findViewById(R.id.type_name)).getText().toString());
        assertEquals("95", ((TextView) led.findViewById(R.id.value_light)).getText().toString());

        pad.garbled = 1;                 // a refused frame is sent again
        int before = pad.received.size();
        led.findViewById(R.id.apply).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly two frames are expected: the one the pad refused and its resend, which the next
        // line checks byte for byte.
        assertEquals(2, pad.received.size() - before);
        assertArrayEquals(pad.received.get(before), pad.received.get(before + 1));
        assertEquals(3, pad.ledMode);
        // Nothing was edited, so apply writes back the same mode-3 record it loaded.
        assertArrayEquals(bytes(3, 30, 95, 2, 10, 20, 30, 0, 0, 0), pad.leds[3]);

        ShadowActivity shadow = shadowOf(led);
        // After apply, the screen opens the gamepad LED dialog for a result. Answering with result
        // code 100 and a result of 0 sets ApexConfig.applyLedDone and finishes the screen.
        Intent first = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Apex_Activity_MyDialog_Gamepad_LED.class.getName(), first.getComponent().getClassName());
        shadow.receiveResult(first, 100, new Intent().putExtra("result", 0));
        assertTrue(ApexConfig.applyLedDone);
        assertTrue(led.isFinishing());
    }

    @Test
    public void warningModeWithAPresetColourPreviews() {
        Apex_Activity_Setting_Led led = open();
        ListView types = led.findViewById(R.id.listview);
        led.findViewById(R.id.layout_type).performClick();
        assertEquals(View.VISIBLE, types.getVisibility());
        // Clicks item 3 of the mode list. The click hides the list and puts that mode's name in
        // type_name.
        types.performItemClick(types.getAdapter().getView(3, null, types), 3, 3);
        assertEquals(View.GONE, types.getVisibility());
        assertEquals("警戒", ((TextView) led.findViewById(R.id.type_name)).getText().toString());

        led.findViewById(R.id.layout_color).performClick();
        GridView grid = led.findViewById(R.id.gridview);
        assertEquals(View.VISIBLE, grid.getVisibility());
        // Grid position 1 is a preset colour. Its value comes from the resource pro_led_2, so the
        // expected bytes follow whatever that resource holds.
        grid.performItemClick(null, 1, 1);
        int c = led.getResources().getColor(R.color.pro_led_2);

        led.findViewById(R.id.preview).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The brightness byte in the preview is taken from the pad's mode-0 record, so the
        // expected bytes follow that record and not a fixed number.
        int warning = pad.leds[0][2];
        // The colour is split into RGB by shifts and masks. For example, 0xFF8800 gives 0xFF, 0x88
        // and 0x00 in bytes 4 to 6.
        assertArrayEquals(bytes(0, 70, warning, 2, (c >> 16) & 0xFF, (c >> 8) & 0xFF, c & 0xFF, 0, 0, 0), pad.shown);
        assertEquals(3, pad.ledMode);                    // a preview is not kept
        assertEquals("预览成功", ShadowToast.getTextOfLatestToast());
        assertTrue(led.isFinishing());
    }

    @Test
    public void customColourAndRandomStealth() {
        // The records for modes 1 and 2 differ in every byte after the mode, so the last apply
        // shows which record the screen used.
        pad.leds[1] = bytes(1, 70, 51, 2, 4, 5, 6, 7, 8, 9);
        pad.leds[2] = bytes(2, 70, 52, 2, 1, 2, 3, 9, 9, 9);
        Apex_Activity_Setting_Led led = open();
        led.findViewById(R.id.layout_color).performClick();       // hunt colour
        ((GridView) led.findViewById(R.id.gridview)).performItemClick(null, 7, 7);
        ShadowActivity shadow = shadowOf(led);
        Intent picker = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Apex_Activity_Setting_Led_Color.class.getName(), picker.getComponent().getClassName());
        // The picker answers with code 100, the RGB extras 200, 100 and 50, and an HSB array. Only
        // the RGB values show up, as bytes 4 to 6 of the mode-3 record.
        shadow.receiveResult(picker, 100, new Intent().putExtra("red", 200).putExtra("green", 100).putExtra("blue", 50)
                .putExtra("color", new float[] {30f, 0.75f, 0.8f}));
        led.findViewById(R.id.apply).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(bytes(200, 100, 50), Arrays.copyOfRange(pad.leds[3], 4, 7));

        ListView types = led.findViewById(R.id.listview);
        types.performItemClick(types.getAdapter().getView(0, null, types), 0, 0);    // stealth
        // Turning on random colour makes the cover over the first colour row visible.
        led.findViewById(R.id.switch_random).performClick();
        assertEquals(View.VISIBLE, led.findViewById(R.id.layout_color_1_cover).getVisibility());
        led.findViewById(R.id.apply).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // with the stealth settings the screen read last, those of mode 2
        assertEquals(2, pad.ledMode);
        // The whole mode-2 record comes back unchanged, bytes 7 to 9 included, so random colour
        // did not rewrite the stored colours.
        assertArrayEquals(bytes(2, 70, 52, 2, 1, 2, 3, 9, 9, 9), pad.leds[2]);
    }

    @Test
    public void withoutAPadNothingIsSent() {
        Apex_Activity_Setting_Led led = open();
        // With a pad name other than the linked one, apply only shows a toast.
        DeviceExtras.gamepadName = "feizhi x9";
        int before = pad.received.size();
        led.findViewById(R.id.apply).performClick();
        assertEquals("空间站所有功能暂时仅支持八爪鱼手柄", ShadowToast.getTextOfLatestToast());
        DeviceExtras.gamepadName = "";
        // With the name cleared and the pad marked disconnected, preview shows its own toast
        // instead.
        DeviceExtras.connectState = false;
        led.findViewById(R.id.preview).performClick();
        assertEquals("当前手柄未连接", ShadowToast.getTextOfLatestToast());
        // Neither click sent a frame to the pad.
        assertEquals(before, pad.received.size());
    }
}
