package com.mobile.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.game.motionelf.R;
import com.game.motionelf.activity.ActivityMotionelf;
import com.tormeren.floating.FloatingConfig;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.game.motionelf.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

import standin.StandInServer;

/** The older mapping test: it runs over the hall and reads the keys the mapping service reports. */
@RunWith(AppTestRunner.class)
public class GamepadTestMappingTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void server() throws Exception {
        StandInServer.start();
    }

    private String lastAction() {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        return sent.get(sent.size() - 1).getStringExtra("action");
    }

    @Test
    public void firstRoundAsksForAAndShowsTheKeysReported() throws Exception {
        ActivityController<ActivityMotionelf> hall = Robolectric.buildActivity(ActivityMotionelf.class).setup();
        mobile_activity_gamepad_test_mapping test = Robolectric.buildActivity(mobile_activity_gamepad_test_mapping.class).setup().get();
        assertFalse(test.isFinishing());
        assertTrue(FloatingConfig.testMode);
        assertEquals("start_test_keymapping", lastAction());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        for (int i = 0; i < 40 && test.testState != 1; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, test.testState);
        app.sendBroadcast(new Intent("keymapping_test_event").putExtra("key_code", 4).putExtra("time", 10L));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.str_receive_key, "A"), ((TextView) test.findViewById(R.id.txt_receive_key)).getText().toString());
        test.finish();
        assertEquals("km_enable_ble_frame", lastAction());
        hall.pause().stop().destroy();
    }
}
