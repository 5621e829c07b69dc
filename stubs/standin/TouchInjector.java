/*
 * Stand-in for the touch-injection server, the native program on the device that puts the touches
 * of the key mapping on the screen (the app calls it the driver). It can't be had here, so this
 * plain replacement takes its place: it listens on localhost, ports 6330 and 6331, for the app's
 * KeyMapping, reads the 33-byte frames and prints each one decoded (set-up commands, the key layout
 * as touch points in pixels, pointer moves). It answers with the packets KeyMapping reads: an
 * 80-byte status packet (driver version, whether a pad is connected, root and the package in front) on connect and then
 * every two seconds, and an 8-byte type-6 packet for each pad key that press() reports. The start runs
 * it with -Dstart.injector=<package in front>; tests create their own.
 */
package standin;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TouchInjector {
    /** The driver version it reports; the app shows it as V7.0.0.0. */
    static final int VERSION = 0x7000;
    static final String[] KEYS = {"UP", "RIGHT", "DOWN", "LEFT", "A", "B", "SELECT", "X", "Y", "START",
            "LB", "RB", "LT", "RT", "L3", "R3", "16", "17", "BACK", "HOME", "MENU"};

    /** The package in front, sent in each status packet; null sends none. */
    public volatile String front;
    /** Whether a pad is connected: a 2.4G one, unless the app has linked a Bluetooth pad itself. */
    public volatile boolean pad = true;
    /** Whether it runs as root (a rooted phone): the app then also writes to its USB pad itself. */
    public volatile boolean root = false;
    /** Every frame the app sent. */
    public final List<byte[]> frames = Collections.synchronizedList(new ArrayList<>());
    private final List<ServerSocket> servers = new ArrayList<>();
    private final Map<Integer, String> touches = new HashMap<>();
    private volatile Socket socket;
    private volatile boolean closed;
    private int width = 1920;
    private int height = 1080;

    public TouchInjector(String front) throws IOException {
        this.front = front;
        for (int port : new int[] {6330, 6331}) {
            ServerSocket server = new ServerSocket();
            server.setReuseAddress(true);
            server.bind(new InetSocketAddress(InetAddress.getByName("localhost"), port));
            servers.add(server);
            daemon(() -> accept(server));
        }
        daemon(() -> {
            while (!closed) {
                status();
                pause(2000);
            }
        });
    }

    private static void daemon(Runnable run) {
        Thread thread = new Thread(run, "touch injector");
        thread.setDaemon(true);
        thread.start();
    }

    private static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private void accept(ServerSocket server) {
        while (!closed) {
            try (Socket s = server.accept()) {
                s.setTcpNoDelay(true);
                socket = s;
                System.out.println("injector: the app connected on port " + server.getLocalPort());
                status();
                DataInputStream in = new DataInputStream(s.getInputStream());
                while (true) {
                    byte[] frame = new byte[33];
                    in.readFully(frame);
                    frames.add(frame);
                    System.out.println("injector: " + decode(frame));
                    if (frame[0] == 0x0B && frame[1] == 0x66) {
                        close();
                    }
                }
            } catch (IOException e) {
                if (!closed) {
                    System.out.println("injector: the app left");
                }
            }
        }
    }

    /** Sends a packet of the server's to the app. */
    public synchronized void send(byte[] packet) {
        Socket s = socket;
        if (s != null) {
            try {
                OutputStream out = s.getOutputStream();
                out.write(packet);
                out.flush();
            } catch (IOException e) {
                // the app left; the next connection gets the next packet
            }
        }
    }

    /** Sends the status packet now. */
    public void status() {
        byte[] p = new byte[80];
        p[0] = 0x04;
        p[3] = (byte) (pad ? 0x02 : 0);
        p[5] = 1;
        p[8] = (byte) VERSION;
        p[10] = (byte) (pad ? 1 : 0);
        p[11] = (byte) (root ? 0x91 : 0);
        p[12] = (byte) (VERSION >> 8);
        String pkg = front;
        if (pkg != null) {
            byte[] name = pkg.getBytes(StandardCharsets.US_ASCII);
            p[13] = 0x66;
            p[14] = (byte) Math.min(name.length, 65);
            System.arraycopy(name, 0, p, 15, p[14]);
        }
        send(p);
    }

    /** A key of the pad went down: the app hears of it, and its touch lands where the layout puts it. */
    public void press(int key) {
        String touch = touches.get(key);
        System.out.println("injector: pad key " + name(key) + (touch != null ? ", " + touch : ", no touch"));
        send(new byte[] {0x06, (byte) key, 0, 0, 0, 0, 0, 0});
    }

    public void close() {
        closed = true;
        try {
            for (ServerSocket server : servers) {
                server.close();
            }
            if (socket != null) {
                socket.close();
            }
        } catch (IOException e) {
            // already closed
        }
    }

    static String name(int key) {
        return key >= 0 && key < KEYS.length ? KEYS[key] : "key " + key;
    }

    /** A layout coordinate: a fraction of the side in 1/256, as a pixel. */
    private String at(byte x, byte y) {
        return "(" + (x & 0xFF) * width / 256 + ", " + (y & 0xFF) * height / 256 + ")";
    }

    private static int u16(byte low, byte high) {
        return (low & 0xFF) | (high & 0xFF) << 8;
    }

    String decode(byte[] f) {
        int op = f[0] & 0xFF;
        String key = name(f[6]);
        switch (op) {
            case 0x05: return "mapping off";
            case 0x06: return "screen rotation " + f[1];
            case 0x07: return "screen flip " + f[1];
            case 0x08: return "OTG mode " + f[1];
            case 0x09: return "reset of the IDC files";
            case 0x0A:
                width = u16(f[2], f[3]);
                height = u16(f[4], f[5]);
                return "screen " + width + "x" + height;
            case 0x0B: return f[1] == 0x66 ? "exit: the server stops" : "tutorial";
            case 0x43: return "pad data check";
            case 0x49: return "pad socket mode " + f[1];
            case 0x90:
                touches.clear();
                return "layout start";
            case 0x91: return "mapping paused";
            case 0x92: return "mapping resumed";
            case 0xA1:
                touches.put((int) f[6], "touch at " + at(f[1], f[2]));
                return key + ": tap at " + at(f[1], f[2]);
            case 0xA2:
                touches.put((int) f[6], "swipe from " + at(f[1], f[2]));
                return key + ": swipe from " + at(f[1], f[2]) + " by (" + f[3] + ", " + f[4] + ")";
            case 0xA3: return key + ": view around " + at(f[1], f[2]);
            case 0xA4: return key + ": aim around " + at(f[1], f[2]);
            case 0xAD: case 0xAE: return key + ": stick-linked at " + at(f[1], f[2]) + " size " + (f[3] & 0xFF);
            case 0xAC: return f[5] == 36 ? "screen edge mode " + f[1] : "binding: key " + key + " role " + f[5];
            case 0xAB: return key + ": macro of " + f[1] + " steps from step " + f[2];
            case 0xC0: case 0xC1:
                return (op == 0xC0 ? "left" : "right") + " stick at " + at(f[1], f[2]) + " radius " + (f[3] & 0xFF);
            case 0xD1: case 0xD2: case 0xDD: case 0xDE:
                return "macro step " + f[6] + " at " + at(f[1], f[2]) + ", next " + (f[7] & 0xFF);
            default:
                break;
        }
        if ((op & 0xF0) == 0xB0) {
            return "pointer " + (op & 0x0F) + " " + (f[6] != 0 ? "down" : "up") + " at ("
                    + u16(f[2], f[1]) * width / 65535 + ", " + u16(f[4], f[3]) * height / 65535 + ")";
        }
        StringBuilder hex = new StringBuilder("frame");
        for (int i = 0; i < 10; i++) {
            hex.append(String.format(" %02x", f[i]));
        }
        return hex.toString();
    }
}
