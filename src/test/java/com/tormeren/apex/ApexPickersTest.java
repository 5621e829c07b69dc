/*
 * Opens each small apex screen on its own with a hand-built intent and checks what it returns
 * through setResult. These are the key chosen from a pad report, a step time, a colour as RGB plus
 * HSB, and dialog answers. Result code 100 is the usual code for a chosen value. The select screen
 * also answers 101 and 102, the key guide 2000, and the plain dialog RESULT_OK with a result
 * extra. Each test starts after apex home has been built.
 */
package com.tormeren.apex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.android.motionelf.PadLinkTest;
import com.game.motionelf.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.game.motionelf.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.pad.StandInPad;

/** The small apex screens that pick a value and hand it back: key, step time, colour, dialogs. */
@RunWith(AppTestRunner.class)
public class ApexPickersTest {

    @Before
    public void home() {
        ApexHomeTest.home();
    }

    private static <T extends Activity> T open(Class<T> c, Intent intent) {
        // setup() creates, starts and resumes the activity, so its views and listeners are ready
        // when it is returned.
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void selectTakesThePressedKeyFirstInItsOrder() {
        Apex_Activity_Setting_Key_Make_Select select =
                open(Apex_Activity_Setting_Key_Make_Select.class, new Intent().putExtra("key_id", 4));
        assertEquals("A", text(select, R.id.title));
        StandInPad pad = PadLinkTest.linkedPad("FeiZhiApex");
        pad.press("A", "M1");             // M1 cannot be a target
        shadowOf(Looper.getMainLooper()).idle();
        // A report that includes a key which cannot be a target leaves the screen open, with the
        // rule shown as the hint of select_key_name.
        assertFalse(select.isFinishing());
        assertEquals("不能映射到C、Z、M1、M2、M3、M4等6个键", ((TextView) select.findViewById(R.id.select_key_name)).getHint());

        pad.press("A", "LT");             // LT is checked before A
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(100, shadowOf(select).getResultCode());
        // LT's number 12 is returned even though A, number 4, was held as well. The pick follows
        // the screen's own checking order, not the lowest number.
        assertEquals(12, shadowOf(select).getResultIntent().getIntExtra("position", -1));

        Apex_Activity_Setting_Key_Make_Select recover =
                open(Apex_Activity_Setting_Key_Make_Select.class, new Intent().putExtra("key_id", 4));
        recover.findViewById(R.id.recover).performClick();
        // Recover answers 102, with the screen's own key_id as position.
        assertEquals(102, shadowOf(recover).getResultCode());
        assertEquals(4, shadowOf(recover).getResultIntent().getIntExtra("position", -1));
        Apex_Activity_Setting_Key_Make_Select macro =
                open(Apex_Activity_Setting_Key_Make_Select.class, new Intent().putExtra("key_id", 4));
        macro.findViewById(R.id.setting).performClick();
        // The setting button answers 101.
        assertEquals(101, shadowOf(macro).getResultCode());
    }

    @Test
    public void stepTimeMovesInTensWithinLimits() {
        Apex_Activity_Setting_Key_Make_Macro_Time time =
                open(Apex_Activity_Setting_Key_Make_Macro_Time.class, new Intent().putExtra("time", 250));
        // Each add or reduce moves the time by 10 ms, so 250 becomes 260, shown with its unit
        // suffix.
        time.findViewById(R.id.time_add).performClick();
        assertEquals("260毫秒", text(time, R.id.select_time));
        time.findViewById(R.id.ok).performClick();
        assertEquals(100, shadowOf(time).getResultCode());
        assertEquals(260, shadowOf(time).getResultIntent().getIntExtra("time", -1));

        Apex_Activity_Setting_Key_Make_Macro_Time zero =
                open(Apex_Activity_Setting_Key_Make_Macro_Time.class, new Intent().putExtra("time", 0));
        zero.findViewById(R.id.time_reduce).performClick();
        // The range is 0 to 3000: reducing at 0, or adding at 3000, only shows a toast.
        assertEquals("以达到最小值", ShadowToast.getTextOfLatestToast());
        Apex_Activity_Setting_Key_Make_Macro_Time max =
                open(Apex_Activity_Setting_Key_Make_Macro_Time.class, new Intent().putExtra("time", 3000));
        max.findViewById(R.id.time_add).performClick();
        assertEquals("以达到最大值", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void colourPickerReturnsRgbAndHsb() {
        Apex_Activity_Setting_Led_Color dflt =
                open(Apex_Activity_Setting_Led_Color.class, new Intent().putExtra("color", new float[3]));
        dflt.findViewById(R.id.ok).performClick();
        Intent result = shadowOf(dflt).getResultIntent();
        assertEquals(100, shadowOf(dflt).getResultCode());
        // With an all-zero array the picker does not answer black; it answers 255, 0, 42.
        assertEquals(255, result.getIntExtra("red", -1));
        assertEquals(0, result.getIntExtra("green", -1));
        assertEquals(42, result.getIntExtra("blue", -1));

        Apex_Activity_Setting_Led_Color green =
                open(Apex_Activity_Setting_Led_Color.class, new Intent().putExtra("color", new float[] {120f, 0.5f, 1f}));
        green.findViewById(R.id.ok).performClick();
        result = shadowOf(green).getResultIntent();
        // HSB to RGB with hue 120, saturation 0.5 and brightness 1: green is 255 times 1, which is
        // 255, and the other two are 255 times (1 minus 0.5), which is 127.5, truncated to 127.
        assertEquals(127, result.getIntExtra("red", -1));
        assertEquals(255, result.getIntExtra("green", -1));
        assertEquals(127, result.getIntExtra("blue", -1));
        // The HSB array is handed back exactly as it was given.
        assertArrayEquals(new float[] {120f, 0.5f, 1f}, result.getFloatArrayExtra("color"), 0f);
    }

    @Test
    public void colourPickerHandlesFullHueAndKeepsStoredBrightness() {
        Apex_Activity_Setting_Led_Color red =
                open(Apex_Activity_Setting_Led_Color.class, new Intent().putExtra("color", new float[] {360f, 0.5f, 1f}));
        red.findViewById(R.id.ok).performClick();
        Intent result = shadowOf(red).getResultIntent();
        // Hue 360 gives the same colour as hue 0, so red is 255 and green and blue are 127.
        assertEquals(255, result.getIntExtra("red", -1));
        assertEquals(127, result.getIntExtra("green", -1));
        assertEquals(127, result.getIntExtra("blue", -1));

        Apex_Activity_Setting_Led_Color dim =
                open(Apex_Activity_Setting_Led_Color.class, new Intent().putExtra("color", new float[] {120f, 1f, 0.5f}));
        dim.findViewById(R.id.ok).performClick();
        result = shadowOf(dim).getResultIntent();
        // Full saturation at brightness 0.5 gives green as 255 times 0.5, which is 127.5,
        // truncated to 127. The returned array keeps the stored brightness 0.5.
        assertEquals(127, result.getIntExtra("green", -1));
        assertArrayEquals(new float[] {120f, 1f, 0.5f}, result.getFloatArrayExtra("color"), 0f);
    }

    @Test
    public void dialogsAnswerWithTheirResult() {
        Intent two = new Intent().putExtra("title", "t").putExtra("desc", "d").putExtra("cancel", "No").putExtra("confirm", "Yes");
        Apex_Activity_MyDialog dialog = open(Apex_Activity_MyDialog.class, two);
        assertEquals("Yes", text(dialog, R.id.tv_confirm));
        // With both cancel and confirm texts, the two-button row is shown and the single tv_ok
        // button is hidden.
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_ok).getVisibility());
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
        // Cancel also answers RESULT_OK, so only the result extra (0 here) tells the answers
        // apart.
        assertEquals(0, shadowOf(dialog).getResultIntent().getIntExtra("result", -1));

        Apex_Activity_MyDialog one = open(Apex_Activity_MyDialog.class, new Intent().putExtra("desc", "d").putExtra("confirm", "OK!"));
        // Without cancel text, the confirm text moves to tv_ok, and clicking it answers 1.
        assertEquals(View.GONE, one.findViewById(R.id.tv_confirm).getVisibility());
        assertEquals("OK!", text(one, R.id.tv_ok));
        one.findViewById(R.id.tv_ok).performClick();
        assertEquals(1, shadowOf(one).getResultIntent().getIntExtra("result", -1));

        Apex_Activity_MyDialog_Gamepad_LED led = open(Apex_Activity_MyDialog_Gamepad_LED.class, new Intent());
        led.findViewById(R.id.tv_confirm).performClick();
        assertEquals(100, shadowOf(led).getResultCode());
        // The LED dialog's confirm answers with code 100 and result 1.
        assertEquals(1, shadowOf(led).getResultIntent().getIntExtra("result", -1));

        Apex_Activity_MyDialog_Key_Guide guide = open(Apex_Activity_MyDialog_Key_Guide.class, new Intent());
        guide.findViewById(R.id.the_key).performClick();
        // The guide answers with code 2000 and nothing more.
        assertEquals(2000, shadowOf(guide).getResultCode());
    }

    @Test
    public void keySettingPicksTheModeAndHelpShowsItsPage() {
        Apex_Activity_Setting_Key key = open(Apex_Activity_Setting_Key.class, new Intent());
        key.findViewById(R.id.mode_1).performClick();
        // The key screen starts Apex_Activity_Setting_Key_Make through the application, so the
        // started intent is read from the application's shadow. mode_1 sends mode 3 and mode_2
        // sends mode 1.
        Intent make = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Apex_Activity_Setting_Key_Make.class.getName(), make.getComponent().getClassName());
        assertEquals(3, make.getIntExtra("mode", -1));
        key.findViewById(R.id.mode_2).performClick();
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getIntExtra("mode", -1));

        Apex_Activity_Help help = open(Apex_Activity_Help.class, new Intent().putExtra("type", 2));
        WebView web = help.findViewById(R.id.mywebview);
        // Help type 2 loads ApexConfig.helpUrl2 into its web view.
        assertEquals(ApexConfig.helpUrl2, shadowOf(web).getLastLoadedUrl());
    }
}
