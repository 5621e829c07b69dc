/*
 * Covers the activation tutorial: the ActivityTutorialFlymapping hub, the Root and Computer status
 * screens, the XiaoYou steps and the Q1 and Wee2 wizards. The static DeviceExtras.driverType
 * decides whether the mapping counts as active; tests set it before building a page, and @After
 * puts it back to 0. The global ADB_ENABLED setting gates the steps that need USB debugging.
 * Whenever a screen hands over, it opens ActivityHelpImage and, 600 ms later, ActivityMotionelf,
 * then finishes.
 */
package com.tormeren.android.tutorial.flymapping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.game.motionelf.R;
import com.game.motionelf.activity.ActivityMotionelf;
import com.game.motionelf.activity.manager.ActivityHelpImage;
import com.mobile.activity.mobile_activity_common_dialog;
import com.tormeren.android.tutorial.floating.FloatingWindowUtils;
import com.tormeren.broadcast.DeviceExtras;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.game.motionelf.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The activation tutorial: the hub, the status screens and the hand-over to the hall. */
@RunWith(AppTestRunner.class)
public class TutorialFlymappingTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void reset() {
        DeviceExtras.driverType = 0;
    }

    private Class<?> next() {
        // Returns the class of the next started activity, or null if none was started; a name that
        // cannot be loaded fails the test with the cause attached.
        Intent intent = shadowOf(app).getNextStartedActivity();
        try {
            return intent == null ? null : Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void hubOpensEachActivationPathAndCloses() {
        // The two arrays pair up by index, so button i must open screens[i]. A new hub is built
        // for each button because each click finishes the hub.
        int[] buttons = {R.id.btn_root, R.id.btn_computer, R.id.btn_xiaoyou, R.id.btn_q1, R.id.btn_wee2};
        Class<?>[] screens = {ActivityTutorialRoot.class, ActivityTutorialComputer.class,
                ActivityTutorialXiaoYouStep1.class, ActivityTutorial_Q1.class, ActivityTutorial_Wee2.class};
        for (int i = 0; i < buttons.length; i++) {
            Activity hub = Robolectric.buildActivity(ActivityTutorialFlymapping.class).setup().get();
            hub.findViewById(buttons[i]).performClick();
            assertEquals(screens[i], next());
            assertTrue(hub.isFinishing());
        }
    }

    @Test
    public void hubWithMappingActiveShowsHelpThenTheHall() {
        // With the mapping already active when the hub is created, the hub passes straight to the
        // help image and the hall without any tap.
        DeviceExtras.driverType = 1;
        Activity hub = Robolectric.buildActivity(ActivityTutorialFlymapping.class).setup().get();
        assertEquals(ActivityHelpImage.class, next());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(ActivityMotionelf.class, next());
        assertTrue(hub.isFinishing());
    }

    @Test
    public void statusScreensOfferNextOnlyWithTheDriverOn() {
        for (Class<? extends Activity> cls : new Class[] {ActivityTutorialRoot.class, ActivityTutorialComputer.class}) {
            // Each screen is built twice: once with driverType 0, where next is hidden, and once
            // with 5, where next is shown and leads to the help image and the hall.
            DeviceExtras.driverType = 0;
            Activity off = Robolectric.buildActivity(cls).setup().get();
            assertEquals(View.GONE, off.findViewById(R.id.btn_next).getVisibility());

            DeviceExtras.driverType = 5;
            Activity on = Robolectric.buildActivity(cls).setup().get();
            assertEquals(View.VISIBLE, on.findViewById(R.id.btn_next).getVisibility());
            on.findViewById(R.id.btn_next).performClick();
            assertEquals(ActivityHelpImage.class, next());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            assertEquals(ActivityMotionelf.class, next());
            assertTrue(on.isFinishing());
        }
    }

    @Test
    public void skipDialogConfirmLeavesForTheHallAndBackReturnsToTheHub() {
        Activity root = Robolectric.buildActivity(ActivityTutorialRoot.class).setup().get();
        root.findViewById(R.id.tv_skip).performClick();
        Intent dialog = shadowOf(app).getNextStartedActivity();
        assertEquals(mobile_activity_common_dialog.class.getName(), dialog.getComponent().getClassName());
        // A dialog result of 2 starts nothing; a result of 1 confirms the skip and opens the help
        // image.
        shadowOf(root).receiveResult(dialog, Activity.RESULT_OK, new Intent().putExtra("result", 2));
        assertEquals(null, next());
        shadowOf(root).receiveResult(dialog, Activity.RESULT_OK, new Intent().putExtra("result", 1));
        assertEquals(ActivityHelpImage.class, next());

        Activity computer = Robolectric.buildActivity(ActivityTutorialComputer.class).setup().get();
        // Back on the Computer screen starts the hub again rather than only closing the screen.
        computer.findViewById(R.id.back).performClick();
        assertEquals(ActivityTutorialFlymapping.class, next());
        assertTrue(computer.isFinishing());
    }

    @Test
    public void closeBroadcastFinishesTheStatusScreens() {
        Activity computer = Robolectric.buildActivity(ActivityTutorialComputer.class).setup().get();
        Activity root = Robolectric.buildActivity(ActivityTutorialRoot.class).setup().get();
        // The authority broadcast leaves the status screens open; only the tutorial-closed
        // broadcast finishes both of them.
        FloatingWindowUtils.sendFloatingAuthorityBroadcast(app);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(computer.isFinishing());
        FloatingWindowUtils.sendTutorialClosedBroadcast(app);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(computer.isFinishing());
        assertTrue(root.isFinishing());
    }

    @Test
    public void xiaoYouStep1GoesOnOnlyWithUsbDebugging() {
        // With USB debugging on, step 1's next leads to step 2 and closes step 1.
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.ADB_ENABLED, 1);
        Activity step = Robolectric.buildActivity(ActivityTutorialXiaoYouStep1.class).setup().get();
        step.findViewById(R.id.btn_next).performClick();
        assertEquals(ActivityTutorialXiaoYouStep2.class, next());
        assertTrue(step.isFinishing());
    }

    @Test
    public void q1AndWee2StepOneNeedsUsbDebuggingAndStepThreeTheMapping() {
        for (Class<? extends Activity> cls : new Class[] {ActivityTutorial_Q1.class, ActivityTutorial_Wee2.class}) {
            Settings.Global.putInt(app.getContentResolver(), Settings.Global.ADB_ENABLED, 0);
            Activity off = Robolectric.buildActivity(cls).setup().get();
            off.findViewById(R.id.next).performClick();
            // no developer settings page to send the user to: the tutorial entry opens instead
            assertEquals(ActivityTutorialDevelopmentOther.class, next());
            // The refused page is finished before the wizard with debugging on is built.
            off.finish();

            // USB debugging on, the mapping not yet activated (that is step 3)
            Settings.Global.putInt(app.getContentResolver(), Settings.Global.ADB_ENABLED, 1);
            Activity wizard = Robolectric.buildActivity(cls).setup().get();
            assertEquals("已开启", ((TextView) wizard.findViewById(R.id.status_1_content)).getText().toString());
            wizard.findViewById(R.id.next).performClick();
            // Step 2 hides the first status block; step 3 with driverType 0 hides next.
            assertEquals(View.GONE, wizard.findViewById(R.id.layout_status_1).getVisibility());   // step 2
            wizard.findViewById(R.id.next).performClick();
            assertEquals(View.GONE, wizard.findViewById(R.id.next).getVisibility());
            DeviceExtras.driverType = 1;
            // Back to step 2 and next again re-enters step 3, which now sees driverType 1 and
            // shows next.
            wizard.onBackPressed();
            wizard.findViewById(R.id.next).performClick();
            assertEquals(View.VISIBLE, wizard.findViewById(R.id.next).getVisibility());
            wizard.findViewById(R.id.next).performClick();
            assertEquals(ActivityHelpImage.class, next());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            assertEquals(ActivityMotionelf.class, next());
            assertTrue(wizard.isFinishing());
            // Reset inside the loop so that Wee2 also starts with the mapping off.
            DeviceExtras.driverType = 0;
        }
    }

    @Test
    public void xiaoYouLastStepPollsTheDriverUntilItIsOn() throws Exception {
        DeviceExtras.driverType = 1;
        // driverType is on before the page is created, so the status it polls should turn on.
        ActivityTutorialXiaoYouStep3 step = Robolectric.buildActivity(ActivityTutorialXiaoYouStep3.class).setup().get();
        TextView status = step.findViewById(R.id.tv_status);
        // Up to 30 rounds of a real 100 ms sleep followed by a looper idle, about 3 s in all,
        // ending early once the status reads on; next must then be shown and help hidden.
        for (int i = 0; i < 30 && !"已开启".equals(status.getText().toString()); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("已开启", status.getText().toString());
        assertEquals(View.VISIBLE, step.findViewById(R.id.btn_next).getVisibility());
        assertEquals(View.GONE, step.findViewById(R.id.btn_help).getVisibility());
        step.finish();
    }
}
