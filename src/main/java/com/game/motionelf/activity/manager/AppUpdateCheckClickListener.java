/*
 * Click listener for the update-check dialog that dispatches on which of three buttons was
 * clicked. The latest-version OK button and the cancel button only close the activity. The update
 * OK button starts ActivityAppDownload with updateUrl and newVersion as the "url" and "version"
 * extras, then closes this screen. Views matching none of the buttons are ignored.
 */
package com.game.motionelf.activity.manager;

import android.content.Intent;
import android.view.View;

class AppUpdateCheckClickListener implements View.OnClickListener {
    final ActivityAppUpdateCheck activity;

    AppUpdateCheckClickListener(final ActivityAppUpdateCheck activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v == this.activity.latestVersionOkButton) {
            this.activity.finish();
        } else if (v == this.activity.updateOkButton) {
            // The extras take whatever updateUrl and newVersion hold at click time, null included.
            final Intent intent = new Intent(this.activity, ActivityAppDownload.class);
            intent.putExtra("url", this.activity.updateUrl);
            intent.putExtra("version", this.activity.newVersion);
            this.activity.startActivity(intent);
            this.activity.finish();
        } else if (v == this.activity.updateCancelButton) {
            this.activity.finish();
        }
    }
}
