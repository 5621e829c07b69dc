/*
 * Turns clicks on the page's two Apex tutorial buttons into messages for delayHandler: code 0 for
 * the close button and code 1 for the go button. Clicks on any other view post nothing.
 */
package com.game.motionelf.fragment;

import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;

import com.common.helper.AppUtils;

class ButtonClickListener implements OnClickListener {
    final FragmentMainPage page;

    ButtonClickListener(FragmentMainPage fragmentMainPage) {
        this.page = fragmentMainPage;
    }

    @Override
    public void onClick(View v) {
        // The clicked view goes to AppUtils.focusView first, even when it matches neither button.
        AppUtils.focusView(v, true);
        Message msg;
        if (v == this.page.apexCloseButton) {
            msg = new Message();
            msg.what = 0;
            this.page.delayHandler.sendMessage(msg);
            return;
        }
        if (v == this.page.apexGoButton) {
            msg = new Message();
            msg.what = 1;
            this.page.delayHandler.sendMessage(msg);
        }
    }
}
