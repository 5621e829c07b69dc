/*
 * Image-loading listener for GameListController whose callbacks are all empty, so finished, failed
 * or cancelled loads change no view. It holds its controller only as a field.
 */
package com.game.motionelf.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class GameListImageListener implements ImageLoadingListener {

    final GameListController owner;

    @Override
    public void onLoadingStarted(String s, View view) {
    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason failreason) {
    }

    @Override
    public void onLoadingCancelled(String s, View view) {
    }

    GameListImageListener(GameListController gamelistcontroller) {
        super();
        owner = gamelistcontroller;
    }
}
