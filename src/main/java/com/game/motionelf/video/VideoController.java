/*
 * Plays video through a MediaPlayer on a SurfaceHolder and keeps a SeekBar in step with it. The
 * constructor starts a Timer that runs ProgressTask every 500 ms. The task posts to
 * ProgressHandler, which reads mediaPlayer and writes seekBar through package-private fields
 * shared with these helpers. playVideo logs an analytics event, clears state and loads the new
 * path into the existing player asynchronously. surfaceDestroyed ends everything through
 * stopPlayback, after which no more progress ticks run.
 */
package com.game.motionelf.video;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.SeekBar;

import com.game.motionelf.activity.ActivityMotionelf;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class VideoController implements MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnVideoSizeChangedListener, SurfaceHolder.Callback {
    MediaPlayer mediaPlayer;
    SeekBar seekBar;
    private SurfaceHolder surfaceHolder;
    private int videoWidth;
    private int videoHeight;
    private boolean isPaused = false;
    boolean isPrepared = false;
    private Timer timer = new Timer();

    private Context context = null;
    /**
     * Both handlers are made during construction with the no-argument Handler constructor, so they
     * bind to the constructing thread's Looper, and that thread needs one.
     */
    TimerTask progressTask = new ProgressTask(this);
    Handler progressHandler = new ProgressHandler(this);
    Handler completionHandler = new CompletionHandler(this);


    /**
     * The context is cast to Activity, so any other Context throws here. The volume keys then
     * adjust music volume.
     */
    public VideoController(Context context) {
        this.context = context;
        ((Activity) this.context).setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // First tick at once, then every 500 ms.
        timer.schedule(progressTask, 0, 500);
    }

    /**
     * 释放播放器
     */
    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void resetState() {
        videoWidth = 0;
        videoHeight = 0;
        isPrepared = false;
        isPaused = false;
    }

    /**
     * 停止播放
     */
    public void stopPlayback() {
        // A cancelled TimerTask cannot run again, and the constructor is the only place it is
        // scheduled.
        releasePlayer();
        resetState();
        progressTask.cancel();
    }

    public void bindViews(SurfaceView videoSurface, SeekBar seekBar) {
    }

    /**
     * Sends a PlayVideo analytics event with the path under the key video, using
     * ActivityMotionelf's instance as the context.
     */
    public void reportPlayEvent(String path) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("video", path);
        MobclickAgent.onEvent(ActivityMotionelf.getInstance(), "PlayVideo", map);

    }

    /**
     * 播放视频
     * @param path
     */
    public void playVideo(String path) {
        reportPlayEvent(path);
        resetState();

        try {
            if(seekBar != null) {
                seekBar.setProgress(0);
                seekBar.setSecondaryProgress(0);
            }
            // stop then reset return the existing player to idle, so a new data source can be set.
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.setDataSource(path);
            mediaPlayer.setDisplay(surfaceHolder);
            // Returns at once; readiness is reported later to onPrepared, which is registered
            // below.
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnBufferingUpdateListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnVideoSizeChangedListener(this);
            mediaPlayer.setScreenOnWhilePlaying(true);
        }catch(Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
    }

    @Override
    public void onCompletion(MediaPlayer proc) {


    }

    @Override
    public void onBufferingUpdate(MediaPlayer player, int percent) {

    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mediaPlayer, int width,
                                   int height) {
    }

    /**
     * 捕获窗口大小改变
     */
    @Override
    public void surfaceChanged(SurfaceHolder surfaceholder, int i, int j, int k) {
        Log.d("MediaPlayer", "surfaceChanged called");

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceholder) {
        Log.d("MediaPlayer", "surfaceDestroyed called");
        // The player is released and the timer task cancelled once the surface is gone.
        stopPlayback();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Log.d("MediaPlayer", "surfaceCreated called");
    }

}
