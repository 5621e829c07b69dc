package com.game.motionelf.activity.manager;

import android.graphics.Bitmap;
import android.view.View;

import com.c.a.b.a.b_2;
import com.c.a.b.f.a_2;

class LoadImageRemoteLoadingListener implements a_2 {
    final ActivityLoadImageRemote activity;

    LoadImageRemoteLoadingListener(final ActivityLoadImageRemote activity) {
        this.activity = activity;
    }

    @Override
    public void a(String uri, View view) {

    }

    @Override
    public void a(String uri, View view, b_2 reason) {
        this.activity.hintText.setVisibility(View.VISIBLE);
        this.activity.finish();
    }

    /**
     * The Bitmap overload shows the hint and the skip button, then starts the countdown.
     */
    @Override
    public void a(String uri, View view, Bitmap bitmap) {
        this.activity.hintText.setVisibility(View.VISIBLE);
        this.activity.skipButton.setVisibility(View.VISIBLE);
        this.activity.scheduleFinish();
    }

    @Override
    public void b(String uri, View view) {
        this.activity.hintText.setVisibility(View.VISIBLE);
        this.activity.finish();
    }
}
