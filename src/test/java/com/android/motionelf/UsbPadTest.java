/*
 * Robolectric tests of the USB pad path, with StandInUsbPad.Cable installed as a shadow. Each test
 * reuses InjectionServerTest's process set-up and tear-down. It attaches the pad, starts the hall,
 * and polls until the pad's claimed interfaces or its received frames change. Then it checks the
 * key test page's button colours, the macro switch's reopened session or the first frame the app
 * wrote.
 */
package com.android.motionelf;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.ListView;

import com.common.helper.AppUtils;
import com.game.motionelf.AppTestRunner;
import com.game.motionelf.R;
import com.game.motionelf.Start;
import com.game.motionelf.activity.ActivityMotionelf;
import com.game.motionelf.activity.manager.ActivityFunction;
import com.game.motionelf.view.SuperButton;
import com.tormeren.config.ProfileStore;
import com.tormeren.android.activity.Activity_Gamepad_Test_Key;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.Arrays;

import standin.StandInServer;
import standin.TouchInjector;
import standin.pad.StandInUsbPad;

/**
 * The pad on the USB host port (the stand-in in stubs/robolectric): the server service that the
 * hall starts opens it, its reports reach the key test, the macro switch reopens its session and
 * the frames the app writes reach it.
 */
@RunWith(AppTestRunner.class)
@Config(shadows = StandInUsbPad.Cable.class)
public class UsbPadTest {
    private final Application app = RuntimeEnvironment.getApplication();
    TouchInjector injector;

    @BeforeClass
    public static void server() throws Exception {
        StandInServer.start();
    }

    @Before
    public void newProcess() throws Exception {
        // Same static reset and service registry as InjectionServerTest, so both classes leave the
        // process in the same state.
        InjectionServerTest.newServerProcess();
    }

    @After
    public void end() throws Exception {
        InjectionServerTest.endServerProcess(injector);
    }

    /** The hall, started with the pad attached; its server service has opened the pad. */
    private static StandInUsbPad openedByTheHall(String... keys) throws Exception {
        // Keys are held before the hall starts, so the first report read already carries them.
        StandInUsbPad pad = StandInUsbPad.attach("USB Pad").press(keys);
        Robolectric.buildActivity(ActivityMotionelf.class).setup();
        // claimed holds the interface numbers the app has claimed; interface 2 appearing marks the
        // pad as opened.
        Start.until(() -> pad.claimed.contains(2));
        return pad;
    }

    /** The text colour a SuperButton draws with: white while pressed, black when not. */
    private static int drawnColor(Activity page, int id) {
        SuperButton button = page.findViewById(id);
        // The button is drawn once into a throwaway 100×100 bitmap before its current text colour
        // is read.
        button.draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));
        return button.getCurrentTextColor();
    }

    @Test
    public void theKeyTestLightsTheKeysTheUsbPadHolds() throws Exception {
        openedByTheHall("A", "C");
        Activity test = Robolectric.buildActivity(Activity_Gamepad_Test_Key.class).setup().get();
        int pressed = app.getResources().getColor(R.color.pro_white);
        Start.until(() -> drawnColor(test, R.id.button_a) == pressed);
        assertEquals(pressed, drawnColor(test, R.id.button_a));
        assertEquals(pressed, drawnColor(test, R.id.button_c));
        // B is not held, so it stays black while A and C show white.
        assertEquals(app.getResources().getColor(R.color.pro_black), drawnColor(test, R.id.button_b));
    }

    @Test
    public void inOtgModeThePadIsReadOnceTheGameInFrontHasItsLayout() throws Exception {
        AppUtils.setFunctionOtg(app, true);
        injector = new TouchInjector("com.example.skyrunner");
        ActivityController<ActivityMotionelf> hall = Robolectric.buildActivity(ActivityMotionelf.class).setup();
        // The layout file is cfgDir plus the game's local name plus .fdg. The test waits for it
        // and for connectionFlag before attaching the pad, so the pad arrives after the game has
        // its layout.
        File layout = new File(ProfileStore.cfgDir + ProfileStore.localName("com.example.skyrunner") + ".fdg");
        Start.until(() -> layout.exists() && GamepadState.connectionFlag);
        StandInUsbPad pad = StandInUsbPad.attach("USB Pad").press("A");
        hall.pause().resume();                                  // the hall asks for the pad again
        Activity test = Robolectric.buildActivity(Activity_Gamepad_Test_Key.class).setup().get();
        int pressed = app.getResources().getColor(R.color.pro_white);
        Start.until(() -> drawnColor(test, R.id.button_a) == pressed);
        assertEquals(pressed, drawnColor(test, R.id.button_a));
        assertEquals("[0, 1, 2, 3]", pad.claimed.toString());   // the OTG loop's claims, game in front
    }

    @Test
    public void theMacroRowReopensTheSessionWithTheMacroInterfaceLeftToThePadOrClaimed() throws Exception {
        StandInUsbPad pad = openedByTheHall();
        assertTrue(pad.claimed.contains(3));                   // 按键宏 off: the app holds the macro interface
        // Kept to prove that the macro switch replaces the driver instance rather than reusing it.
        UsbInputManager first = FloatingWindow.instance.serialDriver;
        Activity settings = Robolectric.buildActivity(ActivityFunction.class).setup().get();
        ListView list = settings.findViewById(R.id.listview);
        // Clicks row 5 of the function list, the macro switch, with position and id both 5.
        list.performItemClick(list.getAdapter().getView(5, null, list), 5, 5);
        Start.until(() -> FloatingWindow.instance.serialDriver != first && pad.claimed.contains(2));
        assertNotSame(first, FloatingWindow.instance.serialDriver);
        // With the macro switch on, interface 3 is no longer claimed and is left to the pad.
        assertFalse(pad.claimed.contains(3));

        list.performItemClick(list.getAdapter().getView(5, null, list), 5, 5);
        Start.until(() -> pad.claimed.contains(3));
        // The second click turns the switch off again; the reopened session claims 2 and 3 and
        // nothing else.
        assertEquals("[2, 3]", pad.claimed.toString());
    }

    @Test
    public void theFrameTheAppWritesInRootModeReachesThePad() throws Exception {
        AppUtils.setFunctionOtg(app, false);
        // Root mode with OTG off and no layout for the app in front. The first frame the pad gets
        // must be a whole socket buffer starting with the five bytes checked below.
        injector = new TouchInjector("com.example.notes");      // no layout for the app in front
        injector.root = true;
        StandInUsbPad pad = openedByTheHall();
        Start.until(() -> !pad.received.isEmpty());
        byte[] off = pad.received.get(0);
        assertEquals(GamepadState.socketBufferSize, off.length);
        assertArrayEquals(new byte[] {0x05, 0x10, 0x01, 0, 0x01}, Arrays.copyOf(off, 5));
    }
}
