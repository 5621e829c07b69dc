/*
 * Tests the DialogManager singleton and the hall's prompts. Prompts asked for while one is open
 * wait their turn, and each button's answer starts the matching activity. The unzip dialog follows
 * static progress fields until the unzip ends or fails. The waiting dialog closes when the hall is
 * paused. Each test runs between NewProcess.start and NewProcess.end, with one local server shared
 * by the class.
 */
package com.game.motionelf.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.game.motionelf.R;
import com.game.motionelf.activity.ActivityMotionelf;
import com.game.motionelf.activity.NewProcess;
import com.game.motionelf.b.TreeNode;
import com.game.motionelf.background.BackgroundTable;
import com.tormeren.android.activity.Activity_Home;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.game.motionelf.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.StandInServer;

/** The hall's prompts (one at a time, each answer carried out), the unzip and waiting dialogs. */
@RunWith(AppTestRunner.class)
public class DialogManagerTest {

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
     * Runs the main looper first, because dialogs are shown through posted work; returns the
     * latest dialog only while it is showing, else null.
     */
    private static Dialog shown() {
        shadowOf(Looper.getMainLooper()).idle();
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    @Test
    public void promptsComeOneAtATimeAndTheAnswersAreCarriedOut() {
        ActivityMotionelf hall = Robolectric.buildActivity(ActivityMotionelf.class).setup().get();
        // Both prompts are asked for at once; only the first may be showing.
        hall.showUninstallDialog("com.example.driftking");
        hall.showBleConnectDialog();
        Dialog first = shown();
        assertEquals(hall.getString(R.string.str_uninstall), text(first, R.id.tv_desc));
        // Confirming the uninstall prompt starts a delete intent for that package.
        first.findViewById(R.id.btn_confirm).performClick();
        Intent uninstall = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:com.example.driftking", uninstall.getDataString());
        // the waiting Bluetooth prompt comes up once the first is closed
        Dialog second = shown();
        assertEquals(hall.getString(R.string.str_ble_sys_connect), text(second, R.id.tv_desc));
        // The cancel button of the Bluetooth prompt is the one that opens the system's Bluetooth
        // settings.
        second.findViewById(R.id.btn_cancel).performClick();
        assertEquals("android.settings.BLUETOOTH_SETTINGS", shadowOf(app).getNextStartedActivity().getAction());
        // No third prompt was queued, so nothing shows after the second closes.
        assertNull(shown());
        // a download check without a driver: "install" opens the driver's home
        TreeNode node = new TreeNode();
        node.level = 1;
        // The prompt is for a level-1 node, with code 13.
        DialogManager.getInstance().showThreeButtonPrompt(13, node, "no driver", "install", "no", "ignore");
        shown().findViewById(R.id.btn_confirm).performClick();
        assertEquals(Activity_Home.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unzipDialogFollowsTheProgressAndClosesWhenDone() throws Exception {
        // A hall must exist before the manager can show its dialogs.
        Robolectric.buildActivity(ActivityMotionelf.class).setup();
        BackgroundTable.unzipState = 1;
        BackgroundTable.unzipProgress = 10;
        // Called from another thread and joined, so the dialog only appears once the main looper
        // runs in shown.
        Thread unzip = new Thread(() -> DialogManager.getInstance().setProgressText("Drift King"));
        unzip.start();
        unzip.join();
        Dialog d = shown();
        assertEquals("Drift King", text(d, R.id.txt_msg));
        ProgressBar bar = (ProgressBar) d.findViewById(R.id.pb_progress_unzip);
        assertEquals(10, bar.getProgress());
        BackgroundTable.unzipProgress = 60;
        // The dialog reads the progress field on its own timer; 300 ms is enough for it to pick up
        // 60.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(60, bar.getProgress());
        BackgroundTable.unzipState = 0;
        // With unzipState back at 0, the next timer check closes the dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertFalse(d.isShowing());
        // a failed unzip closes it too, with a toast
        DialogManager.getInstance().setProgressText("Kart Mania");
        assertTrue(shown().isShowing());
        // Message 14 is the one the test sends to stand for the failed unzip, which must close the
        // dialog and show the I/O error toast.
        DialogManager.getInstance().handler.sendEmptyMessage(14);
        assertNull(shown());
        assertEquals(app.getString(R.string.str_io_exception), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void waitingDialogClosesWhenTheHallIsLeft() {
        ActivityController<ActivityMotionelf> c = Robolectric.buildActivity(ActivityMotionelf.class).setup();
        DialogManager.getInstance().showLoadingDialog("wait");
        Dialog d = shown();
        assertEquals("wait", text(d, R.id.txt_msg));
        // Pausing the hall is enough to close the waiting dialog; the activity need not be
        // destroyed.
        c.pause();
        assertFalse(d.isShowing());
    }
}
