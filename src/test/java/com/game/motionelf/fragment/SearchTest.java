/*
 * Checks the search page, slot 6 of the hall, opened from the main page's search button. Before
 * anything is typed the list holds 18 hot searches. Three on-screen keys then type KAR, and after
 * the server answers the list holds one match, whose click opens game 9's detail. Clearing brings
 * the hot searches back.
 */
package com.game.motionelf.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.game.motionelf.R;
import com.game.motionelf.Start;
import com.game.motionelf.activity.ActivityMotionelf;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import com.game.motionelf.AppTestRunner;

import standin.StandInServer;

/** The search page: hot searches, then the games the on-screen keyboard's key finds. */
@RunWith(AppTestRunner.class)
public class SearchTest {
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
    public void hotSearchesThenTypedKeyFindsAGameThatOpensItsDetail() throws Exception {
        // The hall is opened inside the test, since the class has no per-test setup.
        controller = Hall.open(2);
        hall = controller.get();
        ((FragmentMainPage) ActivityMotionelf.fragments[0]).searchButton.performClick();
        Start.settle(2);
        View page = ActivityMotionelf.fragments[6].getView();
        ListView list = (ListView) page.findViewById(R.id.lv_search_games);
        // 18 hot searches are listed before any key is pressed.
        assertEquals(18, list.getAdapter().getCount());
        assertEquals("Drift King", title(list, 0));
        for (int key : new int[]{R.id.btn_search_k, R.id.btn_search_a, R.id.btn_search_r}) {
            page.findViewById(key).performClick();
        }
        // each key asks the server (get_search_game) for the games whose title holds the key
        Start.settle(2);
        // The keys build the input in upper case, one letter per click.
        assertEquals("KAR", ((TextView) page.findViewById(R.id.tv_search_input)).getText().toString());
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Kart Mania", title(list, 0));
        // Clicking the only match puts game 9 on the detail page.
        list.performItemClick(list.getChildAt(0), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(9, ((FragmentGameDetail) ActivityMotionelf.fragments[2]).gameId);
        // clear brings the hot searches back
        page.findViewById(R.id.btn_search_clear).performClick();
        // Clearing restores the hot list at once, without waiting for the server.
        assertEquals(18, list.getAdapter().getCount());
    }

    private static String title(ListView list, int position) {
        // Populated again on each call, because the adapter's contents change between reads.
        shadowOf(list).populateItems();
        return ((TextView) list.getChildAt(position).findViewById(R.id.tv_search_title)).getText().toString();
    }
}
