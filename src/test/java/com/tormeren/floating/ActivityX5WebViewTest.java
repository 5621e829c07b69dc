/*
 * Drives ActivityX5WebView through Robolectric with a cloud_sync intent: the page at "path" loads,
 * a close_floating broadcast hides the overlay, and the close button finishes with RESULT_OK.
 * Closing also relaunches the game named in "package", both as a started activity and as a
 * start_game_event broadcast.
 */
package com.tormeren.floating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.game.motionelf.ViewIds;
import com.tormeren.floating.layout.X5WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.game.motionelf.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** The in-app browser: loads its page, closes the overlay meanwhile, and a cloud-sync page returns to the game. */
@RunWith(AppTestRunner.class)
public class ActivityX5WebViewTest {
    static final String PKG = "com.example.skyrunner";

    @Test
    public void cloudSyncPageLoadsAndReturnsToTheGame() {
        ComponentName game = new ComponentName(PKG, PKG + ".Main");
        // The game gets a launcher activity, so the package manager can resolve a launch intent
        // for PKG when the browser returns to it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(game);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(game, launcher);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityX5WebView.class)
                .putExtra("path", "http://www.vendor.example/news").putExtra("orientation_flag", true)
                .putExtra("action", "cloud_sync").putExtra("package", PKG);
        ActivityController<ActivityX5WebView> controller = Robolectric.buildActivity(ActivityX5WebView.class, intent).setup();
        ActivityX5WebView activity = controller.get();
        // Lets the page load that setup posted run, 100 ms of looper time, before the URL is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        X5WebView web = (X5WebView) activity.findViewById(ViewIds.webview);
        assertEquals("http://www.vendor.example/news", web.getUrl());
        boolean closed = false;
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            closed |= "close_floating".equals(sent.getStringExtra("action"));
        }
        assertTrue(closed);                          // the overlay goes away over the browser

        // Closing with action cloud_sync must do three things: finish with RESULT_OK, start the
        // game's activity and broadcast start_game_event for it.
        activity.findViewById(ViewIds.btn_close).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(PKG, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getPackageName());
        assertEquals(PKG, lastGameStart());
    }

    /**
     * Scans every broadcast so far and keeps the pkg_name_extra of the last start_game_event.
     * Returns null if there was none.
     */
    static String lastGameStart() {
        String pkg = null;
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("start_game_event".equals(sent.getStringExtra("action"))) {
                pkg = sent.getStringExtra("pkg_name_extra");
            }
        }
        return pkg;
    }
}
