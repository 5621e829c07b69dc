package com.game.motionelf.fragment;

import com.game.motionelf.Start;
import com.game.motionelf.activity.ActivityMotionelf;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * The game hall for the page tests. The program ends its process when the hall finishes, so a
 * test ends the hall's whole life (finish, then destroy) and drops the pages kept in static
 * fields: the next hall then builds its pages afresh, as a new process would.
 */
final class Hall {
    private Hall() {
    }

    static ActivityController<ActivityMotionelf> open(int seconds) throws InterruptedException {
        ActivityController<ActivityMotionelf> hall = Robolectric.buildActivity(ActivityMotionelf.class).setup();
        Start.settle(seconds);
        return hall;
    }

    static void close(ActivityController<ActivityMotionelf> hall) throws Exception {
        hall.get().finish();
        hall.pause().stop().destroy();
        for (Class<?> page : new Class<?>[]{FragmentMainPage.class, MyGamesFragment.class, PromotionFragment.class,
                ManagerFragment.class, FragmentGameManager.class}) {
            java.lang.reflect.Field instance = page.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }
}
