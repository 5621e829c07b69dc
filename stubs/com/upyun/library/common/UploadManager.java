/*
 * Stand-in for the UPYUN Android SDK's upload manager, which no registry serves. It has only what
 * Activity_Config_Cloud_Sync calls, written from that caller: a form upload of one file.
 *
 * formUpload sends the file and its parameters as a multipart form POST to
 * http://v0.api.upyun.com/<bucket> (the bucket comes from the parameters). The parameters, with a
 * "date" added, travel base64-encoded as the "policy" field. The "authorization" field is
 * "UPYUN <operator>:<signature>", where the signature is the base64 HMAC-SHA1, keyed with the
 * password the caller passes (already md5-hashed), of "POST&/<bucket>&<date>&<policy>", followed
 * by "&<content-md5>" when the parameters carry one. The upload runs on its own thread; progress
 * and completion (success flag and the reply body) are reported on the main thread.
 */
package com.upyun.library.common;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.upyun.library.listener.UpCompleteListener;
import com.upyun.library.listener.UpProgressListener;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class UploadManager {

    private static final String HOST = "http://v0.api.upyun.com/";
    private static final String BOUNDARY = "----UpyunFormBoundary7d4a6d158c9";
    private static UploadManager instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private UploadManager() {
    }

    public static synchronized UploadManager getInstance() {
        if (instance == null) {
            instance = new UploadManager();
        }
        return instance;
    }

    public void formUpload(final File file, final Map<String, Object> params, final String operator,
                           final String password, final UpCompleteListener completeListener,
                           final UpProgressListener progressListener) {
        final Map<String, Object> fields = new HashMap<String, Object>(params);
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean success = false;
                String result;
                try {
                    HttpURLConnection connection = post(file, fields, operator, password, progressListener);
                    int code = connection.getResponseCode();
                    success = code >= 200 && code < 300;
                    InputStream in = success ? connection.getInputStream() : connection.getErrorStream();
                    result = in == null ? "" : readAll(in);
                    connection.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                    result = String.valueOf(e.getMessage());
                }
                final boolean isSuccess = success;
                final String body = result;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        completeListener.onComplete(isSuccess, body);
                    }
                });
            }
        }).start();
    }

    private HttpURLConnection post(File file, Map<String, Object> fields, String operator, String password,
                                   final UpProgressListener progressListener) throws Exception {
        String bucket = String.valueOf(fields.get("bucket"));
        if (!fields.containsKey("date")) {
            SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("GMT"));
            fields.put("date", format.format(new Date()));
        }
        String policy = Base64.encodeToString(new JSONObject(fields).toString().getBytes("UTF-8"), Base64.NO_WRAP);
        StringBuilder toSign = new StringBuilder("POST&/").append(bucket)
                .append('&').append(fields.get("date")).append('&').append(policy);
        if (fields.get("content-md5") != null) {
            toSign.append('&').append(fields.get("content-md5"));
        }
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(password.getBytes("UTF-8"), "HmacSHA1"));
        String signature = Base64.encodeToString(mac.doFinal(toSign.toString().getBytes("UTF-8")), Base64.NO_WRAP);

        StringBuilder head = new StringBuilder();
        appendField(head, "policy", policy);
        appendField(head, "authorization", "UPYUN " + operator + ":" + signature);
        head.append("--").append(BOUNDARY).append("\r\n")
                .append("Content-Disposition: form-data; name=\"file\"; filename=\"").append(file.getName()).append("\"\r\n")
                .append("Content-Type: application/octet-stream\r\n\r\n");
        byte[] headBytes = head.toString().getBytes("UTF-8");
        byte[] tailBytes = ("\r\n--" + BOUNDARY + "--\r\n").getBytes("UTF-8");
        final long total = headBytes.length + file.length() + tailBytes.length;

        HttpURLConnection connection = (HttpURLConnection) new URL(HOST + bucket).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
        connection.setFixedLengthStreamingMode(total);
        OutputStream out = connection.getOutputStream();
        out.write(headBytes);
        long written = headBytes.length;
        InputStream in = new FileInputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                written += n;
                reportProgress(progressListener, written, total);
            }
        } finally {
            in.close();
        }
        out.write(tailBytes);
        out.flush();
        out.close();
        reportProgress(progressListener, total, total);
        return connection;
    }

    private static void appendField(StringBuilder sb, String name, String value) {
        sb.append("--").append(BOUNDARY).append("\r\n")
                .append("Content-Disposition: form-data; name=\"").append(name).append("\"\r\n\r\n")
                .append(value).append("\r\n");
    }

    private void reportProgress(final UpProgressListener listener, final long bytesWritten, final long total) {
        if (listener == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onRequestProgress(bytesWritten, total);
            }
        });
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            bytes.write(buffer, 0, n);
        }
        in.close();
        return bytes.toString("UTF-8");
    }
}
