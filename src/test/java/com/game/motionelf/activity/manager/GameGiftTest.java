/*
 * Checks the gift list and redeem code screens against StandInServer. The list for game 1 shows
 * the game's title, deadline and two gift rows, and a row's button opens the redeem screen with
 * that gift's id. The redeem screen fetches a code that depends on DeviceExtras.deviceMac, copies
 * it to the clipboard and closes. A gift already claimed and a game with no gifts both end on the
 * error panel. Waits reuse AppUpdateTest.await, which idles the main looper while replies arrive.
 */
package com.game.motionelf.activity.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.game.motionelf.R;
import com.tormeren.broadcast.DeviceExtras;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.game.motionelf.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/** A game's gift list and the redeem code of one gift, from the stand-in server. */
@RunWith(AppTestRunner.class)
public class GameGiftTest {

    /**
     * Used to read activities started by the screens and to reach the clipboard service.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void server() throws Exception {
        StandInServer.start();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The MAC is static and outlives a test in this JVM, so it is emptied after each one.
     */
    @After
    public void reset() {
        DeviceExtras.deviceMac = "";
    }

    @Test
    public void giftListLeadsToARedeemCodeForThisUserThatIsCopied() throws Exception {
        // The expected code below embeds this MAC, so the redeem request must carry the device MAC
        // set here.
        DeviceExtras.deviceMac = "AA:BB:CC:00:11:22";
        // the screen reads the game id under the blank extra name its code has
        Activity gifts = Robolectric.buildActivity(ActivityGameGift.class, new Intent(app, ActivityGameGift.class).putExtra("", 1)).setup().get();
        View content = gifts.findViewById(R.id.layout_content_gift);
        AppUpdateTest.await(() -> content.getVisibility() == View.VISIBLE);
        assertEquals("Sky Runner", text(gifts, R.id.tv_title));
        assertEquals("2026-12-31", text(gifts, R.id.tv_deadline));
        // Game 1 has exactly two gifts: the second row slot is shown and the third stays hidden.
        assertEquals(View.VISIBLE, gifts.findViewById(R.id.item_2).getVisibility());
        assertEquals(View.GONE, gifts.findViewById(R.id.item_3).getVisibility());

        gifts.findViewById(R.id.item_1).findViewById(R.id.btn_get).performClick();
        Intent redeem = shadowOf(app).getNextStartedActivity();
        // The first row's button passes gift id 101 to the redeem screen.
        assertEquals(101, redeem.getIntExtra("gift_id", 0));
        Activity code = Robolectric.buildActivity(ActivityGameGiftRedeemCode.class, redeem).setup().get();
        // The code arrives asynchronously, so the wait holds until the text view is no longer
        // empty.
        AppUpdateTest.await(() -> text(code, R.id.tv_redeemcode).length() > 0);
        assertEquals("SKY-AA:BB:CC:00:11:22", text(code, R.id.tv_redeemcode));
        code.findViewById(R.id.btn_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard must hold exactly the code shown.
        assertEquals(text(code, R.id.tv_redeemcode), clipboard.getText().toString());
        // Copying also closes the redeem screen.
        assertTrue(code.isFinishing());
    }

    @Test
    public void claimedGiftAndGameWithoutGiftsShowTheErrorPanel() throws Exception {
        // Gift 102 of game 1 is one the server answers as already claimed, so no code is shown.
        Intent claimed = new Intent(app, ActivityGameGiftRedeemCode.class).putExtra("game_id", 1).putExtra("gift_id", 102);
        Activity code = Robolectric.buildActivity(ActivityGameGiftRedeemCode.class, claimed).setup().get();
        View codeErr = code.findViewById(R.id.layout_err);
        AppUpdateTest.await(() -> codeErr.getVisibility() == View.VISIBLE);

        // Game id 2 has no gifts; it is passed under the same blank extra name as game 1 above.
        Activity none = Robolectric.buildActivity(ActivityGameGift.class, new Intent(app, ActivityGameGift.class).putExtra("", 2)).setup().get();
        View err = none.findViewById(R.id.layout_err);
        AppUpdateTest.await(() -> err.getVisibility() == View.VISIBLE);
        // The no-gifts case also fills in its own error text.
        assertEquals("亲，没有礼包哟!", text(none, R.id.tv_err_desc));
    }
}
