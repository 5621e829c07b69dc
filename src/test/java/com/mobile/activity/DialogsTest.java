/*
 * Opens each small dialog activity used by the older screens, clicks its controls, and reads back
 * the int "result" extra it finishes with. The common dialog returns 1 for confirm and 2 for
 * cancel, and 10 when its checkbox is ticked before confirm. With only a confirm button it shows a
 * countdown, ignores Back, and accepts the click only after the countdown. The option dialog
 * enables its buttons once pads are picked. The mode dialogs return 1 to 4 by the row clicked, and
 * the selection list returns the row and its label.
 */
package com.mobile.activity;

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
import android.widget.ListView;
import android.widget.TextView;

import com.game.motionelf.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.game.motionelf.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The small dialogs that the older screens start for a result. */
@RunWith(AppTestRunner.class)
public class DialogsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Requires the dialog to be finishing with RESULT_OK, then returns its "result" extra, or -1
     * when it is absent.
     */
    private static int result(Activity dialog) {
        assertTrue(dialog.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
        return shadowOf(dialog).getResultIntent().getIntExtra("result", -1);
    }

    /**
     * Points the given intent at cls, so any extras put on it reach the dialog's onCreate.
     */
    private <T extends Activity> T open(Class<T> cls, Intent extras) {
        return Robolectric.buildActivity(cls, extras.setClass(app, cls)).setup().get();
    }

    private Intent question() {
        // Gives both confirm and cancel, so the two-button layout is used.
        return new Intent().putExtra("title", "Skip").putExtra("desc", "Sure?").putExtra("confirm", "Yes").putExtra("cancel", "No");
    }

    @Test
    public void commonDialogReturnsTheButtonAndTheCheckbox() {
        Activity dialog = open(mobile_activity_common_dialog.class, question());
        assertEquals("Sure?", ((TextView) dialog.findViewById(R.id.tv_desc)).getText().toString());
        // With two buttons the single OK button stays hidden.
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_ok).getVisibility());
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertEquals(1, result(dialog));

        dialog = open(mobile_activity_common_dialog.class, question());
        dialog.findViewById(R.id.btn_cancel).performClick();
        assertEquals(2, result(dialog));

        dialog = open(mobile_activity_common_dialog.class, question().putExtra("checkbox", true));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.layout_checkbox).getVisibility());
        // Clicking the checkbox row ticks it, so confirm then returns 10 instead of 1.
        dialog.findViewById(R.id.layout_checkbox).performClick();
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertEquals(10, result(dialog));
    }

    @Test
    public void commonDialogWithOneButtonWaitsForItsCountdownAndIgnoresBack() {
        // Only confirm is given, so the one-button layout shows the countdown of 3 in its label.
        Activity dialog = open(mobile_activity_common_dialog.class, new Intent().putExtra("confirm", "OK").putExtra("countdown", 3));
        TextView ok = dialog.findViewById(R.id.btn_ok);
        assertEquals("OK(3)", ok.getText().toString());
        // Back is consumed, since onKeyDown returns true, and a click before the countdown ends
        // does not finish the dialog.
        assertTrue(dialog.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        ok.performClick();
        assertFalse(dialog.isFinishing());
        // After three seconds the label drops the count and the button finishes the dialog with 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("OK", ok.getText().toString());
        ok.performClick();
        assertEquals(1, result(dialog));
    }

    @Test
    public void optionDialogEnablesItsButtonsOnceAPadIsPicked() {
        Activity dialog = open(mobile_activity_dialog.class, question().putExtra("option", "pad"));
        View confirm = dialog.findViewById(R.id.btn_confirm);
        assertFalse(confirm.isEnabled());
        // The confirm button stays disabled until a pad is picked; with both pads picked, confirm
        // returns 12.
        dialog.findViewById(R.id.cb_x924g).performClick();
        dialog.findViewById(R.id.cb_x9e).performClick();
        assertTrue(confirm.isEnabled());
        confirm.performClick();
        assertEquals(12, result(dialog));

        dialog = open(mobile_activity_dialog.class, question());
        dialog.findViewById(R.id.btn_cancel).performClick();
        // RESULT_FIRST_USER is 1, so cancel returns 2 here.
        assertEquals(Activity.RESULT_FIRST_USER + 1, result(dialog));
    }

    @Test
    public void modeDialogsReturnTheRowPicked() {
        // Each row, in this order, returns its position plus one, 1 to 4.
        int[] rows = {R.id.layout_ble_sys, R.id.layout_ble_hall, R.id.layout_ogt_simulator, R.id.layout_ogt_phone};
        for (int i = 0; i < rows.length; i++) {
            Activity dialog = open(mobile_activity_dialog_connection_mode.class, new Intent());
            dialog.findViewById(rows[i]).performClick();
            assertEquals(i + 1, result(dialog));
        }
        // The fourth choice is the help text, which returns 4 like a row.
        int[] modes = {R.id.layout_km_xiaoyou, R.id.layout_km_pc, R.id.layout_km_root, R.id.tv_km_help};
        for (int i = 0; i < modes.length; i++) {
            Activity dialog = open(mobile_activity_dialog_keymapping_mode.class, new Intent());
            dialog.findViewById(modes[i]).performClick();
            assertEquals(i + 1, result(dialog));
        }
    }

    @Test
    public void x9SelectionReturnsThePadChecked() {
        Activity dialog = open(mobile_activity_dialog_x9_selection.class, new Intent());
        View ok = dialog.findViewById(R.id.btn_ok);
        assertFalse(ok.isEnabled());
        ListView list = dialog.findViewById(R.id.listview);
        // OK stays disabled until a row is clicked; row 1 returns 1 and its label as "type".
        shadowOf(list).performItemClick(1);
        assertTrue(ok.isEnabled());
        ok.performClick();
        assertEquals(1, result(dialog));
        assertEquals("X9E(蓝牙)", shadowOf(dialog).getResultIntent().getStringExtra("type"));
    }
}
