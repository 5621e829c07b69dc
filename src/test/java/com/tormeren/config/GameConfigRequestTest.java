/*
 * Builds a GameConfigRequest and reads the form it would post, checking that width and height
 * follow the screen set by Robolectric qualifiers.
 */
package com.tormeren.config;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.game.motionelf.AppTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

/** The cloud config asked for fits the screen: 2:1 files from a ratio of 1.83 up, else 16:9. */
@RunWith(AppTestRunner.class)
public class GameConfigRequestTest {

    static Map params() {
        // The params are built on each call, so each test sees the screen from its own qualifiers.
        return new GameConfigRequest(1, "https://api.gamepad.example/api/android", null, null, "com.example.skyrunner").getParams();
    }

    @Test
    @Config(qualifiers = "w1850dp-h1000dp-land")
    public void aWideScreenAsksForTheWideFile() {
        Map params = params();
        assertEquals("getGameConfig", params.get("action"));
        // 1850 / 1000 gives 1.85, which is at least 1.83, so the request asks for 2 by 1.
        assertEquals("2", params.get("width"));
        assertEquals("1", params.get("height"));
    }

    @Test
    @Config(qualifiers = "w1600dp-h1000dp-land")
    public void aNarrowerScreenAsksFor16To9() {
        // 1600 / 1000 gives 1.6, which is below 1.83, so width is 16.
        assertEquals("16", params().get("width"));
    }
}
