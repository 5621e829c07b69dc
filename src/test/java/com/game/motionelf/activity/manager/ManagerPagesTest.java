/*
 * Runs several manager pages with StandInServer answering their requests. The web page loads its
 * path, and it shows an action bar only when an action label is passed; the result it returns
 * tells the action from a plain back. The splash loads a remote image, counts down into the hall
 * and passes on the game id, and tapping it also opens its link. The shop, user and promotion
 * pages are checked for the intent they start or the state they change. The promotion test decodes
 * real bitmaps so that it can read pixel colours.
 */
package com.game.motionelf.activity.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.game.motionelf.R;
import com.game.motionelf.Start;
import com.game.motionelf.activity.ActivityMotionelf;
import com.game.motionelf.background.BackgroundTable;
import com.tormeren.floating.ActivityX5WebView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.game.motionelf.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import standin.StandInServer;

/** The manager's web, splash, shop and user pages. */
@RunWith(AppTestRunner.class)
public class ManagerPagesTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void server() throws Exception {
        StandInServer.start();
    }

    @Test
    public void webPageLoadsItsPathAndReturnsTheAction() {
        // The onAction extra makes the bottom bar with the action button appear, and clicking it
        // finishes with result 1.
        Intent open = new Intent(app, ActivityWebView.class).putExtra("path", "http://www.vendor.example/news").putExtra("onAction", "Done");
        Activity page = Robolectric.buildActivity(ActivityWebView.class, open).setup().get();
        assertEquals("http://www.vendor.example/news", shadowOf((WebView) page.findViewById(R.id.wv)).getLastLoadedUrl());
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_bottom).getVisibility());
        page.findViewById(R.id.btn_action).performClick();
        assertTrue(page.isFinishing());
        assertEquals(1, shadowOf(page).getResultIntent().getIntExtra("result", -1));

        // The same intent, with the action label removed, checks the plain case: the bar is hidden
        // and back returns result 0.
        open.removeExtra("onAction");
        Activity plain = Robolectric.buildActivity(ActivityWebView.class, open).setup().get();
        assertEquals(View.GONE, plain.findViewById(R.id.rl_bottom).getVisibility());
        plain.findViewById(R.id.btn_back).performClick();
        assertEquals(0, shadowOf(plain).getResultIntent().getIntExtra("result", -1));
    }

    @Test
    public void splashShowsTheServersImageThenCountsDownIntoTheHall() throws Exception {
        Intent open = new Intent(app, ActivityLoadImageRemote.class).putExtra("image", "http://www.vendor.example/img/app_logo.png")
                .putExtra("link", "http://www.vendor.example/news").putExtra("gameid", 3);
        ActivityLoadImageRemote splash = Robolectric.buildActivity(ActivityLoadImageRemote.class, open).setup().get();
        // Same polling as AppUpdateTest.await, written inline; the skip button turns visible once
        // the image has loaded.
        for (int i = 0; i < 200 && splash.skipButton.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, splash.skipButton.getVisibility());
        // idleFor moves the looper's clock forward 6 seconds and runs the countdown's delayed
        // posts without any real waiting; the countdown is over by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(splash.isFinishing());
        Intent hall = shadowOf(app).getNextStartedActivity();
        assertEquals(ActivityMotionelf.class.getName(), hall.getComponent().getClassName());
        // The gameid extra passed to the splash is handed on to the hall.
        assertEquals(3, hall.getIntExtra("gameid", -1));

        ActivityLoadImageRemote tapped = Robolectric.buildActivity(ActivityLoadImageRemote.class, open).setup().get();
        tapped.findViewById(R.id.iv_bg_img).performClick();
        // the link page opens over the hall, which the splash always starts when it closes
        assertEquals(ActivityMotionelf.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The second recorded start is the link page, and its path extra is the splash's link.
        Intent link = shadowOf(app).getNextStartedActivity();
        assertEquals(ActivityX5WebView.class.getName(), link.getComponent().getClassName());
        assertEquals("http://www.vendor.example/news", link.getStringExtra("path"));
    }

    @Test
    public void shopItemsOpenTheirStorePages() {
        ActivityBuyHandle shop = Robolectric.buildActivity(ActivityBuyHandle.class).setup().get();
        // Each shop item opens its store page as a VIEW intent on its URL.
        shop.item2.performClick();
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://detail.tmall.com/item.htm?id=524157858679", store.getDataString());
    }

    @Test
    public void userPageClearsTheMessageCount() {
        // BackgroundTable.progress holds the message count here; 3 gives the badge something to
        // clear, and the button resets it to 0 and hides the badge.
        BackgroundTable.progress = 3;
        Activity user = Robolectric.buildActivity(ActivityUser.class).setup().get();
        user.findViewById(R.id.btn_short_msg).performClick();
        assertEquals(0, BackgroundTable.progress);
        assertEquals(View.GONE, user.findViewById(R.id.tv_msg_count).getVisibility());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void gamePromotionShowsTheGamesAdAndLinksToIt() throws Exception {
        // The package name picks which ad is shown; the link it opens carries game id 2.
        Intent open = new Intent(app, ActivityStartGamePromotion.class).putExtra("packageName", "com.example.tankstorm");
        Activity promotion = Robolectric.buildActivity(ActivityStartGamePromotion.class, open).setup().get();
        ImageView ad = promotion.findViewById(R.id.iv_bg_img);
        // the ad's picture (the stand-in serves main_promotion_leftbg, e5b2a8, shown in RGB 565),
        // not the translucent placeholder (90ddde)
        Start.until(() -> ad.getDrawable() instanceof BitmapDrawable
                && Color.red(((BitmapDrawable) ad.getDrawable()).getBitmap().getPixel(0, 0)) > 0xC0);
        int pixel = ((BitmapDrawable) ad.getDrawable()).getBitmap().getPixel(0, 0);
        // A tolerance of 8 per channel covers the precision lost to RGB 565's 5- and 6-bit
        // channels; for example, red 0xE5 (229) stored in 5 bits comes back as about 230.
        assertEquals(0xE5, Color.red(pixel), 8);
        assertEquals(0xB2, Color.green(pixel), 8);
        assertEquals(0xA8, Color.blue(pixel), 8);
        // Clicking the ad starts a page whose path extra is the ad's link.
        ad.performClick();
        assertEquals("http://www.vendor.example/news?game=2", shadowOf(app).getNextStartedActivity().getStringExtra("path"));
    }
}
