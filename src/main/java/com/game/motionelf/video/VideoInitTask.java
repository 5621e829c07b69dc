/*
 * AsyncTask for the init screen. onPreExecute shows a non-cancelable dialog with the decoder-init
 * text, then doInBackground only sends an empty message to initHandler, which performs the
 * handoff.
 */
package com.game.motionelf.video;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.game.motionelf.R;

class VideoInitTask extends AsyncTask {
    final ActivityVideoInit activity;

    VideoInitTask(ActivityVideoInit activity) {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object... params) {
        // Sending from the worker thread is fine because initHandler was created with the activity
        // on the main thread, so handleMessage runs there.
        activity.initHandler.sendEmptyMessage(0);

        return null;
    }

    @Override
    protected void onPreExecute() {
        activity.progressDialog = new ProgressDialog(activity);
        activity.progressDialog.setCancelable(false);
        activity.progressDialog.setMessage(activity.getText(R.string.video_init_decoders));
        activity.progressDialog.show();
    }
}
