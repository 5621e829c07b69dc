/*
 * Checks ApplicationApp's broadcast receivers and its tracking of activities. Each test sends
 * broadcasts through send, which runs the main looper so the receivers have acted before the
 * asserts. The effects are then read from static DeviceExtras fields, from the application
 * shadow's started-activity and broadcast queues, and from app.activities. StandInServer is
 * started once for the class, and NewProcess.start and NewProcess.end bracket every test.
 */
package com.game.motionelf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.Process;

import com.game.motionelf.activity.ActivityMotionelf;
import com.game.motionelf.activity.NewProcess;
import com.game.motionelf.activity.manager.Activity_Unavailable_Tcpip;
import com.tormeren.broadcast.DeviceExtras;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;

import java.security.Permission;
import java.util.List;

import standin.StandInServer;

/** The application's receivers: gamepad service events, the kill broadcasts, the activity list. */
@RunWith(AppTestRunner.class)
public class ApplicationAppTest {

    /**
     * Robolectric's application for the test, cast to ApplicationApp so that its listener setter
     * and activities list can be reached; the cast fails if the manifest names another application
     * class.
     */
    private final ApplicationApp app = (ApplicationApp) RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @Before
    public void newProcess() throws Exception {
        NewProcess.start();
    }

    @After
    public void endProcess() throws Exception {
        NewProcess.end();
    }

    /**
     * Robolectric queues the delivery on the main looper. Idling the looper runs the receivers
     * before send returns, so the caller can assert on their effects at once.
     */
    private void send(Intent intent) {
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void gamepadServiceEventsUpdateTheDeviceStateAndOpenTheTcpipPrompt() {
        // A one-slot array, because a lambda can only capture effectively final locals; the
        // listener bumps the slot on each event it gets.
        int[] calls = {0};
        app.setEventListener(() -> calls[0]++);
        send(new Intent("tormeren_gamepad_service_event").putExtra("action", "all")
                .putExtra("driver", 2).putExtra("connect", true).putExtra("name", "Pad"));
        assertEquals(1, calls[0]);
        assertEquals(2, DeviceExtras.driverType);
        assertTrue(DeviceExtras.connectState);
        assertEquals("Pad", DeviceExtras.gamepadName);
        // This event is handled in the application, not in an activity, so the prompt's intent
        // must carry FLAG_ACTIVITY_NEW_TASK, which the last assert checks.
        send(new Intent("tormeren_gamepad_service_event").putExtra("action", "start_activity_unavailable_tcpip"));
        Intent prompt = shadowOf(app).getNextStartedActivity();
        assertEquals(Activity_Unavailable_Tcpip.class.getName(), prompt.getComponent().getClassName());
        assertTrue((prompt.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void gamepadServiceEventsFromAnotherAppAreNotDelivered() throws Exception {
        int[] calls = {0};
        app.setEventListener(() -> calls[0]++);
        PackageInfo other = new PackageInfo();
        other.packageName = "com.example.other";
        // Installing the package info lets createPackageContext find the package; without it that
        // call throws NameNotFoundException.
        shadowOf(app.getPackageManager()).installPackage(other);
        Context otherContext = app.createPackageContext("com.example.other", 0);
        otherContext.sendBroadcast(new Intent("tormeren_gamepad_service_event").putExtra("action", "all")
                .putExtra("driver", 2).putExtra("connect", true).putExtra("name", "Pad"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, calls[0]);
        assertFalse(DeviceExtras.connectState);
    }

    @Test
    public void everyResumedScreenTellsTheOtherBuildToQuitButNotThisOne() {
        ActivityController<Activity> c = Robolectric.buildActivity(Activity.class).setup();
        // Setting up the activity adds it to app.activities and sends a kill_com_tormeren_qiji
        // broadcast, which is read as the newest entry of the sent list.
        assertTrue(app.activities.contains(c.get()));
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals("kill_com_tormeren_qiji", sent.get(sent.size() - 1).getAction());
        // Runs the queued broadcast. The activity not finishing afterwards shows that this app
        // does not act on that action.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(c.get().isFinishing());
        c.pause().stop().destroy();
        assertFalse(app.activities.contains(c.get()));
    }

    @Test
    public void killBroadcastClosesTheHallAndEveryScreenAndEndsTheProcess() {
        ActivityMotionelf hall = Robolectric.buildActivity(ActivityMotionelf.class).setup().get();
        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        // System.exit would end the test run: refuse it while the broadcast is handled
        SecurityManager before = System.getSecurityManager();
        // checkPermission allows everything, so restoring the old manager and the test's other
        // work are not refused. Only checkExit refuses, which turns the System.exit in the kill
        // handler into a SecurityException the test can catch.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        boolean exited = false;
        try {
            send(new Intent("kill_com_game_motionelf"));
        } catch (SecurityException e) {
            exited = true;
        } finally {
            // Restored in finally, even if the broadcast throws something else, so later tests run
            // without this manager.
            System.setSecurityManager(before);
        }
        assertTrue(exited);
        assertTrue(hall.isFinishing());
        assertTrue(other.isFinishing());
        // Besides exiting, the handler finished both activities and killed this process's own pid.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
