/*
 * Checks the older device manager screen. The first test starts it and polls until the tips
 * fetched from the server have been stored in AppManager. The second sends a gamepad service "all"
 * event and checks that the pad's name is shown and that the key test button opens the key test
 * screen. reset clears the AppManager mode and the static DeviceExtras pad fields, which outlive a
 * single test.
 */
package com.mobile.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.game.motionelf.R;
import com.game.motionelf.cache.AppManager;
import com.tormeren.broadcast.DeviceExtras;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.game.motionelf.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/** The older device manager: its tips from the server and the pad state from the service. */
@RunWith(AppTestRunner.class)
public class DeviceManagerTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void server() throws Exception {
        StandInServer.start();
    }

    @After
    public void reset() {
        // AppManager is a singleton and the DeviceExtras fields are static, so they are put back
        // by hand after each test.
        AppManager.getInstance().mode = 0;
        DeviceExtras.driverType = 0;
        DeviceExtras.connectState = false;
        DeviceExtras.gamepadName = "";
        DeviceExtras.gamepadVersion = "";
    }

    @Test
    public void tipsForThisPhoneAreFetchedOnce() throws Exception {
        // Mode 0 means no tips have been fetched yet; the fetch moves it to 2.
        AppManager.getInstance().mode = 0;
        Robolectric.buildActivity(mobile_activity_device_manager.class).setup();
        // Polls for up to 200 × 50 ms, about 10 s, idling the main looper each turn so the reply's
        // main-thread handling can run.
        for (int i = 0; i < 200 && AppManager.getInstance().mode != 2; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, AppManager.getInstance().mode);
        assertEquals("Connect the gamepad, then activate the mapping.", AppManager.getInstance().disconnectInactiveText);
        // The help link for this phone is kept in lastMessage.
        assertEquals("http://www.vendor.example/help/4", AppManager.getInstance().lastMessage);
    }

    @Test
    public void connectedPadIsShownAndOpensTheKeyTest() {
        Activity manager = Robolectric.buildActivity(mobile_activity_device_manager.class).setup().get();
        // The "all" event carries the full pad state: driver, connect, bond, name, firmware
        // version and MAC.
        Intent all = new Intent("tormeren_gamepad_service_event").putExtra("action", "all").putExtra("driver", 1)
                .putExtra("connect", true).putExtra("bond", true).putExtra("name", "Pad Q1").putExtra("gver", "2.1").putExtra("mac", "");
        app.sendBroadcast(all);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Pad Q1", ((TextView) manager.findViewById(R.id.tv_gamepad_name)).getText().toString());
        // Cleared so that the next started activity can only come from the click.
        shadowOf(app).clearNextStartedActivities();
        manager.findViewById(R.id.btn_key_test).performClick();
        assertEquals(mobile_activity_gamepad_test_key.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        manager.finish();
    }
}
