/*
 * These tests open the key layout editor through the service's menu message, then drive its
 * setting windows by tapping labels in keyLayer, clicking views, setting seek bars and
 * broadcasting raw controller reports. They read the result from the bindings in editor.profile.
 * Before each test, setUp stores ProfileStoreTest.JSON as the local profile of
 * ProfileStoreTest.PKG, makes that package the current mode and sets peripheralType to 0. Each
 * window is expected to save a seek bar's progress plus one, so 7 gives 8, 99 gives 100, 79 gives
 * 80 and 9 gives 10.
 */
package com.tormeren.floating.newlayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.tormeren.floating.FloatingWindowTest.click;
import static com.tormeren.floating.FloatingWindowTest.find;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.game.motionelf.ViewIds;
import com.tormeren.broadcast.DeviceExtras;
import com.tormeren.config.ConfigFactory;
import com.tormeren.config.KeyBinding;
import com.tormeren.config.KeyBinding2;
import com.tormeren.config.KeyBinding3;
import com.tormeren.config.OverlayLabel;
import com.tormeren.config.Profile;
import com.tormeren.config.ProfileSet;
import com.tormeren.config.ProfileStore;
import com.tormeren.config.ProfileStoreTest;
import com.tormeren.floating.FloatingConfig;
import com.tormeren.floating.FloatingWindow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.game.motionelf.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The key layout editor and the setting windows it opens for a key, a stick, the mouse and a macro. */
@RunWith(AppTestRunner.class)
public class EditorWindowsTest {
    FloatingWindow fw;
    FloatingSettingPanel editor;

    @Before
    public void setUp() {
        // Points the current mode at the same package whose profile is stored two lines down.
        FloatingConfig.currentMode = ProfileStoreTest.PKG;
        // peripheralType is static, and some tests set it to 1, so it is reset here for each test.
        DeviceExtras.peripheralType = 0;
        ProfileStore.putLocalProfile(ProfileStoreTest.PKG, ProfileStore.parseProfileText(ProfileStoreTest.JSON));
        // The service is built only after the profile is stored, so the editor opens on that
        // profile.
        fw = Robolectric.buildService(FloatingWindow.class).create().get();
        fw.cmdHandler.sendEmptyMessage(300);    // menu: edit config
        idle();
        editor = fw.menuView;
        // Every test below relies on edit mode being on.
        assertTrue(editor.isEditing());
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The method walks keyLayer's children in order and clicks the first whose text matches
     * exactly. It casts every child it reaches to TextView, so a child of another kind before the
     * match throws. performClick is true only when a click listener ran, so a label with no
     * handler fails the assertion. When no label matches, it throws AssertionError.
     */
    void tapLabel(String text) {
        for (int i = 0; i < editor.keyLayer.getChildCount(); i++) {
            TextView label = (TextView) editor.keyLayer.getChildAt(i);
            if (label.getText().toString().equals(text)) {
                assertTrue(label.performClick());
                idle();
                return;
            }
        }
        throw new AssertionError("no label " + text);
    }

    /**
     * A linear search of touchPoints that casts each entry to KeyBinding2. It returns null when no
     * entry has the code, which assertNotNull turns into a failure.
     */
    KeyBinding2 key(int keyCode) {
        for (Object o : editor.profile.touchPoints) {
            if (((KeyBinding2) o).keyCode == keyCode) {
                return (KeyBinding2) o;
            }
        }
        return null;
    }

    @Test
    public void keyWindowTurnsASwipeIntoRapidClicks() {
        tapLabel("RB");
        KeySettingPanel panel = editor.keyPanel;
        assertNotNull(panel);
        // Each pick is handled only after the idle, and the second list is filled by the first
        // pick.
        panel.firstListView.performItemClick(null, 0, 0);    // 点击
        idle();
        panel.secondListView.performItemClick(null, 1, 1);   // 连续点击
        idle();
        ((SeekBar) panel.layoutMap.get(12).findViewById(ViewIds.seekbar_1)).setProgress(7);
        click(ViewIds.tv_ok);
        KeyBinding2 rb = key(11);
        // The two list picks are expected to give type 1 and subType 1.
        assertEquals(1, rb.type);
        assertEquals(1, rb.subType);
        assertEquals(8, rb.clickTimes);
        // OK both saves the binding and clears the editor's reference to the panel.
        assertNull(editor.keyPanel);
    }

    @Test
    public void stickWindowChangesTheRadius() {
        tapLabel("左摇杆");
        JoystickSettingWindow window = editor.joystickWindow;
        assertNotNull(window);
        ((SeekBar) find(ViewIds.seekbar_1)).setProgress(99);
        click(ViewIds.tv_ok);
        KeyBinding stick = (KeyBinding) editor.profile.buttons.get(0);
        assertEquals(100, stick.flags);
        assertEquals(1, stick.type);
        assertNull(editor.joystickWindow);
    }

    @Test
    public void keyboardLayoutHasItsStickAndMouseViewWindows() {
        // Editing ends before the stored profile is replaced. refresh and startEdit then reload it
        // with peripheralType 1, so the editor shows keyboard labels such as WASD and MOUSE.
        editor.endEdit();
        DeviceExtras.peripheralType = 1;
        ProfileSet set = ProfileStore.parseProfileText(ProfileStoreTest.JSON);
        // The first landscape profile is replaced by a rebuild of the first portrait one before
        // the set is stored.
        set.landscapeProfiles.set(0, ConfigFactory.rebuildConfig((Profile) set.portraitProfiles.get(0)));
        ProfileStore.putLocalProfile(ProfileStoreTest.PKG, set);
        editor.refresh();
        editor.startEdit();

        tapLabel("WASD");
        assertNotNull(editor.wasdWindow);
        ((SeekBar) find(ViewIds.seekbar_1)).setProgress(79);
        click(ViewIds.tv_ok);
        assertEquals(80, ((KeyBinding) editor.profile.buttons.get(0)).flags);
        assertNull(editor.wasdWindow);

        tapLabel("MOUSE");
        assertNotNull(editor.sensitivityDialog);
        ((SeekBar) find(ViewIds.seekbar_1)).setProgress(9);
        click(ViewIds.tv_ok);
        KeyBinding2 mouse = key(116);
        assertEquals(3, mouse.type);
        // Progress 9 is saved as sentyX 10.
        assertEquals(10, mouse.sentyX);
        assertEquals(25, mouse.sentyY);                      // 50/25 differ, so the bars are not locked
        assertNull(editor.sensitivityDialog);
    }

    @Test
    public void mouseWindowCapturesAPadKey() {
        editor.mouseButton.performClick();
        idle();
        MouseSettingWindow window = editor.mouseWindow;
        assertNotNull(window);
        // After this click, the window waits for the pad report broadcast below.
        click(ViewIds.add_2);                                // a hold key (the pad's only list)
        // the pad reports A (byte 4 bit 0x10)
        byte[] report = new byte[20];
        report[4] = 0x10;
        // The broadcast reaches the app's receivers only at the idle two lines down.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("tormeren_gamepad_service_event")
                .putExtra("action", "ble_row_data").putExtra("extra", report));
        idle();
        click(ViewIds.tv_ok);
        // buttons[0] keeps the keyCode 12 it had in the file, and the captured key is appended as
        // buttons[1] with keyCode 4.
        assertEquals(12, ((KeyBinding3) editor.profile.section.buttons.get(0)).keyCode);   // LT, from the file
        assertEquals(4, ((KeyBinding3) editor.profile.section.buttons.get(1)).keyCode);
        assertNull(editor.mouseWindow);
    }

    @Test
    public void addTakesAPushedStickAndOpensItsWindowWithDefaults() {
        editor.addButton.performClick();
        idle();
        // The prompt stays visible while the editor waits for a control to be used.
        assertEquals(View.VISIBLE, editor.waitText.getVisibility());
        byte[] report = {(byte) 128, (byte) 128, (byte) 255, (byte) 128, 0, 0, 0, 0, 0, 0};   // the right stick, pushed right
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("tormeren_gamepad_service_event")
                .putExtra("action", "ble_row_data").putExtra("extra", report));
        idle();
        // The stick report alone opens the stick window and hides the prompt, with no further tap.
        assertNotNull(editor.joystickWindow);
        assertEquals(View.GONE, editor.waitText.getVisibility());
        click(ViewIds.tv_ok);
        KeyBinding stick = (KeyBinding) editor.profile.buttons.get(1);
        // The new stick is appended after the one from the file, at index 1, and its x defaults to
        // 0.5.
        assertEquals(241, stick.keyCode);
        assertEquals(1, stick.type);
        assertEquals(0.5f, stick.x, 0);
        assertNull(editor.joystickWindow);
    }

    @Test
    public void addOnAKeyboardTakesAModifierAndATapOnThePromptStopsTheWait() {
        DeviceExtras.peripheralType = 1;
        editor.addButton.performClick();
        idle();
        // The first add is cancelled by tapping the prompt, and the second add then captures the
        // key.
        assertTrue(editor.waitText.performClick());
        idle();
        // Robolectric records broadcasts in the order they were sent, so the last entry is the one
        // sent when the wait stopped.
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals("end_sgame_training", sent.get(sent.size() - 1).getStringExtra("action"));
        editor.addButton.performClick();
        idle();
        byte[] report = {0, 0, 0, 0, 0, 0, 0, 0, 0x02, (byte) 0x80};   // left shift, no mouse button
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("tormeren_gamepad_service_event")
                .putExtra("action", "ble_row_data").putExtra("extra", report));
        idle();
        assertNotNull(editor.keyPanel);
        click(ViewIds.tv_ok);
        // The captured modifier is saved as a binding with keyCode 108.
        assertNotNull(key(108));
    }

    @Test
    public void macroWindowAddsAStep() {
        tapLabel("B");                                       // the macro on B
        KeySettingPanel panel = editor.keyPanel;
        // The binding on B is expected to open the key window on category 4, whose view in
        // layoutMap holds the add button.
        assertEquals(4, panel.currentCategory);
        View add = panel.layoutMap.get(51).findViewById(ViewIds.add_stop_key);
        assertTrue(add.performClick());
        idle();
        MacroPanel macros = panel.pendingTask;
        assertNotNull(macros);
        // The macro panel's controls are found by their view tags, 112 to add and 113 to finish.
        View plus = macros.settingsPanel.findViewWithTag(112);
        assertTrue(plus.performClick());
        assertTrue(macros.settingsPanel.findViewWithTag(113).performClick());   // done: the key window submits
        idle();
        // After one added step, the macro overlay (id 5) is expected to hold 3 items, and the key
        // window is closed.
        OverlayLabel macro = (OverlayLabel) editor.profile.overlays.get(0);
        assertEquals(5, macro.id);
        assertEquals(3, macro.items.size());
        assertNull(editor.keyPanel);
    }
}
