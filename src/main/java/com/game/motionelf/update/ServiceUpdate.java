/*
 * Checks a server for a newer app version, downloads its APK into a private "tempapk" folder and
 * opens an update dialog. onCreate builds the file paths, deletes leftover APKs and starts an
 * UpdateStatusPoller thread. requestUpdateInfo sends a Volley GET whose reply reaches
 * handleCheckResponse through the listener classes. The reply fills the version fields, then
 * either ends the check, prepares a DownloadTask or shows the dialog. startDownload runs
 * downloadFile, which reads the size with a HEAD request, appends a ranged GET to a temp file and
 * renames it to a versioned name, posting messages to handler along the way.
 */
package com.game.motionelf.update;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.tormeren.helper.ApiUrls;
import com.common.helper.AppUtils;
import com.game.motionelf.ApplicationApp;
import com.game.motionelf.R;
import com.game.motionelf.activity.manager.ActivityAppUpdateDialog;
import com.game.motionelf.background.BackgroundTable;
import com.game.motionelf.downloader.DownloadTask;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServiceUpdate extends Service {
    private IBinder binder = new ServiceBinder(this);
    private String storageDir = "";
    private String tempApkPath = "";
    private String apkPathPattern = "";
    /**
     * checkFinished becomes true whenever the check ends, on any path including onDestroy;
     * needsRetry becomes true when a download task is created or a download attempt fails.
     */
    boolean checkFinished = false;
    boolean updateEnabled = true;
    boolean needsRetry = false;
    /**
     * Receives message 1 for download progress and message 0 after a download has finished and
     * been renamed.
     */
    public Handler handler = new UpdateHandler(this);
    private String newVersion = "";
    private String downloadUrl = "";
    private boolean pushFlag = false;
    private String versionTag = "";
    private String updateDetails = "";
    /**
     * Stays null until startDownloadOrShowDialog decides a download is needed, and startDownload
     * does nothing while it is null.
     */
    DownloadTask downloadTask = null;

    /**
     * Goes on only when "err" is 0 and "action" is "check_new_version"; anything else ends the
     * check. A missing key or wrong type throws, and the catch also ends the check.
     */
    void handleCheckResponse(JSONObject response) {
        try {
            int i = response.getInt("err");
            if (i == 0) {
                String str = response.getString("action");
                if (str.equals("check_new_version")) {
                    response = response.getJSONObject("result");
                    this.newVersion = response.getString("new");
                    this.downloadUrl = response.getString("url");
                    this.pushFlag = response.getBoolean("push");
                    JSONArray details = response.getJSONArray("details");
                    StringBuffer buffer = new StringBuffer();
                    i = 0;
                    while (i < details.length()) {
                        JSONObject detail = details.getJSONObject(i);
                        // Each detail is followed by a newline, so entries "a" and "b" give
                        // "a\nb\n".
                        buffer.append(detail.getString("detail")).append("\n");
                        i += 1;
                    }
                    this.updateDetails = buffer.toString();
                    startDownloadOrShowDialog();
                    return;
                }
            }
            finishCheck();
        } catch (Exception e) {
            e.printStackTrace();
            finishCheck();
        }
    }

    private void startDownloadOrShowDialog() {
        // Goes on only when the server set "push" and AppUtils.isVersionGreater(versionTag,
        // newVersion) holds; otherwise the check ends.
        if ((this.pushFlag) && (AppUtils.isVersionGreater(this.versionTag, this.newVersion))) {
            String apkPath = String.format(this.apkPathPattern, this.newVersion);
            // The server's version string becomes part of the file name. A value such as "../x"
            // would resolve outside tempapk, so in that case the check ends without downloading.
            if (!isInsideApkFolder(apkPath)) {
                finishCheck();
                return;
            }
            BackgroundTable.apkFilePath = apkPath;
            // An APK already saved for this version goes straight to the dialog. Otherwise a task
            // is created that writes into the temp path, and the method returns without showing
            // the dialog.
            if (!new File(BackgroundTable.apkFilePath).exists()) {
                this.downloadTask = new DownloadTask(0,
                                                     getResources().getString(R.string.app_name), getPackageName(), this.downloadUrl, this.storageDir, "");
                this.downloadTask.localFile = this.tempApkPath;
                this.needsRetry = true;
                return;
            }
        } else {
            finishCheck();
            return;
        }
        showUpdateDialog();
    }

    final void showUpdateDialog() {
        this.checkFinished = true;
        // FLAG_ACTIVITY_NEW_TASK is added because the activity is started from a Service context,
        // not from an activity.
        Intent intent = new Intent(this, ActivityAppUpdateDialog.class);
        intent.putExtra("version", this.newVersion);
        intent.putExtra("content", this.updateDetails);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    final void finishCheck() {
        this.checkFinished = true;
    }

    /**
     * Canonical forms resolve ".." and symbolic links. The result is true only when the file's
     * direct parent is tempapk itself, so subfolders are rejected too, and an IOException counts
     * as false.
     */
    private boolean isInsideApkFolder(String path) {
        try {
            File dir = new File(this.storageDir + "/tempapk").getCanonicalFile();
            File target = new File(path).getCanonicalFile();
            return dir.equals(target.getParentFile());
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Runs the whole download on the caller's thread with blocking network I/O, so it must be
     * called off the main thread.
     */
    public void startDownload() {
        if (this.downloadTask == null) {
            return;
        }
        if (downloadFile(this.downloadTask)) {
            this.handler.sendEmptyMessage(0);
            return;
        }
        this.needsRetry = true;
    }

    /**
     * Always leaves an empty file at the task's local path, deleting any earlier content. The
     * codes 200, 600 and 400 only tell the failures apart: any nonzero code sets status 3 and
     * returns false.
     */
    public boolean prepareTargetFile(DownloadTask task) {
        int i = 0;
        File targetFile = new File(task.localFile);
        try {
            if (!targetFile.exists()) {
                targetFile.createNewFile();
            } else {
                targetFile.delete();
                targetFile.createNewFile();
            }
        } catch (IOException e) {
            i = 200;
            e.printStackTrace();
            if (e.getMessage().toLowerCase().contains("eacces")) {
                i = 600;
            }
        } catch (Exception e) {
            i = 400;
            e.printStackTrace();
        }
        if (i != 0) {
            task.status = 3;
            return false;
        }
        return true;
    }

    /**
     * The "sign" field is 1 only when UMENG_CHANNEL is one of the two listed values. The JSON, for
     * example {"channel":"x","sign":0}, is URL-encoded and appended to the base URL.
     */
    public void requestUpdateInfo() {
        String str1 = AppUtils.getMetaDataString(this, "TORMEREN_UPDATE_CHANNEL");
        String str2 = AppUtils.getMetaDataString(this, "UMENG_CHANNEL");
        int i = 0;
        if ((str2 != null) && ((str2.equals("FLYDIGINEW")) || (str2.equals("FLYDIGIOTHER")))) {
            i = 1;
        }
        JSONObject params = new JSONObject();
        try {
            params.put("channel", str1);
            params.put("sign", i);
        } catch (JSONException ex) {
            Log.e("checkUpdate", ex.toString());
            return;
        }
        String requestJson = params.toString();
        String requestUrl = new StringBuilder(String.valueOf(ApiUrls.getBaseUrl())).append(URLEncoder.encode(requestJson)).toString();

        ApplicationApp.getInstance();
        // Falls back to a new Volley queue when the application supplies none. Method 0 is
        // Volley's GET.
        RequestQueue requestQueue = ApplicationApp.getRequestQueue();
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        requestQueue.add(new JsonObjectRequest(0, requestUrl, (JSONObject) null, new UpdateCheckSuccessListener(this), new UpdateCheckErrorListener(this)));
    }

    /**
     * An endPos of 0 marks a fresh start: the target file is recreated and its size is fetched
     * first. Codes 2 (short transfer) and 3 (complete) are outcomes, while codes of 100 and above
     * are errors.
     */
    public boolean downloadFile(DownloadTask task) {
        int i = 0;
        HttpURLConnection connection = null;
        InputStream stream = null;
        if (task.endPos == 0L) {
            if (!prepareTargetFile(task)) {
                return false;
            }
            // HEAD request to learn the total size before the first transfer
            try {
                connection = (HttpURLConnection) new URL(task.url).openConnection();
                connection.setConnectTimeout(5000);
                connection.setRequestMethod("HEAD");
                connection.setRequestProperty("Connection", "close");
                // For a 1000-byte file, fileSize is 1000 and endPos is 999. A missing header makes
                // parseInt throw, which is caught as code 400.
                task.fileSize = Integer.parseInt(connection.getHeaderField("Content-Length"));
                task.endPos = (task.fileSize - 1L);
            } catch (SocketTimeoutException e) {
                i = 300;
                e.printStackTrace();
            } catch (IOException e) {
                i = 100;
                e.printStackTrace();
            } catch (Exception e) {
                i = 400;
                e.printStackTrace();
            } finally {
                if (connection != null) {
                    try {
                        connection.disconnect();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            if (i != 0) {
                return false;
            }
        }

        RandomAccessFile file = null;
        try {
            connection = (HttpURLConnection) new URL(task.url).openConnection();
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            connection.setRequestMethod("GET");
            connection.setRequestProperty("Connection", "close");
            file = new RandomAccessFile(task.localFile, "rw");
            // Bytes already on disk count as done, and after a fresh start this is 0. With 400
            // bytes stored and endPos 999, the request asks for "bytes=400-999" and the file is
            // written from offset 400 onward.
            task.completeSize = (int) file.length();
            // resume after the bytes already stored in the file
            connection.setRequestProperty("Range", "bytes=" + (task.startPos + task.completeSize) + "-" + task.endPos);
            file.seek(task.completeSize);
            stream = connection.getInputStream();
            byte[] arrayOfByte = new byte[4096];
            long l = System.currentTimeMillis();

            while (true) {
                int read;
                try {
                    read = stream.read(arrayOfByte);
                } catch (IOException e) {
                    i = 100;
                    e.printStackTrace();
                    break;
                }
                // The end of the stream counts as success only when the byte count matches the
                // size from the HEAD request.
                if (read <= 0) {
                    if (task.completeSize != task.fileSize) {
                        i = 2;
                    } else {
                        this.handler.sendEmptyMessage(1);
                        i = 3;
                    }
                    break;
                }
                try {
                    file.write(arrayOfByte, 0, read);
                } catch (IOException e) {
                    i = 200;
                    e.printStackTrace();
                    break;
                }
                task.completeSize += (long) read;
                // report progress at most every two seconds
                if (System.currentTimeMillis() - l > 2000L) {
                    l = System.currentTimeMillis();
                    this.handler.sendEmptyMessage(1);
                }
            }
        } catch (SocketTimeoutException e) {
            i = 300;
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            i = 700;
            e.printStackTrace();
        } catch (IOException e) {
            i = 200;
            e.printStackTrace();
        } catch (Exception e) {
            i = 400;
            e.printStackTrace();
        } finally {
            // Only error codes mark the task with status 2; codes 2 and 3 leave its status
            // unchanged.
            if (i >= 100) {
                task.status = 2;
            }
            if (file != null) {
                try {
                    file.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (connection != null) {
                try {
                    connection.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (stream != null) {
                try {
                    stream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        boolean renamed;
        // Only a complete download is moved to the versioned name, and that path is checked
        // against the folder again. Every other outcome pauses the task and returns false, which
        // makes startDownload set needsRetry.
        if (i == 3) {
            File tempFile = new File(task.localFile);
            String str = String.format(this.apkPathPattern, this.newVersion);
            renamed = isInsideApkFolder(str) && tempFile.renameTo(new File(str));
        } else {
            task.pause();
            renamed = false;
        }
        return renamed;
    }

    public IBinder onBind(Intent intent) {
        return this.binder;
    }

    /**
     * Deletes any leftover temp APK, and the APK named after the version now installed, before any
     * new check runs.
     */
    public void onCreate() {
        this.versionTag = com.tormeren.broadcast.AppUtils.getAppVersion();
        this.storageDir = getFilesDir().getAbsolutePath();
        File tempDir = new File(this.storageDir + "/tempapk" + "/");
        if (!tempDir.exists()) {
            tempDir.mkdirs();
        }
        this.tempApkPath = (this.storageDir + "/tempapk" + "/" + "acme_update_tmp.apk");
        this.apkPathPattern = (this.storageDir + "/tempapk" + "/" + "acme_%s.apk");
        File staleApk = new File(this.tempApkPath);
        if (staleApk.exists()) {
            staleApk.delete();
            Log.e("", "acme delete path=" + this.tempApkPath);
        }
        String str = String.format(this.apkPathPattern, new Object[]{this.versionTag});
        staleApk = new File(str);
        if (staleApk.exists()) {
            staleApk.delete();
            Log.e("", "acme delete path=" + str);
        }

        // The poller thread is started before super.onCreate and shares this service instance
        // through its constructor.
        new Thread(null, new UpdateStatusPoller(this), "UpdateSercie").start();
        super.onCreate();
    }

    public void onDestroy() {
        // Marks the check finished so that no pending step is treated as still running.
        this.checkFinished = true;
        super.onDestroy();
    }

    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }
}
