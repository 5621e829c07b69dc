/*
 * Click listener for the kill-drive screen. settingButton1 opens a fixed web page through a VIEW
 * intent and leaves the screen open. settingButton2 sets RESULT_OK and closes the screen.
 */
package com.game.motionelf.activity.manager;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class KillDriveClickListener implements View.OnClickListener {
    final ActivityKillDrive activity;

    KillDriveClickListener(final ActivityKillDrive activity) {
        this.activity = activity;
    }

    public void onClick(final View v) {
        if (v == this.activity.settingButton1) {
            // If no installed app can handle the VIEW intent, startActivity throws
            // ActivityNotFoundException, and nothing here catches it.
            final Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("http://next.nordwing.example/read.php?id=759"));
            this.activity.startActivity(intent);
        }
        if (v == this.activity.settingButton2) {
            this.activity.setResult(Activity.RESULT_OK);
            this.activity.finish();
        }
    }
}
