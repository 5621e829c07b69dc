/*
 * Checks the gamepad home page against a server that StandInServer starts once for the whole
 * class, and against state broadcasts from the gamepad service. The tips arrive from the server
 * some time after setup, so the first test polls with AccountTest.await until both tip rows exist.
 * Taps on a tip or on a help grid item then open ActivityX5WebView with the page URL in its "path"
 * extra. The second test sends "all" events through sendDeviceState and reads back the status
 * texts, the activities the buttons start and the service the mapping button starts.
 */
package com.tormeren.android.activity;

import static com.tormeren.android.activity.AccountTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.game.motionelf.R;
import com.tormeren.floating.ActivityX5WebView;
import com.tormeren.broadcast.AppState;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.game.motionelf.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/** The gamepad home: its server tips and the state the gamepad service reports. */
@RunWith(AppTestRunner.class)
public class HomeTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs once before every test in the class, so all tests share one server.
     */
    @BeforeClass
    public static void server() throws Exception {
        StandInServer.start();
    }

    @Test
    public void homeShowsTheDeviceTipsAndATipOrAHelpLinkOpensItsPage() throws Exception {
        Activity home = Robolectric.buildActivity(Activity_Home.class).setup().get();
        ViewGroup tips = home.findViewById(R.id.layout_tips);
        // The tip rows are filled in after setup, so the test polls until exactly two rows exist
        // before reading their title and description.
        await(() -> tips.getChildCount() == 2);
        assertEquals("Pairing", ((TextView) tips.getChildAt(0).findViewById(R.id.title)).getText().toString());
        assertEquals("Turn the mapping on once per boot.", ((TextView) tips.getChildAt(1).findViewById(R.id.desc)).getText().toString());

        // A tap on the second tip opens its web page, and the URL is passed in the "path" extra.
        tips.getChildAt(1).performClick();
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(ActivityX5WebView.class.getName(), page.getComponent().getClassName());
        assertEquals("http://www.gamepad-hub.example/a/u.php?u=mapping", page.getStringExtra("path"));

        GridView help = home.findViewById(R.id.gridview);
        // Simulates a tap on grid position 1 with id 1; that help item's page address ends in its
        // own number.
        help.performItemClick(help.getChildAt(1), 1, 1);
        assertEquals("http://www.gamepad-hub.example/a/u.php?u=1516701027", shadowOf(app).getNextStartedActivity().getStringExtra("path"));
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /**
     * Only driver changes between calls; x9, x9ty, connect, bond and name are always the same.
     * idle runs only tasks that are due now, which is enough for the receiver to update the views.
     */
    private void sendDeviceState(int driver) {
        app.sendBroadcast(new Intent("tormeren_gamepad_service_event").putExtra("action", "all").putExtra("x9", 1).putExtra("x9ty", 1)
                .putExtra("connect", true).putExtra("bond", true).putExtra("name", "Nebula Pad").putExtra("driver", driver));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void homeFollowsTheGamepadServiceAndStartsTheMapping() {
        // With no signed-in user, the cloud_sync button must lead to the login page.
        AppState.currentUser = null;
        Activity home = Robolectric.buildActivity(Activity_Home.class).setup().get();
        // A driver value of -1 leaves the mapping shown as off, while the pad shows as connected
        // with its name.
        sendDeviceState(-1);
        assertEquals("手柄已连接", text(home, R.id.gamepad_text_1));
        assertEquals("Nebula Pad    系统连接", text(home, R.id.gamepad_text_2));
        assertEquals("映射未开启", text(home, R.id.mapping_text_1));
        home.findViewById(R.id.gamepad_go).performClick();
        assertEquals(Activity_Gamepad_Test_Key.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.cloud_sync).performClick();
        assertEquals(Activity_User_Login.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // The mapping button starts a service with the "startKeyMapping" action and shows a
        // progress bar until the next state event arrives.
        home.findViewById(R.id.mapping_go).performClick();
        assertEquals("startKeyMapping", shadowOf(app).getNextStartedService().getStringExtra("action"));
        assertTrue(home.findViewById(R.id.mapping_progressbar).isShown());
        // 0x0102 is driver 258. The expected text is built with AppUtils.formatVersion, so the
        // test does not fix the version format, and the progress bar must be gone.
        sendDeviceState(0x0102);
        assertEquals("映射已开启", text(home, R.id.mapping_text_1));
        assertEquals("驱动版本：" + com.common.helper.AppUtils.formatVersion(0x0102), text(home, R.id.mapping_text_2));
        assertFalse(home.findViewById(R.id.mapping_progressbar).isShown());
    }
}
