/*
 * Handles the result of one file upload. On success it builds an AppShortcut from the returned
 * "url" plus the priority and description of the head of activity.selectedLocal. It then queues
 * the shortcut in uploadItems, drops that head, signals uploadHandler and deletes the local file.
 * On failure it calls showStatus(2).
 */
package com.tormeren.android.activity;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

import com.tormeren.broadcast.LogUtil;
import com.game.motionelf.b.AppShortcut;
import com.upyun.library.listener.UpCompleteListener;

class CloudSyncUploadCallback implements UpCompleteListener {

    final Activity_Config_Cloud_Sync activity;
    private final File file;

    CloudSyncUploadCallback(Activity_Config_Cloud_Sync activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public void onComplete(boolean isSuccess, String s) {
        LogUtil.logDebug( "isSuccess:" + isSuccess + "  result:" + s);
        if (isSuccess) {
            try {
                JSONObject jsonObject = new JSONObject(s);
                AppShortcut appShortcut = new AppShortcut();
                appShortcut.setUrl(jsonObject.getString("url"));
                // Priority and description are read before remove(0), so they come from the entry
                // this upload belongs to. selectedLocal must be non-empty here, or get(0) throws.
                appShortcut.setPriority(((AppShortcut) this.activity.selectedLocal.get(0)).getPriority());
                appShortcut.setDesc(((AppShortcut) this.activity.selectedLocal.get(0)).getDesc());
                this.activity.uploadItems.add(appShortcut);
                this.activity.selectedLocal.remove(0);
                // Message 0 is sent only after the head is removed, so whatever handles it sees
                // the shortened list.
                this.activity.uploadHandler.sendEmptyMessage(0);
                if (this.file.exists()) {
                    this.file.delete();
                    return;
                }

                return;
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
        }
        this.activity.showStatus(2);
    }
}
