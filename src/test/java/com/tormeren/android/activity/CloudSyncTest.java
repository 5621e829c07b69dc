package com.tormeren.android.activity;

import static com.tormeren.android.activity.AccountTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.toolbox.StringRequest;
import com.game.motionelf.R;
import com.game.motionelf.b.AppInfo;
import com.game.motionelf.b.AppShortcut;
import com.game.motionelf.cache.AppManager;
import com.tormeren.broadcast.AppState;
import com.tormeren.broadcast.RequestHelper;
import com.tormeren.config.Profile;
import com.tormeren.config.ProfileSet;
import com.tormeren.config.ProfileStore;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import standin.StandInServer;

/** The cloud sync page: a local key-mapping config goes up to the cloud list, comes back down, and is deleted there. */
@RunWith(RobolectricTestRunner.class)
public class CloudSyncTest {

    private static final String PKG = "com.example.tankstorm";

    @BeforeClass
    public static void server() throws Exception {
        StandInServer.start();
    }

    @After
    public void reset() {
        AppState.currentUser = null;
        AppManager.getInstance().installedGames.clear();
    }

    /** Logs in as the data's user 7 through the login page, which then opens cloud sync. */
    private Activity_Config_Cloud_Sync openAfterLogin() throws Exception {
        Activity_User_Login login = Robolectric.buildActivity(Activity_User_Login.class).setup().get();
        login.accountEdit.setText("padfan@example.com");
        login.passwordEdit.setText("padpass123");
        login.findViewById(R.id.login).performClick();
        await(login::isFinishing);
        Intent next = shadowOf(login).getNextStartedActivity();
        return Robolectric.buildActivity(Activity_Config_Cloud_Sync.class, next).setup().get();
    }

    private static Profile profile(String name) {
        Profile profile = new Profile();
        profile.name = name;
        profile.alias = name + " keys";
        return profile;
    }

    /** Taps a row's action (upload/download or delete, as the tab shown says) and confirms the dialog it opens. */
    private static void confirm(Activity page, int list, int row, int action) {
        ((ListView) page.findViewById(list)).getChildAt(row).findViewById(action).performClick();
        Intent dialog = shadowOf(page).getNextStartedActivityForResult().intent;
        shadowOf(page).receiveResult(dialog, Activity.RESULT_OK, new Intent().putExtra("result", 1));
    }

    private static String names(java.util.List list) {
        StringBuilder names = new StringBuilder();
        for (Object item : list) {
            names.append(names.length() > 0 ? "," : "").append(((AppShortcut) item).getDesc());
        }
        return names.toString();
    }

    @Test
    public void localConfigGoesUpComesBackDownAndIsDeletedInTheCloud() throws Exception {
        ProfileSet set = new ProfileSet();
        set.portraitProfiles.add(profile("Default"));
        set.portraitProfiles.add(profile("Racing"));
        File local = new File(AppState.configDir, PKG + ".local.fdg");
        local.getParentFile().mkdirs();
        assertTrue(ProfileStore.saveProfiles(local, set));
        AppManager.getInstance().installedGames.add(new AppInfo("Tank Storm", PKG, "", "", ""));

        Activity_Config_Cloud_Sync sync = openAfterLogin();
        await(() -> sync.findViewById(R.id.layout_local).isShown() && !sync.loadingLayout.isShown());
        assertEquals("Racing", ((TextView) ((ListView) sync.findViewById(R.id.listview_2)).getChildAt(0).findViewById(R.id.name)).getText().toString());
        assertEquals(0, sync.cloudConfigs.size());

        confirm(sync, R.id.listview_2, 0, R.id.http);
        await(() -> sync.cloudConfigs.size() == 1 && sync.findViewById(R.id.layout_cloud).isShown());
        AppShortcut cloud = (AppShortcut) sync.cloudConfigs.get(0);
        assertEquals("Racing", cloud.getDesc());
        assertTrue(cloud.getUrl(), cloud.getUrl().startsWith(AppState.baseUrl));

        sync.findViewById(R.id.button_show_local).performClick();
        confirm(sync, R.id.listview_2, 0, R.id.delete);
        await(() -> ProfileStore.readProfiles(local).portraitProfiles.size() == 1);
        sync.findViewById(R.id.button_show_cloud).performClick();
        confirm(sync, R.id.listview_1, 0, R.id.http);
        await(() -> ProfileStore.readProfiles(local).portraitProfiles.size() == 2);
        Profile back = (Profile) ProfileStore.readProfiles(local).portraitProfiles.get(1);
        assertEquals("Racing", back.name);
        assertEquals("Racing keys", back.alias);

        sync.findViewById(R.id.button_show_cloud).performClick();
        confirm(sync, R.id.listview_1, 0, R.id.delete);
        await(() -> "删除成功".equals(((TextView) sync.findViewById(R.id.layout_loading_text)).getText().toString()));
        StringRequest list = RequestHelper.request;
        await(list::hasHadResponseDelivered);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", names(sync.cloudConfigs));
    }
}
