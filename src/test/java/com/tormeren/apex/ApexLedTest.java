package com.tormeren.apex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.game.motionelf.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.game.motionelf.AppTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The LED screen: reading the pad's light settings, choosing mode and colours, preview and apply. */
@RunWith(AppTestRunner.class)
public class ApexLedTest {

    @Before
    public void apexPad() {
        Pad.connect("FeiZhiApex");
        Pad.home();
    }

    /** The pad's answer to a read: mode, speed, brightness, colour 1 and colour 2. */
    private static byte[] reply(int mode, int speed, int bright, int r, int g, int b) {
        return Pad.frame(0xBB, 0x2F, 0, 0, mode, speed, bright, 0, r, g, b, 0, 0, 0);
    }

    /** Opens the screen and answers the reads 255 (hunt mode is on), then 0, 1, 2 and 3. */
    private static Apex_Activity_Setting_Led open() {
        Apex_Activity_Setting_Led led = Robolectric.buildActivity(Apex_Activity_Setting_Led.class).setup().get();
        assertArrayEquals(Pad.bytes(0x2F, 0xFF), Arrays.copyOf(Pad.last(), 2));
        assertTrue(Pad.checksumOk(Pad.last()));
        Pad.send(reply(3, 30, 80, 10, 20, 30));
        for (int i = 0; i < 4; i++) {
            assertArrayEquals(Pad.bytes(0x2F, i), Arrays.copyOf(Pad.last(), 2));
            Pad.send(i == 3 ? reply(3, 30, 80, 10, 20, 30) : reply(i, 70, 50 + i, 1, 2, 3));
        }
        return led;
    }

    @Test
    public void showsThePadsSettingsAndAppliesThem() {
        int before = Pad.sent().size();
        Apex_Activity_Setting_Led led = open();
        assertEquals(5, Pad.sent().size() - before);
        assertEquals("猎杀", ((TextView) led.findViewById(R.id.type_name)).getText().toString());
        assertEquals("80", ((TextView) led.findViewById(R.id.value_light)).getText().toString());

        led.findViewById(R.id.apply).performClick();
        byte[] apply = Pad.last();
        assertArrayEquals(Pad.bytes(0x20, 3, 30, 80, 2, 10, 20, 30, 0, 0, 0), Arrays.copyOf(apply, 11));
        assertTrue(Pad.checksumOk(apply));
        // a nack makes the screen send the same frame again
        Pad.send(Pad.bytes(0xAA, 0xEE, apply[18], 0));
        assertTrue(Arrays.equals(apply, Pad.last()));

        Pad.send(Pad.bytes(0xAA, 0xCC, apply[18], 0));
        ShadowActivity shadow = shadowOf(led);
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
        types.performItemClick(types.getAdapter().getView(3, null, types), 3, 3);
        assertEquals(View.GONE, types.getVisibility());
        assertEquals("警戒", ((TextView) led.findViewById(R.id.type_name)).getText().toString());

        led.findViewById(R.id.layout_color).performClick();
        GridView grid = led.findViewById(R.id.gridview);
        assertEquals(View.VISIBLE, grid.getVisibility());
        grid.performItemClick(null, 1, 1);
        int c = led.getResources().getColor(R.color.pro_led_2);

        led.findViewById(R.id.preview).performClick();
        byte[] preview = Pad.last();
        assertArrayEquals(Pad.bytes(0x21, 0, 70, 50, 2, (c >> 16) & 0xFF, (c >> 8) & 0xFF, c & 0xFF), Arrays.copyOf(preview, 8));
        Pad.send(Pad.bytes(0xAA, 0xCC, preview[18], 0));
        assertEquals("预览成功", ShadowToast.getTextOfLatestToast());
        assertTrue(led.isFinishing());
    }

    @Test
    public void customColourAndRandomStealth() {
        Apex_Activity_Setting_Led led = open();
        led.findViewById(R.id.layout_color).performClick();       // hunt colour
        ((GridView) led.findViewById(R.id.gridview)).performItemClick(null, 7, 7);
        ShadowActivity shadow = shadowOf(led);
        Intent picker = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Apex_Activity_Setting_Led_Color.class.getName(), picker.getComponent().getClassName());
        shadow.receiveResult(picker, 100, new Intent().putExtra("red", 200).putExtra("green", 100).putExtra("blue", 50)
                .putExtra("color", new float[] {30f, 0.75f, 0.8f}));
        led.findViewById(R.id.apply).performClick();
        assertArrayEquals(Pad.bytes(0x20, 3, 30, 80, 2, 200, 100, 50), Arrays.copyOf(Pad.last(), 8));

        ListView types = led.findViewById(R.id.listview);
        types.performItemClick(types.getAdapter().getView(0, null, types), 0, 0);    // stealth
        led.findViewById(R.id.switch_random).performClick();
        assertEquals(View.VISIBLE, led.findViewById(R.id.layout_color_1_cover).getVisibility());
        led.findViewById(R.id.apply).performClick();
        assertArrayEquals(Pad.bytes(0x20, 2, 70, 52, 2, 1, 2, 3), Arrays.copyOf(Pad.last(), 8));
    }

    @Test
    public void withoutAPadNothingIsSent() {
        Apex_Activity_Setting_Led led = open();
        Pad.connect("feizhi x9");
        int before = Pad.sent().size();
        led.findViewById(R.id.apply).performClick();
        assertEquals("空间站所有功能暂时仅支持八爪鱼手柄", ShadowToast.getTextOfLatestToast());
        Pad.connect("");
        com.tormeren.broadcast.DeviceExtras.connectState = false;
        led.findViewById(R.id.preview).performClick();
        assertEquals("当前手柄未连接", ShadowToast.getTextOfLatestToast());
        assertEquals(before, Pad.sent().size());
    }
}
