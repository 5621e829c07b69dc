package com.game.motionelf;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import standin.LiveServices;
import standin.StandInServer;
import standin.TouchInjector;
import standin.pad.StandInPad;
import standin.pad.StandInUsbPad;

/**
 * The app's start, with Robolectric as its host: starts the stand-in server, lets Robolectric
 * create ApplicationApp from the manifest, launches the launcher activity (or the one that
 * -Dstart.activity names), prints the activity shown and its visible texts, and saves a picture of
 * the screen as target/start.png. Run it with `mvn test -Dtest=Start`. The services the app
 * starts run as Android would run them; -Dstart.injector=<package in front> also starts the
 * stand-in touch injector.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land", shadows = StandInUsbPad.Cable.class)
public class Start {

    /** The services the app started, by class, while the waits below run them (null: not run). */
    public static Map<String, ServiceController<?>> services;

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
        // -Dstart.live=true: the live video page's live-info host and chat server (stubs/standin/LiveServices)
        if (Boolean.getBoolean("start.live")) {
            LiveServices.start();
        }
        if (System.getProperty("start.injector") != null) {
            // -Dstart.injector.root=true: it runs as root
            new TouchInjector(System.getProperty("start.injector")).root = Boolean.getBoolean("start.injector.root");
        }
    }

    /**
     * -Dstart.pad=<name> switches the stand-in pad (stubs/robolectric) on in range, holding the
     * keys that -Dstart.pad.keys names (e.g. A,LB); -Dstart.pad.paired=true pairs it in the system.
     */
    @Before
    public void padInRange() {
        if (System.getProperty("start.pad") != null) {
            StandInPad pad = StandInPad.appear(System.getProperty("start.pad"));
            if (Boolean.getBoolean("start.pad.paired")) {
                pad.pair();
            }
            // With no keys set, "".split(",") gives [""], so press gets one empty name.
            pad.press(System.getProperty("start.pad.keys", "").split(","));
        }
    }

    /**
     * -Dstart.usbpad=<name> attaches the stand-in USB pad (stubs/robolectric) to the host port,
     * holding the keys that -Dstart.usbpad.keys names (as -Dstart.pad.keys does).
     */
    @Before
    public void usbPadAttached() {
        if (System.getProperty("start.usbpad") != null) {
            StandInUsbPad.attach(System.getProperty("start.usbpad")).press(System.getProperty("start.usbpad.keys", "").split(","));
        }
    }

    /** Creates each service the app started and hands it the start, as Android does. */
    static void runServices() {
        // The queue is polled on each pass, so starts that a service makes while handling one are
        // run in the same drain.
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            String name = intent.getComponent().getClassName();
            // Each class is created only once, and later starts reach the same instance, as they
            // do on Android.
            if (!services.containsKey(name)) {
                try {
                    services.put(name, Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create());
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            }
            // The start id is the number of service classes created so far; for example, every
            // start gets 2 once two classes have run.
            services.get(name).withIntent(intent).startCommand(0, services.size());
        }
    }

    /** Runs the main thread's queue for a while, so that the replies of the servers arrive. */
    public static void settle(int seconds) throws InterruptedException {
        // This condition is never met, so the wait runs its full length; for example, settle(5)
        // runs 50 rounds.
        until(seconds, () -> false);
    }

    /** Runs the main thread's queue while the servers answer, until done or 10 s pass. */
    public static void until(BooleanSupplier done) throws InterruptedException {
        until(10, done);
    }

    private static void until(int seconds, BooleanSupplier done) throws InterruptedException {
        // Each round adds 100 ms of looper time and 100 ms of real time, so it runs seconds * 10
        // rounds. done is checked before each round, so a condition that already holds returns at
        // once.
        for (int i = 0; i < seconds * 10 && !done.getAsBoolean(); i++) {
            if (services != null) {
                runServices();
            }
            // Looper time lets delayed messages fire, and the real sleep gives the server threads
            // time to answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }

    public static List<String> visibleTexts(View view, List<String> out) {
        // isShown also checks the ancestors, so the walk stops at any hidden view together with
        // its whole subtree.
        if (!view.isShown()) {
            return out;
        }
        // Empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                visibleTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    static void saveScreen(Activity activity, String file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Before layout the decor view can measure 0, and createBitmap rejects a zero size, so the
        // bitmap is at least 1x1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void start() throws Exception {
        String name = System.getProperty("start.activity", "com.game.motionelf.activity.ActivityMotionelf");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Class.forName(name));
        // -Dstart.url=<address>: the "url" extra, which the live video page plays
        if (System.getProperty("start.url") != null) {
            intent.putExtra("url", System.getProperty("start.url"));
        }
        // services is set before the activity is built, so the waits run the services that its
        // setup starts; while it is null, until skips them.
        services = new HashMap<>();
        Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
        settle(5);
        System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
        System.out.println("Activity shown: " + activity.getClass().getName());
        System.out.println("Visible texts: " + visibleTexts(activity.getWindow().getDecorView(), new ArrayList<>()));
        // This prints only the first started activity still queued.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next != null) {
            System.out.println("It then starts: " + next.getComponent());
        }
        String picture = System.getProperty("start.picture", "target/start.png");
        saveScreen(activity, picture);
        System.out.println("Picture of the screen: " + picture);
    }
}
