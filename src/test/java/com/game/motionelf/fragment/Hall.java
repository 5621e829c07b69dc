package com.game.motionelf.fragment;

import com.game.motionelf.Start;
import com.game.motionelf.activity.ActivityMotionelf;
import com.game.motionelf.activity.NewProcess;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * The game hall for the page tests. The program ends its process when the hall finishes, so each
 * hall here starts as in a new process: a hall left by an earlier test is finished first, and
 * NewProcess sets the singletons and pages back.
 */
final class Hall {
    private Hall() {
    }

    static ActivityController<ActivityMotionelf> open(int seconds) throws Exception {
        if (ActivityMotionelf.getInstance() != null) {
            ActivityMotionelf.getInstance().finish();
        }
        NewProcess.start();
        ActivityController<ActivityMotionelf> hall = Robolectric.buildActivity(ActivityMotionelf.class).setup();
        Start.settle(seconds);
        return hall;
    }

    static void close(ActivityController<ActivityMotionelf> hall) throws Exception {
        hall.get().finish();
        // finish alone runs no lifecycle. Pause, stop and destroy take the hall down before
        // NewProcess.end resets the state.
        hall.pause().stop().destroy();
        NewProcess.end();
    }
}
