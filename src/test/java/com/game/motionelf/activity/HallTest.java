/*
 * Tests the game hall, ActivityMotionelf, through its public handlers and fields. The tests cover
 * back handling across the home fragment, the menu actions and the screens they open, and the
 * gameid and action extras of the start intent. They also cover the catalog replies stored in
 * ConfigStore, an offline start from stored data, and the promotion overlay built from ConfigStore
 * key 6. Tests that need server replies wait with Start.settle, which runs the main looper in 100
 * ms steps; the others build the hall through hall() and run the looper themselves.
 * NewProcess.start and NewProcess.end bracket each test.
 */
package com.game.motionelf.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;

import com.common.helper.AppUtils;
import com.game.motionelf.R;
import com.game.motionelf.Start;
import com.game.motionelf.activity.manager.ActivityFunction;
import com.game.motionelf.activity.manager.ActivityService;
import com.game.motionelf.activity.manager.ActivityWebView;
import com.game.motionelf.config.ConfigStore;
import com.game.motionelf.fragment.FragmentMainPage;
import com.mobile.activity.mobile_activity_common_dialog;
import com.tormeren.android.activity.Activity_Home;
import com.tormeren.android.activity.Activity_User_Login;
import com.tormeren.apex.Apex_Activity_Home;
import com.tormeren.floating.ActivityX5WebView;

import org.json.JSONArray;
import org.json.JSONObject;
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
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

/** The game hall (ActivityMotionelf): back and exit, the menu, start targets, the promotion, the kept catalog. */
@RunWith(AppTestRunner.class)
public class HallTest {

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

    /**
     * Builds the hall through create, start and resume, with a start intent that has no extras.
     */
    private static ActivityMotionelf hall() {
        return Robolectric.buildActivity(ActivityMotionelf.class).setup().get();
    }

    /**
     * The texts of the shown TextViews in the hall's window, collected by Start.visibleTexts.
     */
    private static List<String> texts(Activity a) {
        return Start.visibleTexts(a.getWindow().getDecorView(), new ArrayList<>());
    }

    @Test
    public void backHidesTheTutorialThenGoesToTheMainTabThenAsksBeforeLeaving() {
        ActivityMotionelf hall = hall();
        // fragments is a static array on the hall; slot 0 holds the home page fragment.
        FragmentMainPage home = (FragmentMainPage) ActivityMotionelf.fragments[0];
        assertTrue(home.isTutorialVisible());
        // The first back hides the tutorial shown at start. The second back moves the home pager
        // to page 1. The third back asks before leaving.
        hall.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(home.isTutorialVisible());
        hall.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, home.currentPage());
        hall.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowActivity.IntentForResult ask = shadowOf(hall).getNextStartedActivityForResult();
        assertEquals(mobile_activity_common_dialog.class.getName(), ask.intent.getComponent().getClassName());
        // Request code 4 marks the exit question, and the answer below goes back under it.
        assertEquals(4, ask.requestCode);
        // "don't ask again", and stay
        shadowOf(hall).receiveResult(ask.intent, Activity.RESULT_OK, new Intent().putExtra("result", 20));
        // Result 20 turns the exit tip off, as read back through AppUtils, and keeps the hall
        // open.
        assertFalse(AppUtils.getTipAppExit(hall));
        assertFalse(hall.isFinishing());
        // with the tip off, back on the main tab leaves at once
        hall.handleBack();
        assertTrue(hall.isFinishing());
    }

    @Test
    public void menuActionsOpenTheirScreens() {
        ActivityMotionelf hall = hall();
        // Action 0 switches the hall to fragment 1, and back returns it to fragment 0. Each step
        // is followed by idle so that the switch posted to the looper takes effect.
        hall.handleMenuAction(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, hall.currentFragmentId);
        hall.handleBack();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, hall.currentFragmentId);
        // Pairs each menu action with the activity it must start. Each check takes the next
        // started intent off the queue, so an action that starts nothing fails on a null intent.
        Object[][] screens = {
                {1, Activity_Home.class}, {2, ActivityFunction.class}, {3, Activity_User_Login.class},
                {4, ActivityX5WebView.class}, {5, ActivityWebView.class}, {6, ActivityX5WebView.class},
                {7, ActivityX5WebView.class}, {8, ActivityService.class}, {11, ActivityX5WebView.class},
                {12, Apex_Activity_Home.class}};
        for (Object[] s : screens) {
            hall.handleMenuAction((Integer) s[0]);
            Intent started = shadowOf(app).getNextStartedActivity();
            assertEquals("menu " + s[0], ((Class<?>) s[1]).getName(), started.getComponent().getClassName());
        }
        // Action 9 starts no activity; it shows a dialog instead.
        hall.handleMenuAction(9);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void startedForAGameShowsItsDetailAndForTheManagerItsTab() throws Exception {
        // gameid 8 makes the hall open on fragment 2 with that game's description, once the
        // server's reply arrives within the two settled seconds.
        Intent open = new Intent(app, ActivityMotionelf.class).putExtra("gameid", 8);
        ActivityController<ActivityMotionelf> c = Robolectric.buildActivity(ActivityMotionelf.class, open).setup();
        Start.settle(2);
        assertEquals(2, c.get().currentFragmentId);
        assertTrue(texts(c.get()).toString(), texts(c.get()).contains("Drift King for gamepads."));
        c.get().switchFragment(0);
        // From fragment 0, a new intent with action manager turns the home pager to page 2.
        c.newIntent(new Intent().putExtra("action", "manager"));
        Start.settle(1);
        assertEquals(2, ((FragmentMainPage) ActivityMotionelf.fragments[0]).currentPage());
    }

    @Test
    public void catalogRepliesAreKeptInTheConfigStore() throws Exception {
        ActivityMotionelf hall = hall();
        // Four seconds let the catalog requests be answered. Each reply is stored in configStore
        // under its own key: 2 for the recommended games, 3 for the categories, 8 for the TV
        // games, and 6 for a record naming app_logo.png.
        Start.settle(4);
        String recommended = hall.configStore.getValue(2);
        assertTrue(recommended, recommended.contains("\"get_re_games\"") && recommended.contains("Drift King"));
        assertTrue(hall.configStore.getValue(3).contains("\"get_category_info\""));
        assertTrue(hall.configStore.getValue(8).contains("\"get_category_tvgames\""));
        assertTrue(hall.configStore.getValue(6).contains("app_logo.png"));
    }

    @Test
    public void offlineStartShowsTheKeptCatalogAndOffersTheNetworkSettings() throws Exception {
        // Builds a reply in the get_re_games shape, with one banner game and one category, Kept
        // Racing, holding five games. The reply is stored under key 2 before the hall starts.
        JSONArray games = new JSONArray();
        for (int i = 1; i <= 5; i++) {
            games.put(new JSONObject().put("id", i).put("icon", "").put("title", "Kept " + i));
        }
        JSONObject banner = new JSONObject().put("type", 1).put("title", "Kept 1").put("value", "1").put("pic", "").put("sign", "com.example.kept");
        JSONObject group = new JSONObject().put("category_id", 1).put("category_pic", "").put("category_type", 0)
                .put("category_name", "Kept Racing").put("game", games);
        new ConfigStore(app).setValue(2, new JSONObject().put("err", 0).put("action", "get_re_games").put("result",
                new JSONObject().put("image_top", "").put("image_collection", "").put("games", new JSONArray().put(banner))
                        .put("more", new JSONArray().put(group))).toString());
        // With no active network, the hall shows the stored catalog and asks through the common
        // dialog whether to open the settings; result 1 opens them.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ActivityMotionelf hall = hall();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(texts(hall).toString(), texts(hall).contains("Kept Racing"));
        ShadowActivity.IntentForResult ask = shadowOf(hall).getNextStartedActivityForResult();
        assertEquals(mobile_activity_common_dialog.class.getName(), ask.intent.getComponent().getClassName());
        shadowOf(hall).receiveResult(ask.intent, Activity.RESULT_OK, new Intent().putExtra("result", 1));
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
    }

    /**
     * Stores a promotion record under key 6 (option 1, a late date, an image on the server host
     * and a link), then builds the hall, which reads the record at start. image names the file the
     * server is asked for.
     */
    private ActivityMotionelf hallWithPromotion(String image) throws Exception {
        new ConfigStore(app).setValue(6, new JSONObject().put("date", "2099-12-31").put("option", 1)
                .put("image", "http://www.vendor.example/img/" + image).put("link", "http://www.vendor.example/news").toString());
        return hall();
    }

    @Test
    public void promotionGoOpensItsLink() throws Exception {
        // The overlay is visible at start. Go opens the link in ActivityX5WebView as the path
        // extra and hides the overlay.
        ActivityMotionelf hall = hallWithPromotion("app_logo.png");
        View overlay = hall.findViewById(R.id.layout_promotion);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        hall.findViewById(R.id.btn_promotion_go).performClick();
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(ActivityX5WebView.class.getName(), web.getComponent().getClassName());
        assertEquals("http://www.vendor.example/news", web.getStringExtra("path"));
        assertEquals(View.GONE, overlay.getVisibility());
    }

    @Test
    public void promotionCountsDownOnceTheImageIsThereAndSkipCloses() throws Exception {
        ActivityMotionelf hall = hallWithPromotion("app_logo.png");
        // The skip button shows only once the image has loaded; polls up to 50 times, 50 ms apart.
        for (int i = 0; i < 50 && hall.skipButton.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, hall.skipButton.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        String left = hall.skipButton.getText().toString();
        // The skip text ends in two spaces and one digit from 1 to 5, and one more second lowers
        // the digit by one. The digit sits at index 4, and subtracting '1' from it gives one less:
        // for a text ending in 4, '4' - '1' is 3, so the text must then end in 3.
        assertTrue(left, left.matches("跳过  [1-5]"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("跳过  " + (left.charAt(4) - '1'), hall.skipButton.getText().toString());
        // Skip hides the overlay and stops the countdown, so two more seconds leave the text as it
        // was.
        hall.skipButton.performClick();
        assertEquals(View.GONE, hall.findViewById(R.id.layout_promotion).getVisibility());
        left = hall.skipButton.getText().toString();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(left, hall.skipButton.getText().toString());
    }

    @Test
    public void promotionWhoseImageCannotBeHadIsClosed() throws Exception {
        // The server has no none.png, so the hall closes the overlay; polled up to 50 times, 50 ms
        // apart.
        View overlay = hallWithPromotion("none.png").findViewById(R.id.layout_promotion);
        for (int i = 0; i < 50 && overlay.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.GONE, overlay.getVisibility());
    }
}
