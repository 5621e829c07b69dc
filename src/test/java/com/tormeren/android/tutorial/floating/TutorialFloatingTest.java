/*
 * Checks ActivityTutorialFloating and its two help pages while ShadowSettings toggles the overlay
 * permission and ShadowBuild sets the manufacturer. next() turns each started intent into a class
 * name or an action string, so explicit and implicit starts are checked the same way. The delayed
 * steps, a wait of about a minute before next is enabled and a 600 ms hand-over to the hall, are
 * run by advancing the main looper. driverType is reset after each test because one test sets it.
 */
package com.tormeren.android.tutorial.floating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.game.motionelf.R;
import com.game.motionelf.activity.ActivityMotionelf;
import com.game.motionelf.activity.manager.ActivityHelpImage;
import com.tormeren.android.tutorial.flymapping.ActivityTutorialFlymapping;
import com.tormeren.broadcast.DeviceExtras;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.game.motionelf.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;
import java.util.List;

/** The floating-window permission tutorial and its help pages. */
@RunWith(AppTestRunner.class)
public class TutorialFloatingTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void reset() {
        DeviceExtras.driverType = 0;
    }

    private String next() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Returns null if nothing was started, the action for an intent with no component (a
        // system page), or the component's class name otherwise.
        return intent == null ? null : intent.getComponent() == null ? intent.getAction() : intent.getComponent().getClassName();
    }

    @Test
    public void withoutThePermissionNextWaitsAMinuteThenGoesToActivation() {
        ShadowSettings.setCanDrawOverlays(false);
        Activity tutorial = Robolectric.buildActivity(ActivityTutorialFloating.class).setup().get();
        View next = tutorial.findViewById(R.id.btn_next);
        // Without the permission, next starts disabled and the set button opens the web help page.
        assertFalse(next.isEnabled());
        tutorial.findViewById(R.id.btn_set_fwindow).performClick();
        assertEquals(ActivityTutorialFloatingHelpOther.class.getName(), next());
        // After 59 s next is still disabled, and after 62 s it is enabled, so the switch falls
        // between those two times.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertFalse(next.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(next.isEnabled());
        next.performClick();
        assertEquals(ActivityTutorialFlymapping.class.getName(), next());
        assertTrue(tutorial.isFinishing());
    }

    @Test
    public void withThePermissionTheOverlayLeadsBackToTheHall() {
        ShadowSettings.setCanDrawOverlays(true);
        // With the permission and driverType 1, the overlay's next button opens the help image
        // and, 600 ms later, the hall, then finishes the tutorial.
        DeviceExtras.driverType = 1;
        ActivityTutorialFloating tutorial = Robolectric.buildActivity(ActivityTutorialFloating.class).setup().get();
        tutorial.floatingNextButton.performClick();
        assertEquals(ActivityHelpImage.class.getName(), next());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(ActivityMotionelf.class.getName(), next());
        assertTrue(tutorial.isFinishing());
    }

    @Test
    public void pictureHelpOpensTheMakersPageAndCompletesOnReturnWithThePermission() {
        // The Xiaomi manufacturer makes the help page open the maker's permission screen, named
        // below by its component class.
        ShadowBuild.setManufacturer("Xiaomi");
        ShadowSettings.setCanDrawOverlays(false);
        Activity waiting = Robolectric.buildActivity(ActivityTutorialFloating.class).setup().get();
        ActivityController<ActivityTutorialFloatingHelpMain> c = Robolectric.buildActivity(ActivityTutorialFloatingHelpMain.class).setup();
        c.get().findViewById(R.id.btn_tutorial_open).performClick();
        assertEquals("com.miui.permcenter.MainAcitivty", next());
        Intent service = shadowOf(app).getNextStartedService();
        // Opening the maker's screen also starts a service with type 1000 in its extras.
        assertEquals(1000, service.getIntExtra("type", 0));

        // A resume without the permission leaves the page open; once the permission is granted,
        // the next resume moves on to the activation hub and finishes.
        c.pause().resume();
        assertFalse(c.get().isFinishing());
        ShadowSettings.setCanDrawOverlays(true);
        c.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ActivityTutorialFlymapping.class.getName(), next());
        assertTrue(c.get().isFinishing());
        // the permission broadcast also closes the tutorial page waiting underneath
        assertTrue(waiting.isFinishing());
    }

    @Test
    public void webHelpClosesOnThePermissionAndLeavesNoReceiverBehind() {
        ActivityController<ActivityTutorialFloatingHelpOther> c = Robolectric.buildActivity(ActivityTutorialFloatingHelpOther.class).setup();
        // The floating_authority_on event closes the web help page.
        app.sendBroadcast(new Intent("tormeren_gamepad_service_event").putExtra("action", "floating_authority_on"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(c.get().isFinishing());
        // After the full teardown, no HelpOtherAuthorityReceiver may be left among the
        // application's registered receivers.
        c.pause().stop().destroy();
        for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
            assertFalse(w.getBroadcastReceiver() instanceof HelpOtherAuthorityReceiver);
        }
    }
}
