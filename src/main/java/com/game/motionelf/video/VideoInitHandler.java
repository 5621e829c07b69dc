/*
 * On any message, dismisses the init dialog and rebuilds the intent that started
 * ActivityVideoInit. The new intent targets the component named by the "package" and "className"
 * extras and copies the original data and extras. It adds a boolean extra marking its origin, is
 * started, and then the init activity finishes.
 */
package com.game.motionelf.video;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class VideoInitHandler extends Handler {
    final ActivityVideoInit activity;

    VideoInitHandler(ActivityVideoInit activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // progressDialog is set in VideoInitTask.onPreExecute, which runs before the background
        // step that sends this message.
        activity.progressDialog.dismiss();
        Intent i = activity.getIntent();
        Intent intent = new Intent();
        intent.setClassName(i.getStringExtra("package"), i.getStringExtra("className"));
        intent.setData(i.getData());
        intent.putExtras(i);
        intent.putExtra("fromVitamioInitActivity", true);
        activity.startActivity(intent);
        activity.finish();
    }
}
