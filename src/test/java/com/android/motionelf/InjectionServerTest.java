/*
 * Robolectric tests of the server service and its link to the TouchInjector. Each test builds an
 * injector for a package, starts the hall activity, the FloatingWindow service or a KeyMapping,
 * and polls with Start.until until frames or static state appear. It then asserts on the frames
 * the injector received, on ConnectionState, GamepadState and DeviceExtras fields, and on the
 * hub's texts. StandInServer starts once per class. newServerProcess and endServerProcess bracket
 * every test and are shared with UsbPadTest.
 */
package com.android.motionelf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.game.motionelf.AppTestRunner;
import com.game.motionelf.R;
import com.game.motionelf.Start;
import com.game.motionelf.ViewIds;
import com.game.motionelf.activity.ActivityMotionelf;
import com.game.motionelf.activity.NewProcess;
import com.tormeren.android.activity.Activity_Home;
import com.tormeren.android.tutorial.flymapping.ActivityTutorialFlymapping;
import com.tormeren.broadcast.DeviceExtras;
import com.tormeren.config.CloudConfig;
import com.tormeren.config.ProfileStore;
import com.tormeren.config.ProfileStoreTest;
import com.tormeren.floating.FloatingWindowTest;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import standin.StandInServer;
import standin.TouchInjector;
import standin.pad.StandInPad;

/**
 * The server service, started by the hall, and its link to the touch-injection server (the
 * stand-in in stubs/standin): set-up commands out, driver and pad state and the app in front in.
 */
@RunWith(AppTestRunner.class)
public class InjectionServerTest {
    /**
     * The package the injector reports as the app in front. Its local profile is removed before
     * each test, so the layout the first test checks has to come from the cloud config.
     */
    static final String GAME = "com.example.skyrunner";

    /**
     * Stays null in tests that run without an injector; endServerProcess then skips closing it.
     */
    TouchInjector injector;

    @BeforeClass
    public static void server() throws Exception {
        StandInServer.start();
    }

    @Before
    public void newProcess() throws Exception {
        newServerProcess();
    }

    /** The driver, pad and layout state of a new process, and the services the app starts run. */
    static void newServerProcess() throws Exception {
        NewProcess.start();
        // These static fields outlive a test in the same JVM, so each one the tests wait on is put
        // back to its starting value. Without this, a previous test's connection or package would
        // satisfy the next Start.until at once.
        ConnectionState.rootState = false;
        ConnectionState.driverState = 0;
        ConnectionState.x9Connected = false;
        GamepadState.pendingStart = true;
        GamepadState.connectionFlag = false;
        GamepadState.currentPackage = "";
        // Saved configs and this game's local profile are dropped and the cloud cache is off, so a
        // test's layout is fetched anew rather than read back.
        ProfileStoreTest.clearConfigs();
        ProfileStore.removeLocalProfile(GAME);
        CloudConfig.cacheEnabled = false;
        // Starts an empty registry; services that tests start directly are put here so
        // endServerProcess can destroy them.
        Start.services = new HashMap<>();
    }

    @After
    public void end() throws Exception {
        endServerProcess(injector);
    }

    /** Destroys the services the test ran and closes its injector (if any). */
    static void endServerProcess(TouchInjector injector) throws Exception {
        // Services are destroyed before the injector closes and before NewProcess.end. The map is
        // then set to null, so newServerProcess has to run before the next test registers
        // anything.
        for (ServiceController<?> service : Start.services.values()) {
            service.destroy();
        }
        Start.services = null;
        if (injector != null) {
            injector.close();
        }
        NewProcess.end();
    }

    /** The last frame the injector got with this command byte, or null. */
    private byte[] frame(int op) {
        byte[] found = null;
        // Scans while holding the list's monitor, and each later match overwrites found, so the
        // most recent frame with that first byte wins.
        synchronized (injector.frames) {
            for (byte[] f : injector.frames) {
                if (f[0] == (byte) op) {
                    found = f;
                }
            }
        }
        return found;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theHallStartsTheMappingAndTheGameInFrontGetsItsLayout() throws Exception {
        injector = new TouchInjector(GAME);
        Robolectric.buildActivity(ActivityMotionelf.class).setup();
        // Waits for both a frame whose first byte is 0xA1 and the floating main button, which
        // together show the hall has started the mapping for the game.
        Start.until(() -> frame(0xA1) != null && FloatingWindowTest.find(ViewIds.btn_main) != null);
        assertEquals(0x7000, DeviceExtras.driverType);
        assertEquals(GAME, com.tormeren.floating.FloatingConfig.currentMode);
        assertEquals(8, frame(0xA1)[6]);                       // Sky Runner's cloud layout: Y taps
        Activity hub = Robolectric.buildActivity(Activity_Home.class).setup().get();
        assertEquals("映射已开启", text(hub, R.id.mapping_text_1));
    }

    @Test
    public void aPadTheHallConnectsShowsOnTheHubAsTheInjectorReportsIt() throws Exception {
        injector = new TouchInjector(GAME);
        // The pad is paired and Bluetooth enabled before the hall starts, so the scan that the
        // broadcast below triggers can find it.
        StandInPad.appear("FeiZhiApex").pair();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        Robolectric.buildActivity(ActivityMotionelf.class).setup();
        Start.until(() -> DeviceExtras.driverType > 0);
        // 大厅连接: the scan finds the pad, the app links it, the injector's next report makes it a Bluetooth pad
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("tormeren_floating_service_event").putExtra("action", "ble_scan_event"));
        Start.until(() -> DeviceExtras.connectState && DeviceExtras.x9tyType == 1);
        Activity hub = Robolectric.buildActivity(Activity_Home.class).setup().get();
        assertEquals("手柄已连接", text(hub, R.id.gamepad_text_1));
        assertEquals("FeiZhiApex    系统连接", text(hub, R.id.gamepad_text_2));
    }

    @Test
    public void withoutTheInjectorTheHubLeadsIntoActivation() throws Exception {
        Robolectric.buildActivity(ActivityMotionelf.class).setup();
        // No injector is built here, so the driver type ends negative, and the hub shows the
        // mapping as off.
        Start.until(() -> DeviceExtras.driverType < 0);
        Activity hub = Robolectric.buildActivity(Activity_Home.class).setup().get();
        assertEquals("映射未开启", text(hub, R.id.mapping_text_1));
        hub.findViewById(R.id.mapping_go).performClick();
        List<String> started = new ArrayList<>();
        // Each poll drains every activity started so far and collects the class names, because the
        // tutorial need not be the first activity started.
        Start.until(() -> {
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                started.add(i.getComponent().getClassName());
            }
            return started.contains(ActivityTutorialFlymapping.class.getName());
        });
        assertTrue(started.toString(), started.contains(ActivityTutorialFlymapping.class.getName()));
    }

    @Test
    public void setUpCommandsThenPadStateReachesTheScreens() throws Exception {
        injector = new TouchInjector(GAME);
        // Starts the service directly with the startKeyMapping action rather than through the
        // hall, and registers it so endServerProcess destroys it.
        ServiceController<FloatingWindow> service = Robolectric.buildService(FloatingWindow.class,
                new Intent().putExtra("action", "startKeyMapping")).create().startCommand(0, 1);
        Start.services.put(FloatingWindow.class.getName(), service);
        Start.until(() -> frame(0x49) != null && ConnectionState.x9Connected);
        assertEquals(0x10, frame(0x43)[1]);
        byte[] size = frame(0x0A);
        // The size frame carries width and height as little-endian 16-bit values in bytes 2–3 and
        // 4–5; the test only requires a nonzero landscape size.
        int w = (size[2] & 0xFF) | (size[3] & 0xFF) << 8;
        int h = (size[4] & 0xFF) | (size[5] & 0xFF) << 8;
        assertTrue(w >= h && h > 0);
        assertEquals(1, frame(0x08)[1]);                                 // OTG on
        assertEquals(GamepadState.retryCount, frame(0x06)[1]);            // the saved rotation
        assertEquals(0, frame(0x49)[1]);                                 // socket mode of a 2.4G pad
        assertEquals(GAME, GamepadState.currentPackage);
        assertEquals(0, DeviceExtras.x9tyType);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("tormeren_floating_service_event")
                .putExtra("action", "set_rotation_event").putExtra("extra", 3));
        // The last 0x06 frame now carries 3, the rotation taken from the broadcast's extra.
        Start.until(() -> frame(0x06)[1] == 3);
        assertEquals(3, frame(0x06)[1]);

        // the server moves the mouse cursor: x and y as 16-bit fractions of the screen
        injector.send(new byte[] {0x08, 0, (byte) 0xFF, 0x7F, (byte) 0xFF, 0x3F, 1, 0});
        // 0x7FFF out of 0xFFFF is about one half and 0x3FFF about one quarter, so the cursor lands
        // near width/2 and height/4, within one pixel.
        Start.until(() -> KeyMapping.floatingCursor.isShowing() && KeyMapping.floatingCursor.cursorView.getX() > 0);
        assertEquals(GamepadState.screenWidth / 2f, KeyMapping.floatingCursor.cursorView.getX(), 1f);
        assertEquals(GamepadState.screenHeight / 4f, KeyMapping.floatingCursor.cursorView.getY(), 1f);
        // The same command with zero coordinates and byte 6 cleared hides the cursor.
        injector.send(new byte[] {0x08, 0, 0, 0, 0, 0, 0, 0});
        Start.until(() -> !KeyMapping.floatingCursor.isShowing());
        assertTrue(!KeyMapping.floatingCursor.isShowing());

        // With pad cleared, the next status packet reports the pad gone.
        injector.pad = false;
        injector.status();
        // the reader thread clears the flag first, then sends stop_testing
        Start.until(() -> !ConnectionState.x9Connected && shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()
                .stream().anyMatch(i -> "stop_testing".equals(i.getStringExtra("action"))));
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()
                .stream().anyMatch(i -> "stop_testing".equals(i.getStringExtra("action"))));
    }

    @Test
    public void aStatusPacketNamingTheGameWithNoServiceInstanceKeepsTheLinkReading() throws Exception {
        injector = new TouchInjector(GAME);
        // KeyMapping is built directly, with no service running. exit in the finally block stops
        // it even when an assertion fails, so its link does not carry into the next test.
        KeyMapping mapping = new KeyMapping(RuntimeEnvironment.getApplication(), new Handler(Looper.getMainLooper()));
        try {
            Start.until(() -> ConnectionState.x9Connected);
            assertEquals(GAME, GamepadState.currentPackage);
            assertTrue(ConnectionState.x9Connected);
            // the link still reads: the next status packet (pad gone) is taken in
            injector.pad = false;
            injector.status();
            Start.until(() -> !ConnectionState.x9Connected);
            assertFalse(ConnectionState.x9Connected);
        } finally {
            mapping.exit();
        }
    }
}
