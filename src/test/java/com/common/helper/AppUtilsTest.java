package com.common.helper;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.game.motionelf.AppTestRunner;

/** The version rule the update check rests on: is the second version newer than the first? */
@RunWith(AppTestRunner.class)
public class AppUtilsTest {

    @Test
    public void newerVersionsOfAnyLength() {
        assertTrue(AppUtils.isVersionGreater("1.2.3", "1.2.4"));
        assertTrue(AppUtils.isVersionGreater("1.0", "1.0.1"));      // shorter current version
        assertTrue(AppUtils.isVersionGreater("1.9", "1.10"));        // numbers, not text
        assertFalse(AppUtils.isVersionGreater("1.0.1", "1.0"));
        assertFalse(AppUtils.isVersionGreater("2.0", "2.0.0"));
        assertFalse(AppUtils.isVersionGreater("1.2.4", "1.2.3"));
    }
}
