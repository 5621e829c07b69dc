/*
 * Exercises the cloud sync page. A game's local profile file is written, the user logs in through
 * the login page, and the page opened from there is driven through upload, download, delete,
 * rename, logout and batch edit. Confirmation dialogs are started for a result and answered by
 * yes, which returns result 1 and reads the dialog's desc text. Waits use AccountTest.await
 * because replies come from StandInServer, and ProfileStore re-reads the local file to see what a
 * download or rename saved. The current user and AppManager's installed games are cleared after
 * each test, so a game added for one test isn't listed in the next.
 */
package com.tormeren.android.activity;

import static com.tormeren.android.activity.AccountTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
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
import com.game.motionelf.AppTestRunner;

import java.io.File;

import standin.StandInServer;

/** The cloud sync page: local key-mapping configs go up to the user's cloud list, come back down, and are deleted there. */
@RunWith(AppTestRunner.class)
public class CloudSyncTest {

    @BeforeClass
    public static void server() throws Exception {
        StandInServer.start();
    }

    @After
    public void reset() {
        AppState.currentUser = null;
        // Without this, the game registered by open would stay listed in later tests.
        AppManager.getInstance().installedGames.clear();
    }

    /** Logs in as the data's user 7 through the login page, which then opens cloud sync. */
    private Activity_Config_Cloud_Sync openAfterLogin() throws Exception {
        Activity_User_Login login = Robolectric.buildActivity(Activity_User_Login.class).setup().get();
        login.accountEdit.setText("padfan@example.com");
        login.passwordEdit.setText("padpass123");
        login.findViewById(R.id.login).performClick();
        await(login::isFinishing);
        // The login page launches cloud sync itself. Building the page from that intent keeps any
        // extras it set.
        Intent next = shadowOf(login).getNextStartedActivity();
        return Robolectric.buildActivity(Activity_Config_Cloud_Sync.class, next).setup().get();
    }

    private static Profile profile(String name) {
        Profile profile = new Profile();
        profile.name = name;
        // The alias follows the name, so "Racing" gets "Racing keys". The download test checks
        // that this comes back intact.
        profile.alias = name + " keys";
        return profile;
    }

    /** Answers yes to the dialog the page opened last, and gives what the dialog asked. */
    private static String yes(Activity page) {
        // Pops the page's next activity started for a result, so calls must follow the order the
        // dialogs open. A second yes answers a dialog that the first answer opened.
        Intent dialog = shadowOf(page).getNextStartedActivityForResult().intent;
        shadowOf(page).receiveResult(dialog, Activity.RESULT_OK, new Intent().putExtra("result", 1));
        return dialog.getStringExtra("desc");
    }

    /** Taps a row's action (upload/download or delete, as the tab shown says) and confirms the dialog it opens. */
    private static void confirm(Activity page, int list, int row, int action) {
        ((ListView) page.findViewById(list)).getChildAt(row).findViewById(action).performClick();
        yes(page);
    }

    private static String status(Activity page) {
        return ((TextView) page.findViewById(R.id.layout_loading_text)).getText().toString();
    }

    /** After a delete the page asks for the cloud list again: waits for that reply. */
    private static String cloudListAfterDelete(Activity_Config_Cloud_Sync sync) throws InterruptedException {
        // Waits for the delete success status, then for the page's last request to deliver, then
        // idles so the list update posted on the main looper runs.
        await(() -> "删除成功".equals(status(sync)));
        // Read after the success status appears, so it is whatever request RequestHelper last held
        // by then.
        StringRequest list = RequestHelper.request;
        await(list::hasHadResponseDelivered);
        shadowOf(Looper.getMainLooper()).idle();
        return names(sync.cloudConfigs);
    }

    /** How many portrait profiles the local file holds; -1 while it is being rewritten. */
    private static int saved(File local) {
        ProfileSet set = ProfileStore.readProfiles(local);
        // Counts all portrait profiles, including Default. A wait for a count keeps polling while
        // readProfiles gives null.
        return set == null ? -1 : set.portraitProfiles.size();
    }

    private static String names(java.util.List list) {
        StringBuilder names = new StringBuilder();
        for (Object item : list) {
            // Joins descriptions with commas, as in "Siege,Defend". An empty list gives the empty
            // string.
            names.append(names.length() > 0 ? "," : "").append(((AppShortcut) item).getDesc());
        }
        return names.toString();
    }

    /** Writes the game's local configs (the first is never listed), logs in and opens cloud sync on that game. */
    private Activity_Config_Cloud_Sync open(File local, String... names) throws Exception {
        ProfileSet set = new ProfileSet();
        // Default is always first, so open(local, "Racing") saves two profiles, and the listed row
        // 0 is Racing.
        set.portraitProfiles.add(profile("Default"));
        for (String name : names) {
            set.portraitProfiles.add(profile(name));
        }
        local.getParentFile().mkdirs();
        assertTrue(ProfileStore.saveProfiles(local, set));
        // The package comes from the file name: "com.example.tankstorm.local.fdg" gives
        // "com.example.tankstorm".
        String pkg = local.getName().replace(".local.fdg", "");
        // Registers the game so the page shows it in its grid.
        AppManager.getInstance().installedGames.add(new AppInfo(pkg, pkg, "", "", ""));
        Activity_Config_Cloud_Sync sync = openAfterLogin();
        // Ready once the local panel is showing and the loading layout is gone.
        await(() -> sync.findViewById(R.id.layout_local).isShown() && !sync.loadingLayout.isShown());
        return sync;
    }

    @Test
    public void localConfigGoesUpComesBackDownAndIsDeletedInTheCloud() throws Exception {
        File local = new File(AppState.configDir, "com.example.tankstorm.local.fdg");
        Activity_Config_Cloud_Sync sync = open(local, "Racing");
        View row = ((ListView) sync.findViewById(R.id.listview_2)).getChildAt(0);
        assertEquals("Racing", ((TextView) row.findViewById(R.id.name)).getText().toString());
        // the page is white: the config's name, its actions and the game's name (on a tile that has room) are not
        assertTrue(sync.gridView.getChildAt(0).getWidth() > 0);
        for (TextView text : new TextView[]{row.findViewById(R.id.name), row.findViewById(R.id.rename), sync.gridView.getChildAt(0).findViewById(R.id.name)}) {
            assertNotEquals(Color.WHITE, text.getCurrentTextColor());
        }

        // On the local tab, the http action uploads the row.
        confirm(sync, R.id.listview_2, 0, R.id.http);
        await(() -> sync.cloudConfigs.size() == 1 && sync.findViewById(R.id.layout_cloud).isShown());
        AppShortcut cloud = (AppShortcut) sync.cloudConfigs.get(0);
        assertEquals("Racing", cloud.getDesc());
        // The URL is the assertion's message, so a failure shows what came back.
        assertTrue(cloud.getUrl(), cloud.getUrl().startsWith(AppState.baseUrl));

        sync.findViewById(R.id.button_show_local).performClick();
        // Deleting the only listed local row leaves just Default in the file, so saved gives 1.
        confirm(sync, R.id.listview_2, 0, R.id.delete);
        // saved, then the page reads the file again: only then does a download add to what it holds
        await(() -> saved(local) == 1 && ((ListView) sync.findViewById(R.id.listview_2)).getAdapter().getCount() == 0);
        sync.findViewById(R.id.button_show_cloud).performClick();
        // On the cloud tab, the http action downloads. The file grows back to two profiles, with
        // Racing at index 1.
        confirm(sync, R.id.listview_1, 0, R.id.http);
        await(() -> saved(local) == 2);
        Profile back = (Profile) ProfileStore.readProfiles(local).portraitProfiles.get(1);
        assertEquals("Racing", back.name);
        assertEquals("Racing keys", back.alias);

        sync.findViewById(R.id.button_show_cloud).performClick();
        // Deleting the only cloud entry must leave the refreshed list empty.
        confirm(sync, R.id.listview_1, 0, R.id.delete);
        assertEquals("", cloudListAfterDelete(sync));
    }

    @Test
    public void uploadingANameTheCloudHasReplacesIt() throws Exception {
        Activity_Config_Cloud_Sync sync = open(new File(AppState.configDir, "com.example.robotbrawl.local.fdg"), "Arena");
        confirm(sync, R.id.listview_2, 0, R.id.http);
        await(() -> sync.cloudConfigs.size() == 1);
        // The version of the first upload, compared later to prove the entry was replaced.
        String first = ((AppShortcut) sync.cloudConfigs.get(0)).getVersion();

        sync.findViewById(R.id.button_show_local).performClick();
        ((ListView) sync.findViewById(R.id.listview_2)).getChildAt(0).findViewById(R.id.http).performClick();
        // The first yes confirms the upload. Because the name already exists, a second dialog
        // opens, and its desc names the config in 《》.
        yes(sync);
        String overwrite = yes(sync);
        assertTrue(overwrite, overwrite.contains("《Arena》"));
        // Still one cloud entry, but with a new version: replaced, not added.
        await(() -> sync.cloudConfigs.size() == 1 && !first.equals(((AppShortcut) sync.cloudConfigs.get(0)).getVersion()));
        assertEquals("Arena", names(sync.cloudConfigs));
    }

    @Test
    public void renameKeepsTheNewNameAndLogoutReturnsToLogin() throws Exception {
        File local = new File(AppState.configDir, "com.example.ninjatrail.local.fdg");
        Activity_Config_Cloud_Sync sync = open(local, "Stealth");
        ((ListView) sync.findViewById(R.id.listview_2)).getChildAt(0).findViewById(R.id.rename).performClick();
        Intent ask = shadowOf(sync).getNextStartedActivityForResult().intent;
        // The rename dialog receives the current name as its content.
        assertEquals("Stealth", ask.getStringExtra("content"));
        Activity_Dialog_Rename rename = Robolectric.buildActivity(Activity_Dialog_Rename.class, ask).setup().get();
        // The padded input must be saved trimmed, as "Shadow".
        rename.contentEdit.setText(" Shadow ");
        rename.findViewById(R.id.tv_confirm).performClick();
        // The rename dialog's own result intent is fed back to the sync page as the answer to its
        // request.
        shadowOf(sync).receiveResult(ask, Activity.RESULT_OK, shadowOf(rename).getResultIntent());
        await(() -> saved(local) == 2 && "Shadow".equals(((Profile) ProfileStore.readProfiles(local).portraitProfiles.get(1)).name));

        sync.findViewById(R.id.log_out).performClick();
        // Confirming logout clears the user, opens the login page and finishes sync.
        yes(sync);
        assertEquals(null, AppState.currentUser);
        assertEquals(Activity_User_Login.class.getName(), shadowOf(sync).getNextStartedActivity().getComponent().getClassName());
        assertTrue(sync.isFinishing());
    }

    /** Edit mode: checks every row of the list, taps the button and confirms. */
    private static void checkAllAndConfirm(Activity page, int edit, int list, int button) {
        page.findViewById(edit).performClick();
        // Idling lets the rows redraw in edit mode before their checkboxes are tapped.
        shadowOf(Looper.getMainLooper()).idle();
        ListView rows = page.findViewById(list);
        // Only child views that exist are checked, which is every row while the list fits on
        // screen.
        for (int i = 0; i < rows.getChildCount(); i++) {
            rows.getChildAt(i).findViewById(R.id.checkbox).performClick();
        }
        page.findViewById(button).performClick();
        yes(page);
    }

    @Test
    public void checkedConfigsGoUpOneByOneComeBackOverTheLocalOnesAndAreDeletedTogether() throws Exception {
        File local = new File(AppState.configDir, "com.example.castlesiege.local.fdg");
        Activity_Config_Cloud_Sync sync = open(local, "Siege", "Defend");
        checkAllAndConfirm(sync, R.id.local_edit, R.id.listview_2, R.id.local_upload);
        // Both uploads arrive, and they keep local order: Siege, then Defend.
        await(() -> sync.cloudConfigs.size() == 2);
        assertEquals("Siege,Defend", names(sync.cloudConfigs));

        checkAllAndConfirm(sync, R.id.cloud_edit, R.id.listview_1, R.id.cloud_download);
        // The names already exist locally, so a second dialog lists both names, in order, before
        // overwriting.
        String overwrite = yes(sync);
        assertTrue(overwrite, overwrite.contains("《Siege》《Defend》"));
        // Default plus the two downloads, three profiles in the order the cloud listed them.
        await(() -> "下载成功".equals(status(sync)) && saved(local) == 3);
        ProfileSet set = ProfileStore.readProfiles(local);
        assertEquals("Siege", ((Profile) set.portraitProfiles.get(1)).name);
        assertEquals("Defend", ((Profile) set.portraitProfiles.get(2)).name);

        sync.findViewById(R.id.button_show_cloud).performClick();
        // the downloaded rows are still checked in edit mode
        sync.findViewById(R.id.cloud_delete).performClick();
        // Confirms deleting the rows still checked, and the cloud list must come back empty.
        yes(sync);
        assertEquals("", cloudListAfterDelete(sync));
    }
}
