/*
 * Runs Activity_Gamepad_Test_KeyMapping end to end against StandInServer and, more briefly, with
 * broadcasts that report the key directly. In the full run, a TouchInjector records the byte
 * frames the server sends. The run waits for a layout frame, checks the A key's place, presses A,
 * and then checks that each swipe's three pointer frames land on the marks. The page's instruction
 * in tv_warning changes over time, so warning() advances the main looper before reading it.
 * Pointer frames are told apart by the high nibble of their first byte and carry 16-bit
 * coordinates scaled to the screen.
 */
package com.tormeren.android.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.game.motionelf.R;
import com.game.motionelf.Start;
import com.game.motionelf.activity.ActivityMotionelf;
import com.tormeren.broadcast.DeviceExtras;
import com.tormeren.config.ProfileStoreTest;
import com.tormeren.floating.FloatingWindow;
import com.tormeren.floating.layout.ScreenMetrics;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.game.motionelf.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import standin.StandInServer;
import standin.TouchInjector;

/**
 * The guided key-mapping test: the overlay sends the test's layout, which maps the pad's A key to
 * a touch on the A key of the page, the server service reports the key, then the server swipes
 * three fingers up and down over the three marks.
 */
@RunWith(AppTestRunner.class)
public class MappingCheckTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Starts the server once for every test in the class.
     */
    @BeforeClass
    public static void server() throws Exception {
        StandInServer.start();
    }

    private static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same instant, and the point is given in the view's own
        // coordinates.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, 10, 0));
    }

    /**
     * Each mark gets a down then a move, in the order A, B, C; only C gets an up, after all three.
     */
    private static void threeFingerSwipe(Activity_Gamepad_Test_KeyMapping test) {
        for (View mark : new View[]{test.btnScreenshotA, test.btnScreenshotB, test.btnScreenshotC}) {
            touch(mark, MotionEvent.ACTION_DOWN);
            touch(mark, MotionEvent.ACTION_MOVE);
        }
        touch(test.btnScreenshotC, MotionEvent.ACTION_UP);
    }

    /**
     * With laterMillis 0 this runs only the tasks due now; larger values let the page's timed
     * instruction changes happen before the text is read.
     */
    private static String warning(Activity_Gamepad_Test_KeyMapping test, long laterMillis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(laterMillis));
        return ((TextView) test.findViewById(R.id.tv_warning)).getText().toString();
    }

    /** The page runs only over the hall and the gamepad home, which open it. */
    private static Activity_Gamepad_Test_KeyMapping open() {
        // The home page and the hall are built before the test page so it has the pages it runs
        // over.
        Robolectric.buildActivity(Activity_Home.class).setup();
        Robolectric.buildActivity(ActivityMotionelf.class).create();
        Activity_Gamepad_Test_KeyMapping test = Robolectric.buildActivity(Activity_Gamepad_Test_KeyMapping.class).setup().get();
        assertEquals("请点击“A”键", warning(test, 0));
        return test;
    }

    private void pressA() {
        // Sends key code 4, the code under which keyViewMap holds the page's A key; the main
        // looper is not idled here, so the next warning() call delivers it.
        app.sendBroadcast(new Intent("keymapping_test_event").putExtra("action", "km_key_event").putExtra("extra", 4));
    }

    /** The pointer frames the injector got: the fingers the server puts on the screen. */
    private static long pointers(TouchInjector injector) {
        // The frame list is locked while it is streamed, so the count covers a fixed set of
        // frames. For example, a frame starting 0xB3 counts because 0xB3 & 0xF0 is 0xB0, while one
        // starting 0xA1 does not.
        synchronized (injector.frames) {
            return injector.frames.stream().filter(f -> (f[0] & 0xF0) == 0xB0).count();
        }
    }

    /** The three pointer frames after the first `from` land on the marks' centres, where the page shows them. */
    private static void overTheMarks(TouchInjector injector, long from, Activity_Gamepad_Test_KeyMapping test) {
        List<byte[]> fingers;
        synchronized (injector.frames) {
            // Skips the first from pointer frames and copies the next three out under the lock;
            // the checks below read only the copy.
            fingers = injector.frames.stream().filter(f -> (f[0] & 0xF0) == 0xB0).skip(from).limit(3).collect(Collectors.toList());
        }
        View[] marks = {test.btnScreenshotA, test.btnScreenshotB, test.btnScreenshotC};
        for (int i = 0; i < 3; i++) {
            int[] at = new int[2];
            marks[i].getLocationOnScreen(at);
            byte[] f = fingers.get(i);
            // x is bytes 1 and 2 read big-endian as 0 to 65535, then scaled to the screen width.
            // For example, 0x80 0x00 gives 32768 / 65535, about half the width. It must match the
            // mark's centre within one pixel; y does the same with bytes 3 and 4 and the height.
            assertEquals(at[0] + marks[i].getWidth() / 2f, ((f[1] & 0xFF) << 8 | f[2] & 0xFF) / 65535f * ScreenMetrics.screenWidth, 1);
            assertEquals(at[1] + marks[i].getHeight() / 2f, ((f[3] & 0xFF) << 8 | f[4] & 0xFF) / 65535f * ScreenMetrics.screenHeight, 1);
        }
    }

    @Test
    @Config(qualifiers = "w800dp-h480dp-land")
    public void pressingAOnItsKeyThenThreeFingerSlidesPassTheTest() throws Exception {
        // Stored profiles are cleared so no saved layout is in place when the test page sends its
        // own.
        ProfileStoreTest.clearConfigs();
        TouchInjector injector = new TouchInjector(null);
        // Services built during the run are collected in this map. The finally block destroys each
        // one, resets the field to null and closes the injector, even when an assertion fails.
        Start.services = new HashMap<>();
        try {
            Robolectric.buildActivity(Activity_Home.class).setup();
            Robolectric.buildActivity(ActivityMotionelf.class).create();
            // Waits until the overlay exists and the service has reported x9Type 1; only then is
            // the test page opened.
            Start.until(() -> FloatingWindow.instance != null && DeviceExtras.x9Type == 1);
            Activity_Gamepad_Test_KeyMapping test = Robolectric.buildActivity(Activity_Gamepad_Test_KeyMapping.class).setup().get();
            // the test's layout from the assets goes to the server: the pad's A taps the page's A key
            Start.until(() -> injector.frames.stream().anyMatch(f -> f[0] == (byte) 0xA1 && f[6] == 4));
            // threadRunning must be true before the key press, or the page would not be checking
            // for it.
            Start.until(() -> test.threadRunning);
            View a = test.keyViewMap.get(4);
            // The A key's centre must sit at 78% of the screen width and 80% of its height, within
            // one pixel. On a 1000-pixel-wide screen, for example, the x must be within one pixel
            // of 780.
            assertEquals(0.78f * ScreenMetrics.screenWidth, a.getX() + a.getWidth() / 2f, 1);
            assertEquals(0.80f * ScreenMetrics.screenHeight, a.getY() + a.getHeight() / 2f, 1);
            // The touch on the A key comes first and the injector's press of key 4 after it,
            // matching a pad press that taps that key.
            touch(test.keyViewMap.get(4), MotionEvent.ACTION_DOWN);
            touch(test.keyViewMap.get(4), MotionEvent.ACTION_UP);
            injector.press(4);
            Start.until(() -> "开始检测三指上滑截屏".equals(warning(test, 0)));
            // key_value is checked against the formatted resource string, so the test is not tied
            // to the string's wording.
            assertEquals(app.getString(R.string.str_receive_key, "A"), ((TextView) test.findViewById(R.id.key_value)).getText().toString());

            // the server slides three fingers over the marks
            Start.until(() -> pointers(injector) >= 3);
            overTheMarks(injector, 0, test);
            threeFingerSwipe(test);
            assertEquals("三指上滑截屏检测正常", warning(test, 0));
            // 1500 ms after the swipe-up passes, the page moves on to the swipe-down check.
            assertEquals("开始检测三指下滑截屏", warning(test, 1500));
            // The pointer count so far is saved, so the down swipe's three frames are taken after
            // it.
            long up = pointers(injector);
            Start.until(() -> pointers(injector) >= up + 3);
            overTheMarks(injector, up, test);
            threeFingerSwipe(test);
            assertEquals("三指下滑截屏检测正常", warning(test, 0));
            assertEquals("检测完成", warning(test, 1500));
            test.finish();
        } finally {
            for (ServiceController<?> service : Start.services.values()) {
                service.destroy();
            }
            Start.services = null;
            injector.close();
        }
    }

    @Test
    public void aTouchOffTheKeyRetriesWithTheNextCalibration() {
        Activity_Gamepad_Test_KeyMapping test = open();
        // Touching the key held under code 5 and then pressing A is a mismatch. The page responds
        // by announcing calibration scheme 1 and then asks for A again.
        touch(test.keyViewMap.get(5), MotionEvent.ACTION_DOWN);
        pressA();
        assertEquals("准备尝试校正方案【1】后重新测试", warning(test, 1000));
        // The newest broadcast in the shadow's list must be the rotation change, with scheme
        // number 1 in its "extra".
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent rotation = sent.get(sent.size() - 1);
        assertEquals("set_rotation_event", rotation.getStringExtra("action"));
        assertEquals(1, rotation.getIntExtra("extra", 0));
        assertEquals("请点击“A”键", warning(test, 1000));
        test.finish();
    }

    @Test
    public void noKeyInTenSecondsAsksAndLeadsToTheBluetoothSettings() {
        Activity_Gamepad_Test_KeyMapping test = open();
        // Ten seconds with no key opens a dialog for a result, and its desc is the no-A-key
        // string.
        warning(test, 10000);
        ShadowActivity.IntentForResult ask = shadowOf(test).getNextStartedActivityForResult();
        assertEquals(app.getString(R.string.str_key_detect_no_key_a), ask.intent.getStringExtra("desc"));
        Activity_Dialog_Horizontal dialog = Robolectric.buildActivity(Activity_Dialog_Horizontal.class, ask.intent).setup().get();
        // The dialog's cancel result is fed back to the test page, which then opens a second
        // dialog about the system connection.
        dialog.findViewById(R.id.tv_cancel).performClick();
        shadowOf(test).receiveResult(ask.intent, Activity.RESULT_OK, shadowOf(dialog).getResultIntent());

        ShadowActivity.IntentForResult system = shadowOf(test).getNextStartedActivityForResult();
        assertEquals(app.getString(R.string.str_key_detect_x9e_sys), system.intent.getStringExtra("desc"));
        // A result extra of 1 from that dialog sends the user to the Bluetooth settings.
        shadowOf(test).receiveResult(system.intent, Activity.RESULT_OK, new Intent().putExtra("result", 1));
        assertEquals("android.settings.BLUETOOTH_SETTINGS", shadowOf(test).getNextStartedActivity().getAction());
        test.finish();
    }
}
