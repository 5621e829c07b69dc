package com.game.motionelf.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.c.a.b.a.b_2;
import com.c.a.b.f.a_2;

// Image loading callbacks; no action is taken on any event.
class DownloadImageListener implements a_2 {
	final DownloadAdapter adapter;
	/**
	 * One instance is shared by all download rows, and each image load passes its row's icon view.
	 */
	DownloadImageListener(DownloadAdapter adt){
		adapter = adt;
	}
	@Override
	public void a(String imageUri, View view) {
	}

	@Override
	public void a(String imageUri, View view, b_2 failReason) {
	}

	@Override
	public void a(String imageUri, View view, Bitmap loadedImage) {
	}
	@Override
	public void b(String imageUri, View view) {
	}
}
