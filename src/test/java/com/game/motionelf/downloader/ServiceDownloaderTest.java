package com.game.motionelf.downloader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.game.motionelf.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.StandInServer;

/** The downloader service: HEAD for the size, then a ranged GET into root/tempapk, reported by message. */
@RunWith(AppTestRunner.class)
public class ServiceDownloaderTest {
    static final String URL = "http://www.vendor.example/download/com.example.skyrunner.apk";

    private ServiceDownloader service;
    private final List<Integer> whats = new ArrayList<>();
    private File root;

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @Before
    public void setUp() {
        // not created: its task loop (onCreate) is driven by the hall, in AppManagerTest
        service = Robolectric.buildService(ServiceDownloader.class).get();
        // Collects each message's what, in the order the service sends them.
        service.setCallback(m -> whats.add(m.what));
        root = RuntimeEnvironment.getApplication().getFilesDir();
        // The downloaded file is placed in tempapk, so that folder must exist before any run.
        new File(root, "tempapk").mkdirs();
    }

    /** The stand-in's file: 1 KB per MB of the game's apksize (33.7), filled with its name. */
    static byte[] expected() {
        byte[] name = "com.example.skyrunner.apk".getBytes();
        // 33.7 × 1024 gives 34508 bytes. Byte i is name[i % 25], since the name is 25 bytes long.
        byte[] body = new byte[(int) (33.7 * 1024)];
        for (int i = 0; i < body.length; i++) {
            body[i] = name[i % name.length];
        }
        return body;
    }

    @Test
    public void downloadsTheWholeFile() throws Exception {
        DownloadTask task = new DownloadTask(1, "Sky Runner", "com.example.skyrunner", URL, root.getPath(), "");
        service.runDownload(task);
        // This is the whole message sequence, in order. The finished task ends with status 4 and
        // completeSize equal to fileSize.
        assertEquals(Arrays.asList(40000, 1, 50000), whats);
        assertEquals(4, task.status);
        assertEquals(new File(root, "tempapk/com.example.skyrunner.apk").getPath(), task.localFile);
        assertArrayEquals(expected(), Files.readAllBytes(new File(task.localFile).toPath()));
        assertEquals(task.fileSize, task.completeSize);
    }

    @Test
    public void resumesAfterTheBytesOnDiskUnlessPaused() throws Exception {
        byte[] body = expected();
        DownloadTask task = new DownloadTask(1, "Sky Runner", "com.example.skyrunner", URL, root.getPath(), "");
        // a paused task saved with its size: the file holds the first 5000 bytes
        task.fileSize = body.length;
        // endPos is the index of the last byte: 34508 − 1 = 34507.
        task.endPos = body.length - 1;
        try (FileOutputStream out = new FileOutputStream(task.localFile)) {
            out.write(body, 0, 5000);
        }
        service.runDownload(task);
        assertEquals(Arrays.asList(40000, 1, 50000), whats);
        // The run continues from byte 5000, and the result matches the full body without any bytes
        // repeated.
        assertArrayEquals(body, Files.readAllBytes(new File(task.localFile).toPath()));
        // paused before its next read: no completion, the bytes stay for a later resume
        try (RandomAccessFile file = new RandomAccessFile(task.localFile, "rw")) {
            // The file is cut back to 5000 bytes to set up the paused case.
            file.setLength(5000);
        }
        // Status 2 is paused: the run sends no 1 message and writes nothing.
        task.status = 2;
        whats.clear();
        service.runDownload(task);
        assertEquals(Arrays.asList(40000, 50000), whats);
        assertEquals(5000, new File(task.localFile).length());
        assertEquals(2, task.status);
    }

    @Test
    public void unknownFileIsReportedAndLeftPaused() {
        DownloadTask task = new DownloadTask(2, "Nothing", "com.example.nothing",
                "http://www.vendor.example/download/com.example.nothing.apk", root.getPath(), "");
        // A preset size makes the run go on to the GET, which then finds no file.
        task.fileSize = 10;
        task.endPos = 9;
        service.runDownload(task);
        // the GET finds no file: 700, and the task waits as paused
        assertEquals(Arrays.asList(40000, 700, 50000), whats);
        assertEquals(2, task.status);
    }
}
