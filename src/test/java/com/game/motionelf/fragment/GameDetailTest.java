package com.game.motionelf.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.game.motionelf.R;
import com.game.motionelf.Start;
import com.game.motionelf.activity.ActivityMotionelf;
import com.game.motionelf.activity.manager.ActivityGameGift;
import com.game.motionelf.cache.AppManager;
import com.game.motionelf.downloader.DownloadTask;
import com.tormeren.android.activity.Activity_User_Login;
import com.tormeren.floating.FloatingConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import com.game.motionelf.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowViewRootImpl;

import java.util.ArrayList;
import java.util.Arrays;

import standin.StandInServer;

/** The game detail page: the catalog's detail of a game, its download and its related-games popup. */
@RunWith(AppTestRunner.class)
public class GameDetailTest {
    /**
     * The Robolectric application, used for system services and for its shadow, which records the
     * popups shown and the activities started.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<ActivityMotionelf> controller;
    private ActivityMotionelf hall;
    private View page;

    @BeforeClass
    public static void startServer() throws Exception {
        // The pages load their catalog from this server, so it must run before any hall opens.
        StandInServer.start();
    }

    @Before
    public void openSkyRunner() throws Exception {
        // Wi-Fi and room on the disks, so a download asks nothing first
        ConnectivityManager net = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The arguments are the detailed state, the network type, subtype 0, available true and
        // the coarse state, giving an active connected Wi-Fi network.
        shadowOf(net).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Registers block counts for the external directory: 200000 in total, with 150000 free and
        // 150000 available.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 200000, 150000, 150000);
        // Hall.open finishes any hall an earlier test left, resets the process state through
        // NewProcess.start, builds and sets up the activity, and passes 2 to Start.settle before
        // returning the controller.
        controller = Hall.open(2);
        hall = controller.get();
        // popups show only while the window has the focus
        ((ShadowViewRootImpl) Shadow.extract(hall.getWindow().getDecorView().getViewRootImpl())).callWindowFocusChanged(true);
        // The detail page is told which game to show through the "gameid" key of the bundle handed
        // to slot 2.
        Bundle game = new Bundle();
        game.putInt("gameid", 1);
        hall.switchFragmentWithData(2, game);
        // Lets the page fetch game 1 before its view is read, so the text checks below see loaded
        // data.
        Start.settle(2);
        // Slot 2 of the hall's static fragment array is the same slot switched to above.
        page = ActivityMotionelf.fragments[2].getView();
    }

    @After
    public void tearDown() throws Exception {
        Hall.close(controller);
    }

    @Test
    public void showsTheGameAndDownloadsItThroughTheChannelPopup() {
        assertEquals("Sky Runner", text(page, R.id.tv_detail_name_cn));
        // Only the prefix is checked, because the label carries more text after the size.
        assertTrue(text(page, R.id.tv_detail_vailable_storage).startsWith("Detail apk size 33.7M"));
        // 3800 downloads, scaled by 9, fall in the "5 x unit" bucket; the star 30 is a score of 3.0
        assertEquals("Download times 5Download times unit", text(page, R.id.tv_detail_download_times));
        assertEquals("3.0 Download score", text(page, R.id.tv_detail_score));
        // the Download tile opens the channel popup; its second slot is the game's own address
        page.findViewById(R.id.item_1).performClick();
        // The latest popup window of the application is the one the Download tile just opened.
        PopupWindow channels = shadowOf(app).getLatestPopupWindow();
        assertTrue(channels.isShowing());
        View own = channels.getContentView().findViewById(R.id.item_1);
        // The third slot stays invisible for this game, so only the own-address entry can be
        // chosen.
        assertEquals(View.INVISIBLE, channels.getContentView().findViewById(R.id.item_2).getVisibility());
        own.performClick();
        // Runs the work posted to the main looper, so the popup dismisses and the download is
        // queued before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(channels.isShowing());
        // The queue lives in the AppManager singleton, which NewProcess resets, so the first entry
        // is this test's download.
        DownloadTask task = (DownloadTask) AppManager.getInstance().getDownloadTasks().get(0);
        assertEquals("com.example.skyrunner", task.packageName);
        assertEquals("http://www.vendor.example/download/com.example.skyrunner.apk", task.url);
    }

    @Test
    public void relatedGameAsksForTheLoginThenOpensTheGifts() throws Exception {
        // The item_3 tile opens the related-games popup; item_0 is its first entry.
        page.findViewById(R.id.item_3).performClick();
        View related = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.item_0);
        // the other games of the Action category
        assertEquals("Tank Storm", text(related, R.id.tv_rel_name));
        // With no user signed in, choosing a related game starts the login for a result from the
        // hall instead of opening the gifts.
        related.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult login = shadowOf(hall).getNextStartedActivityForResult();
        assertEquals(Activity_User_Login.class.getName(), login.intent.getComponent().getClassName());
        // the login, asked for a result by the hall, answers it instead of opening cloud sync
        Activity_User_Login user = Robolectric.buildActivity(Activity_User_Login.class, login.intent).setup().get();
        shadowOf(user).setCallingActivity(hall.getComponentName());
        ((EditText) user.findViewById(R.id.et_account)).setText("padfan@example.com");
        ((EditText) user.findViewById(R.id.et_password)).setText("padpass123");
        user.findViewById(R.id.login).performClick();
        Start.until(user::isFinishing);
        // Hands the login's result code and intent back to the hall as if the login had returned,
        // which makes the hall start the gifts activity.
        shadowOf(hall).receiveResult(login.intent, shadowOf(user).getResultCode(), shadowOf(user).getResultIntent());
        Intent gifts = shadowOf(app).getNextStartedActivity();
        assertEquals(ActivityGameGift.class.getName(), gifts.getComponent().getClassName());
        // The "id" extra carries the detail page's game, 1, with 0 as the default if it is absent.
        assertEquals(1, gifts.getIntExtra("id", 0));
    }

    @Test
    public void menuQuitsTheGameInPlay() {
        // A static mode naming the game's package marks it as in play, which gives the menu tile
        // its in-game entries.
        FloatingConfig.currentMode = "com.example.skyrunner";
        page.findViewById(R.id.item_2).performClick();
        PopupWindow menu = shadowOf(app).getLatestPopupWindow();
        assertEquals(Arrays.asList("Resume game", "Restart game", "Quit game", "Close"),
                Start.visibleTexts(menu.getContentView(), new ArrayList<>()));
        // After the quit entry is clicked and the looper idles, the activity manager shadow
        // reports the game's package as the background package.
        menu.getContentView().findViewById(R.id.ll_popu_im).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(menu.isShowing());
        assertEquals("com.example.skyrunner", shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).getBackgroundPackage());
        // The mode is static, so it is cleared to keep later tests from seeing a game in play.
        FloatingConfig.currentMode = "";
    }

    @Test
    public void padButtonOnTheArrowShowsTheDescription() {
        // Only the key-up event is sent; the X pad button on the arrow view opens the description
        // popup.
        page.findViewById(R.id.iv_toward).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BUTTON_X));
        PopupWindow desc = shadowOf(app).getLatestPopupWindow();
        assertTrue(desc.isShowing());
        assertEquals("Sky Runner for gamepads.", text(desc.getContentView(), R.id.tv_detail_popup_desc));
        // contains is used because the publisher line holds more text than the name.
        assertTrue(text(desc.getContentView(), R.id.tv_detail_popup_publisher).contains("Example Studio"));
    }

    private static String text(View view, int id) {
        // Fails with a ClassCastException if the id is not a TextView, or a NullPointerException
        // if the view lacks it.
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
