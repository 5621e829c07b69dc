/*
 * Passes each ViewPager page selection on to FragmentGameClassification.selectPage with the new
 * index. The scroll and scroll-state callbacks are left empty, so dragging alone changes nothing
 * in the fragment.
 */
package com.game.motionelf.fragment;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {

    final FragmentGameClassification owner;

    PageChangeListener(FragmentGameClassification fragment) {
        owner = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        owner.selectPage(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
