/*
 * Dispatches clicks on the main page's buttons. The three tab buttons call setPage with 0 for my
 * games, 1 for promotion and 2 for manager, then record the clicked view as current. The search
 * and gamepad buttons reach the ActivityMotionelf singleton, and help opens a web view. The
 * tutorial controls hide the tutorial layout and store a tutorial step.
 */
package com.game.motionelf.fragment;

import android.view.View;
import android.view.View.OnClickListener;

import com.common.helper.AppUtils;
import com.game.motionelf.activity.ActivityMotionelf;

class MainPageClickListener implements OnClickListener {
    final FragmentMainPage page;

    MainPageClickListener(FragmentMainPage fragmentMainPage) {
        this.page = fragmentMainPage;
    }

    @Override
    public void onClick(View v) {
        if (v == this.page.promotionButton) {
            this.page.setPage(1);
            this.page.setCurrentView(v);
        } else if (v == this.page.myButton) {
            this.page.setPage(0);
            this.page.setCurrentView(v);
        } else if (v == this.page.managerButton) {
            this.page.setPage(2);
            this.page.setCurrentView(v);
        } else if (v == this.page.searchButton) {
            // The activity singleton may be null, so each branch that needs it checks first and
            // otherwise does nothing.
            ActivityMotionelf instance = ActivityMotionelf.getInstance();
            if (instance != null) {
                // Search is requested by sending message code 6 to the activity's main handler,
                // not by a direct call.
                instance.mainHandler.sendEmptyMessage(6);
            }
        } else if (v == this.page.gamepadButton) {
            ActivityMotionelf instance = ActivityMotionelf.getInstance();
            if (instance != null) {
                instance.handleMenuAction(1);
            }
        } else if (v == this.page.helpButton) {
            AppUtils.openX5WebView(this.page.context, "http://helper.example");
        } else if (v == this.page.gamepadTutorialButton) {
            // The layout is hidden one second later, while the step reset to 0 and opening home
            // happen now. The delayed hide is posted even when the activity is null.
            this.page.mainHandler.postDelayed(new HideViewRunnable(this), 1000);
            ActivityMotionelf instance = ActivityMotionelf.getInstance();
            if (instance != null) {
                AppUtils.setDmTutorialStep(this.page.context, 0);
                instance.onIdle();
                instance.openHome();
            }
        } else if (v == this.page.skipTutorialButton) {
            // Skipping hides the layout at once and stores step 200 rather than 0.
            this.page.tutorialLayout.setVisibility(View.GONE);
            AppUtils.setDmTutorialStep(this.page.context, 200);
        } else if (v == this.page.deviceManagerLayout) {
            // Same activity calls as the tutorial button, but the stored step is left unchanged.
            if (ActivityMotionelf.getInstance() != null) {
                ActivityMotionelf.getInstance().onIdle();
                ActivityMotionelf.getInstance().openHome();
            }
        }
    }
}
