package com.tormeren.apex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.android.motionelf.PadLinkTest;
import com.game.motionelf.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.game.motionelf.AppTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowInputMethodManager;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import standin.pad.StandInPad;

/** The macro editor: recording steps from the stand-in pad's key reports, editing step times, saving. */
@RunWith(AppTestRunner.class)
@Config(shadows = ApexMacroTest.NoKeyboard.class)
public class ApexMacroTest {

    /** As on a device with no keyboard shown, hiding it does nothing and says so. */
    @Implements(InputMethodManager.class)
    public static class NoKeyboard extends ShadowInputMethodManager {
        @Implementation
        protected boolean hideSoftInputFromWindow(IBinder token, int flags) {
            return false;
        }
    }

    StandInPad pad;

    @Before
    public void apexPad() {
        pad = PadLinkTest.linkedPad("feizhiapex");
        ApexHomeTest.home();
    }

    /** The pad holds exactly these keys, and its report reaches the screen. */
    private void press(String... keys) {
        // Idling right after the press lets the report reach the screen's handlers before the
        // caller asserts anything.
        pad.press(keys);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Moves the main looper's clock forward by ms and runs tasks that fall due within that time.
     * idle() would run only tasks due now.
     */
    private static void later(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void recordsAStepForEachChangeOfThePressedKeys() throws Exception {
        // key_id 18 is the key whose title reads M1.
        Apex_Activity_Setting_key_Make_Macro macro = Robolectric.buildActivity(Apex_Activity_Setting_key_Make_Macro.class,
                new Intent().putExtra("key_id", 18)).setup().get();
        assertEquals("M1", text(macro, R.id.title));
        assertEquals(View.VISIBLE, macro.findViewById(R.id.layout_guide).getVisibility());
        macro.findViewById(R.id.first_restart).performClick();
        assertEquals(View.GONE, macro.findViewById(R.id.layout_guide).getVisibility());
        assertEquals("停止录制", text(macro, R.id.text_restart));

        press("A");                  // the first change only starts the clock
        // Real sleeps let time pass between key changes, so recorded steps are spread out in time.
        Thread.sleep(20);
        press("A");
        press("A");                  // the same keys again: no step
        Thread.sleep(20);
        press("A", "LT");
        Thread.sleep(20);
        press();
        // The count is three: A, then A with LT, then no keys. The first A only started the clock,
        // and the repeated A added nothing.
        assertEquals("已录制的宏动作：3个", text(macro, R.id.number));
        assertEquals(Arrays.asList(4), ((MacroStep) macro.actions.get(0)).getKeys());
        // A button's byte is its number divided by 8 and its bit is the remainder. A is key 4,
        // which gives byte 0 and bit 4, so 0x10; LT is 12, which gives byte 1 and bit 4, so also
        // 0x10.
        assertEquals(0x10, ((MacroStep) macro.actions.get(0)).getBtnState0());
        assertEquals(0x10, ((MacroStep) macro.actions.get(1)).getBtnState1());    // LT is key 12
        assertEquals(0, ((MacroStep) macro.actions.get(2)).getBtnState0());

        // Clicking while recording stops it, so the press after this adds no step.
        macro.findViewById(R.id.layout_restart).performClick();
        assertEquals("重新录制", text(macro, R.id.text_restart));
        Thread.sleep(20);
        press("A");
        assertEquals(3, macro.actions.size());

        macro.findViewById(R.id.apply).performClick();
        // Without a macro name, apply opens the save screen and passes it key_id and the recorded
        // steps.
        Intent save = shadowOf(macro).getNextStartedActivityForResult().intent;
        assertEquals(Apex_Activity_Setting_key_Make_Macro_Save.class.getName(), save.getComponent().getClassName());
        assertEquals(18, save.getIntExtra("key_id", -1));
        assertEquals(3, ((ArrayList) save.getSerializableExtra("list_macro")).size());
    }

    @Test
    public void aKeyPastTheTwoStoredBytesKeepsTheKeysPressedWithIt() throws Exception {
        Apex_Activity_Setting_key_Make_Macro macro = Robolectric.buildActivity(Apex_Activity_Setting_key_Make_Macro.class,
                new Intent().putExtra("key_id", 18)).setup().get();
        macro.findViewById(R.id.first_restart).performClick();
        press("A");
        Thread.sleep(20);
        press("A", "Home");          // Home is button 27, past the step's two bytes
        // Home would need byte 3, which a step does not have. The step for A plus Home is still
        // recorded, with A's bit in byte 0 and nothing in byte 1.
        assertEquals(0x10, ((MacroStep) macro.actions.get(0)).getBtnState0());
        assertEquals(0, ((MacroStep) macro.actions.get(0)).getBtnState1());
    }

    /**
     * Builds a step as it is stored: step_0 is an absolute time in 10 ms units and btn_state_0 is
     * the first mask byte.
     */
    private static MacroStep step(int time, int mask) {
        MacroStep s = new MacroStep();
        s.setStep0((byte) time);
        s.setBtnState0((byte) mask);
        return s;
    }

    @Test
    public void editsAStepTimeAndRewritesTheNamedMacro() throws Exception {
        ArrayList<MacroStep> steps = new ArrayList<>(Arrays.asList(step(10, 0x10), step(35, 0)));
        Intent intent = new Intent().putExtra("key_id", 4).putExtra("macro_name", "Jump").putExtra("list_macro", steps);
        Apex_Activity_Setting_key_Make_Macro macro =
                Robolectric.buildActivity(Apex_Activity_Setting_key_Make_Macro.class, intent).setup().get();
        assertEquals("应用", text(macro, R.id.apply));
        assertEquals("已录制的宏动作：2个", text(macro, R.id.number));
        // absolute times in 10 ms units become per-step delays
        assertEquals(100, ((MacroStep) macro.actions.get(0)).getDelayTime());
        // Step 1 stored at 35 units is 350 ms from the start, which is 250 ms after step 0.
        assertEquals(250, ((MacroStep) macro.actions.get(1)).getDelayTime());
        View row1 = macro.adapter.getView(1, null, null);
        // A zero mask is shown as the release of A, the key held in the step before.
        assertEquals("A键松开  ", ((TextView) row1.findViewById(R.id.content)).getText().toString());

        row1.findViewById(R.id.time).performClick();
        ShadowActivity shadow = shadowOf(macro);
        Intent time = shadow.getNextStartedActivityForResult().intent;
        // The time dialog gets the row's current delay, and its answer of 500 replaces it.
        assertEquals(250, time.getIntExtra("time", -1));
        shadow.receiveResult(time, 100, new Intent().putExtra("time", 500));

        macro.findViewById(R.id.apply).performClick();
        // Because a macro name is set, apply returns result 100 with position set to key_id
        // instead of opening the save screen.
        assertEquals(100, shadow.getResultCode());
        assertEquals(4, shadow.getResultIntent().getIntExtra("position", -1));
        File file = new File(Environment.getExternalStorageDirectory() + ApexConfig.CONFIG_DIR + "com.game.motionelf.Jump.apex.macro");
        JSONObject saved = new JSONObject(new String(Files.readAllBytes(file.toPath()), "UTF-8"));
        JSONArray data = saved.getJSONArray("data");
        assertEquals("Jump", saved.getString("title"));
        // Saving turns delays back into absolute 10 ms units: the first delay of 100 ms becomes
        // 10.
        assertEquals(10, data.getJSONObject(0).getInt("step_0"));
        assertEquals(60, data.getJSONObject(1).getInt("step_0"));   // 100 + 500 ms
        assertEquals(16, data.getJSONObject(0).getInt("btn_state_0"));
        assertTrue(macro.isFinishing());
    }

    @Test
    public void leavingAChangedMacroAsksFirst() {
        ArrayList<MacroStep> steps = new ArrayList<>(Arrays.asList(step(10, 0x10), step(35, 0)));
        Intent intent = new Intent().putExtra("key_id", 4).putExtra("macro_name", "Jump").putExtra("list_macro", steps);
        Apex_Activity_Setting_key_Make_Macro macro =
                Robolectric.buildActivity(Apex_Activity_Setting_key_Make_Macro.class, intent).setup().get();
        // Back on an unchanged macro finishes without asking.
        macro.onBackPressed();
        assertTrue(macro.isFinishing());   // nothing changed

        macro = Robolectric.buildActivity(Apex_Activity_Setting_key_Make_Macro.class, intent).setup().get();
        // Restart opens a confirm dialog first. An answer of 1 clears the actions and starts
        // recording again.
        macro.findViewById(R.id.layout_restart).performClick();
        ShadowActivity shadow = shadowOf(macro);
        Intent restart = shadow.getNextStartedActivityForResult().intent;
        assertEquals("您确定清空所有动作，重新录制吗？", restart.getStringExtra("desc"));
        shadow.receiveResult(restart, Activity.RESULT_OK, new Intent().putExtra("result", 1));
        // The clock is moved on before the list is checked, so any delayed work started by the
        // answer has run.
        later(50);
        assertEquals(0, macro.actions.size());
        assertEquals("停止录制", text(macro, R.id.text_restart));
        // The second click stops recording, and the macro now counts as changed, so back asks
        // first.
        macro.findViewById(R.id.layout_restart).performClick();

        macro.onBackPressed();
        Intent leave = shadow.getNextStartedActivityForResult().intent;
        assertEquals("当前宏已修改，确定离开吗？", leave.getStringExtra("desc"));
        // An answer of 0 to the leave dialog finishes the screen.
        shadow.receiveResult(leave, Activity.RESULT_OK, new Intent().putExtra("result", 0));
        assertTrue(macro.isFinishing());
    }
}
