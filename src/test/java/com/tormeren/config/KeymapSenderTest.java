/*
 * Starts FloatingWindow as the key-mapping server and collects its frames with
 * FloatingWindowTest's Injector. KeymapSender then turns a Profile into frames on that link. Each
 * frame's first byte gives its type, and await returns the frame of the asked type once it has
 * arrived. Tests check scaled coordinates, timing bytes and how macro steps are chained.
 */
package com.tormeren.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.android.motionelf.FloatingWindow;
import com.android.motionelf.GamepadState;
import com.tormeren.floating.FloatingWindowTest.Injector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.game.motionelf.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** The frames a profile becomes on the wire to the key-mapping server. */
@RunWith(AppTestRunner.class)
public class KeymapSenderTest {
    Injector injector;
    ServiceController<FloatingWindow> server;
    KeymapSender sender;

    @Before
    public void setUp() throws Exception {
        injector = new Injector();
        server = Robolectric.buildService(FloatingWindow.class, new Intent().putExtra("action", "startKeyMapping"))
                .create().startCommand(0, 1);
        // Waits for the server's 0x06 frame and then clears the log, so only frames from the
        // sender remain.
        injector.await(0x06, -1);
        injector.frames.clear();
        sender = new KeymapSender(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        // The service is destroyed before the injector is closed, so the server goes down while
        // its peer is still open.
        server.destroy();
        injector.close();
    }

    static KeyBinding2 key(int code, int type, int subType, float x) {
        KeyBinding2 key = new KeyBinding2();
        key.keyCode = code;
        key.type = type;
        key.subType = subType;
        key.x = x;
        // Every binding uses y 0.25, so only x differs between them in the frames.
        key.y = 0.25f;
        return key;
    }

    static ConfigSnapshot step(float x, int nextVkey) {
        ConfigSnapshot s = new ConfigSnapshot();
        s.x = x;
        s.y = 0.5f;
        // nextVkey 1 on a macro's last step makes it point back to that macro's first step; 0 ends
        // the chain.
        s.nextVkey = nextVkey;
        return s;
    }

    @Test
    public void tapsSwipesAndMacroChains() throws Exception {
        Profile p = new Profile();
        KeyBinding2 rapid = key(4, 1, 1, 0.25f);
        rapid.clickTimes = 5;
        p.touchPoints.add(rapid);
        KeyBinding2 swipe = key(5, 2, 0, 0.5f);
        swipe.angle = 90;
        swipe.range = 40;
        p.touchPoints.add(swipe);
        OverlayLabel chain = new OverlayLabel();
        chain.id = 7;
        chain.items.add(step(0.1f, 0));
        chain.items.add(step(0.2f, 0));
        OverlayLabel loop = new OverlayLabel();
        loop.id = 8;
        loop.color = 2;
        loop.items.add(step(0.3f, 0));
        loop.items.add(step(0.4f, 1));
        p.overlays.add(chain);
        p.overlays.add(loop);
        sender.sendConfig(p, true);

        byte[] tap = injector.await(0xA1, 4);
        assertEquals(64, tap[1]);                    // x 0.25 of 256
        assertEquals(8, tap[3]);
        assertEquals(17, tap[4]);                    // 5 per second: 125 / 5 - 8
        assertEquals(0, tap[7]);                     // first of the sequence
        byte[] sw = injector.await(0xA2, 5);
        assertEquals(40, sw[3]);                     // angle 90: the whole range to the right
        assertEquals(1, sw[7]);
        byte[] header = injector.await(0xAB, 8);
        assertEquals(2, header[1]);
        assertEquals(2, header[2]);                  // its steps follow the first macro's two
        assertEquals(2, header[5]);
        // Step indexes run across all macros: the first macro's steps are 0 and 1, the loop's
        // steps are 2 and 3. Byte 7 holds the next index, so -1 ends the first chain, and step 3
        // points back to 2 because its nextVkey is 1.
        int[][] links = {{0, 1}, {1, -1}, {2, 3}, {3, 2}};
        for (int[] link : links) {
            byte[] point = null;
            // Keeps the last 0xD1 frame whose byte 6 matches the step index.
            for (byte[] f : injector.frames) {
                if (f[0] == (byte) 0xD1 && f[6] == link[0]) {
                    point = f;
                }
            }
            assertEquals("step " + link[0], (byte) link[1], point[7]);
        }
    }

    @Test
    public void xLeavesRoomForTheSystemBars() throws Exception {
        // These two values are saved so that finally can restore them. The other statics set below
        // are reset to fixed values instead.
        int maxSize = GamepadState.screenMaxSize;
        int width = GamepadState.screenWidth;
        try {
            GamepadState.screenMaxSize = 2340;
            GamepadState.screenWidth = 2200;
            GamepadState.deviceMode = 80;
            GamepadState.pendingMode = 60;
            GamepadState.suppressBroadcast = true;
            Profile p = new Profile();
            p.touchPoints.add(key(4, 1, 0, 0.5f));
            sender.sendConfig(p, true);
            // 2200 times 0.5 plus 80 is 1180, and 1180 / 2340 of 256 is about 129.1, which
            // truncates to 129. That is above 127, so it is compared as a byte.
            assertEquals((byte) 129, injector.await(0xA1, 4)[1]);   // (2200 * 0.5 + 80) / 2340 of 256
        } finally {
            GamepadState.screenMaxSize = maxSize;
            GamepadState.screenWidth = width;
            GamepadState.deviceMode = 0;
            GamepadState.pendingMode = 0;
            GamepadState.suppressBroadcast = false;
        }
    }

    @Test
    public void disablingSendsStartThenTheDisableFrame() throws Exception {
        sender.disable();
        // The 0x90 frame is awaited first; an index above 0 then shows that the 0x05 disable frame
        // was not the first frame sent.
        injector.await(0x90, -1);
        byte[] off = injector.await(0x05, -1);
        assertEquals(0x10, off[1]);
        assertEquals(1, off[2]);
        assertTrue(injector.frames.indexOf(off) > 0);
    }

    @Test
    public void rapidTapWithZeroFrequencyStillSendsTheRest() throws Exception {
        Profile p = new Profile();
        KeyBinding2 rapid = key(4, 1, 1, 0.25f);
        rapid.clickTimes = 0;                        // frequency 0
        p.touchPoints.add(rapid);
        OverlayLabel chain = new OverlayLabel();
        chain.id = 7;
        chain.items.add(step(0.1f, 0));
        p.overlays.add(chain);
        sender.sendConfig(p, true);

        byte[] tap = injector.await(0xA1, 4);
        // A frequency of 0 still produces a tap frame, with the same byte 3 as a nonzero rate.
        assertEquals(8, tap[3]);
        assertEquals(0, tap[4]);                     // no frequency: no interval
        injector.await(0xAB, 7);                     // the macro still follows
    }
}
