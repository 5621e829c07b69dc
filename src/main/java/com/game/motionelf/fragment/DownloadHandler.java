package com.game.motionelf.fragment;

import android.os.Handler;
import android.os.Message;

class DownloadHandler extends Handler {

    final FragmentGMDownloading owner;

    DownloadHandler(FragmentGMDownloading fragment) {
        owner = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        // With tasks present, 100 pauses and updates the page state. With none, it sends message
        // 0 to the parent handler instead.
        case 100:
            // downloadCount decides the branch. With zero tasks nothing is paused, and the parent
            // takes over through what 0.
            if (owner.downloadCount > 0) {
                owner.paused = true;
                owner.updatePageState();
            } else {
                owner.parentHandler.sendEmptyMessage(0);
            }
            break;
        default:
            break;
        }
    }

}
