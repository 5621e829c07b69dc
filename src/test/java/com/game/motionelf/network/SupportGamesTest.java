/*
 * Builds the hall against different contents of the sp_allgamelist preferences and checks the
 * packages that end up in AppState.whitelistedPackages. With nothing kept, the list is fetched and
 * stored under json_data. When a current json_date and json_data are both kept, json_data is used
 * without asking the server. When only the date is kept, a built-in list of three packages is
 * used. Each test builds its own hall, and tearDown finishes it.
 */
package com.game.motionelf.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.game.motionelf.Start;
import com.game.motionelf.activity.ActivityMotionelf;
import com.game.motionelf.activity.NewProcess;
import com.tormeren.broadcast.AppState;
import com.tormeren.floating.model.DefaultTextHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.game.motionelf.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.StandInServer;

/** The list of supported games: fetched when the server's list is newer than the copy kept, else read from it. */
@RunWith(AppTestRunner.class)
public class SupportGamesTest {
    private ActivityMotionelf hall;

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @Before
    public void setUp() throws Exception {
        // Gives each test a fresh process before the test itself builds the hall with its
        // preferences in place.
        NewProcess.start();
    }

    @After
    public void tearDown() throws Exception {
        hall.finish();
        NewProcess.end();
    }

    /**
     * Maps each whitelisted holder to its package name.
     */
    private static List<String> whitelist() {
        List<String> out = new ArrayList<>();
        // Iterates over a copy, because the hall fills the whitelist while the test polls it.
        for (Object o : new ArrayList<>(AppState.whitelistedPackages)) {
            out.add(((DefaultTextHolder) o).getText());
        }
        return out;
    }

    @Test
    public void firstStartFetchesTheListAndKeepsIt() throws Exception {
        SharedPreferences kept = RuntimeEnvironment.getApplication().getSharedPreferences("sp_allgamelist", Context.MODE_PRIVATE);
        hall = Robolectric.buildActivity(ActivityMotionelf.class).setup().get();
        // The fetched reply is kept whole under json_data, so finding a known package there means
        // the fetch was stored.
        Start.until(() -> kept.getString("json_data", "").contains("com.example.tennisace"));
        List<String> games = whitelist();
        assertEquals(12, games.size());
        // The fetched list has twelve packages, and it leaves out some packages the server knows.
        assertTrue(games.contains("com.example.skyrunner") && !games.contains("com.example.bladefist"));
    }

    @Test
    public void currentCopyIsUsedWithoutAsking() throws Exception {
        // The kept date is JSON whose data field is itself a JSON string with the timestamp. The
        // kept list is a full reply with err 0 and a one-package data array.
        RuntimeEnvironment.getApplication().getSharedPreferences("sp_allgamelist", Context.MODE_PRIVATE).edit()
                .putString("json_date", "{\"data\":\"{\\\"timestamp\\\":1700000000}\"}")
                .putString("json_data", "{\"err\":0,\"action\":\"getSupportGames\",\"data\":[\"com.example.kept\"]}").commit();
        hall = Robolectric.buildActivity(ActivityMotionelf.class).setup().get();
        Start.until(() -> whitelist().contains("com.example.kept"));
        // Only the kept package is present, which shows no fetched list replaced it.
        assertEquals(Arrays.asList("com.example.kept"), whitelist());
    }

    @Test
    public void aCurrentDateWithNoKeptListFallsBackToTheBuiltInList() throws Exception {
        // Only the date is kept, with no json_data.
        RuntimeEnvironment.getApplication().getSharedPreferences("sp_allgamelist", Context.MODE_PRIVATE).edit()
                .putString("json_date", "{\"data\":\"{\\\"timestamp\\\":1700000000}\"}").commit();
        hall = Robolectric.buildActivity(ActivityMotionelf.class).setup().get();
        Start.until(() -> whitelist().contains("com.tencent.tmgp.sgame"));
        // The built-in list keeps its own order of three packages.
        assertEquals(Arrays.asList("com.tencent.tmgp.sgame", "com.tencent.tmgp.pubgmhd", "com.tencent.ig"), whitelist());
    }
}
