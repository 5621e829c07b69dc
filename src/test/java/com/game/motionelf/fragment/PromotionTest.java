package com.game.motionelf.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.game.motionelf.R;
import com.game.motionelf.activity.ActivityMotionelf;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import com.game.motionelf.AppTestRunner;

import static org.robolectric.Shadows.shadowOf;

import standin.StandInServer;

/** The home page's promotion tab: the recommended game line and the "more" rows of each category. */
@RunWith(AppTestRunner.class)
public class PromotionTest {
    private ActivityController<ActivityMotionelf> controller;
    private ActivityMotionelf hall;
    private View page;

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @Before
    public void setUp() throws Exception {
        controller = Hall.open(4);
        hall = controller.get();
        // The promotion fragment is a singleton, rebuilt with each hall because NewProcess resets
        // it.
        page = PromotionFragment.getInstance().getView();
    }

    @After
    public void tearDown() throws Exception {
        Hall.close(controller);
    }

    @Test
    public void rowsShowTheCatalogAndAGameOpensItsDetail() {
        // the banners of catalog.json (games 1, 8, 15) make the game line
        assertEquals("Sky Runner", title(R.id.icon_gameline1_0, R.id.iv_promotion_title));
        // each "more" row: the category, then its most downloaded games
        assertEquals("Action", title(R.id.icon_more1_0, R.id.tv_more_title));
        assertEquals("Blade Fist", title(R.id.icon_more1_1, R.id.tv_more_title));
        assertEquals("Racing", title(R.id.icon_more2_0, R.id.tv_more_title));
        // The fourth "more" row stays hidden with this catalog.
        assertEquals(View.GONE, page.findViewById(R.id.layout_more4).getVisibility());
        // The second tile of the first row is Blade Fist, whose detail opens with game id 3.
        page.findViewById(R.id.icon_more1_1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ActivityMotionelf.fragments[2].isHidden());
        assertEquals(3, ((FragmentGameDetail) ActivityMotionelf.fragments[2]).gameId);
    }

    @Test
    public void categoryHeaderOpensTheClassificationAndTheGameLineADetail() {
        // The third row's header tile opens the classification page, not a game.
        page.findViewById(R.id.icon_more3_0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ActivityMotionelf.fragments[5].isHidden());
        // Returns to the home page so the promotion tiles are showing again before the game line
        // is clicked.
        hall.switchFragment(0);
        page.findViewById(R.id.icon_gameline1_1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ActivityMotionelf.fragments[2].isHidden());
        // The second game-line tile is the second banner, game 8.
        assertEquals(8, ((FragmentGameDetail) ActivityMotionelf.fragments[2]).gameId);
    }

    private String title(int tile, int text) {
        // The text is looked up inside the tile, because every tile of a row uses the same text
        // id.
        return ((TextView) page.findViewById(tile).findViewById(text)).getText().toString();
    }
}
