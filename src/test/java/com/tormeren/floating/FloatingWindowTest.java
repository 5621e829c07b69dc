package com.tormeren.floating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.game.motionelf.Start;
import com.game.motionelf.StringResourceIds;
import com.game.motionelf.ViewIds;
import com.game.motionelf.activity.ActivityMotionelf;
import com.game.motionelf.data.GameDataManager;
import com.tormeren.config.CloudConfig;
import com.tormeren.config.KeyBinding2;
import com.tormeren.config.Profile;
import com.tormeren.config.ProfileSet;

import com.tormeren.config.ProfileStore;
import com.tormeren.config.ProfileStoreTest;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.game.motionelf.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;
import standin.TouchInjector;

/** The overlay service over a game: profile load on a game start, frames to the server, the menu. */
@RunWith(AppTestRunner.class)
public class FloatingWindowTest {
    /**
     * Shared with ProfileStoreTest, so the file clearConfigs empties is the one setUp writes.
     */
    static final String PKG = ProfileStoreTest.PKG;

    /** The stand-in touch injector with no app in front, and a wait for the frames it gets. */
    public static class Injector extends TouchInjector {
        public Injector() throws Exception {
            super(null);
        }

        /** Waits (running the main queue) for a frame whose byte 0 is op, and byte 6 is key (-1: any). */
        public byte[] await(int op, int key) throws InterruptedException {
            // Up to 300 passes of 10 ms, about three seconds. frames is locked while scanned
            // because the injector may add to it meanwhile. Matched frames are never removed, so
            // tests clear frames before waiting for a re-send.
            for (int i = 0; i < 300; i++) {
                synchronized (frames) {
                    for (byte[] f : frames) {
                        if (f[0] == (byte) op && (key < 0 || f[6] == (byte) key)) {
                            return f;
                        }
                    }
                }
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            // The op is printed as unsigned hex, so 0xA1 reads as a1 rather than a negative byte.
            throw new AssertionError("no frame " + Integer.toHexString(op & 0xff) + " key " + key);
        }
    }

    Injector injector;
    /**
     * The server service class, distinct from the overlay FloatingWindow of this package.
     */
    ServiceController<com.android.motionelf.FloatingWindow> server;
    ServiceController<FloatingWindow> overlay;

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @Before
    public void setUp() throws Exception {
        injector = new Injector();
        server = Robolectric.buildService(com.android.motionelf.FloatingWindow.class,
                new Intent().putExtra("action", "startKeyMapping")).create().startCommand(0, 1);
        // Waits for the server's first 0x06 frame before configs are cleared or the overlay
        // created.
        injector.await(0x06, -1);
        ProfileStoreTest.clearConfigs();
        // Every test starts with the JSON profile stored as PKG.local.fdg, unless it clears or
        // overwrites it.
        ProfileStore.saveProfiles(new File(ProfileStore.cfgDir, PKG + ".local.fdg"),
                ProfileStore.parseProfileText(ProfileStoreTest.JSON));
        // Created but never started; the overlay acts only on the broadcasts the tests send.
        overlay = Robolectric.buildService(FloatingWindow.class).create();
    }

    @After
    public void tearDown() throws Exception {
        // Torn down in reverse order of setUp.
        overlay.destroy();
        server.destroy();
        injector.close();
    }

    static void broadcast(String name, String action, Intent extras) {
        // Idling right after sending runs the receivers before returning, so callers can assert at
        // once.
        RuntimeEnvironment.getApplication().sendBroadcast(extras.setAction(name).putExtra("action", action));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The driver reports a pad, then the game comes to the front. */
    static void startGame() {
        // The pad report must precede the game start.
        broadcast("tormeren_floating_server_event", "all",
                new Intent().putExtra("x9", 1).putExtra("driver", 1).putExtra("x9ty", 0).putExtra("connect", true));
        broadcast("tormeren_floating_service_event", "start_game_event", new Intent().putExtra("pkg_name_extra", PKG));
    }

    /** The shown view with this id in any overlay window, the last added first. */
    public static View find(int id) {
        WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
        // Walks windows from the last added, so a view in the topmost window wins over the same id
        // below it.
        for (int i = views.size() - 1; i >= 0; i--) {
            View v = views.get(i).findViewById(id);
            if (v != null && v.isShown()) {
                return v;
            }
        }
        return null;
    }

    public static void click(int id) {
        View v = find(id);
        assertNotNull("no view " + id, v);
        // performClick returns true only if a click listener ran, so a view with no handler fails
        // here.
        assertTrue(v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void gameStartLoadsItsProfileAndSendsIt() throws Exception {
        FloatingWindow fw = overlay.get();
        assertSame(fw, FloatingWindow.instance);
        startGame();
        assertEquals(PKG, FloatingConfig.currentMode);

        // Expected frames: op 0x90 first, then one per binding with the key code in byte 6 (A 4,
        // RB 11, macro on B 5, as ProfileStoreTest parses them). Byte 3 holds the swipe range and
        // the stick radius.
        injector.await(0x90, -1);               // start
        injector.await(0xA1, 4);                // A: tap
        byte[] swipe = injector.await(0xA2, 11); // RB: swipe, angle 90 range 30
        assertEquals(30, swipe[3]);
        byte[] stick = injector.await(0xC0, -1); // left stick, radius 64
        assertEquals(64, stick[3]);
        injector.await(0xAB, 5);                // macro on B
        assertNotNull(fw.floatingIcon);
        assertTrue(fw.mappingActive);
    }

    @Test
    public void menuOpensFromTheIconAndHidesItself() throws Exception {
        FloatingWindow fw = overlay.get();
        startGame();
        injector.await(0x90, -1);
        // A down event at (5, 5) on btn_main opens the menu.
        find(ViewIds.btn_main).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fw.floatingMenu.isMenuShowing());
        // After seven seconds of looper time the menu must have hidden itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertFalse(fw.floatingMenu.isMenuShowing());

        // Message 0 brings the menu back so its buttons can be clicked again.
        fw.cmdHandler.sendEmptyMessage(0);
        shadowOf(Looper.getMainLooper()).idle();
        click(ViewIds.btn_show_hide_config);     // hide the key layout
        assertFalse(fw.menuView.isShowing());
        assertFalse(fw.floatingMenu.isMenuShowing());

        fw.cmdHandler.sendEmptyMessage(0);
        shadowOf(Looper.getMainLooper()).idle();
        click(ViewIds.btn_more_game);            // back to the hall
        assertEquals(ActivityMotionelf.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void importAppliesAnotherSavedProfile() throws Exception {
        FloatingWindow fw = overlay.get();
        Profile second = (Profile) ProfileStore.parseProfileText(ProfileStoreTest.JSON).portraitProfiles.get(0);
        second.name = "Second";
        ((KeyBinding2) second.touchPoints.get(0)).keyCode = 7;   // X instead of A
        ((KeyBinding2) second.touchPoints.get(0)).keyName = "X";
        ProfileSet set = ProfileStore.parseProfileText(ProfileStoreTest.JSON);
        set.portraitProfiles.add(second);
        ProfileStore.saveProfiles(new File(ProfileStore.cfgDir, PKG + ".local.fdg"), set);
        startGame();
        // The first stored profile is applied first; clearing the frames leaves only frames sent
        // after the import.
        injector.await(0xA1, 4);
        injector.frames.clear();

        fw.cmdHandler.sendEmptyMessage(0);
        shadowOf(Looper.getMainLooper()).idle();
        click(ViewIds.btn_import);
        assertNotNull(fw.peripheralWindow);
        ListView mine = (ListView) find(ViewIds.listview_2);
        // Only one entry is listed, although the file holds two portrait profiles.
        assertEquals(1, mine.getAdapter().getCount());
        click(ViewIds.tv_ok);                    // the first entry is selected already
        // Key code 7 can only come from the "Second" profile, so this proves it was applied.
        injector.await(0xA1, 7);
        assertEquals(null, fw.peripheralWindow);
        assertEquals("Second", ((Profile) ProfileStore.readProfiles(new File(ProfileStore.cfgDir, PKG + ".local.fdg"))
                .portraitProfiles.get(0)).name);
    }

    @Test
    public void editorSavesTheLayoutUnderANewName() throws Exception {
        FloatingWindow fw = overlay.get();
        startGame();
        injector.await(0xA1, 4);
        fw.cmdHandler.sendEmptyMessage(0);
        shadowOf(Looper.getMainLooper()).idle();
        click(ViewIds.btn_edit_config);
        assertTrue(fw.menuView.isEditing());
        // Cleared so the A frame awaited after saving must be a new send.
        injector.frames.clear();
        // "保存" is the save button.
        clickText("保存");
        EditText name = (EditText) find(ViewIds.edittext);
        // The name field is prefilled with "我的" ("my") before the current profile's name.
        assertEquals("我的Mine", name.getText().toString());
        name.setText("ab");
        click(ViewIds.tv_ok);                    // too short: stays
        assertNotNull(find(ViewIds.edittext));
        name.setText("Racing1");
        click(ViewIds.tv_ok);
        injector.await(0xA1, 4);
        // The toast confirms the profile was saved under the new name and applied.
        assertEquals("另存并应用成功", ShadowToast.getTextOfLatestToast());
        assertFalse(fw.menuView.isEditing());
        ProfileSet saved = ProfileStore.readProfiles(new File(ProfileStore.cfgDir, PKG + ".local.fdg"));
        assertEquals("Racing1", ((Profile) saved.portraitProfiles.get(0)).name);
        // The first and last portrait entries both carry the new name.
        assertEquals("Racing1", ((Profile) saved.portraitProfiles.get(saved.portraitProfiles.size() - 1)).name);
    }

    @Test
    public void aSupportedGameWithoutProfileGetsTheCloudOne() throws Exception {
        ProfileStoreTest.clearConfigs();
        CloudConfig.cacheEnabled = false;            // no download of another test still pending
        // The server reply marks PKG as a supported game, and clearConfigs left no local profile,
        // so starting the game must fetch and store one.
        GameDataManager.getInstance().parseResponse("{\"err\":0,\"action\":\"getSupportGames\",\"data\":[\"" + PKG + "\"]}");
        startGame();
        injector.await(0xA1, 8);                 // the cloud profile's Y key
        assertEquals("Cloud", ((Profile) ProfileStore.readProfiles(new File(ProfileStore.cfgDir, PKG + ".local.fdg"))
                .portraitProfiles.get(0)).name);
    }

    @Test
    public void theHallsSgameTutorialOpensTheTrainingPanelOnTheChosenGuide() {
        FloatingWindow fw = overlay.get();
        // the hall's start tutorial, done, before it launches the game
        broadcast("tormeren_floating_server_event", "tutorial_sgame_start", new Intent().putExtra("extra", 1));
        // The tutorial broadcast with extra 1 opens the training panel, whose web view is the one
        // shown.
        assertNotNull(fw.gamepadPanel);
        assertSame(fw.gamepadPanel.webView, find(ViewIds.webview));
        String guide = shadowOf(fw.gamepadPanel.webView).getLastLoadedUrl();
        // The URL must request the guide page and carry forcetoguide=1.
        assertTrue(guide, guide.contains("fzSkillGuide_beta?") && guide.contains("&forcetoguide=1&"));
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The training start must be the last broadcast sent.
        assertEquals("start_sgame_training", sent.get(sent.size() - 1).getStringExtra("action"));
    }

    /**
     * True only while a toast view is shown with exactly the given resource's text.
     */
    static boolean toast(int text) {
        View toast = find(ViewIds.tv_toast);
        return toast != null && ((TextView) toast).getText().toString().equals(RuntimeEnvironment.getApplication().getString(text));
    }

    @Test
    public void aPadThatGoesAwayWhileTheDriverRunsIsReported() throws Exception {
        // Resetting the flag makes the connected toast appear again.
        FloatingConfig.isConnectionNotified = false;
        Start.until(() -> toast(StringResourceIds.str_24g_connected));
        assertTrue(toast(StringResourceIds.str_24g_connected));
        // With pad false, status() reports the pad gone while the driver still runs.
        injector.pad = false;
        injector.status();
        Start.until(() -> toast(StringResourceIds.str_gamepad_disconnected));
        assertTrue(toast(StringResourceIds.str_gamepad_disconnected));
    }

    /**
     * Collects matching views from every window in the order they were added, so the last match is
     * taken from the newest window.
     */
    static void clickText(String text) {
        WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
        ArrayList<View> found = new ArrayList<>();
        for (View root : views) {
            root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        }
        assertFalse("no " + text, found.isEmpty());
        // The click is asserted to reach a listener, then the looper is idled so its effects are
        // visible.
        assertTrue(found.get(found.size() - 1).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }
}




