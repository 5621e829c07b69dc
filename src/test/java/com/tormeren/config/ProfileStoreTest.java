/*
 * Round-trips mapping profiles through ProfileStore: JSON text is parsed into a ProfileSet,
 * written with saveProfiles and read back with readProfiles. applyProfile, saveProfile and
 * loadByName report through a Handler, with what 0 on success and 1 when no file matches. Catcher
 * waits for those messages. setUp fixes the static mode and empties the config folder first,
 * because parsing reads FloatingConfig.currentMode and loads can answer from a cached profile.
 * JSON and clearConfigs are public so the overlay tests reuse the same profile and reset.
 */
package com.tormeren.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tormeren.broadcast.AppState;
import com.tormeren.broadcast.DeviceExtras;
import com.tormeren.floating.FloatingConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.game.motionelf.AppTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** Mapping profiles (.fdg JSON and legacy .x9.cfg): parse, save, apply, load. */
@RunWith(AppTestRunner.class)
public class ProfileStoreTest {
    /**
     * Package id used as the current mode and as the prefix of each profile file, e.g. PKG +
     * ".local.fdg".
     */
    public static final String PKG = "com.example.skyrunner";
    /**
     * One pad profile with two keys, a joystick carrying shield, link and mapping keys, a mouse
     * section and a two-step macro, plus a one-key keyboard list. Coordinates are strings, and
     * each field is traced to a model field below, e.g. screen_edge_reset 2 becomes Profile.type 2
     * and senty 30 becomes section.id 30.
     */
    public static final String JSON = "{\"modify\":0,\"gamepad_list\":[{\"title\":\"Mine\",\"desc\":\"d\",\"screen_edge_reset\":2,"
            + "\"keys\":[{\"key\":\"A\",\"type\":1,\"x\":\"0.7000\",\"y\":\"0.8000\",\"show\":1,\"sub_type\":0},"
            + "{\"key\":\"RB\",\"type\":2,\"x\":\"0.5\",\"y\":\"0.5\",\"show\":0,\"angle\":90,\"range\":30}],"
            + "\"joysticks\":[{\"key\":\"JSLEFT\",\"x\":\"0.2\",\"y\":\"0.7\",\"radius\":64,\"type\":1,\"shield_key\":\"LB\","
            + "\"r_link_keys\":[{\"key\":\"X\",\"radius\":40}],\"mapping_keys\":[{\"key\":\"Y\",\"sub_type\":2}]}],"
            + "\"mouse_setting\":{\"senty\":30,\"turn_on\":[{\"key\":\"START\"}],\"hold\":[{\"key\":\"LT\"}]},"
            + "\"macros\":[{\"key\":\"B\",\"type\":1,\"key_cancel\":\"SELECT\",\"macro_keys\":["
            + "{\"type\":1,\"x\":\"0.3\",\"y\":\"0.4\",\"next_vkey\":0,\"wait_time\":25,\"duration\":13},"
            + "{\"type\":2,\"x\":\"0.6\",\"y\":\"0.4\",\"wait_time\":10,\"duration\":5,\"angle\":45,\"range\":20}]}]}],"
            + "\"keyboard_mouse_list\":[{\"title\":\"KB\",\"keys\":[{\"key\":\"W\",\"type\":1,\"x\":\"0.1\",\"y\":\"0.1\"}]}]}";

    /** Collects the messages a handler gets; waits for background threads to post them. */
    static class Catcher extends Handler {
        final List<Message> got = new ArrayList<>();

        Catcher() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            // Keeps a copy, because the looper recycles the dispatched Message once handleMessage
            // returns, which would clear what and obj.
            got.add(Message.obtain(msg));
        }

        /**
         * Polls up to 200 times at 10 ms, about two seconds, idling the main looper each pass so
         * posts from background work get dispatched. If nothing arrived, remove(0) throws and the
         * test fails.
         */
        Message next() throws InterruptedException {
            for (int i = 0; i < 200 && got.isEmpty(); i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            return got.remove(0);
        }
    }

    /**
     * ProfileStore.cfgDir and AppState.configDir are the same folder on a phone, but each is fixed
     * when its class loads, under the external storage of whichever test came first. So they are
     * made one again, and each test starts from an empty folder and no cached profile.
     */
    public static void clearConfigs() {
        AppState.configDir = ProfileStore.cfgDir;
        File dir = new File(ProfileStore.cfgDir);
        dir.mkdirs();
        for (File f : dir.listFiles()) {
            f.delete();
        }
        // Drops the in-memory profile for PKG so the next load must read the files.
        ProfileStore.removeLocalProfile(PKG);
    }

    @Before
    public void setUp() {
        // Parsing depends on the current mode (the last test switches it), so each test starts
        // from PKG.
        FloatingConfig.currentMode = PKG;
        DeviceExtras.peripheralType = 0;
        clearConfigs();
    }

    @Test
    public void profileSurvivesSaveAndRead() {
        File file = new File(ProfileStore.cfgDir, "round.fdg");
        assertTrue(ProfileStore.saveProfiles(file, ProfileStore.parseProfileText(JSON)));
        ProfileSet set = ProfileStore.readProfiles(file);

        Profile p = (Profile) set.portraitProfiles.get(0);
        assertEquals("Mine", p.name);
        assertEquals(2, p.type);
        KeyBinding2 a = (KeyBinding2) p.touchPoints.get(0);
        KeyBinding2 rb = (KeyBinding2) p.touchPoints.get(1);
        // Key names become codes, e.g. A gives 4 and RB gives 11; the string "0.7000" reads back
        // as 0.7 within 1e-4.
        assertEquals(4, a.keyCode);
        assertEquals(0.7f, a.x, 1e-4);
        assertEquals(11, rb.keyCode);
        assertEquals(90, rb.angle);
        assertEquals(0, rb.show);
        KeyBinding stick = (KeyBinding) p.buttons.get(0);
        assertEquals(240, stick.keyCode);
        // The joystick's radius 64 lands in flags, its shield_key in extraSettings, and the
        // r_link_keys radius 40 in the sub key's type field.
        assertEquals(64, stick.flags);
        assertEquals(10, stick.extraSettings.keyCode);
        assertEquals(7, ((TouchSetting) stick.subKeys.get(0)).code);
        assertEquals(40, ((TouchSetting) stick.subKeys.get(0)).type);
        assertEquals(2, ((KeyBinding3) stick.actions.get(0)).mode);
        assertEquals(30, p.section.id);
        assertEquals(9, ((KeyBinding3) p.section.points.get(0)).keyCode);
        assertEquals(12, ((KeyBinding3) p.section.buttons.get(0)).keyCode);
        OverlayLabel macro = (OverlayLabel) p.overlays.get(0);
        assertEquals(5, macro.id);
        assertEquals(6, macro.alpha);
        assertEquals(45, macro.items.get(1).angle);
        assertEquals(0.6f, macro.items.get(1).x, 1e-4);
        // keyboard list: names are HID names
        Profile kb = (Profile) set.landscapeProfiles.get(0);
        assertEquals(26, ((KeyBinding2) kb.touchPoints.get(0)).keyCode);
    }

    @Test
    public void appliedProfileIsWrittenAndLoadedBack() throws Exception {
        // applyProfile writes PKG.local.fdg and then posts what 0, so waiting on the Catcher
        // orders the file check after the write.
        Profile mine = (Profile) ProfileStore.parseProfileText(JSON).portraitProfiles.get(0);
        Catcher written = new Catcher();
        ProfileStore.applyProfile(mine, written, false);
        assertEquals(0, written.next().what);
        assertTrue(new File(ProfileStore.cfgDir, PKG + ".local.fdg").exists());

        // Without this the load could answer from memory rather than from the file just written.
        ProfileStore.removeLocalProfile(PKG);
        Catcher read = new Catcher();
        ProfileStore.loadByName(PKG, ProfileStore.localName(PKG), read);
        Message msg = read.next();
        assertEquals(0, msg.what);
        assertEquals("Mine", ((Profile) msg.obj).name);
        // the pad profile also gave the keyboard list its rebuilt twin (WASD stick, mouse view)
        ProfileSet set = ProfileStore.getLocalProfile(PKG);
        Profile kb = (Profile) set.landscapeProfiles.get(0);
        assertEquals("WASD", ((KeyBinding) kb.buttons.get(0)).label);
        assertEquals(116, ((KeyBinding2) kb.touchPoints.get(kb.touchPoints.size() - 1)).keyCode);
    }

    @Test
    public void saveAsReplacesTheSameName() throws Exception {
        Profile mine = (Profile) ProfileStore.parseProfileText(JSON).portraitProfiles.get(0);
        Catcher written = new Catcher();
        ProfileStore.saveProfile(mine, written);
        assertEquals(0, written.next().what);
        Profile again = mine.copy();
        again.alias = "second";
        ProfileStore.saveProfile(again, written);
        assertEquals(0, written.next().what);
        ProfileSet set = ProfileStore.readProfiles(new File(ProfileStore.cfgDir, PKG + ".local.fdg"));
        // Both stored entries carry the later alias "second", so no entry keeps the first save's
        // alias.
        assertEquals(2, set.portraitProfiles.size());
        assertEquals("second", ((Profile) set.portraitProfiles.get(0)).alias);
        assertEquals("second", ((Profile) set.portraitProfiles.get(1)).alias);
    }

    @Test
    public void legacyConfigAndMissingFile() throws Exception {
        File legacy = new File(ProfileStore.cfgDir, PKG + ".x9.cfg");
        try (FileOutputStream out = new FileOutputStream(legacy)) {
            out.write("4,0.7,0.8,1,0\n11,0.5,0.5,258,3\n240,0.2,0.7,0.5,1,0,0,0\n".getBytes("GB2312"));
        }
        Catcher read = new Catcher();
        // No .fdg file exists, so this load is served from the comma-separated PKG.x9.cfg.
        ProfileStore.loadByName(PKG, PKG, read);
        Message msg = read.next();
        assertEquals(0, msg.what);
        Profile p = (Profile) msg.obj;
        // The two lines led by 4 and 11 become touch points and the line led by 240 becomes a
        // button; the second line's last field 3 becomes clickTimes, with subType 1.
        assertEquals(2, p.touchPoints.size());
        KeyBinding2 rapid = (KeyBinding2) p.touchPoints.get(1);
        assertEquals(1, rapid.subType);
        assertEquals(3, rapid.clickTimes);
        assertEquals(0, rapid.show);
        assertEquals(171, ((KeyBinding) p.buttons.get(0)).flags);

        // A name with no file reports what 1 through the same handler.
        ProfileStore.loadByName(PKG, "none.local", read);
        assertEquals(1, read.next().what);
        assertNull(ProfileStore.findProfileFile("none.local"));
    }

    @Test
    public void applyingOnAPadWithNoKeyboardListStoresTheNewProfile() throws Exception {
        ProfileSet old = ProfileStore.parseProfileText(JSON);
        // The stored file has pad profiles only, which is the case applyProfile must fill in.
        old.landscapeProfiles.clear();
        File local = new File(ProfileStore.cfgDir, PKG + ".local.fdg");
        assertTrue(ProfileStore.saveProfiles(local, old));
        Profile fresh = ((Profile) old.portraitProfiles.get(0)).copy();
        fresh.name = "Fresh";
        Catcher written = new Catcher();
        ProfileStore.applyProfile(fresh, written, false);
        assertEquals(0, written.next().what);
        ProfileSet set = ProfileStore.readProfiles(local);
        assertEquals("Fresh", ((Profile) set.portraitProfiles.get(0)).name);
        // the keyboard list is rebuilt from the new profile, not the old one
        assertEquals("Fresh", ((Profile) set.landscapeProfiles.get(0)).name);
    }

    @Test
    public void pubgMacroWithoutStepsKeepsTheProfile() {
        // Under this package id, macros parse differently.
        FloatingConfig.currentMode = "com.tencent.ig";
        ProfileSet set = ProfileStore.parseProfileText("{\"gamepad_list\":[{\"title\":\"Pubg\","
                + "\"keys\":[{\"key\":\"A\",\"type\":1,\"x\":\"0.7\",\"y\":\"0.8\"}],"
                + "\"macros\":[{\"key\":\"X\",\"type\":1,\"macro_keys\":[]},"
                + "{\"key\":\"B\",\"type\":1,\"macro_keys\":[{\"type\":1,\"x\":\"0.3\",\"y\":\"0.4\"}]}]}]}");
        assertEquals(1, set.portraitProfiles.size());
        Profile p = (Profile) set.portraitProfiles.get(0);
        assertEquals("Pubg", p.name);
        assertEquals(0, p.overlays.size());
        // the empty macro is dropped; the other becomes a tap at its first step
        assertEquals(2, p.touchPoints.size());
        KeyBinding2 tap = (KeyBinding2) p.touchPoints.get(1);
        // Touch point 1 is the remaining macro on key B (code 5), placed at its first step's x of
        // 0.3.
        assertEquals(5, tap.keyCode);
        assertEquals(0.3f, tap.x, 1e-4);
    }
}
