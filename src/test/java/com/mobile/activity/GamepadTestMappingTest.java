/*
 * Drives the gamepad key-mapping test page end to end under Robolectric in landscape. The hall
 * activity is set up first, then the test page. The test checks three things as the pad's A is
 * pressed and then touched on screen: the floating-service commands broadcast, the frames the
 * TouchInjector recorded, and the page's state and texts. Services created during the run are
 * collected in Start.services and destroyed in the finally block, along with the injector, so a
 * failing assertion still tears them down.
 */
package com.mobile.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.game.motionelf.R;
import com.android.motionelf.FloatingWindow;
import com.game.motionelf.Start;
import com.game.motionelf.activity.ActivityMotionelf;
import com.tormeren.broadcast.DeviceExtras;
import com.tormeren.floating.FloatingConfig;
import com.tormeren.floating.layout.ScreenMetrics;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.game.motionelf.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.List;

import standin.StandInServer;
import standin.TouchInjector;

/** The older mapping test: it runs over the hall and reads the keys the server service reports. */
@RunWith(AppTestRunner.class)
public class GamepadTestMappingTest {

    /**
     * Robolectric's application; its shadow keeps every broadcast sent, which lastAction reads
     * back.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void server() throws Exception {
        StandInServer.start();
    }

    /** The last command sent to the services. */
    private String lastAction() {
        // Walks the broadcasts from newest to oldest and returns the action extra of the first
        // floating-service event. The loop has no lower bound, so if none was sent, the index
        // drops below zero, get throws, and the test fails.
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        for (int i = sent.size() - 1; ; i--) {
            if ("tormeren_floating_service_event".equals(sent.get(i).getAction())) {
                return sent.get(i).getStringExtra("action");
            }
        }
    }

    private static void touch(View screen, float x, float y, int action) {
        // Down time and event time are both the current uptime, with meta state 0. Dispatching
        // through the decor view lets the event reach the page from the root of its view
        // hierarchy.
        long now = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    @Config(qualifiers = "land")
    public void theAReportedWithItsTouchOnTheAKeyPassesTheFirstRound() throws Exception {
        TouchInjector injector = new TouchInjector(null);
        // A fresh map collects the service controllers created during this run; the finally block
        // destroys each one and resets the field to null.
        Start.services = new HashMap<>();
        try {
            ActivityController<ActivityMotionelf> hall = Robolectric.buildActivity(ActivityMotionelf.class).setup();
            // Waits until the floating window instance exists and a positive driver type has been
            // reported before the test page is built.
            Start.until(() -> FloatingWindow.instance != null && DeviceExtras.driverType > 0);
            mobile_activity_gamepad_test_mapping test = Robolectric.buildActivity(mobile_activity_gamepad_test_mapping.class).setup().get();
            assertFalse(test.isFinishing());
            assertTrue(FloatingConfig.testMode);
            // Opening the page must switch the floating config into test mode and send the start
            // command as the latest floating-service action.
            assertEquals("start_test_keymapping", lastAction());
            Start.until(() -> test.testState == 1);
            assertEquals(1, test.testState);
            // the test's layout went to the server: the pad's A taps at this point of the screen,
            // and the page puts its A key there
            Start.until(() -> injector.frames.stream().anyMatch(f -> f[0] == (byte) 0xA1 && f[6] == 4));
            // Takes the first frame whose first byte is 0xA1 and seventh byte is 4. Its bytes 1
            // and 2 give the point in 256ths of the screen.
            byte[] tap = injector.frames.stream().filter(f -> f[0] == (byte) 0xA1 && f[6] == 4).findFirst().get();
            // Masking with 0xFF reads the signed byte as 0..255. For example, byte 0x80 (128) on a
            // 1920-wide screen gives x = 128 * 1920 / 256 = 960.
            float x = (tap[1] & 0xFF) * ScreenMetrics.screenWidth / 256f;
            float y = (tap[2] & 0xFF) * ScreenMetrics.screenHeight / 256f;
            View keyA = test.findViewById(R.id.btn_a);
            // Waits for layout to place the A key around that point. The left and top edges count
            // as inside, the right and bottom ones don't.
            Start.until(() -> keyA.getX() <= x && x < keyA.getX() + keyA.getWidth() && keyA.getY() <= y && y < keyA.getY() + keyA.getHeight());
            // the pad's A, as the injection server reports it and touches the screen
            injector.press(4);
            String a = app.getString(R.string.str_receive_key, "A");
            // Polls until the received-key text equals the resource string formatted with "A".
            Start.until(() -> a.equals(((TextView) test.findViewById(R.id.txt_receive_key)).getText().toString()));
            assertEquals(a, ((TextView) test.findViewById(R.id.txt_receive_key)).getText().toString());
            // A down and an up at the point the frame gave. Idling the main looper then runs
            // whatever the touch posted before the state is read.
            touch(test.getWindow().getDecorView(), x, y, MotionEvent.ACTION_DOWN);
            touch(test.getWindow().getDecorView(), x, y, MotionEvent.ACTION_UP);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(5, test.testState);                // A passed; on to the three-finger touch
            assertEquals("开始检测多点触摸", ((TextView) test.findViewById(R.id.txt_test_hint)).getText().toString());
            test.finish();
            // Finishing the page must leave this as the latest floating-service action.
            assertEquals("km_enable_ble_frame", lastAction());
            // Takes the hall through the rest of its lifecycle so it doesn't outlive the test.
            hall.pause().stop().destroy();
        } finally {
            for (ServiceController<?> service : Start.services.values()) {
                service.destroy();
            }
            Start.services = null;
            injector.close();
        }
    }
}
