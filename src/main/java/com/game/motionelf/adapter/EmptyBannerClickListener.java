/*
 * A click listener that does nothing; setting it still makes each banner page clickable, so the
 * page takes the clicks.
 */
package com.game.motionelf.adapter;

import android.view.View;

class EmptyBannerClickListener implements
        View.OnClickListener {

    final BannerPagerAdapter2 owner;

    EmptyBannerClickListener(BannerPagerAdapter2 parent) {
        this.owner = parent;
    }

    @Override
    public void onClick(View v) {
        return;
    }

}
