/*
 * Each run sends empty message 0 to the page's timeHandler, so the work runs on that handler's
 * looper instead of the timer thread.
 */
package com.game.motionelf.fragment;

import java.util.TimerTask;

class RefreshTimerTask extends TimerTask {
    final FragmentMainPage page;

    RefreshTimerTask(FragmentMainPage fragmentMainPage) {
        this.page = fragmentMainPage;
    }

    @Override
    public void run() {
        this.page.timeHandler.sendEmptyMessage(0);
    }
}
