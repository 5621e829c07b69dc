/*
 * Timer task that runs on the timer's thread and, when playback is live, asks ProgressHandler to
 * update the seek bar on the handler's own thread.
 */
package com.game.motionelf.video;

import java.util.TimerTask;

/**
 * 控制播放进度条拖动的线程,在控制布局点击播放时,调用控制播放进度条拖动
 */
 class ProgressTask extends TimerTask {
    final VideoController player;
    ProgressTask(VideoController player) {
        this.player = player;
    }

    /**
     * @see Runnable#run()
     */
    @Override
    public void run() {
        if(player.mediaPlayer != null) {
            try {
                // Skipped while the user presses the seek bar, so a drag is not overwritten by
                // playback progress.
                if (player.isPrepared && player.mediaPlayer.isPlaying() && ! player.seekBar.isPressed()) {
                    player.progressHandler.sendEmptyMessage(0);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

}
