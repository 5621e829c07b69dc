/*
 * Fades and shrinks banner pages as they move away from the centre of the pager.
 */
package com.game.motionelf.adapter;

import android.support.v4.view.ViewPager;
import android.view.View;

class ScalePageTransformer implements
        ViewPager.PageTransformer {

    final BannerPagerAdapter2 owner;

    ScalePageTransformer(BannerPagerAdapter2 parent) {
        this.owner = parent;
    }

    @Override
    public void transformPage(View view, float position) {

        // Position is the page's offset from the centre. At 0, alpha and scale are both 1; at 0.5,
        // alpha is 0.5 and scale is 0.75; at plus or minus 1, alpha is 0 and scale is 0.5.
        view.setAlpha(Math.abs(Math.abs(position) - 1));
        float scale = 0.5f + Math.abs(Math.abs(position) - 1) / 2;
        view.setScaleX(scale);
        view.setScaleY(scale);

    }

}
