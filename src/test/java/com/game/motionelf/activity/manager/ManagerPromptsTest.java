/*
 * Runs the small prompt and tutorial screens and checks what each button starts, which service
 * intent it sends and what result it returns. Several screens close themselves when resumed after
 * the user comes back from the system settings; a pause followed by a resume on the same
 * controller stands for that return. Timed screens run either by moving the main looper's clock
 * forward or by polling with real sleeps. The shared helper result checks that a screen finished
 * with RESULT_OK and reads its result code.
 */
package com.game.motionelf.activity.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.widget.TextView;

import com.game.motionelf.R;
import com.tormeren.android.tutorial.flymapping.ActivityTutorialDevelopmentOther;
import com.tormeren.broadcast.DeviceExtras;
import com.tormeren.floating.FloatingWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.game.motionelf.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** The small manager screens: vendor prompts, kill-driver, help pictures, scan and start tutorials. */
@RunWith(AppTestRunner.class)
public class ManagerPromptsTest {

    /**
     * Its shadow records started activities and services in order, and its shared preferences show
     * what a prompt stored.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Asserts the screen is finishing with RESULT_OK and returns its result extra, or -1 if that
     * extra is missing.
     */
    private static int result(Activity activity) {
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return shadowOf(activity).getResultIntent().getIntExtra("result", -1);
    }

    @Test
    public void threeFingerPromptOpensSettingsStartsTheOverlayAndClosesOnReturn() {
        // The controller is kept so that the same instance can be paused and resumed later.
        ActivityController<ActivityThreeFinger> c = Robolectric.buildActivity(ActivityThreeFinger.class).setup();
        assertFalse(c.get().isFinishing());
        c.get().findViewById(R.id.btn_setting).performClick();
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(FloatingWindow.class.getName(), service.getComponent().getClassName());
        // The three-finger prompt sends type 1003 to the overlay service; the tcpip prompt below
        // sends 1004.
        assertEquals(1003, service.getIntExtra("type", 0));
        // Pausing and then resuming stands for coming back from the settings; the screen then
        // finishes with result 1.
        c.pause().resume();
        assertEquals(1, result(c.get()));
    }

    @Test
    public void tcpipPromptAllowsTcpipAndStartsTheOverlay() {
        ActivityController<Activity_Unavailable_Tcpip> c = Robolectric.buildActivity(Activity_Unavailable_Tcpip.class).setup();
        Activity tcpip = c.get();
        tcpip.findViewById(R.id.btn_setting).performClick();
        assertEquals(1004, shadowOf(app).getNextStartedService().getIntExtra("type", 0));
        // The same click records under sp_name_main that tcpip was allowed.
        assertTrue(app.getSharedPreferences("sp_name_main", Context.MODE_PRIVATE).getBoolean("tcpip_have_able_to_active", false));
        // back from the settings with the mapping driver running, the prompt closes itself
        DeviceExtras.driverType = 1;
        // driverType is set before the resume because the screen reads it then, and it is set back
        // to 0 right after so it does not leak into later tests.
        c.pause().resume();
        DeviceExtras.driverType = 0;
        assertTrue(tcpip.isFinishing());
        // Closing also clears the prompt's static instance.
        assertEquals(null, Activity_Unavailable_Tcpip.instance);
    }

    @Test
    public void huaweiTipsSendTheUserToTheDeveloperSettings() {
        Activity tips = Robolectric.buildActivity(ActivityAndroid8Tips_Huawei.class).setup().get();
        // The tips screen's button opens the system developer settings.
        tips.findViewById(R.id.btn_gosetting).performClick();
        assertEquals(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void killDriveOpensTheHelpPageOrReturnsOk() {
        Activity kill = Robolectric.buildActivity(ActivityKillDrive.class).setup().get();
        // The first button opens the help page in a browser and leaves the screen open; the second
        // closes it with RESULT_OK.
        kill.findViewById(R.id.btn_setting_1).performClick();
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("http://next.nordwing.example/read.php?id=759", page.getDataString());
        assertFalse(kill.isFinishing());
        kill.findViewById(R.id.btn_setting_2).performClick();
        assertTrue(kill.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(kill).getResultCode());
    }

    @Test
    public void miGodModeOpensThePermissionEditorAndClosesOnReturn() {
        ActivityController<ActivityMiGodMode> c = Robolectric.buildActivity(ActivityMiGodMode.class).setup();
        c.get().findViewById(R.id.btn_setting).performClick();
        Intent editor = shadowOf(app).getNextStartedActivity();
        // The editor intent carries this app's package name, so it opens on this app's
        // permissions.
        assertEquals("miui.intent.action.APP_PERM_EDITOR", editor.getAction());
        assertEquals(app.getPackageName(), editor.getStringExtra("extra_pkgname"));
        c.pause().resume();
        assertTrue(c.get().isFinishing());
    }

    @Test
    public void tapOnTheInfoScreensClosesThem() {
        Activity service = Robolectric.buildActivity(ActivityService.class).setup().get();
        // A tap anywhere on the service screen's root closes it, and the USB button on the
        // security screen returns result 1.
        service.findViewById(R.id.layout_root).performClick();
        assertTrue(service.isFinishing());
        Activity mi = Robolectric.buildActivity(ActivityMiSecuritySetting.class).setup().get();
        mi.findViewById(R.id.btn_usbsetting).performClick();
        assertEquals(1, result(mi));
    }

    @Test
    public void helpImagesPageOnTapOrCloseAfterTheirPeriod() {
        Intent pages = new Intent(app, ActivityHelpImage.class).putExtra("reslist", new int[] {R.drawable.app_logo, R.drawable.tf_oppo});
        ActivityHelpImage help = Robolectric.buildActivity(ActivityHelpImage.class, pages).setup().get();
        // Each tap on the root moves to the next picture, so index goes from 0 to 1; a tap on the
        // last picture closes the page.
        help.findViewById(R.id.layout_root).performClick();
        assertEquals(1, help.index);
        assertFalse(help.isFinishing());
        help.findViewById(R.id.layout_root).performClick();
        assertTrue(help.isFinishing());

        // With a period of 2000 ms, the screen is still open at 1900 ms of looper time and has
        // closed by 2100 ms.
        Intent timed = new Intent(app, ActivityHelpImage.class).putExtra("reslist", new int[] {R.drawable.app_logo}).putExtra("period", 2000);
        Activity shown = Robolectric.buildActivity(ActivityHelpImage.class, timed).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertFalse(shown.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(shown.isFinishing());
    }

    @Test
    public void scanCountsDownAndBackReturnsOne() throws Exception {
        ActivityScanBluetooth scan = Robolectric.buildActivity(ActivityScanBluetooth.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // After idling, the counter reads 40.
        assertEquals("40", ((TextView) scan.findViewById(R.id.txtCountDown)).getText().toString());
        // Back during the scan finishes it with result 1.
        scan.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, result(scan));

        ActivityScanBluetooth timed = Robolectric.buildActivity(ActivityScanBluetooth.class).setup().get();
        assertFalse(timed.isFinishing());
        // Setting countDown to 0 makes the next tick end the scan; the loop waits in real time for
        // up to 4 seconds, idling the looper every 100 ms.
        timed.countDown = 0;
        for (int i = 0; i < 40 && !timed.isFinishing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(timed.isFinishing());
    }

    @Test
    public void sgameTutorialOlderPlayersConfirmOnASecondPage() {
        ActivitySgameStartTutorial first = Robolectric.buildActivity(ActivitySgameStartTutorial.class).setup().get();
        // The old-player button opens the confirm page for a result.
        first.findViewById(R.id.btn_old).performClick();
        Intent check = shadowOf(first).getNextStartedActivityForResult().intent;
        ActivitySgameStartTutorialDoubleCheck second = Robolectric.buildActivity(ActivitySgameStartTutorialDoubleCheck.class, check).setup().get();
        second.findViewById(R.id.btn_old).performClick();
        assertEquals(2, result(second));
        // The confirm page's old-player choice, result 2, is fed back to the first page, which
        // then finishes with the same result.
        shadowOf(first).receiveResult(check, Activity.RESULT_OK, shadowOf(second).getResultIntent());
        assertEquals(2, result(first));
    }

    @Test
    public void sgameTutorialConfirmPageStartsTheGame() {
        // Opened on its own, the confirm page's new-player button starts the game and returns
        // result 1.
        ActivitySgameStartTutorialDoubleCheck second = Robolectric.buildActivity(ActivitySgameStartTutorialDoubleCheck.class).setup().get();
        TextView start = second.findViewById(R.id.btn_new);
        assertEquals("开始游戏", start.getText().toString());
        start.performClick();
        assertEquals(1, result(second));
    }

    @Test
    public void floatingTutorialHandsOverToTheActivationTutorial() {
        Activity tutorial = Robolectric.buildActivity(ActivityFloatingTutorial.class).setup().get();
        // Idling runs the posted hand-over; the tutorial starts the activation tutorial and closes
        // itself.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ActivityTutorialDevelopmentOther.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(tutorial.isFinishing());
    }
}
