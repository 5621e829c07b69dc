package com.game.motionelf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.game.motionelf.activity.ActivityMotionelf;
import com.tormeren.broadcast.AppState;
import com.tormeren.floating.model.DefaultTextHolder;
import com.tormeren.helper.ApiUrls;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import standin.StandInServer;

/** The start: ApplicationApp's onCreate, then the game hall's first page with the catalog's data. */
@RunWith(AppTestRunner.class)
public class StartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @Test
    public void hallShowsRecommendedGamesFromTheServer() throws Exception {
        // getInstance must return the same Application that Robolectric created from the manifest.
        assertSame(RuntimeEnvironment.getApplication(), ApplicationApp.getInstance());
        assertEquals("0", AppState.deviceStatus);
        ActivityMotionelf hall = Robolectric.buildActivity(ActivityMotionelf.class).setup().get();
        Start.settle(6);
        // the domain check answered, so the catalog stays on its first host
        assertEquals("www.vendor.example", ApiUrls.host);
        List<String> texts = Start.visibleTexts(hall.getWindow().getDecorView(), new java.util.ArrayList<>());
        // the home page's rows: each category of catalog.json with its most downloaded games
        assertTrue(texts.toString(), texts.contains("Racing") && texts.contains("Drift King") && texts.contains("Boxing Champ"));
        // The requests are printed so a failed run shows which calls the server saw.
        System.out.println("REQUESTS " + StandInServer.requests);
        // the https config-time check found a newer list, so the supported games came from the server
        assertEquals("com.example.skyrunner", ((DefaultTextHolder) AppState.whitelistedPackages.get(0)).getText());
    }
}
