/*
 * Listens to the connect activity's ViewPager and asks that activity to refresh its arrow
 * visibility whenever the pager's scroll state changes.
 */
package com.tormeren.android.tutorial.connect;

import android.support.v4.view.ViewPager;

class GamepadConnectPageListener implements ViewPager.OnPageChangeListener {
    final Activity_Gamepad_Connect_1 activity;

    GamepadConnectPageListener(Activity_Gamepad_Connect_1 activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Runs on every state change, such as dragging, settling or idle, not only when the page
        // changes.
        this.activity.updateArrowVisibility();
    }

}
