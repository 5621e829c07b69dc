/*
 * Handles messages posted to the search fragment: what 1 hands it another Handler to keep, and
 * what 10 brings a catalog reply.
 */
package com.game.motionelf.fragment;

import android.os.Handler;
import android.os.Message;

import com.game.motionelf.b.Result;

/**
 * Catalog replies while the search page is shown: a hot-search or search reply redraws the list.
 */
class SearchHandler extends Handler {

    final FragmentGameSearch owner;

    SearchHandler(FragmentGameSearch fragment) {
        owner = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 1:
            owner.setSecondaryHandler((Handler) msg.obj);
            break;
        case 10:
            if (msg.obj instanceof Result) {
                Result result = (Result) msg.obj;
                // Other titles, and replies that arrive while the page is hidden, are dropped;
                // nothing here queues them for later.
                if (("get_hot_search".equals(result.getTitle()) || "get_search_game".equals(result.getTitle()))
                        && owner.isVisible()) {
                    owner.refreshSearch();
                }
            }
            break;
        default:
            break;
        }
    }
}
