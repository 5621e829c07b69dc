package com.android.motionelf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.tormeren.apex.Apex_Activity_Home;
import com.tormeren.broadcast.DeviceExtras;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.game.motionelf.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The server service's link to the touch-injection server: set-up commands out, pad state in. */
@RunWith(AppTestRunner.class)
public class InjectionServerTest {
    static final String GAME = "com.example.game";

    ServerSocket server;
    Socket socket;
    final List<byte[]> frames = Collections.synchronizedList(new ArrayList<>());
    ServiceController<FloatingWindow> controller;

    @Before
    public void serverUp() throws Exception {
        ConnectionState.x9Connected = false;
        GamepadState.pendingStart = true;
        GamepadState.currentPackage = "";
        // another suite on this machine may hold the server's port for a while
        for (int i = 0; server == null; i++) {
            try {
                server = new ServerSocket();
                server.setReuseAddress(true);
                server.bind(new InetSocketAddress("127.0.0.1", 6330));
            } catch (BindException e) {
                server = null;
                if (i == 300) {
                    throw e;
                }
                Thread.sleep(200);
            }
        }
        server.setSoTimeout(10000);
        controller = Robolectric.buildService(FloatingWindow.class, new Intent().putExtra("action", "startKeyMapping"))
                .create().startCommand(0, 1);
        socket = server.accept();
        new Thread(() -> {
            try {
                DataInputStream in = new DataInputStream(socket.getInputStream());
                while (true) {
                    byte[] f = new byte[33];
                    in.readFully(f);
                    frames.add(f);
                }
            } catch (IOException e) {
                // closed
            }
        }).start();
    }

    @After
    public void serverDown() throws Exception {
        controller.destroy();
        socket.close();
        server.close();
    }

    /** Runs the main queue until the condition holds. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The last frame the server got with this command byte, or null. */
    private byte[] frame(int op) {
        byte[] found = null;
        synchronized (frames) {
            for (byte[] f : frames) {
                if (f[0] == (byte) op) {
                    found = f;
                }
            }
        }
        return found;
    }

    private void status(boolean padConnected) throws IOException {
        byte[] status = new byte[80];
        status[0] = 0x04;
        status[3] = (byte) (padConnected ? 0x02 : 0);
        status[5] = 1;                     // ready
        status[7] = (byte) (padConnected ? 1 : 0);
        status[12] = 0x10;                 // driver version 0x1000
        status[13] = 0x66;
        status[14] = (byte) GAME.length();
        System.arraycopy(GAME.getBytes("US-ASCII"), 0, status, 15, GAME.length());
        OutputStream out = socket.getOutputStream();
        out.write(status);
        out.flush();
    }

    @Test
    public void setUpCommandsThenPadStateReachesTheScreens() throws Exception {
        Robolectric.buildActivity(Apex_Activity_Home.class).setup();
        await(() -> frame(0x08) != null);
        assertEquals(0x10, frame(0x43)[1]);
        byte[] size = frame(0x0A);
        int w = (size[2] & 0xFF) | (size[3] & 0xFF) << 8;
        int h = (size[4] & 0xFF) | (size[5] & 0xFF) << 8;
        assertTrue(w >= h && h > 0);
        assertEquals(1, frame(0x08)[1]);                                 // OTG on
        assertEquals(GamepadState.retryCount, frame(0x06)[1]);            // the saved rotation
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("tormeren_floating_service_event")
                .putExtra("action", "set_rotation_event").putExtra("extra", 3));
        await(() -> frame(0x06)[1] == 3);

        status(true);
        await(() -> ConnectionState.x9Connected && DeviceExtras.x9tyType == 1 && frame(0x49) != null);
        assertEquals(1, frame(0x49)[1]);                                 // x9 socket mode for this pad
        assertEquals(GAME, GamepadState.currentPackage);
        assertEquals(0x1000, ConnectionState.driverState);
        assertEquals(1, DeviceExtras.x9Type);
        List<Integer> types = new ArrayList<>();
        for (Intent s; (s = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if (s.getComponent().getClassName().equals(com.tormeren.floating.FloatingWindow.class.getName())) {
                types.add(s.getIntExtra("type", -1));
            }
        }
        assertTrue(types.toString(), types.contains(2));

        socket.getOutputStream().write(new byte[] {0x06, 1, 0, 2, 0, 0, 0, 0});
        await(() -> GamepadState.mappingActive);

        // the server moves the mouse cursor: x and y as 16-bit fractions of the screen
        socket.getOutputStream().write(new byte[] {0x08, 0, (byte) 0xFF, 0x7F, (byte) 0xFF, 0x3F, 1, 0});
        await(() -> KeyMapping.floatingCursor.isShowing() && KeyMapping.floatingCursor.cursorView.getX() > 0);
        assertEquals(GamepadState.screenWidth / 2f, KeyMapping.floatingCursor.cursorView.getX(), 1f);
        assertEquals(GamepadState.screenHeight / 4f, KeyMapping.floatingCursor.cursorView.getY(), 1f);
        socket.getOutputStream().write(new byte[] {0x08, 0, 0, 0, 0, 0, 0, 0});
        await(() -> !KeyMapping.floatingCursor.isShowing());

        status(false);
        // the reader thread clears the flag first, then sends stop_testing
        await(() -> !ConnectionState.x9Connected && shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()
                .stream().anyMatch(i -> "stop_testing".equals(i.getStringExtra("action"))));
    }
}
