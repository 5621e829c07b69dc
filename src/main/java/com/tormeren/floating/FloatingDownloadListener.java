package com.tormeren.floating;

import android.content.Intent;
import android.net.Uri;

import com.tencent.smtt.sdk.DownloadListener;

/**
 * A download link in the overlay browser is handed to the system (ACTION_VIEW in a new task).
 */
class FloatingDownloadListener implements DownloadListener {
    final FloatingWebView owner;

    FloatingDownloadListener(FloatingWebView view) {
        this.owner = view;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // A url no app can open throws. The exception is swallowed and nothing happens.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // Needed when owner.context is not an Activity, because starting an activity from
            // another context without this flag throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.owner.context.startActivity(intent);
        } catch (Exception e) {
        }
    }
}
