/*
 * Handler that, on any message, sets the controller's seek bar to 100, its end position, when the
 * bar exists.
 */
package com.game.motionelf.video;

import android.os.Handler;
import android.os.Message;

/**
 * 播放完成回调
 */
 class CompletionHandler extends Handler {
    final VideoController player;
    CompletionHandler(VideoController player) {
        this.player = player;
    }

    @Override
    public void handleMessage(Message msg) {
        if(player.seekBar != null)
            player.seekBar.setProgress(100);
    }
}
