/*
 * Drives ActivityFunction's seven-row list by making item clicks on rows built from its adapter.
 * Switch rows store their setting through AppUtils and broadcast an action and extra pair. Action
 * rows start the update check page or dialogs for a result, and a confirmed result leads to a
 * further broadcast. The simulator IP page rejects a malformed address, returns a valid one to the
 * settings screen, and shows the stored value when it is opened again. Broadcasts are read from
 * the application's shadow, newest last.
 */
package com.game.motionelf.activity.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.common.helper.AppUtils;
import com.game.motionelf.R;
import com.mobile.activity.mobile_activity_common_dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.game.motionelf.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The function settings list and the simulator IP page it opens. */
@RunWith(AppTestRunner.class)
public class FunctionSettingsTest {

    /**
     * The application's shadow records both broadcasts and plain activity starts made by the
     * screens.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The row view is built from the adapter for this call only, and the position doubles as the
     * row id, so the item listener sees the same arguments a tap would give it.
     */
    private static void clickRow(Activity settings, int position) {
        ListView list = settings.findViewById(R.id.listview);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /**
     * Returns the most recent broadcast; it throws if nothing has been broadcast yet.
     */
    private Intent lastBroadcast() {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        return sent.get(sent.size() - 1);
    }

    @Test
    public void switchesAreSavedAndSentToTheOverlayService() {
        Activity settings = Robolectric.buildActivity(ActivityFunction.class).setup().get();
        assertEquals(7, ((ListView) settings.findViewById(R.id.listview)).getAdapter().getCount());
        // OTG starts on, so clicking row 6 turns it off and the broadcast extra is 0; macro starts
        // off, so row 5 turns it on and sends 1.
        assertTrue(AppUtils.getFunctionOtg(app));
        clickRow(settings, 6);
        assertFalse(AppUtils.getFunctionOtg(app));
        assertEquals("set_otg_mode", lastBroadcast().getStringExtra("action"));
        assertEquals(0, lastBroadcast().getIntExtra("extra", -1));

        clickRow(settings, 5);
        assertTrue(AppUtils.getFunctionMacro(app));
        assertEquals("update_macro_mode", lastBroadcast().getStringExtra("action"));
        assertEquals(1, lastBroadcast().getIntExtra("extra", -1));
    }

    @Test
    public void actionRowsOpenTheirPages() {
        Activity settings = Robolectric.buildActivity(ActivityFunction.class).setup().get();
        clickRow(settings, 2);
        // Row 2 uses a plain start, recorded on the application's shadow, while rows 0 and 3 start
        // for a result, recorded on the activity's shadow.
        assertEquals(ActivityAppUpdateCheck.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        clickRow(settings, 0);
        Intent reset = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(mobile_activity_common_dialog.class.getName(), reset.getComponent().getClassName());
        // The dialog opened from row 0 is asked to show its checkbox.
        assertTrue(reset.getBooleanExtra("checkbox", false));
        clickRow(settings, 3);
        Intent exit = shadowOf(settings).getNextStartedActivityForResult().intent;
        // Returning RESULT_OK with result 1 as the answer to row 3's dialog is what triggers the
        // reset_server broadcast.
        shadowOf(settings).receiveResult(exit, Activity.RESULT_OK, new Intent().putExtra("result", 1));
        assertEquals("reset_server", lastBroadcast().getStringExtra("action"));
    }

    @Test
    public void simulatorIpIsCheckedThenSentToTheServerServiceWhichKeepsIt() {
        // The FloatingWindow service is created first so it can receive the IP broadcast and keep
        // the value that the reopened page shows at the end.
        Robolectric.buildService(com.android.motionelf.FloatingWindow.class).create();
        ActivityFunction settings = Robolectric.buildActivity(ActivityFunction.class).setup().get();
        settings.openSimulatorSettings();
        Intent open = shadowOf(settings).getNextStartedActivityForResult().intent;
        Activity ip = Robolectric.buildActivity(ActivitySimulatorSettings.class, open).setup().get();
        EditText edit = ip.findViewById(R.id.et_ip);
        // "1.2.3" has only three parts, so the confirm click is rejected and the page stays open.
        edit.setText("1.2.3");
        ip.findViewById(R.id.btn_confirm).performClick();
        assertFalse(ip.isFinishing());
        edit.setText("192.168.1.20");
        ip.findViewById(R.id.btn_confirm).performClick();
        assertTrue(ip.isFinishing());

        // The IP page's own result code and intent are handed back to the settings screen, just as
        // a real return would.
        shadowOf(settings).receiveResult(open, shadowOf(ip).getResultCode(), shadowOf(ip).getResultIntent());
        assertEquals("send_simulator_ip", lastBroadcast().getStringExtra("action"));
        assertEquals("192.168.1.20", lastBroadcast().getStringExtra("extra"));
        // Idling lets the broadcast be delivered and the value be stored before the page is built
        // again.
        shadowOf(Looper.getMainLooper()).idle();
        // The page is built with no intent, so the address it shows can only come from stored
        // state.
        Activity again = Robolectric.buildActivity(ActivitySimulatorSettings.class).setup().get();
        assertEquals("192.168.1.20", ((EditText) again.findViewById(R.id.et_ip)).getText().toString());
    }
}
