/*
 * Handler for the install fragment that acts on two message codes, 10 and 100, and ignores all
 * others.
 */
package com.game.motionelf.fragment;

import android.os.Handler;
import android.os.Message;

import com.game.motionelf.b.Result;

class InstallHandler extends Handler {

    final FragmentGMInstall owner;

    InstallHandler(FragmentGMInstall fragment) {
        owner = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 10:
            if (msg.obj instanceof Result) {
                Result result = (Result) msg.obj;
                // The fragment reloads only for a successful, code 0, get_local_storage or
                // get_local_games Result while it is visible. Any other result, or a non-Result
                // obj, is ignored.
                if (("get_local_storage".equals(result.getTitle())
                     || "get_local_games".equals(result.getTitle()))
                        && owner.isVisible() && result.getCode() == 0) {
                    // Order here: the empty-state flag is set first, then the page items are
                    // reset, then the pages are refreshed.
                    owner.onEmptyStateChanged(true);
                    owner.resetPageItems();
                    owner.refreshPages();
                }
            }
            break;
        case 100:
            // With items present the fragment pauses and updates its page state; with itemCount 0
            // it sends what=0 to parentHandler instead.
            if (owner.itemCount > 0) {
                owner.paused = true;
                owner.updatePageState();
            } else {
                owner.parentHandler.sendEmptyMessage(0);
            }
            break;
        default:
            break;
        }
    }

}
