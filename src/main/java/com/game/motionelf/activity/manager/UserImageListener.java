package com.game.motionelf.activity.manager;

import android.graphics.Bitmap;
import android.view.View;

import com.c.a.b.a.b_2;
import com.c.a.b.f.a_2;

/**
 * All four callbacks are empty, so image loading results leave the user screen unchanged.
 */
class UserImageListener implements a_2 {
    final ActivityUser activity;

    UserImageListener(final ActivityUser activity) {
        this.activity = activity;
    }

    @Override
    public void a(String uri, View view) {

    }

    @Override
    public void a(String uri, View view, b_2 reason) {

    }

    @Override
    public void a(String uri, View view, Bitmap bitmap) {

    }

    @Override
    public void b(String uri, View view) {

    }
}
