/*
 * Runs the app-update screens under Robolectric against StandInServer, which is started once for
 * the class. The check screen asks the server for the latest build. It then shows either the
 * release notes, whose OK button opens the download screen, or the up-to-date panel. The download
 * screen saves the file and starts a VIEW intent for the installer. The pushed-update dialog
 * installs the file whose path is held in BackgroundTable.message. Server replies reach the views
 * only when the main looper is idled, so waits poll through await.
 */
package com.game.motionelf.activity.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.game.motionelf.R;
import com.game.motionelf.background.BackgroundTable;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.game.motionelf.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/** The update check against the stand-in server, and the download and install of the new build. */
@RunWith(AppTestRunner.class)
public class AppUpdateTest {

    /**
     * Shared by every test: its shadow records started activities in order, and its package
     * manager shadow lets a test change the installed version.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Starting the server once per class, before any activity is built, means the first request a
     * screen sends already has something answering it.
     */
    @BeforeClass
    public static void server() throws Exception {
        StandInServer.start();
    }

    /**
     * Polls up to 200 times with 50 ms sleeps, about 10 seconds in all, and returns as soon as the
     * condition holds; GameGiftTest reuses it for the same kind of wait.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            // Replies finish on another thread but are delivered through the paused main looper,
            // so without this idle the views never change and every wait would time out.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The last check turns a timeout into a failed assertion instead of letting the test go on
        // with an unchanged screen.
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void olderVersionIsOfferedTheNewOneAndItsDownload() throws Exception {
        // With the installed versionName lowered to "0.9", the server's build counts as newer, so
        // the check takes the offer branch; the next test keeps the default version and gets the
        // up-to-date branch.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9";
        Activity check = Robolectric.buildActivity(ActivityAppUpdateCheck.class).setup().get();
        View content = check.findViewById(R.id.layout_update_content);
        await(() -> content.getVisibility() == View.VISIBLE);
        // The notes are compared with a trailing newline, which is how the screen renders them.
        assertEquals("Stability fixes\n", ((TextView) check.findViewById(R.id.umeng_update_content)).getText().toString());

        check.findViewById(R.id.umeng_update_id_ok).performClick();
        // getNextStartedActivity removes the oldest recorded start, so this is the first activity
        // started after the click.
        Intent download = shadowOf(app).getNextStartedActivity();
        assertEquals(ActivityAppDownload.class.getName(), download.getComponent().getClassName());
        assertEquals("http://www.vendor.example/download/app.apk", download.getStringExtra("url"));
        // The url and version extras are all the download screen gets about the build on offer.
        assertEquals("1", download.getStringExtra("version"));
        assertTrue(check.isFinishing());
    }

    @Test
    public void currentVersionIsToldItIsUpToDate() throws Exception {
        Activity check = Robolectric.buildActivity(ActivityAppUpdateCheck.class).setup().get();
        View ok = check.findViewById(R.id.latest_version_ok);
        await(() -> ok.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, check.findViewById(R.id.layout_update_content).getVisibility());
        assertEquals("已升级到最新版本", ((TextView) check.findViewById(R.id.updating_title)).getText().toString());
        ok.performClick();
        assertTrue(check.isFinishing());
    }

    @Test
    public void downloadSavesTheApkThenOpensTheInstaller() throws Exception {
        // Any file served by the server works here, since the test compares byte lengths and not
        // content.
        Intent intent = new Intent(app, ActivityAppDownload.class)
                .putExtra("url", "http://www.vendor.example/img/app_logo.png").putExtra("version", "9.9");
        Activity download = Robolectric.buildActivity(ActivityAppDownload.class, intent).setup().get();
        await(download::isFinishing);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        File apk = new File(install.getData().getPath());
        // The saved file is named from the version extra: "9.9" gives examplepad_9.9.apk.
        assertEquals("examplepad_9.9.apk", apk.getName());
        // An equal length to the source resource shows the whole response body was written before
        // the installer was started.
        assertEquals(new File("src/main/res/drawable/app_logo.png").length(), apk.length());
    }

    @Test
    public void apkPlantedInSharedStorageIsNotInstalled() throws Exception {
        // A file is placed in shared external storage under the app's data folder, with the very
        // name that version 9.8 would be saved under.
        File planted = new File(Environment.getExternalStorageDirectory(), "Android/data/" + app.getPackageName() + "/tempapk/examplepad_9.8.apk");
        planted.getParentFile().mkdirs();
        planted.createNewFile();
        Intent intent = new Intent(app, ActivityAppDownload.class)
                .putExtra("url", "http://www.vendor.example/img/app_logo.png").putExtra("version", "9.8");
        Activity download = Robolectric.buildActivity(ActivityAppDownload.class, intent).setup().get();
        await(download::isFinishing);
        // The installer must be handed a different path from the planted file, so the screen
        // installs the copy it wrote itself.
        assertNotEquals(planted.getPath(), shadowOf(app).getNextStartedActivity().getData().getPath());
    }

    @Test
    public void pushedUpdateDialogInstallsTheBuildAlreadyDownloaded() throws Exception {
        // An empty file is enough, since only its path is compared.
        File apk = new File(app.getFilesDir(), "examplepad_1.apk");
        apk.createNewFile();
        BackgroundTable.message = apk.getPath();
        Intent intent = new Intent(app, ActivityAppUpdateDialog.class).putExtra("version", "1").putExtra("content", "Stability fixes");
        Activity dialog = Robolectric.buildActivity(ActivityAppUpdateDialog.class, intent).setup().get();
        assertEquals("Stability fixes", ((TextView) dialog.findViewById(R.id.umeng_update_content)).getText().toString());
        dialog.findViewById(R.id.umeng_update_id_ok).performClick();
        // The OK button installs the file named by BackgroundTable.message directly, with no
        // download step in between.
        assertEquals(apk.getPath(), shadowOf(app).getNextStartedActivity().getData().getPath());
        // Besides starting the installer, the dialog sets result 1 in its result intent.
        assertEquals(1, shadowOf(dialog).getResultIntent().getIntExtra("result", -1));
    }
}
