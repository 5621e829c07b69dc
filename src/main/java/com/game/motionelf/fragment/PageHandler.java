/*
 * Code 0 calls updateDeviceState on this handler's thread, which lets a background sender such as
 * a timer trigger the update; other codes are ignored.
 */
package com.game.motionelf.fragment;

import android.os.Handler;
import android.os.Message;

class PageHandler extends Handler {
    final FragmentMainPage page;

    PageHandler(FragmentMainPage fragmentMainPage) {
        this.page = fragmentMainPage;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                this.page.updateDeviceState();
                break;
            default:
                break;
        }
    }
}
