package com.game.motionelf.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.game.motionelf.R;
import com.game.motionelf.Start;
import com.game.motionelf.activity.ActivityMotionelf;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import com.game.motionelf.AppTestRunner;

import standin.StandInServer;

/** The top lists and the classification pages, filled from the stand-in catalog. */
@RunWith(AppTestRunner.class)
public class TopAndClassificationTest {
    private ActivityController<ActivityMotionelf> controller;
    private ActivityMotionelf hall;

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @Before
    public void setUp() throws Exception {
        controller = Hall.open(3);
        hall = controller.get();
    }

    @After
    public void tearDown() throws Exception {
        Hall.close(controller);
    }

    @Test
    public void topListsShowTheRanksAndAGameOpensItsDetail() throws Exception {
        // as the detail page's "more" link opens it
        hall.switchFragment(3);
        Start.settle(2);
        View page = ActivityMotionelf.fragments[3].getView();
        // The title spans two lines, so its line break is removed before comparing.
        assertEquals("Most downloaded", text(page, R.id.tv_top_toptitle1).replace("\n", ""));
        // item_0 is the first rank of the most downloaded column.
        assertEquals("Drift King", text(page.findViewById(R.id.item_0), R.id.tv_top_title));
        // the second column: the best rated, the first of the equals in catalog order
        assertEquals("Tank Storm", text(page.findViewById(R.id.item_8), R.id.tv_top_title));
        // Clicking that second-column tile opens Tank Storm, game 2, on the detail page.
        page.findViewById(R.id.item_8).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ActivityMotionelf.fragments[2].isHidden());
        assertEquals(2, ((FragmentGameDetail) ActivityMotionelf.fragments[2]).gameId);
    }

    @Test
    public void categoryPageListsItsGamesNewestFirst() throws Exception {
        View page = open(3, 0);
        assertEquals("Sports", text(page, R.id.tv_gc_title));
        // The label reads current page, two spaces, a bar, two spaces, then the total pages: one
        // of one for Sports.
        assertEquals("1  |  1", text(page, R.id.tv_page_label));
        View first = grid(page, 0).findViewById(R.id.item_1);
        // The grid's first slot is item_1; the newest Sports game is Boxing Champ, game 18.
        assertEquals("Boxing Champ", text(first, R.id.tv_name));
        assertEquals("Goal Keeper", text(grid(page, 0).findViewById(R.id.item_6), R.id.tv_name));
        // Sports fills slots item_1 to item_6, so item_7 is left invisible.
        assertEquals(View.INVISIBLE, grid(page, 0).findViewById(R.id.item_7).getVisibility());
        first.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(18, ((FragmentGameDetail) ActivityMotionelf.fragments[2]).gameId);
    }

    @Test
    public void categoryPickerSwitchesTheList() throws Exception {
        View page = open(3, 0);
        // the picker's second entry, as the pad's left and right move it
        AdapterView<?> picker = (AdapterView<?>) page.findViewById(R.id.gallery_cycle);
        // Moves the selection back by one position; the settle lets the list reload for Racing.
        picker.setSelection(picker.getSelectedItemPosition() - 1);
        Start.settle(2);
        assertEquals("Racing", text(page, R.id.tv_gc_title));
        assertEquals("Night Racer", text(grid(page, 0).findViewById(R.id.item_1), R.id.tv_name));
    }

    @Test
    public void tvCategoryOfNineGamesHasTwoPages() throws Exception {
        // Category 11 with kind 1 is Arcade, whose nine games need two grid pages.
        View page = open(11, 1);
        assertEquals("Arcade", text(page, R.id.tv_gc_title));
        assertEquals("1  |  2", text(page, R.id.tv_page_label));
        // The first grid fills through item_8.
        assertEquals("Goal Keeper", text(grid(page, 0).findViewById(R.id.item_8), R.id.tv_name));
        ((ViewPager) page.findViewById(R.id.vp_all_game)).setCurrentItem(1);
        Start.settle(2);
        assertEquals("2  |  2", text(page, R.id.tv_page_label));
        // The ninth game is the only tile of the second grid, so its item_2 is invisible.
        assertEquals("Sky Runner", text(grid(page, 1).findViewById(R.id.item_1), R.id.tv_name));
        assertEquals(View.INVISIBLE, grid(page, 1).findViewById(R.id.item_2).getVisibility());
    }

    /** Opens a category as a "more" row's header does: what 5 with the category and its kind. */
    private View open(int category, int kind) throws Exception {
        Bundle bundle = new Bundle();
        bundle.putInt("type", category);
        bundle.putInt("maintype", kind);
        // The bundle carries "type" for the category and "maintype" for its kind; the settle lets
        // the page fetch the list before its view is returned.
        hall.mainHandler.sendMessage(Message.obtain(null, 5, bundle));
        Start.settle(3);
        return ActivityMotionelf.fragments[5].getView();
    }

    private static View grid(View page, int index) {
        // The index selects a grid page of the ViewPager, 0 for the first.
        return (View) ((FragmentGameClassification) ActivityMotionelf.fragments[5]).pageViews.get(index);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
