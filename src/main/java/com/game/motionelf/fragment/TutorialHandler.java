/*
 * Handles the Apex tutorial messages sent by ButtonClickListener. The overlay is hidden for every
 * message. Code 0 then reports a close event, and code 1 reports a manager event and opens the
 * manager page.
 */
package com.game.motionelf.fragment;

import android.os.Handler;
import android.os.Message;

import com.common.helper.AppUtils;

class TutorialHandler extends Handler {
    final FragmentMainPage page;

    TutorialHandler(FragmentMainPage fragmentMainPage) {
        this.page = fragmentMainPage;
    }

    @Override
    public void handleMessage(Message msg) {
        // Hiding comes before the switch, so even unknown codes close the overlay.
        this.page.hideApex();
        switch (msg.what) {
            case 0:
                AppUtils.reportEventWithAction(this.page.context, "1128_ApexFirstTutorial", "close");
                break;
            case 1:
                AppUtils.reportEventWithAction(this.page.context, "1128_ApexFirstTutorial", "manager");
                this.page.openManagerPage();
                break;
            default:
                break;
        }
    }
}
