/*
 * Drives ServiceUpdate through Robolectric's service controller. The first test marks Wi-Fi as
 * connected and lets the service's own poller ask the server; a version that is not pushed ends
 * the check without a download. The second test feeds a pushed reply straight into
 * handleCheckResponse, calls startDownload as the poller's retry would, then checks the saved APK
 * and the dialog activity started with its version and text. tearDown destroys whichever service
 * the test created.
 */
package com.game.motionelf.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.game.motionelf.Start;
import com.game.motionelf.activity.manager.ActivityAppUpdateDialog;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.game.motionelf.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;

import standin.StandInServer;

/** The self-update: on Wi-Fi the service asks for the new version; a pushed one is fetched, then offered. */
@RunWith(AppTestRunner.class)
public class ServiceUpdateTest {
    /**
     * Set by each test and destroyed in tearDown, so every test must assign it.
     */
    private ServiceController<ServiceUpdate> controller;

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @After
    public void tearDown() {
        controller.destroy();
    }

    @Test
    public void onWifiTheServiceAsksOnceAndEndsItsCheck() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Registers a connected Wi-Fi network, the condition under which the service makes its
        // check.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        controller = Robolectric.buildService(ServiceUpdate.class).create();
        ServiceUpdate service = controller.get();
        // the poller waits 3 s, then asks; the server's version is not pushed
        Start.until(() -> service.checkFinished);
        // No update is offered, the check is marked done, and no download task was created.
        assertFalse(service.updateEnabled);
        assertTrue(service.checkFinished);
        assertNull(service.downloadTask);
    }

    @Test
    public void pushedVersionIsDownloadedThenOffered() throws Exception {
        controller = Robolectric.buildService(ServiceUpdate.class).create();
        ServiceUpdate service = controller.get();
        // A pushed version does not download at once: it sets needsRetry and leaves the download
        // to the next poll.
        service.handleCheckResponse(new JSONObject("{\"err\":0,\"action\":\"check_new_version\",\"result\":{\"new\":\"2\","
                + "\"url\":\"http://www.vendor.example/download/app.apk\",\"push\":true,\"details\":[{\"detail\":\"Faster\"}]}}"));
        assertTrue(service.needsRetry);
        // the poller's retry
        service.startDownload();
        // Idling the main looper delivers the download's completion, which saves the file and
        // starts the dialog.
        shadowOf(Looper.getMainLooper()).idle();
        // The file name is built from version "2"; 5632 bytes is the size the server serves for
        // this URL.
        File apk = new File(service.getFilesDir(), "tempapk/acme_2.apk");
        assertEquals(5632, apk.length());
        Intent dialog = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ActivityAppUpdateDialog.class.getName(), dialog.getComponent().getClassName());
        assertEquals("2", dialog.getStringExtra("version"));
        // Each detail line is followed by a newline, so the single detail "Faster" becomes
        // "Faster\n".
        assertEquals("Faster\n", dialog.getStringExtra("content"));
        assertTrue(service.checkFinished);
    }
}
