/*
 * Message dispatcher for the main page that maps message codes to page actions. Code 1 registers a
 * secondary handler taken from obj, 10 is relayed to the child handler, 22 sets the current view
 * and 200 refocuses the current button. Codes 1000 and 1003 select tabs 0 and 2. Unknown codes are
 * ignored.
 */
package com.game.motionelf.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class MainPageHandler extends Handler {
    final FragmentMainPage page;

    MainPageHandler(FragmentMainPage fragmentMainPage) {
        this.page = fragmentMainPage;
    }

    @Override
    public void handleMessage(Message message) {
        Message msg;
        switch (message.what) {
            case 1:
                // obj must be a Handler here, or the cast throws ClassCastException.
                this.page.setSecondaryHandler((Handler) message.obj);
                break;
            case 10:
                // forward a copy to the child handler, if one is set
                if (this.page.childHandler != null) {
                    // A fresh Message is built because the incoming one is still in use by the
                    // looper and cannot be sent again.
                    msg = new Message();
                    msg.what = message.what;
                    msg.obj = message.obj;
                    this.page.childHandler.sendMessage(msg);
                }
                break;
            case 22:
                this.page.setCurrentView((View) message.obj);
                break;
            case 200:
                this.page.focusCurrentButton();
                break;
            case 1000:
                this.page.selectTab(0);
                break;
            case 1003:
                this.page.selectTab(2);
                break;
            default:
                break;
        }
    }
}
