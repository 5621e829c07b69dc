/*
 * Runs the key editor against a linked pad: tests fill the pad's slots with a key table and a
 * macro, open the editor so it reads them, then tap keys, answer the screens it opens and check
 * what it shows. After an apply they also check the frames the pad received and the bytes left in
 * its slots. Each test links the pad and builds the home screen first, because the editor talks to
 * the pad through the receiver home registers. The main looper is idled after each action so the
 * exchange with the pad runs to its end before anything is asserted.
 */
package com.tormeren.apex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.android.motionelf.PadLinkTest;
import com.game.motionelf.R;
import com.tormeren.android.activity.Activity_Gamepad_Test_Key;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.game.motionelf.AppTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.pad.StandInPad;

/** The key editor: reading the stand-in pad's key table and macros, remapping, writing it back, save and import. */
@RunWith(AppTestRunner.class)
public class ApexKeyMakeTest {

    /** The macro of M1 as the pad keeps it: 12 zero bytes, then A down at 100 ms and up at 350 ms. */
    static final byte[] MACRO = new byte[128];

    static {
        // Indexes before 12 stay zero; the save test reads these bytes back as 20 steps, with 35
        // as step_0 of the second one.
        MACRO[12] = 10;
        MACRO[14] = 0x10;
        MACRO[17] = 35;
    }

    /**
     * Replaced in each test by apexPad(); slots maps slot numbers to the bytes the pad stores, and
     * received lists every frame the app sent, in order.
     */
    StandInPad pad;

    @Before
    public void apexPad() {
        pad = PadLinkTest.linkedPad("FeiZhiApex");
        // home() registers the receiver through which the editor reads and writes the pad.
        ApexHomeTest.home();
    }

    private static Apex_Activity_Setting_Key_Make open() {
        // Without this call, as in the first-run test, the editor shows its guide and sends no
        // frame.
        ApexConfig.saveMakeKey();
        Intent intent = new Intent().putExtra("mode", 1);
        Apex_Activity_Setting_Key_Make make = Robolectric.buildActivity(Apex_Activity_Setting_Key_Make.class, intent).setup().get();
        // Reading the table is a frame exchange with the pad that completes only once the main
        // looper is idle.
        shadowOf(Looper.getMainLooper()).idle();
        return make;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static byte[] bytes(int... values) {
        byte[] out = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            // The cast keeps the low 8 bits, so 0xFF becomes the byte -1 and the arrays compare
            // equal with what the pad stores.
            out[i] = (byte) values[i];
        }
        return out;
    }

    /** The pad holds the table "ABC": A mapped to B, M1 a macro key with MACRO; the editor reads it. */
    Apex_Activity_Setting_Key_Make readTable() {
        // The name ABC padded with zeros to 12 bytes, then 4-byte entries: the save test reads the
        // first as keyid 4 to targetid 5 and the second as the macro entry of key 18, shown as M1.
        pad.slots.put(0, bytes('A', 'B', 'C', 0, 0, 0, 0, 0, 0, 0, 0, 0, 4, 5, 0xFF, 0, 18, 0xFF, 0, 0));
        // Slot 1 holds the steps of that macro entry.
        pad.slots.put(1, MACRO);
        return open();
    }

    /** The first bytes of the frames the pad got since the given count. */
    private byte[] opsSince(int before) {
        // Takes the first byte of each frame sent after the given count, in the order they were
        // sent.
        List<byte[]> frames = pad.received.subList(before, pad.received.size());
        byte[] ops = new byte[frames.size()];
        for (int i = 0; i < ops.length; i++) {
            ops[i] = frames.get(i)[0];
        }
        return ops;
    }

    @Test
    public void readsTableAndShowsIt() {
        Apex_Activity_Setting_Key_Make make = readTable();
        assertTrue(text(make, R.id.config_name).startsWith("配置名称：ABC"));
        // key_A shows its target B, while X, which has no entry in the table, shows its own name.
        assertEquals("B", text(make, R.id.key_A));
        assertEquals("M1", text(make, R.id.key_M1));
        // A red stroke background marks a key that has a macro.
        assertEquals(R.drawable.apex_bg_red_5_stroke_gray,
                shadowOf(make.findViewById(R.id.key_M1).getBackground()).getCreatedFromResId());
        assertEquals("X", text(make, R.id.key_X));
    }

    @Test
    public void applyWritesTableAndMacroOneFramePerAck() {
        Apex_Activity_Setting_Key_Make make = readTable();
        // Clearing the slots makes sure that everything checked afterwards was written by this
        // apply.
        pad.slots.clear();
        pad.garbled = 1;                 // a refused frame starts the whole write again
        int before = pad.received.size();
        make.findViewById(R.id.apply).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Fifteen frames, each sent after the previous ack; the opening byte appears twice because
        // the garbled first frame was refused and the write began again.
        assertArrayEquals(bytes(0x32, 0x32, 0x31, 0x31, 0x30, 0x31, 0x31, 0x31, 0x31, 0x31, 0x31, 0x31, 0x31, 0x30, 0x33), opsSince(before));
        assertEquals(0, pad.received.get(before + 1)[18]);    // the restart numbers from 0 again
        assertEquals(1, pad.keyMode);
        // The 20 table bytes come back exactly as they were read, and slot 1 matches MACRO byte
        // for byte.
        assertArrayEquals(bytes('A', 'B', 'C', 0, 0, 0, 0, 0, 0, 0, 0, 0, 4, 5, 0xFF, 0, 18, 0xFF, 0, 0),
                Arrays.copyOf(pad.slots.get(0), 20));
        assertArrayEquals(MACRO, pad.slots.get(1));
        // the ack to the finish command reports success
        Intent dialog = shadowOf(make).getNextStartedActivityForResult().intent;
        assertEquals("蓝牙模式下配置应用成功，立即前往测试界面？", dialog.getStringExtra("desc"));
        shadowOf(make).receiveResult(dialog, Activity.RESULT_OK, new Intent().putExtra("result", 1));
        // Answering 1 opens the pad's key test screen.
        assertEquals(Activity_Gamepad_Test_Key.class.getName(), shadowOf(make).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aMacroFromTheEditorIsWrittenInTheNextSlot() {
        Apex_Activity_Setting_Key_Make make = readTable();
        ShadowActivity shadow = shadowOf(make);
        make.findViewById(R.id.key_M2).performClick();
        // Tapping M2 opens a dialog first; code 101 from it leads on to the macro manager for key
        // 19.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, 101, new Intent());
        Intent manage = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Apex_Activity_Setting_Key_Make_Macro_Manage.class.getName(), manage.getComponent().getClassName());
        assertEquals(19, manage.getIntExtra("key_id", -1));
        MacroStep step = new MacroStep();
        step.setStep0((byte) 5);
        step.setBtnState0((byte) 0x20);
        ArrayList<MacroStep> steps = new ArrayList<>();
        steps.add(step);
        // Code 100 with the new steps and position 19 attaches the macro to M2, which turns red.
        shadow.receiveResult(manage, 100, new Intent().putExtra("list_macro", steps).putExtra("position", 19));
        assertEquals(R.drawable.apex_bg_red_5_stroke_gray,
                shadowOf(make.findViewById(R.id.key_M2).getBackground()).getCreatedFromResId());

        int before = pad.received.size();
        make.findViewById(R.id.apply).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(23, pad.received.size() - before);      // start, 2 key pages, 3 slots, finish
        // M2's entry follows M1's, with 1 where M1's has 0; the new macro goes into slot 2, with
        // step_0 5 at index 12 and the 0x20 button state at index 14.
        assertArrayEquals(bytes(18, 0xFF, 0, 0, 19, 0xFF, 1, 0), Arrays.copyOfRange(pad.slots.get(0), 16, 24));
        assertArrayEquals(bytes(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 5, 0, 0x20, 0), Arrays.copyOf(pad.slots.get(2), 16));
        // The last frame again starts with 0x33, the byte that also closes the write in the apply
        // test.
        assertEquals(0x33, pad.received.get(pad.received.size() - 1)[0]);
    }

    @Test
    public void keyTapRemapsClearsAndAsksBeforeLeaving() {
        Apex_Activity_Setting_Key_Make make = readTable();
        ShadowActivity shadow = shadowOf(make);
        make.findViewById(R.id.key_X).performClick();
        Intent select = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Apex_Activity_Setting_Key_Make_Select.class.getName(), select.getComponent().getClassName());
        // key_X has key id 7; code 100 from the select screen with position 8 remaps it, and X
        // then shows Y.
        assertEquals(7, select.getIntExtra("key_id", -1));
        shadow.receiveResult(select, 100, new Intent().putExtra("position", 8));
        assertEquals("Y", text(make, R.id.key_X));

        make.findViewById(R.id.key_A).performClick();
        // Code 102 from key_A's dialog clears its mapping, so A shows its own name again instead
        // of B.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, 102, new Intent());
        assertEquals("A", text(make, R.id.key_A));

        // A change marks the table as edited, so back asks first; answering 0 lets the screen
        // finish.
        make.onBackPressed();
        Intent ask = shadow.getNextStartedActivityForResult().intent;
        assertEquals("当前配置已修改，确定离开吗？", ask.getStringExtra("desc"));
        shadow.receiveResult(ask, Activity.RESULT_OK, new Intent().putExtra("result", 0));
        assertTrue(make.isFinishing());
    }

    @Test
    public void saveHandsTheTableToTheSaveScreen() throws Exception {
        Apex_Activity_Setting_Key_Make make = readTable();
        make.findViewById(R.id.save).performClick();
        ShadowActivity shadow = shadowOf(make);
        Intent save = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Apex_Activity_Setting_Key_Make_Save.class.getName(), save.getComponent().getClassName());
        // The table goes to the save screen as JSON: entry 0 is the mapping of key 4 and entry 1
        // the macro of key 18, with its steps parsed from slot 1.
        JSONObject config = new JSONObject(save.getStringExtra("config"));
        assertEquals(1, config.getInt("mode"));
        JSONArray data = config.getJSONArray("data");
        JSONObject mapping = data.getJSONObject(0).getJSONObject("data");
        assertEquals("mapping", data.getJSONObject(0).getString("type"));
        assertEquals(4, mapping.getInt("keyid"));
        assertEquals(5, mapping.getInt("targetid"));
        JSONObject macro = data.getJSONObject(1).getJSONObject("data");
        assertEquals(18, macro.getInt("keyid"));
        assertEquals(20, macro.getJSONArray("config").length());
        // Step index 1 carries 35, the value at MACRO[17].
        assertEquals(35, macro.getJSONArray("config").getJSONObject(1).getInt("step_0"));

        // Code 2 from the save screen with a name updates the shown config name.
        shadow.receiveResult(save, 2, new Intent().putExtra("config_name", "Mine"));
        assertEquals("配置名称：Mine", text(make, R.id.config_name));
    }

    @Test
    public void aCancelledSaveStillAsksBeforeLeaving() {
        Apex_Activity_Setting_Key_Make make = readTable();
        ShadowActivity shadow = shadowOf(make);
        make.findViewById(R.id.key_X).performClick();
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, 100, new Intent().putExtra("position", 8));
        make.findViewById(R.id.save).performClick();
        // A cancelled save leaves the table marked as edited, so back does not finish the screen
        // and asks again.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);

        make.onBackPressed();
        assertFalse(make.isFinishing());
        assertEquals("当前配置已修改，确定离开吗？", shadow.getNextStartedActivityForResult().intent.getStringExtra("desc"));
    }

    @Test
    public void remappingAMacroKeyDropsItsMacroFromTheUpload() {
        Apex_Activity_Setting_Key_Make make = readTable();
        ShadowActivity shadow = shadowOf(make);
        make.findViewById(R.id.key_M1).performClick();
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, 100, new Intent().putExtra("position", 8));
        assertEquals("Y", text(make, R.id.key_M1));

        // After M1 is remapped to Y, the apply writes its entry as a plain mapping to 8 and never
        // writes slot 1, so the old macro does not reach the pad.
        pad.slots.clear();
        make.findViewById(R.id.apply).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(bytes(4, 5, 0xFF, 0, 18, 8, 0xFF, 0), Arrays.copyOfRange(pad.slots.get(0), 12, 20));
        assertFalse(pad.slots.containsKey(1));
    }

    @Test
    public void importAppliesASavedConfig() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory() + ApexConfig.CONFIG_DIR);
        dir.mkdirs();
        // Maps keyid 7 to target 8, the same change the X-to-Y tap makes, so key_X shows Y after
        // the import.
        String json = "{\"mode\":1,\"title\":\"Mine\",\"description\":\"\",\"data\":[{\"type\":\"mapping\","
                + "\"data\":{\"keyid\":7,\"targetid\":8,\"type\":255,\"meta\":0}}]}";
        // Written under the package-prefixed name the screens use, before the editor opens.
        try (FileOutputStream out = new FileOutputStream(new File(dir, "com.game.motionelf.Mine.apex"))) {
            out.write(json.getBytes("UTF-8"));
        }
        Apex_Activity_Setting_Key_Make make = readTable();
        make.findViewById(R.id.input).performClick();
        ShadowActivity shadow = shadowOf(make);
        Intent input = shadow.getNextStartedActivityForResult().intent;
        // The import list opens with the default config and includes saved files by their bare
        // names.
        List<String> names = Arrays.asList(input.getStringArrayExtra("list_string"));
        assertEquals("默认配置", names.get(0));
        assertTrue(names.contains("Mine"));

        // Code 100 with the title loads that file in place of the table read from the pad: the
        // name becomes Mine, X shows Y, and A no longer shows B.
        shadow.receiveResult(input, 100, new Intent().putExtra("title", "Mine"));
        assertEquals("配置名称：Mine", text(make, R.id.config_name));
        assertEquals("Y", text(make, R.id.key_X));
        assertEquals("A", text(make, R.id.key_A));
        assertFalse(make.isFinishing());
    }

    @Test
    public void firstRunShowsTheGuideInsteadOfReading() {
        int before = pad.received.size();
        Apex_Activity_Setting_Key_Make make =
                Robolectric.buildActivity(Apex_Activity_Setting_Key_Make.class, new Intent().putExtra("mode", 3)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity shadow = shadowOf(make);
        Intent guide = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Apex_Activity_MyDialog_Key_Guide.class.getName(), guide.getComponent().getClassName());
        // No frame reaches the pad while the guide is open.
        assertEquals(before, pad.received.size());

        // Code 2000 from the guide sets ApexConfig.makeKeyDone, and the editor then opens the
        // select screen for key 7.
        shadow.receiveResult(guide, 2000, null);
        assertTrue(ApexConfig.makeKeyDone);
        Intent select = shadow.getNextStartedActivityForResult().intent;
        assertEquals(7, select.getIntExtra("key_id", -1));
    }
}
