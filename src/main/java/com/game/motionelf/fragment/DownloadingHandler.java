/*
 * Handler that answers every message, whatever its what code, by calling refreshPages on the
 * downloading fragment, but only while the fragment is visible.
 */
package com.game.motionelf.fragment;

import android.os.Handler;
import android.os.Message;

class DownloadingHandler extends Handler {

    final FragmentGMDownloading owner;

    DownloadingHandler(FragmentGMDownloading fragment) {
        owner = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (owner.isVisible()) {
            owner.refreshPages();
        }
    }

}
