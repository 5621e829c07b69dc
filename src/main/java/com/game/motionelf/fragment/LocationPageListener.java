/*
 * Forwards ViewPager page selections to FragmentGMLocation.onPageSelected with the new index.
 * Scroll offsets and scroll-state changes are ignored, so the fragment hears only which page
 * became selected.
 */
package com.game.motionelf.fragment;

import android.support.v4.view.ViewPager;

class LocationPageListener implements ViewPager.OnPageChangeListener {

    final FragmentGMLocation owner;

    LocationPageListener(FragmentGMLocation fragment) {
        owner = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        owner.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

}
