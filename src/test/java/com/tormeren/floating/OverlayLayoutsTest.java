package com.tormeren.floating;

import static com.tormeren.floating.FloatingWindowTest.click;
import static com.tormeren.floating.FloatingWindowTest.clickText;
import static com.tormeren.floating.FloatingWindowTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.game.motionelf.Start;
import com.game.motionelf.ViewIds;
import com.game.motionelf.network.GameApi;
import com.tormeren.broadcast.AppState;
import com.tormeren.config.CloudConfig;
import com.tormeren.config.KeyBinding2;
import com.tormeren.config.Profile;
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

import java.io.File;
import java.io.FileOutputStream;

import standin.StandInServer;
import standin.TouchInjector;

/**
 * The layout a game gets without a cloud config (the default from the assets, or the legacy
 * config of the game's server entry), and a key the editor adds, as they reach the touch injector.
 */
@RunWith(AppTestRunner.class)
public class OverlayLayoutsTest {
    /** The touch injector on localhost:6330, with no app in front: it keeps the 33-byte frames it gets. */
    TouchInjector injector;
    ServiceController<com.android.motionelf.FloatingWindow> server;
    ServiceController<FloatingWindow> overlayService;
    FloatingWindow overlay;

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @Before
    public void setUp() throws Exception {
        injector = new TouchInjector(null);
        server = Robolectric.buildService(com.android.motionelf.FloatingWindow.class,
                new Intent().putExtra("action", "startKeyMapping")).create().startCommand(0, 1);
        // The server's first frame has to arrive before the configs are reset and the overlay
        // starts.
        frame(0x06, -1);
        ProfileStoreTest.clearConfigs();
        // Turned off so that a cloud download still pending from an earlier test does not reach
        // this one.
        CloudConfig.cacheEnabled = false;
        overlayService = Robolectric.buildService(FloatingWindow.class).create();
        overlay = overlayService.get();
    }

    @After
    public void tearDown() throws Exception {
        overlayService.destroy();
        server.destroy();
        injector.close();
    }

    /** Waits for a frame whose byte 0 is op and byte 6 (the key) is key, or any key for -1. */
    byte[] frame(int op, int key) throws InterruptedException {
        // A one-element array is used because the lambda can only capture effectively final
        // locals. The loop keeps the last matching frame, not the first.
        byte[][] found = new byte[1][];
        Start.until(() -> {
            synchronized (injector.frames) {
                for (byte[] f : injector.frames) {
                    if (f[0] == (byte) op && (key < 0 || f[6] == (byte) key)) {
                        found[0] = f;
                    }
                }
            }
            return found[0] != null;
        });
        // If Start.until gives up, this reports the op and key that never arrived.
        assertTrue("no frame " + Integer.toHexString(op) + " key " + key, found[0] != null);
        return found[0];
    }

    /** The driver reports a pad, then the hall starts the game (AppUtils.launchApp). */
    static void startGame(String pkg) {
        FloatingWindowTest.broadcast("tormeren_floating_server_event", "all",
                new Intent().putExtra("x9", 1).putExtra("driver", 1).putExtra("x9ty", 0).putExtra("connect", true));
        FloatingWindowTest.broadcast("tormeren_floating_service_event", "start_game_event", new Intent().putExtra("pkg_name_extra", pkg));
    }

    /** The hall's list of the games with mapping configs, from the server. */
    static void supportedGames(String pkg) throws InterruptedException {
        GameApi.getInstance().fetchSupportGames();
        // The list arrives later, so the game is started only once the package counts as
        // supported.
        Start.until(() -> AppState.isWhitelistedPackage(pkg));
    }

    static Profile saved(String pkg) {
        // Reads the first portrait profile of the game's local file.
        return (Profile) ProfileStore.readProfiles(new File(ProfileStore.cfgDir, pkg + ".local.fdg")).portraitProfiles.get(0);
    }

    @Test
    public void aGameWithoutCloudConfigGetsTheDefaultLayout() throws Exception {
        String pkg = "com.example.castlesiege";
        supportedGames(pkg);
        startGame(pkg);
        byte[] a = frame(0xA1, 4);
        // Byte 2 is y scaled by 256 as a signed byte: 0.8f * 256 = 204.8, which casts to 204 and
        // then to -52.
        assertEquals((byte) (0.8f * 256), a[2]);  // A, low on the right
        frame(0xA1, 10);                          // LB
        frame(0xC0, -1);                          // the left stick
        Start.until(() -> overlay.menuView != null && overlay.menuView.isShowing());
        assertTrue(overlay.menuView.isShowing());
        assertTrue(overlay.mappingActive);
        // The default layout is saved under this name.
        assertEquals("默认配置", saved(pkg).name);
    }

    @Test
    public void aGameWithALegacyConfigGetsItFromItsServer() throws Exception {
        String pkg = "com.example.tankstorm";
        supportedGames(pkg);
        startGame(pkg);
        byte[] x = frame(0xA1, 7);                // X: rapid taps, five a second
        assertEquals(1, x[5]);
        // Five taps a second gives byte 4 = 125 / 5 - 8 = 17, and byte 5 is 1.
        assertEquals(125 / 5 - 8, x[4]);
        frame(0xC1, -1);                          // the right stick turns the view
        // The legacy config is kept in AppState.configDir; its six entries are split between touch
        // points and buttons.
        assertTrue(new File(AppState.configDir, pkg + ".x9.cfg").exists());
        assertEquals(6, saved(pkg).touchPoints.size() + saved(pkg).buttons.size());
    }

    @Test
    public void theEditorAddsAKeyToAnEmptyLayoutAndSendsIt() throws Exception {
        String pkg = ProfileStoreTest.PKG;
        try (FileOutputStream out = new FileOutputStream(new File(ProfileStore.cfgDir, pkg + ".local.fdg"))) {
            // A profile with one empty pad entry, written in GB2312 like the legacy files.
            out.write("{\"modify\":0,\"gamepad_list\":[{\"title\":\"Empty\"}]}".getBytes("GB2312"));
        }
        startGame(pkg);
        frame(0x90, -1);
        overlay.cmdHandler.sendEmptyMessage(0);   // the floating icon
        shadowOf(Looper.getMainLooper()).idle();
        click(ViewIds.btn_edit_config);
        clickText("添加按键");
        // A raw pad report, sent as the "ble_row_data" broadcast while the editor waits for a key.
        byte[] report = {(byte) 128, (byte) 128, (byte) 128, (byte) 128, 0x10, 0, 0, 0, 0, 0};   // A
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("tormeren_gamepad_service_event")
                .putExtra("action", "ble_row_data").putExtra("extra", report));
        shadowOf(Looper.getMainLooper()).idle();
        click(ViewIds.tv_ok);                     // the key window, with its defaults: a plain tap
        clickText("保存");
        ((EditText) find(ViewIds.edittext)).setText("Racing1");
        click(ViewIds.tv_ok);
        byte[] a = frame(0xA1, 4);
        // 0.5f * 256 = 128, which as a signed byte is -128.
        assertEquals((byte) (0.5f * 256), a[2]);  // in the middle of the screen
        KeyBinding2 added = (KeyBinding2) saved(pkg).touchPoints.get(0);
        assertEquals("A", added.keyName);
        assertEquals(1, added.type);
    }
}
