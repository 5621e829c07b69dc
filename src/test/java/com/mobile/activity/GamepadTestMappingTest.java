package com.mobile.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.game.motionelf.R;
import com.android.motionelf.FloatingWindow;
import com.game.motionelf.Start;
import com.game.motionelf.activity.ActivityMotionelf;
import com.tormeren.broadcast.DeviceExtras;
import com.tormeren.floating.FloatingConfig;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.game.motionelf.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.util.HashMap;
import java.util.List;

import standin.StandInServer;
import standin.TouchInjector;

/** The older mapping test: it runs over the hall and reads the keys the server service reports. */
@RunWith(AppTestRunner.class)
public class GamepadTestMappingTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void server() throws Exception {
        StandInServer.start();
    }

    /** The last command sent to the services. */
    private String lastAction() {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        for (int i = sent.size() - 1; ; i--) {
            if ("tormeren_floating_service_event".equals(sent.get(i).getAction())) {
                return sent.get(i).getStringExtra("action");
            }
        }
    }

    @Test
    public void firstRoundAsksForAAndShowsTheKeysReported() throws Exception {
        TouchInjector injector = new TouchInjector(null);
        Start.services = new HashMap<>();
        try {
            ActivityController<ActivityMotionelf> hall = Robolectric.buildActivity(ActivityMotionelf.class).setup();
            Start.until(() -> FloatingWindow.instance != null && DeviceExtras.driverType > 0);
            mobile_activity_gamepad_test_mapping test = Robolectric.buildActivity(mobile_activity_gamepad_test_mapping.class).setup().get();
            assertFalse(test.isFinishing());
            assertTrue(FloatingConfig.testMode);
            assertEquals("start_test_keymapping", lastAction());
            Start.until(() -> test.testState == 1);
            assertEquals(1, test.testState);
            // the pad's A, as the injection server reports it
            injector.press(4);
            String a = app.getString(R.string.str_receive_key, "A");
            Start.until(() -> a.equals(((TextView) test.findViewById(R.id.txt_receive_key)).getText().toString()));
            assertEquals(a, ((TextView) test.findViewById(R.id.txt_receive_key)).getText().toString());
            test.finish();
            assertEquals("km_enable_ble_frame", lastAction());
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
