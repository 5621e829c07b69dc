/*
 * Handler that turns the player's current position into a 0 to 100 seek bar value.
 */
package com.game.motionelf.video;

import android.os.Handler;
import android.os.Message;

 /**
     * 播放进度条Handler
     *
     */
    class ProgressHandler extends Handler {
        final VideoController player;
        ProgressHandler(VideoController player) {
            this.player = player;
        }

        @Override
        public void handleMessage(Message msg) {
            if(player.mediaPlayer != null) {
                long position = player.mediaPlayer.getCurrentPosition();
                long duration = player.mediaPlayer.getDuration();
                if(duration > 0) {
                    // Multiplying before dividing keeps integer precision: 30000 ms of 120000 ms
                    // gives 25. The duration check above avoids dividing by zero.
                    long pos = 100 * position / duration;
                    player.seekBar.setProgress((int)pos);
                }
            }
        }
    }
