package com.game.motionelf.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.SharedPreferences;

import com.game.motionelf.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.game.motionelf.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** Clearing the hall's data: everything goes, the function settings stay when asked to. */
@RunWith(AppTestRunner.class)
public class SetupManagerTest {

    @Test
    public void clearDataKeepsOnlyTheSettingsWhenAsked() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        // the X5 SDK's start-up thread writes its own preferences first; a write of the same file
        // still queued when the test ends would be dropped and leave that thread blocked for good
        Start.settle(2);
        SharedPreferences settings = ctx.getSharedPreferences("Settings", Context.MODE_PRIVATE);
        SharedPreferences games = ctx.getSharedPreferences("sp_allgamelist", Context.MODE_PRIVATE);
        // These values are written before the clear, so the "keep settings" case can be checked
        // against exact text.
        settings.edit().putString("FunctionSetting", "{\"deleteapk\":0}").commit();
        games.edit().putString("json_date", "{}").commit();
        ctx.openOrCreateDatabase("config.db", Context.MODE_PRIVATE, null).close();
        File cached = new File(ctx.getFilesDir(), "use/gamepic/1.png");
        cached.getParentFile().mkdirs();
        cached.createNewFile();

        // With true, only the FunctionSetting entry survives. Other preferences, every database
        // and everything under the files dir go.
        SetupManager.clearData(ctx, true);
        assertEquals("{\"deleteapk\":0}", settings.getString("FunctionSetting", ""));
        assertFalse(games.contains("json_date"));
        assertEquals(0, ctx.databaseList().length);
        // The files dir itself stays but is empty, nested folders such as use/gamepic included.
        assertEquals(0, ctx.getFilesDir().list().length);

        // With false the function settings are removed as well.
        SetupManager.clearData(ctx, false);
        assertFalse(settings.contains("FunctionSetting"));
    }
}
