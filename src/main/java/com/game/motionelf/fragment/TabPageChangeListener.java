/*
 * Keeps the tab buttons in step with the ViewPager. When a page becomes selected, its tab button
 * (0 my games, 1 promotion, 2 manager) is marked activated and given forced focus.
 */
package com.game.motionelf.fragment;

import android.support.v4.view.ViewPager;

import com.common.helper.AppUtils;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    final FragmentMainPage page;

    TabPageChangeListener(FragmentMainPage fragmentMainPage) {
        this.page = fragmentMainPage;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int pos) {
        // Same mapping as PageSelectRunnable, but applied every time, with no check for an in-page
        // selection first.
        switch (pos) {
            case 0:
                this.page.updateActivated(this.page.myButton);
                AppUtils.requestFocusForce(this.page.myButton);
                return;
            case 1:
                this.page.updateActivated(this.page.promotionButton);
                AppUtils.requestFocusForce(this.page.promotionButton);
                return;
            case 2:
                this.page.updateActivated(this.page.managerButton);
                AppUtils.requestFocusForce(this.page.managerButton);
                return;
            default:
                return;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
