package com.tormeren.floating;

import android.graphics.Bitmap;
import android.view.View;

import com.c.a.b.a.FailReason;
import com.c.a.b.f.ImageLoadingListener;
import com.tormeren.broadcast.AppState;

class StrategyImageListener implements ImageLoadingListener {

	final StrategyPopup owner;

	StrategyImageListener(StrategyPopup outer) {
		owner = outer;
	}

	public void a(String imageUri, View view) {

	}

	/**
	 * Only the success callback acts: the bitmap is cached by image URI, so picking that category
	 * again skips the loader.
	 */
	public void a(String imageUri, View view, Bitmap bitmap) {
		AppState.configCache.put(imageUri, bitmap);

	}

	public void a(String imageUri, View view, FailReason failReason) {

	}

	public void b(String imageUri, View view) {

	}
}
