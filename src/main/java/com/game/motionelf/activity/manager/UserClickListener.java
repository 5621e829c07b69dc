/*
 * Click listener for the user screen. The short message button resets the static
 * BackgroundTable.progress to 0 and then refreshes the message count. The forum button opens the
 * web portal through AppUtils.openX5WebPortal.
 */
package com.game.motionelf.activity.manager;

import android.view.View;

import com.common.helper.AppUtils;
import com.game.motionelf.background.BackgroundTable;

class UserClickListener implements View.OnClickListener {
    final ActivityUser activity;

    UserClickListener(final ActivityUser activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v == this.activity.shortMsgButton) {
            // The reset happens before refreshMsgCount, so the refresh sees 0. Because the field
            // is static, every other reader of it sees the reset too.
            BackgroundTable.progress = 0;
            this.activity.refreshMsgCount();
        } else if (v == this.activity.forumButton) {
            AppUtils.openX5WebPortal(this.activity);
        }
    }
}
