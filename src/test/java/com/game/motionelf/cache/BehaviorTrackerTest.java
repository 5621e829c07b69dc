/*
 * Checks that the behaviour tracker sends each reported event to the local server as a posted
 * form, and links the forms into a chain. The first event's form is found by its title, then two
 * more ticks let the service's answer be handled. A second event is then expected to name the
 * first as its parent and to carry the next step number.
 */
package com.game.motionelf.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.game.motionelf.Start;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.game.motionelf.AppTestRunner;

import java.util.ArrayList;
import java.util.Map;

import standin.StandInServer;

/** The hall's behaviour reports reach the behaviour service as one chain of steps. */
@RunWith(AppTestRunner.class)
public class BehaviorTrackerTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    /**
     * Searches a copy of the server's forms, so the list can grow while it is read; returns the
     * first form with this title, or null.
     */
    private static Map<String, String> posted(String title) {
        for (Map<String, String> form : new ArrayList<>(StandInServer.forms)) {
            if (title.equals(form.get("title"))) {
                return form;
            }
        }
        return null;
    }

    @Test
    public void eventsAreSentAsStepsOfOneChain() throws Exception {
        BehaviorTracker.getInstance().reportEvent("Download", "Sky Runner");
        // With a category, the title is the category and the name joined by a slash.
        Start.until(() -> posted("Download/Sky Runner") != null);
        // the service's answer opens the chain for the next step
        Start.settle(2);
        Map<String, String> first = posted("Download/Sky Runner");
        assertNotNull(first);
        // The form carries the hall's appid, 106.
        assertEquals("106", first.get("appid"));
        // With an empty category, the title is the name alone, with no slash.
        BehaviorTracker.getInstance().reportEvent("", "Tennis Ace");
        Start.until(() -> posted("Tennis Ace") != null);
        Map<String, String> next = posted("Tennis Ace");
        assertEquals("Download/Sky Runner", next.get("parent"));
        // The step goes up by one from the first form: if the first sent step 3, this one must
        // send 4.
        assertEquals(Integer.parseInt(first.get("step")) + 1, Integer.parseInt(next.get("step")));
    }
}
