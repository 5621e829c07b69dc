/*
 * These tests drive a FloatingWindow service that Robolectric builds, using broadcasts, handler
 * messages and onStartCommand, then find and click the overlay's views through
 * FloatingWindowTest's helpers. Each test starts from a new service with stored configs cleared
 * and isConnectionNotified reset, because both are static state that outlives a service. The main
 * looper stays paused, so each step that posts work is followed by an idle, or by idleFor where
 * the work is delayed.
 */
package com.tormeren.floating;

import static com.tormeren.floating.FloatingWindowTest.broadcast;
import static com.tormeren.floating.FloatingWindowTest.click;
import static com.tormeren.floating.FloatingWindowTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.game.motionelf.ViewIds;
import com.tormeren.android.tutorial.flymapping.ActivityTutorialDevelopmentOther;
import com.tormeren.broadcast.AppUtils;
import com.tormeren.config.ProfileStoreTest;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.game.motionelf.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.time.Duration;

import standin.StandInServer;

/** What the overlay shows by itself over a game: the strategy and its web pages, connection toasts, help. */
@RunWith(AppTestRunner.class)
public class OverlayPopupsTest {
    static final String PKG = "com.example.tankstorm";      // the game with a strategy
    FloatingWindow fw;

    /**
     * Runs once for the class, before any setUp, so the server is up for every test.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @Before
    public void setUp() {
        // The flag is static, so one test's connection broadcast would otherwise carry into the
        // next; the toast test checks it again at its end.
        FloatingConfig.isConnectionNotified = false;
        ProfileStoreTest.clearConfigs();
        // create() runs only onCreate; onStartCommand runs only where a test calls it, as the help
        // test does.
        fw = Robolectric.buildService(FloatingWindow.class).create().get();
    }

    @Test
    public void strategyShowsAtGameStartAndOpensItsPages() throws Exception {
        // Reports a connected pad before the game starts, with the same extras that bring up the
        // connected toast in connectionAndDisconnectionToasts.
        broadcast("tormeren_floating_server_event", "all",
                new Intent().putExtra("x9", 1).putExtra("driver", 1).putExtra("x9ty", 0).putExtra("connect", true));
        broadcast("tormeren_floating_service_event", "start_game_event", new Intent().putExtra("pkg_name_extra", PKG));
        // The loop polls at most 100 times, 20 ms apart (about 2 s), and idles the looper each
        // time so a reply posted from another thread gets handled; if the list never appears, the
        // casts below fail on null.
        for (int i = 0; i < 100 && find(ViewIds.listview) == null; i++) {   // the strategy's reply
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Tank Storm tips", ((TextView) find(ViewIds.title)).getText().toString());
        assertEquals(1, ((ListView) find(ViewIds.listview)).getAdapter().getCount());
        // The count is 1 after this one showing; after the layout_no_again click further down it
        // must be 4.
        assertEquals(1, AppUtils.getStrategyCount(PKG));

        click(ViewIds.btn_more);                     // the page opens over the game, without its bar
        assertNotNull(fw.webWindow);
        assertTrue(fw.webWindow.isShowing());
        assertEquals("http://www.vendor.example/news?game=2&hidden=1", fw.webWindow.webView.getUrl());
        assertTrue(fw.webWindow.webView.hideBar);
        click(ViewIds.btn_share);                    // open in the browser, then close
        // getNextStartedActivity takes the oldest recorded start, and the share click is the only
        // start so far.
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertNull(fw.webWindow);

        fw.cmdHandler.sendEmptyMessage(100);         // menu: strategy
        // The message sent to cmdHandler runs only when the looper idles, so the popup's views
        // exist only after this line.
        shadowOf(Looper.getMainLooper()).idle();
        click(ViewIds.layout_no_again);
        assertEquals(4, AppUtils.getStrategyCount(PKG));
        // The popup may be cleared to null or merely dismissed; either passes.
        assertFalse(fw.strategyPopup != null && fw.strategyPopup.isShowing());
    }

    @Test
    public void threeFingerHelpTitleFollowsTheMakerAndLeadsToTheTutorial() {
        // The maker is set before onStartCommand, because the expected title depends on it and is
        // read right after the command.
        ShadowBuild.setManufacturer("Xiaomi");
        fw.onStartCommand(new Intent().putExtra("type", 1003), 0, 1);
        TextView title = (TextView) find(ViewIds.txt_title);
        assertEquals(fw.getString(com.game.motionelf.StringResourceIds.str_lib_text_172), title.getText().toString());
        // Only an ACTION_DOWN at (1,1) is dispatched, with no ACTION_UP, so the test expects the
        // button to act on the press alone.
        find(ViewIds.btn_confirm).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // The popup's removal is posted, so its title is gone only after the idle.
        assertNull(find(ViewIds.txt_title));
        assertEquals(ActivityTutorialDevelopmentOther.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void connectionAndDisconnectionToasts() {
        broadcast("tormeren_floating_server_event", "all",
                new Intent().putExtra("x9", 1).putExtra("driver", 1).putExtra("x9ty", 0).putExtra("connect", true));
        // The toast is checked with no idle, so it must be added while the broadcast is handled.
        TextView toast = (TextView) find(ViewIds.tv_toast);
        assertNotNull(toast);
        assertEquals(fw.getString(com.game.motionelf.StringResourceIds.str_24g_connected), toast.getText().toString());
        // idleFor moves the paused looper's clock ahead 4 s and runs the delayed removal; a toast
        // that stays longer fails the next line.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(find(ViewIds.tv_toast));

        // driver 0 with no connect extra stands for the pad going away.
        broadcast("tormeren_floating_server_event", "all", new Intent().putExtra("x9", 1).putExtra("driver", 0));
        assertEquals(fw.getString(com.game.motionelf.StringResourceIds.str_gamepad_disconnected),
                ((TextView) find(ViewIds.tv_toast)).getText().toString());
        assertFalse(FloatingConfig.isConnectionNotified);
    }
}
