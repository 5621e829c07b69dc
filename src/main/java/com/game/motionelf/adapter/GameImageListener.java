/*
 * GameListAdapter2 passes this listener with every icon request it makes through
 * ImageLoader.displayImage; it keeps a reference to that adapter.
 */
package com.game.motionelf.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

// Image loading callbacks; no action is taken on any event.
class GameImageListener implements ImageLoadingListener {
	final GameListAdapter2 adapter;
	GameImageListener(GameListAdapter2 adt){
		adapter = adt;
	}
	/**
	 * These four overrides make up the whole ImageLoadingListener interface, so none of them can
	 * be dropped.
	 */
	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
	}
	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}
}
