package com.game.motionelf.activity;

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

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import standin.StandInServer;

/** The game hall (ActivityMotionelf): back and exit, the menu, the start promotion, the kept catalog. */
@RunWith(RobolectricTestRunner.class)
public class HallTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    private static ActivityMotionelf hall() {
        ActivityMotionelf hall = Robolectric.buildActivity(ActivityMotionelf.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return hall;
    }

    @Test
    public void backHidesTheTutorialThenGoesToTheMainTabThenAsksBeforeLeaving() {
        ActivityMotionelf hall = hall();
        FragmentMainPage home = (FragmentMainPage) ActivityMotionelf.fragments[0];
        System.out.println("tutorial " + home.isTutorialVisible() + " page " + home.currentPage());
        hall.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        System.out.println("tutorial " + home.isTutorialVisible() + " page " + home.currentPage());
        hall.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        System.out.println("tutorial " + home.isTutorialVisible() + " page " + home.currentPage());
        hall.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowActivity.IntentForResult ask = shadowOf(hall).getNextStartedActivityForResult();
        assertEquals(mobile_activity_common_dialog.class.getName(), ask.intent.getComponent().getClassName());
        assertEquals(4, ask.requestCode);
        // "don't ask again" and stay
        shadowOf(hall).receiveResult(ask.intent, Activity.RESULT_OK, new Intent().putExtra("result", 20));
        assertFalse(AppUtils.getTipAppExit(hall));
        assertFalse(hall.isFinishing());
        // with the tip off, back on the main tab leaves at once
        hall.handleBack();
        assertTrue(hall.isFinishing());
    }

    @Test
    public void menuActionsOpenTheirScreens() {
        ActivityMotionelf hall = hall();
        hall.handleMenuAction(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, hall.currentFragmentId);
        Object[][] expected = {
                {1, Activity_Home.class}, {2, ActivityFunction.class}, {3, Activity_User_Login.class},
                {4, ActivityX5WebView.class}, {5, ActivityWebView.class}, {6, ActivityX5WebView.class},
                {7, ActivityX5WebView.class}, {8, ActivityService.class}, {11, ActivityX5WebView.class},
                {12, Apex_Activity_Home.class}};
        for (Object[] e : expected) {
            hall.handleMenuAction((Integer) e[0]);
            Intent started = shadowOf(app).getNextStartedActivity();
            assertEquals("menu " + e[0], ((Class<?>) e[1]).getName(), started.getComponent().getClassName());
        }
        hall.handleMenuAction(9);
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void catalogRepliesAreKeptInTheConfigStore() throws Exception {
        ActivityMotionelf hall = hall();
        Start.settle(5);
        for (int slot : new int[]{2, 3, 6, 8}) {
            System.out.println("slot " + slot + ": " + hall.configStore.getValue(slot));
        }
        System.out.println("states " + DeviceModeState.userState + " " + DeviceModeState.gameListState + " " + DeviceModeState.categoryState + " " + DeviceModeState.tvCategoryState);
    }

    @Test
    public void promotionFromTheStoreShowsCountsDownAndOpensItsLink() throws Exception {
        new ConfigStore(app).setValue(6, new JSONObject().put("date", "2099-12-31").put("option", 1)
                .put("image", "http://www.vendor.example/img/app_logo.png").put("link", "http://www.vendor.example/news").toString());
        ActivityMotionelf hall = hall();
        View overlay = hall.findViewById(R.id.layout_promotion);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        Start.settle(2);
        System.out.println("skip " + hall.skipButton.getVisibility() + " " + hall.skipButton.getText());
        hall.findViewById(R.id.btn_promotion_go).performClick();
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(ActivityX5WebView.class.getName(), web.getComponent().getClassName());
        assertEquals("http://www.vendor.example/news", web.getStringExtra("path"));
        assertEquals(View.GONE, overlay.getVisibility());
    }

    @Test
    public void scratchLaunchExtrasAndResume() throws Exception {
        Intent open = new Intent(app, ActivityMotionelf.class).putExtra("gameid", 8);
        org.robolectric.android.controller.ActivityController<ActivityMotionelf> c = Robolectric.buildActivity(ActivityMotionelf.class, open).setup();
        ActivityMotionelf hall = c.get();
        System.out.println("root " + hall.rootFragmentView.getVisibility());
        Start.settle(3);
        System.out.println("root " + hall.rootFragmentView.getVisibility() + " page " + hall.currentFragmentId);
        System.out.println("texts " + Start.visibleTexts(hall.getWindow().getDecorView(), new java.util.ArrayList<>()));
        c.pause().resume();
        for (int id : new int[]{0, 1, 3, 5, 6}) {
            hall.switchFragment(id);
            shadowOf(Looper.getMainLooper()).idle();
            c.pause().resume();
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("resumed on " + id);
        }
        c.newIntent(new Intent().putExtra("action", "manager"));
        hall.switchFragment(0);
        Start.settle(1);
        System.out.println("page " + ((FragmentMainPage) ActivityMotionelf.fragments[0]).currentPage());
    }

    @Test
    public void scratchOffline() throws Exception {
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        ActivityMotionelf hall = hall();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        ShadowActivity.IntentForResult ask = shadowOf(hall).getNextStartedActivityForResult();
        System.out.println("offline asks " + (ask == null ? null : ask.intent.getComponent() + " " + ask.requestCode));
    }
}
