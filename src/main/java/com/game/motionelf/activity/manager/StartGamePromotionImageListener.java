package com.game.motionelf.activity.manager;

import android.graphics.Bitmap;
import android.view.View;

import com.c.a.b.a.b_2;
import com.c.a.b.f.a_2;

/**
 * Every callback is empty, so image load outcomes have no effect on the promotion screen.
 */
class StartGamePromotionImageListener implements a_2 {
    final ActivityStartGamePromotion activity;

    StartGamePromotionImageListener(final ActivityStartGamePromotion activity) {
        this.activity = activity;
    }

    @Override
    public void a(String uri, View view) {

    }

    @Override
    public void a(String uri, View view, b_2 failReason) {

    }

    @Override
    public void a(String uri, View view, Bitmap bitmap) {
    }

    @Override
    public void b(String uri, View view) {


    }
}
