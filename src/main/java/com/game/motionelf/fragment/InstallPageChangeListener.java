/*
 * Forwards each page selected in the install pager to FragmentGMInstall.selectPage.
 */
package com.game.motionelf.fragment;

import android.support.v4.view.ViewPager;

class InstallPageChangeListener implements ViewPager.OnPageChangeListener {

    final FragmentGMInstall owner;

    InstallPageChangeListener(FragmentGMInstall fragment) {
        owner = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Fires for swipes and for setCurrentItem calls alike.
        owner.selectPage(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

}
