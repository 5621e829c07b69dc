/*
 * Checks the phone tutorial's navigation under Robolectric. It covers each step's next button, the
 * back key on step 3, the last step's delayed next button and overlay button, and the floating
 * permission guide with its web and manufacturer-specific layouts. Started activities are read
 * from the application shadow's queue, so each read consumes one intent and the assertions must
 * follow launch order. Some tests override the build manufacturer to take the other branch of a
 * page.
 */
package com.mobile.activity.tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.game.motionelf.R;
import com.game.motionelf.activity.ActivityMotionelf;
import com.game.motionelf.activity.manager.ActivityHelpImage;
import com.tormeren.android.tutorial.floating.ActivityTutorialFloating;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.game.motionelf.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;

import java.time.Duration;

/** The phone tutorial: its steps, the floating-window step and the permission guide. */
@RunWith(AppTestRunner.class)
public class MobileTutorialTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private String next() {
        // Pops the next started activity from the shadow's queue and returns its class name, or
        // null when nothing is left.
        Intent intent = shadowOf(app).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private void step(Class<? extends Activity> from, Class<?> to) {
        // Builds a fresh from page, taps next, and expects to as the very next launch, with the
        // page finishing itself.
        Activity page = Robolectric.buildActivity(from).setup().get();
        page.findViewById(R.id.btn_next).performClick();
        assertEquals(to.getName(), next());
        assertTrue(page.isFinishing());
    }

    @Test
    public void stepsLeadForwardAndBack() {
        step(ActivityTutorialStep1.class, ActivityTutorialStep2.class);
        step(ActivityTutorialStep2.class, ActivityTutorialStep3.class);
        step(ActivityTutorialStep3.class, ActivityTutorialFloating.class);
        step(ActivityTutorialStep4.class, ActivityTutorialStep5.class);
        // With the manufacturer overridden, the same step 4 leads to the floating-window page
        // instead of step 5.
        ShadowBuild.setManufacturer("Xiaomi");
        step(ActivityTutorialStep4.class, ActivityTutorialFloatingWindowS.class);

        Activity three = Robolectric.buildActivity(ActivityTutorialStep3.class).setup().get();
        // The back key is fed straight to onKeyDown. It must start step 2 rather than just closing
        // step 3.
        three.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(ActivityTutorialStep2.class.getName(), next());
    }

    @Test
    public void lastStepOverlayStartsTheHallAndNextWaitsAMinute() {
        ActivityTutorialStep5 five = Robolectric.buildActivity(ActivityTutorialStep5.class).setup().get();
        // The next button starts disabled. Idling 62 seconds of main-looper time runs any post
        // delayed up to that long, after which it must be enabled.
        assertFalse(five.nextButton.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(62));
        assertTrue(five.nextButton.isEnabled());
        // The overlay button opens the help image at once. The hall follows only after 600 ms of
        // looper time, so the two launches come out in that order.
        five.floatButton.performClick();
        assertEquals(ActivityHelpImage.class.getName(), next());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(ActivityMotionelf.class.getName(), next());
        assertTrue(five.isFinishing());
    }

    @Test
    public void onVivoTheLastStepAsksForThePermissionFirst() {
        // With this manufacturer, next is enabled from the start and opens the permission guide
        // for a result instead of going on.
        ShadowBuild.setManufacturer("vivo");
        ActivityTutorialStep5 five = Robolectric.buildActivity(ActivityTutorialStep5.class).setup().get();
        assertTrue(five.nextButton.isEnabled());
        five.nextButton.performClick();
        Intent guide = shadowOf(five).getNextStartedActivityForResult().intent;
        assertEquals(ActivityTutorialStartFloating.class.getName(), guide.getComponent().getClassName());
        // Answering the guide with OK and result 1 lets the step continue to the help image.
        shadowOf(five).receiveResult(guide, Activity.RESULT_OK, new Intent().putExtra("result", 1));
        assertEquals(ActivityHelpImage.class.getName(), next());
    }

    @Test
    public void permissionGuideShowsTheWebHelpAndReturnsOnceAllowed() {
        ActivityController<ActivityTutorialStartFloating> c = Robolectric.buildActivity(ActivityTutorialStartFloating.class).setup();
        ActivityTutorialStartFloating guide = c.get();
        assertEquals(View.VISIBLE, guide.findViewById(R.id.layout_web).getVisibility());
        WebView web = guide.findViewById(R.id.webview);
        // Only the address prefix is checked; the device value after it is not.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("http://www.padmaker.example/video/suspension.php?device="));
        c.pause();
        // Pausing the guide must start a service whose type extra is 1000. The default 0 is
        // returned only when the extra is missing.
        assertEquals(1000, shadowOf(app).getNextStartedService().getIntExtra("type", 0));
        // The floating window service is created before resume, so it exists when the guide checks
        // again.
        Robolectric.buildService(com.tormeren.floating.FloatingWindow.class).create();
        c.resume();                               // the overlay service finds the permission given
        // Idling runs what resume posted. The guide then finishes and hands back result 1.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(guide.isFinishing());
        assertEquals(1, shadowOf(guide).getResultIntent().getIntExtra("result", 0));
    }

    @Test
    public void permissionGuideOnXiaomiOpensTheSecurityCenter() {
        // Under this manufacturer, the guide shows its own layout and hides the web one. Its
        // button opens an activity in another package.
        ShadowBuild.setManufacturer("Xiaomi");
        Activity guide = Robolectric.buildActivity(ActivityTutorialStartFloating.class).setup().get();
        assertEquals(View.VISIBLE, guide.findViewById(R.id.layout_mi).getVisibility());
        assertEquals(View.GONE, guide.findViewById(R.id.layout_web).getVisibility());
        guide.findViewById(R.id.btn_mi).performClick();
        assertEquals("com.miui.securitycenter", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
        guide.findViewById(R.id.btn_back).performClick();
        assertTrue(guide.isFinishing());
        // Back finishes with result 0. The default here is -1, so the 0 must have been set by the
        // page.
        assertEquals(0, shadowOf(guide).getResultIntent().getIntExtra("result", -1));
    }
}
