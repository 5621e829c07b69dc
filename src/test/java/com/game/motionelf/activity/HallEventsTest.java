/*
 * Tests how ActivityMotionelf reacts to broadcasts and to the results of its prompts. Events reach
 * the hall through gamepadEvent, which sends a tormeren_gamepad_service_event carrying only an
 * action extra and then runs the main looper. Prompts are read from the shadow's
 * started-for-result queue and answered with receiveResult. What the hall tells the floating
 * service is read back with lastFloatingEvent. NewProcess.start and NewProcess.end bracket each
 * test.
 */
package com.game.motionelf.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;

import com.common.helper.AppUtils;
import com.game.motionelf.activity.manager.ActivityAndroid8Tips_Huawei;
import com.game.motionelf.activity.manager.ActivityMiSecuritySetting;
import com.game.motionelf.activity.manager.ActivitySgameStartTutorial;
import com.tormeren.broadcast.DeviceExtras;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.game.motionelf.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import standin.StandInServer;

/** The hall's broadcasts (gamepad service events, storage media), the answers of its prompts, a game start. */
@RunWith(AppTestRunner.class)
public class HallEventsTest {

    private final Application app = RuntimeEnvironment.getApplication();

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

    private void gamepadEvent(String action) {
        app.sendBroadcast(new Intent("tormeren_gamepad_service_event").putExtra("action", action));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Scans the sent broadcasts from newest to oldest and returns the action extra of the latest
     * tormeren_floating_service_event, or null if none was sent.
     */
    private String lastFloatingEvent() {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        for (int i = sent.size() - 1; i >= 0; i--) {
            if ("tormeren_floating_service_event".equals(sent.get(i).getAction())) {
                return sent.get(i).getStringExtra("action");
            }
        }
        return null;
    }

    @Test
    public void miUsbSecurityErrorAsksAndTheAnswerResetsTheServer() {
        ActivityMotionelf hall = Robolectric.buildActivity(ActivityMotionelf.class).setup().get();
        gamepadEvent("mi_usb_security_err");
        // The error opens ActivityMiSecuritySetting for a result with request code 103; the
        // answers below go back under that intent.
        ShadowActivity.IntentForResult ask = shadowOf(hall).getNextStartedActivityForResult();
        assertEquals(ActivityMiSecuritySetting.class.getName(), ask.intent.getComponent().getClassName());
        assertEquals(103, ask.requestCode);
        // Back on the prompt: no answer, the hall stays
        shadowOf(hall).receiveResult(ask.intent, Activity.RESULT_CANCELED, null);
        assertFalse(hall.isFinishing());
        // An OK answer with result 1 tells the floating service reset_server and opens the
        // developer settings.
        shadowOf(hall).receiveResult(ask.intent, Activity.RESULT_OK, new Intent().putExtra("result", 1));
        assertEquals("reset_server", lastFloatingEvent());
        assertEquals(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void killedKeyMappingShowsTheTipsNowOrOnReturn() {
        // While the hall is resumed, the event starts the tips at once. While it is paused, the
        // event starts nothing, and on resume the held event starts them.
        ActivityController<ActivityMotionelf> c = Robolectric.buildActivity(ActivityMotionelf.class).setup();
        gamepadEvent("keymapping_killed");
        assertEquals(ActivityAndroid8Tips_Huawei.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        c.pause();
        gamepadEvent("keymapping_killed");
        // getNextStartedActivity removes the intent it returns, so null here means the paused hall
        // started nothing new.
        assertNull(shadowOf(app).getNextStartedActivity());
        c.resume();
        assertEquals(ActivityAndroid8Tips_Huawei.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bluetoothRequestAsksToEnableBluetoothOnTheTimer() {
        ActivityMotionelf hall = Robolectric.buildActivity(ActivityMotionelf.class).setup().get();
        gamepadEvent("request_bluetooth_event");
        // Moves the clock by 6 s so that the timer asking for Bluetooth fires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        boolean asked = false;
        // Checks every activity started in those seconds, not only the first one; the test passes
        // if any of them is the Bluetooth enable request.
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            asked |= "android.bluetooth.adapter.action.REQUEST_ENABLE".equals(i.getAction());
        }
        assertTrue(asked);
    }

    @Test
    public void killHallEventLeavesAfterAToast() {
        ActivityMotionelf hall = Robolectric.buildActivity(ActivityMotionelf.class).setup().get();
        gamepadEvent("action_kill_hall");
        // The toast comes first while the hall is still open. Finishing waits on the looper's
        // clock and happens within one second, after which the hall tells the floating service
        // stop_service.
        assertEquals("即将退出大厅", ShadowToast.getTextOfLatestToast());
        assertFalse(hall.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(hall.isFinishing());
        assertEquals("stop_service", lastFloatingEvent());
    }

    @Test
    public void mediaBroadcastsAreToldByToast() {
        ActivityMotionelf hall = Robolectric.buildActivity(ActivityMotionelf.class).setup().get();
        // The two broadcasts differ in action and path. A mount under usb_storage gives the USB
        // toast, and an eject of sdcard1 gives the SD-card toast.
        app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file:///mnt/usb_storage")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("检测到U盘插入", ShadowToast.getTextOfLatestToast());
        app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_EJECT, Uri.parse("file:///mnt/sdcard1")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("检测到SD卡已卸载", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void gameStartRunsTheSgameTutorialOnceThenLaunches() {
        ComponentName game = new ComponentName("com.tencent.tmgp.sgame", "com.tencent.tmgp.sgame.Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(game);
        // A launcher filter, so the game's package resolves to a launchable component when the
        // hall starts it.
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(game, launcher);
        ActivityMotionelf hall = Robolectric.buildActivity(ActivityMotionelf.class).setup().get();
        // Drops the activities that setup started, so the queue holds only what the game start
        // does.
        shadowOf(app).clearNextStartedActivities();
        // The tutorial is expected with both of these device fields set to 1.
        DeviceExtras.x9tyType = 1;
        DeviceExtras.x9Type = 1;
        hall.startGameByPackage("com.tencent.tmgp.sgame");
        ShadowActivity.IntentForResult tutorial = shadowOf(hall).getNextStartedActivityForResult();
        assertEquals(ActivitySgameStartTutorial.class.getName(), tutorial.intent.getComponent().getClassName());
        // Answering the tutorial with result 2 stores it as done, so getSmobaStartTutorial reads
        // 1. The game then starts, with a start_game_event sent to the floating service.
        shadowOf(hall).receiveResult(tutorial.intent, Activity.RESULT_OK, new Intent().putExtra("result", 2));
        assertEquals(1, AppUtils.getSmobaStartTutorial(hall));
        assertEquals("start_game_event", lastFloatingEvent());
        assertEquals(game, shadowOf(app).getNextStartedActivity().getComponent());
        // the tutorial is done: the next start launches at once
        hall.startGameByPackage("com.tencent.tmgp.sgame");
        assertEquals(game, shadowOf(app).getNextStartedActivity().getComponent());
    }
}
