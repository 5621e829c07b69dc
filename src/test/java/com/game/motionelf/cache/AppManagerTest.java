/*
 * Tests the hall's local game library through the AppManager singleton: choosing the default
 * storage, the detail page's download state, deleting a game's config files and installers,
 * keeping the download list across a restart, and a full download, install and installer clean-up.
 * Each test runs with two faked disks, a mounted external storage, the downloader's binder and a
 * hall activity that has already scanned both storages. Progress is driven by the hall's clock
 * ticks, which the tests advance with Start.settle and Start.until. The class-wide local server
 * answers the network requests the downloads make.
 */
package com.game.motionelf.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

import com.game.motionelf.R;
import com.game.motionelf.Start;
import com.game.motionelf.activity.ActivityMotionelf;
import com.game.motionelf.activity.NewProcess;
import com.game.motionelf.b.AppInfo;
import com.game.motionelf.b.DownloadState;
import com.game.motionelf.b.StorageVolume;
import com.game.motionelf.downloader.DownloadTask;
import com.game.motionelf.downloader.ServiceDownloader;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.game.motionelf.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.StandInServer;

/** The hall's local library: storage volumes, a game's download, install and installer clean-up. */
@RunWith(AppTestRunner.class)
public class AppManagerTest {
    private Application app;
    private ServiceController<ServiceDownloader> downloader;
    private ActivityMotionelf hall;

    /**
     * Runs once for the class, so every test shares the one server that the download URLs reach.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @Before
    public void setUp() throws Exception {
        // Paired with NewProcess.end at the end of tearDown, so each test runs between its own
        // start and end.
        NewProcess.start();
        app = RuntimeEnvironment.getApplication();
        // the device's two disks, in 4 KB blocks: 400 MB inside, 800 MB on the external storage
        ShadowStatFs.registerStats(app.getFilesDir(), 100000, 50000, 50000);
        // External storage: 200000 blocks, 150000 free and available, which is 600 MB free;
        // internal has 50000 free blocks, 200 MB.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 200000, 150000, 150000);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // the hall binds the downloader; Robolectric hands it the service's binder
        downloader = Robolectric.buildService(ServiceDownloader.class);
        // This must come before the activity is built on the next line, or the hall's bind during
        // setup would find no service to connect to.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ServiceDownloader.class),
                downloader.get().onBind(null));
        hall = Robolectric.buildActivity(ActivityMotionelf.class).setup().get();
        // the hall's first clock tick scans the storages
        Start.until(() -> AppManager.getInstance().storages.size() == 2);
    }

    @After
    public void tearDown() throws Exception {
        // The service is destroyed and the hall finished before NewProcess.end, so neither
        // outlives the test.
        downloader.destroy();
        hall.finish();
        NewProcess.end();
    }

    @Test
    public void chosenStorageStaysTheDefault() throws Exception {
        AppManager manager = AppManager.getInstance();
        // Before any choice, the external disk is the default.
        assertEquals(Environment.getExternalStorageDirectory(), new File(manager.getDefaultStorage().rootPath));
        StorageVolume internal = null;
        // The storages list is untyped, so each entry is cast; the volume with order 0 is the one
        // the next assertion proves is internal.
        for (Object o : manager.storages) {
            if (((StorageVolume) o).order == 0) {
                internal = (StorageVolume) o;
            }
        }
        assertEquals(app.getFilesDir(), new File(internal.rootPath));
        // The choice is passed as the volume's state, not its path.
        manager.setDefaultStorage(internal.state);
        // A rescan must keep the user's choice instead of falling back to the external disk, and
        // the active storage must follow it.
        manager.refreshStorages();
        assertEquals(internal.rootPath, manager.getDefaultStorage().rootPath);
        assertEquals(internal.rootPath, manager.findActiveStorage().rootPath);
    }

    @Test
    public void downloadStateOfTheDetailPage() throws Exception {
        AppManager manager = AppManager.getInstance();
        // Arguments in order: id 7, name, an empty string, the APK URL and the package name the
        // task is then looked up by.
        manager.doDownload(7, "Road Fury", "", "http://www.vendor.example/download/com.example.roadfury.apk", "com.example.roadfury");
        DownloadTask task = manager.findTaskByPackage("com.example.roadfury");
        // The sizes are set by hand, so no real transfer is needed: 50 of 200 bytes gives 50 * 100
        // / 200 = 25 percent.
        task.fileSize = 200;
        task.completeSize = 50;
        DownloadState state = manager.buildStatusPayload("com.example.roadfury");
        // Not installed (0), no APK on disk (0), download status 1 and 25 percent done.
        assertEquals(Arrays.asList(0, 0, 1, 25), Arrays.asList(state.getInstalled(), state.getApkExists(),
                state.getDownloadStatus(), state.getNumProcess()));
        // nothing changed: the page keeps what it shows
        assertNull(manager.buildStatusPayload("com.example.roadfury"));
        manager.stopTask("com.example.roadfury");
        // After stopTask the status changes to 0, so a payload is built again instead of null.
        assertEquals(0, manager.buildStatusPayload("com.example.roadfury").getDownloadStatus());
        // a game neither installed nor downloading offers the download
        assertEquals(1, manager.buildStatusPayload("com.example.golfswing").getEnableDownload());
        PackageInfo golf = new PackageInfo();
        golf.packageName = "com.example.golfswing";
        // The package is first added to the shadow package manager, so the hall's rescan finds it
        // installed.
        shadowOf(app.getPackageManager()).installPackage(golf);
        // the hall rescans its games on the next clock tick after the system's broadcast
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.golfswing")));
        // Two ticks leave room for the broadcast to be handled and for the next clock tick to
        // rescan.
        Start.settle(2);
        state = manager.buildStatusPayload("com.example.golfswing");
        // Once installed, apkExists reads -1 rather than 0.
        assertEquals(Arrays.asList(1, -1), Arrays.asList(state.getInstalled(), state.getApkExists()));
    }

    @Test
    public void deletingAGamesConfigAndAnInstaller() throws Exception {
        AppManager manager = AppManager.getInstance();
        // The config files sit under this path on the external storage.
        File cfg = new File(Environment.getExternalStorageDirectory(), "Android/data/com.android.motionelf/cfg");
        cfg.mkdirs();
        // The third name begins with the same letters but a different package, and must survive
        // the deletion.
        for (String name : new String[]{"com.example.golfswing.local.fdg", "com.example.golfswing.x9.cfg", "com.example.golfswing2.local.fdg"}) {
            new File(cfg, name).createNewFile();
        }
        List<Integer> whats = new ArrayList<>();
        // The handler runs on the main looper, so the message posted by the background work is
        // only recorded after the looper runs.
        manager.loadDirectoryInBackground("com.example.golfswing", new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                whats.add(msg.what);
            }
        });
        Start.settle(1);
        // The background job posts exactly one message, with what 101.
        assertEquals(Arrays.asList(101), whats);
        // Only files named after the package followed by a dot are deleted.
        assertEquals(Arrays.asList("com.example.golfswing2.local.fdg"), Arrays.asList(cfg.list()));

        File apk = new File(manager.findActiveStorage().apkDir, "tennis.apk");
        // Any bytes will do: refreshLocalGames lists files in the active storage's APK directory.
        Files.write(apk.toPath(), new byte[]{1, 2, 3});
        manager.refreshLocalGames();
        assertEquals(apk.getPath(), ((AppInfo) manager.localGames.get(0)).filePath);
        // Removal is asynchronous: the list and the file are only checked after one more tick.
        manager.removeLocalGame(((AppInfo) manager.localGames.get(0)).filePath);
        Start.settle(1);
        assertTrue(manager.localGames.isEmpty());
        assertFalse(apk.exists());
    }

    @Test
    public void downloadListSurvivesARestart() throws Exception {
        String url = "http://www.vendor.example/download/com.example.kartmania.apk";
        // Arguments in order: id 9, name, an empty string, the URL and the package.
        AppManager.getInstance().doDownload(9, "Kart Mania", "", url, "com.example.kartmania");
        // every third clock tick saves the list
        Start.settle(4);
        hall.finish();
        // A new hall must reload the task from what was saved, keeping its URL and name.
        hall = Robolectric.buildActivity(ActivityMotionelf.class).setup().get();
        DownloadTask saved = AppManager.getInstance().findTaskByPackage("com.example.kartmania");
        assertEquals(url, saved.url);
        assertEquals("Kart Mania", saved.name);
        // it waits, paused, for the user
        assertEquals(2, saved.status);
    }

    @Test
    public void downloadedGameIsInstalledAndItsInstallerDeleted() throws Exception {
        AppManager manager = AppManager.getInstance();
        // Unlike the other tests, the service is created here, so the download really runs against
        // the local server.
        downloader.create();
        String root = manager.findActiveStorage().rootPath;
        manager.doDownload(1, "Sky Runner", "", "http://www.vendor.example/download/com.example.skyrunner.apk",
                "com.example.skyrunner");
        // The toast is posted to the main looper and only exists after it runs.
        shadowOf(Looper.getMainLooper()).idle();
        // the hint names the storage the game goes to
        TextView hint = ShadowToast.getLatestToast().getView().findViewById(R.id.txt_msg);
        assertEquals("Download hint1 Storage local", hint.getText().toString());
        File apk = new File(root, "motionelfapk/com.example.skyrunner.apk");
        Intent install = null;
        // Waits at most ten ticks. Each pass drains every started activity and keeps a VIEW
        // intent, because other activities may be started too.
        for (int i = 0; i < 10 && install == null; i++) {
            Start.settle(1);
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (Intent.ACTION_VIEW.equals(next.getAction())) {
                    install = next;
                }
            }
        }
        assertNotNull("no installer opened", install);
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(Uri.fromFile(apk), install.getData());
        // The file served for this game is 33.7 KB: (int) (33.7 * 1024) = 34508 bytes.
        assertEquals((int) (33.7 * 1024), apk.length());
        // A finished download leaves the task list and becomes the first local game.
        assertTrue(manager.getDownloadTasks().isEmpty());
        assertEquals(apk, new File(((AppInfo) manager.localGames.get(0)).filePath));
        // the package is installed: the installer file goes (setting deleteapk is on by default)
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.skyrunner")));
        Start.settle(1);
        assertFalse(apk.exists());
        assertTrue(manager.localGames.isEmpty());
        assertEquals("安装已成功，即将删除安装包文件", ShadowToast.getTextOfLatestToast());
    }
}
