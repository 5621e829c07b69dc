package com.game.motionelf.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.c.a.b.a.b_2;
import com.c.a.b.f.a_2;

/**
 * Every callback here has an empty body, so ChannelItemsBinder takes no further action for its
 * calls.
 */
class EmptyChannelImageListener implements a_2
{
    final ChannelItemsBinder owner;

    EmptyChannelImageListener(final ChannelItemsBinder parent)
    {
        this.owner = parent;
    }

    @Override
    public void a(String imageUri, View view) {

    }

    @Override
    public void a(String imageUri, View view, Bitmap loadedImage) {

    }

    @Override
    public void a(String imageUri, View view, b_2 failReason) {

    }

    @Override
    public void b(String imageUri, View view) {

    }
}
