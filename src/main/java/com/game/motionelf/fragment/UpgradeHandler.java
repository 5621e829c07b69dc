/*
 * Handles the answer from the page's popup, which is dismissed for any code. Code 0 passes
 * "cancel" to openUrl. Code 1 passes "upgrade" and also stops the key-mapping service.
 */
package com.game.motionelf.fragment;

import android.os.Handler;
import android.os.Message;

import com.common.helper.AppUtils;

class UpgradeHandler extends Handler {
    final FragmentMainPage page;

    UpgradeHandler(FragmentMainPage fragmentMainPage) {
        this.page = fragmentMainPage;
    }

    @Override
    public void handleMessage(Message msg) {
        this.page.dismissPopup();
        switch (msg.what) {
            case 0:
                this.page.openUrl("cancel");
                break;
            case 1:
                this.page.openUrl("upgrade");
                AppUtils.stopKeyMappingService("映射更新");
                break;
            default:
                break;
        }
    }
}
