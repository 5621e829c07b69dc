/*
 * Tests the add-game screen, ActivityAppAdd. Apps with a launcher activity registered on the
 * shadow package manager appear in its grid. A click writes <package>.local.fdg into
 * ProfileStore.cfgDir, broadcasts add_game with the package as its extra, and finishes the screen.
 * The list and the file appear only after a delay, so both tests poll with short sleeps and idle
 * the main looper where the results are posted to it.
 */
package com.game.motionelf.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import com.game.motionelf.R;
import com.tormeren.config.ProfileStore;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.game.motionelf.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.List;

import standin.StandInServer;

/** "Add game": the other installed apps are listed; picking one gives it a local key-mapping config. */
@RunWith(AppTestRunner.class)
public class AppAddTest {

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

    @Test
    public void pickingAnAppWritesItsConfigTellsTheServiceAndCloses() throws Exception {
        // An activity with a MAIN/LAUNCHER filter, so that a package manager query for launchable
        // apps returns com.example.puzzle.
        ComponentName other = new ComponentName("com.example.puzzle", "com.example.puzzle.Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(other);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(other, launcher);
        new File(ProfileStore.cfgDir).mkdirs(); // the key-mapping service's folder
        Robolectric.buildActivity(ActivityMotionelf.class).setup();
        ActivityAppAdd add = Robolectric.buildActivity(ActivityAppAdd.class).setup().get();
        GridView grid = (GridView) add.findViewById(R.id.layout_gv);
        // Polls up to 50 times, 20 ms apart (about 1 s), idling the main looper each round so that
        // work posted to it can fill the grid's adapter.
        for (int i = 0; i < 50 && grid.getCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The one registered app is the grid's only entry.
        assertEquals(1, grid.getCount());
        // A GridView under Robolectric has no child views until it is laid out. populateItems
        // creates them, so getChildAt(0) returns row 0's view for the click.
        shadowOf(grid).populateItems();
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        File cfg = new File(ProfileStore.cfgDir, "com.example.puzzle.local.fdg");
        // The file is awaited without idling the looper, with up to 50 sleeps of 20 ms.
        for (int i = 0; i < 50 && !cfg.exists(); i++) {
            Thread.sleep(20);
        }
        assertTrue(cfg.getPath(), cfg.exists());
        // Advances the main looper's clock by half a second, so the posted steps that finish the
        // screen and send the broadcast run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(add.isFinishing());
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // The newest broadcast is the one the click caused.
        Intent told = sent.get(sent.size() - 1);
        assertEquals("add_game", told.getStringExtra("action"));
        assertEquals("com.example.puzzle", told.getStringExtra("extra"));
    }

    /**
     * Builds a view for row 1, then draws row 0 three times with no view to reuse and a fourth
     * time reusing row 1's view. Clicking that fourth view must add row 0's app, read from the
     * holder at the first drawing, not row 1's app.
     */
    @Test
    public void theFirstRowRedrawnAFourthTimeInARecycledViewAddsItsOwnApp() throws Exception {
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        for (String pkg : new String[]{"com.example.puzzle", "com.example.racer"}) {
            ComponentName other = new ComponentName(pkg, pkg + ".Main");
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(other);
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(other, launcher);
        }
        new File(ProfileStore.cfgDir).mkdirs();
        Robolectric.buildActivity(ActivityMotionelf.class).setup();
        ActivityAppAdd add = Robolectric.buildActivity(ActivityAppAdd.class).setup().get();
        GridView grid = (GridView) add.findViewById(R.id.layout_gv);
        // Waits until both registered apps are listed, polling as in the first test.
        for (int i = 0; i < 50 && grid.getCount() < 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, grid.getCount());
        AppListAdapter adapter = (AppListAdapter) grid.getAdapter();
        View secondRow = adapter.getView(1, null, grid);
        // The row's tag is an AppListViewHolder; the package of its app is what the click must
        // broadcast.
        String first = ((AppListViewHolder) adapter.getView(0, null, grid).getTag()).getApp().packageName;
        adapter.getView(0, null, grid);
        adapter.getView(0, null, grid);
        View row = adapter.getView(0, secondRow, grid);   // 4th redraw of row 0, in row 1's recycled view
        grid.performItemClick(row, 0, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent told = sent.get(sent.size() - 1);
        assertEquals("add_game", told.getStringExtra("action"));
        assertEquals(first, told.getStringExtra("extra"));
    }
}
