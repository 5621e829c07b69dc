/*
 * Covers the game manager's four pages, held in FragmentGameManager.fragments: local installers at
 * 0, the download queue at 1, installed games at 2 and storage locations at 3. Setup mounts
 * external storage, registers space for the internal files directory and the external directory,
 * writes a 2048-byte installer under motionelfapk and installs Sky Runner in the package manager
 * shadow before opening the hall. The page helper opens the manager through the hall's menu and
 * picks a page in its side gallery, returning that page's first tile. Tests click tiles and check
 * the dialogs, the intents sent and the AppManager state.
 */
package com.game.motionelf.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.game.motionelf.R;
import com.game.motionelf.Start;
import com.game.motionelf.activity.ActivityMotionelf;
import com.game.motionelf.cache.AppManager;
import com.game.motionelf.downloader.DownloadTask;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import com.game.motionelf.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileOutputStream;

import standin.StandInServer;

/** The game manager's pages: the download queue, local installers, installed games and storages. */
@RunWith(AppTestRunner.class)
public class GameManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Shared by setup, which writes the installer here, and by the install test, which expects a
     * Uri built from the same path.
     */
    private final File external = Environment.getExternalStorageDirectory();
    private ActivityController<ActivityMotionelf> controller;
    private ActivityMotionelf hall;

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @Before
    public void setUp() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Both storages get stats, so the location page has an internal and an external entry; the
        // counts are total, free and available blocks.
        ShadowStatFs.registerStats(app.getFilesDir(), 100000, 50000, 50000);
        ShadowStatFs.registerStats(external, 200000, 150000, 150000);
        // an installer left on the disk and a supported game installed on the device
        new File(external, "motionelfapk").mkdirs();
        // The stream is closed by try-with-resources before the hall scans the directory; the file
        // holds 2048 zero bytes.
        try (FileOutputStream out = new FileOutputStream(new File(external, "motionelfapk/Kart Mania.apk"))) {
            out.write(new byte[2048]);
        }
        PackageInfo sky = new PackageInfo();
        sky.packageName = "com.example.skyrunner";
        sky.applicationInfo = new android.content.pm.ApplicationInfo();
        sky.applicationInfo.packageName = sky.packageName;
        sky.applicationInfo.nonLocalizedLabel = "Sky Runner";
        // The package must be installed before Hall.open so the installed-games page finds it when
        // it loads.
        shadowOf(app.getPackageManager()).installPackage(sky);
        controller = Hall.open(3);
        hall = controller.get();
    }

    @After
    public void tearDown() throws Exception {
        Hall.close(controller);
    }

    @Test
    public void emptyDownloadQueueOffersTheGameList() throws Exception {
        // the Manager tab's tile opens the game manager on its download page
        ManagerFragment.getInstance().getView().findViewById(R.id.main_manager_manager).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Slot 1 of the manager's pages is the download queue, empty here because NewProcess
        // resets AppManager.
        View downloading = FragmentGameManager.fragments[1].getView();
        assertFalse(FragmentGameManager.fragments[1].isHidden());
        assertEquals(View.VISIBLE, downloading.findViewById(R.id.layout_data_empty).getVisibility());
        // The empty page's button leaves the manager for the classification page, slot 5 of the
        // hall, which opens on Action.
        downloading.findViewById(R.id.btn_download_now).performClick();
        Start.settle(2);
        assertFalse(ActivityMotionelf.fragments[5].isHidden());
        assertEquals("Action", ((TextView) ActivityMotionelf.fragments[5].getView().findViewById(R.id.tv_gc_title)).getText().toString());
    }

    @Test
    public void downloadQueuePausesAndCancelsATask() throws Exception {
        // Queues game 9 before the page is opened, so its first tile is this task.
        AppManager.getInstance().doDownload(9, "Kart Mania", "", "http://www.vendor.example/download/com.example.kartmania.apk",
                "com.example.kartmania");
        View item = page(1);
        assertEquals("Kart Mania", ((TextView) item.findViewById(R.id.tv_name)).getText().toString());
        // Pausing sets the task's flag at once; the tile's redraw comes only with the page's
        // clock.
        item.findViewById(R.id.tv_title1).performClick();
        assertTrue(((DownloadTask) AppManager.getInstance().getDownloadTasks().get(0)).isPaused());
        // the page's clock redraws the task as paused
        Start.settle(2);
        assertEquals(View.VISIBLE, item.findViewById(R.id.pb_progress_pause).getVisibility());
        // The second action asks first, and the looper must idle before the confirm dialog can be
        // found.
        item.findViewById(R.id.tv_title2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        // Confirming removes the task from the queue at once, while the empty layout appears only
        // after the page redraws.
        assertTrue(AppManager.getInstance().getDownloadTasks().isEmpty());
        Start.settle(2);
        assertEquals(View.VISIBLE, FragmentGameManager.fragments[1].getView().findViewById(R.id.layout_data_empty).getVisibility());
    }

    @Test
    public void installPageListsTheInstallerAndOpensThePackageInstaller() {
        // The first installer tile is the file written in setup, named without its .apk suffix.
        View item = page(0);
        assertEquals("Kart Mania", ((TextView) item.findViewById(R.id.tv_name)).getText().toString());
        item.findViewById(R.id.tv_install).performClick();
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The installer is opened with ACTION_VIEW on a file Uri of the same path.
        assertEquals(Uri.fromFile(new File(external, "motionelfapk/Kart Mania.apk")), install.getData());
    }

    @Test
    public void uninstallPageAsksThenUninstallsTheGame() {
        View item = page(2);
        assertEquals("Sky Runner", ((TextView) item.findViewById(R.id.tv_name)).getText().toString());
        // Clicking a game asks through a dialog; confirming sends ACTION_DELETE with a package:
        // Uri.
        item.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        Intent uninstall = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:com.example.skyrunner", uninstall.getDataString());
    }

    @Test
    public void locationPageSetsTheDownloadStorage() {
        View item = page(3);
        // the external storage is the default at first; the first tile is the device's own memory
        assertEquals(1, AppManager.getInstance().getDefaultStorage().order);
        assertEquals(app.getString(R.string.str_storage_internal), ((TextView) item.findViewById(R.id.tv_name)).getText().toString());
        item.performClick();
        // Clicking the internal tile makes order 0 the default storage.
        assertEquals(0, AppManager.getInstance().getDefaultStorage().order);
    }

    /** The first tile of a game manager page, chosen in its side menu as the user does. */
    private View page(int index) {
        // Menu action 0 opens the game manager; the idle lets its fragment attach before the
        // gallery is looked up.
        hall.handleMenuAction(0);
        shadowOf(Looper.getMainLooper()).idle();
        ((AdapterView<?>) FragmentGameManager.getInstance().getView().findViewById(R.id.gallery_cycle)).setSelection(100000 + index);
        shadowOf(Looper.getMainLooper()).idle();
        // Fails early if the chosen page is not the one showing, before its tile is returned.
        assertFalse(FragmentGameManager.fragments[index].isHidden());
        return FragmentGameManager.fragments[index].getView().findViewById(R.id.item_1);
    }
}
