/*
 * Handler for the uninstall fragment. For what=10 it reloads on a matching Result; for what=100 it
 * pauses and refreshes the current page when items exist.
 */
package com.game.motionelf.fragment;

import android.os.Handler;
import android.os.Message;

import com.game.motionelf.b.Result;

class UninstallHandler extends Handler {

    final FragmentGMUninstall owner;

    UninstallHandler(FragmentGMUninstall fragment) {
        owner = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 10:
            if (msg.obj instanceof Result) {
                Result result = (Result) msg.obj;
                // Only a successful, code 0, get_local_games Result counts, and only while the
                // fragment is visible. Loading is then shown, paging reset and data reloaded, in
                // that order.
                if ("get_local_games".equals(result.getTitle())
                        && owner.isVisible() && result.getCode() == 0) {
                    owner.setLoading(true);
                    owner.resetPaging();
                    owner.reload();
                }
            }
            break;
        case 100:
            // With itemCount 0 nothing is paused, and what=0 goes to parentHandler instead.
            if (owner.itemCount > 0) {
                owner.paused = true;
                owner.refreshCurrentPage();
            } else {
                owner.parentHandler.sendEmptyMessage(0);
            }
            break;
        default:
            break;
        }
    }

}
