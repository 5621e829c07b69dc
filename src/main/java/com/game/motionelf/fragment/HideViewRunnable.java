/*
 * Hides the main page's tutorial layout when run; MainPageClickListener posts it one second after
 * the tutorial button is clicked.
 */
package com.game.motionelf.fragment;

import android.view.View;

class HideViewRunnable implements Runnable {
    final MainPageClickListener page;

    HideViewRunnable(MainPageClickListener mainPageClickListener) {
        this.page = mainPageClickListener;
    }

    @Override
    public void run() {
        this.page.page.tutorialLayout.setVisibility(View.GONE);
    }
}
