/*
 * Checks the home page's My tab, reached from FragmentMainPage in slot 0 of the hall. No shared
 * setup runs: each test opens its own hall with Hall.open(3) after first installing a package or
 * creating a file it needs, and teardown closes that hall. The tests cover the grid of installed
 * games ending in the add tile, the focus kept after the page's handler gets message 1000, and a
 * cfg path that is a plain file.
 */
package com.game.motionelf.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.game.motionelf.R;
import com.game.motionelf.Start;
import com.game.motionelf.activity.ActivityMotionelf;
import com.mobile.activity.mobile_activity_common_dialog;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import com.game.motionelf.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import standin.StandInServer;

/** The home page's "My" tab: the supported games installed on the device, and the add tile. */
@RunWith(AppTestRunner.class)
public class MyGamesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<ActivityMotionelf> controller;
    private ActivityMotionelf hall;

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @After
    public void tearDown() throws Exception {
        Hall.close(controller);
    }

    @Test
    public void listsInstalledGamesThenTheAddTile() throws Exception {
        PackageInfo sky = new PackageInfo();
        sky.packageName = "com.example.skyrunner";
        sky.applicationInfo = new android.content.pm.ApplicationInfo();
        sky.applicationInfo.packageName = sky.packageName;
        sky.applicationInfo.nonLocalizedLabel = "Sky Runner";
        // Installed before the hall opens, since the My list is built as the hall starts.
        shadowOf(app.getPackageManager()).installPackage(sky);
        controller = Hall.open(3);
        hall = controller.get();
        ((FragmentMainPage) ActivityMotionelf.fragments[0]).myButton.performClick();
        Start.settle(1);
        GridView grid = (GridView) MyGamesFragment.getInstance().getView().findViewById(R.id.gv_main_my);
        // Lays out the grid's children so getChildAt returns tiles.
        shadowOf(grid).populateItems();
        // Two entries: the one installed game, then the add tile.
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals("Sky Runner", name(grid.getChildAt(0)));
        assertEquals(app.getString(R.string.str_main_add), name(grid.getChildAt(1)));
        // no gamepad driver yet: the add tile says so
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        assertEquals(app.getString(R.string.str_no_driver_add_game), ShadowToast.getTextOfLatestToast());
        // a long press on a game asks before its local configurations go
        grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(0), 0, 0);
        ShadowActivity.IntentForResult ask = shadowOf(hall).getNextStartedActivityForResult();
        assertEquals(mobile_activity_common_dialog.class.getName(), ask.intent.getComponent().getClassName());
        // The confirm dialog is started for a result from the hall with request code 102.
        assertEquals(102, ask.requestCode);
    }

    @Test
    public void theMyTabMessageKeepsTheMyButtonForFocus() throws Exception {
        controller = Hall.open(3);
        hall = controller.get();
        FragmentMainPage page = (FragmentMainPage) ActivityMotionelf.fragments[0];
        // Moves to the promotion tab first, so the focus check does not just see the starting
        // state.
        page.promotionButton.performClick();
        Start.settle(1);
        // After message 1000 is handled and restoreFocus runs, the page index is 0 and the My
        // button has the focus.
        page.mainHandler.sendEmptyMessage(1000);
        shadowOf(Looper.getMainLooper()).idle();
        page.restoreFocus();
        assertEquals(0, page.currentPage());
        assertTrue(page.myButton.isFocused());
    }

    @Test
    public void cfgPathThatCannotBeListedStillLoadsTheList() throws Exception {
        // The cfg path is created as an empty file, not a directory, so File.listFiles on it
        // returns null.
        File cfg = new File(Environment.getExternalStorageDirectory(), "Android/data/com.android.motionelf/cfg");
        cfg.getParentFile().mkdirs();
        cfg.createNewFile();
        controller = Hall.open(3);
        ((FragmentMainPage) ActivityMotionelf.fragments[0]).myButton.performClick();
        Start.settle(1);
        GridView grid = (GridView) MyGamesFragment.getInstance().getView().findViewById(R.id.gv_main_my);
        shadowOf(grid).populateItems();
        // The last tile is still the add tile, which shows the list loaded despite the unlistable
        // path.
        assertEquals(app.getString(R.string.str_main_add), name(grid.getChildAt(grid.getAdapter().getCount() - 1)));
    }

    private static String name(View tile) {
        return ((TextView) tile.findViewById(R.id.tv_mygame_name)).getText().toString();
    }
}
