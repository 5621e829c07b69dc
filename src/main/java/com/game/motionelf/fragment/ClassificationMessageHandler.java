package com.game.motionelf.fragment;

import android.os.Handler;
import android.os.Message;

import com.game.motionelf.b.Result;

/**
 * Messages from the activity while the classification page is shown. Code 1 stores a handler.
 * Code 10 carries a catalog reply: a game list reply renders the page on screen once it is
 * cached, and a category reply fills the category picker.
 */
class ClassificationMessageHandler extends Handler {

    final FragmentGameClassification owner;

    ClassificationMessageHandler(FragmentGameClassification fragment) {
        owner = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 1:
            // obj must be a Handler, or the cast throws.
            owner.setSecondaryHandler((Handler) msg.obj);
            break;
        case 10:
            // Under code 10, any obj that is not a Result is ignored.
            if (msg.obj instanceof Result) {
                Result result = (Result) msg.obj;
                String action = result.getTitle();
                if ("get_game_list".equals(action) || "get_tvgames_list".equals(action)) {
                    // A list reply with a non-zero code is dropped, and preloadNext is not called.
                    if (result.getCode() == 0) {
                        owner.preloadNext();
                    }
                } else if ("get_category_info".equals(action) || "get_category_tvgames".equals(action)) {
                    // Category replies trigger a new load whatever their code is.
                    owner.maybeRequestLoading();
                }
            }
            break;
        default:
            break;
        }
    }
}
