package com.game.motionelf.fragment;

import android.os.Handler;
import android.os.Message;

/**
 * Answers of the category picker (GameGalleryPopup): what 0 "hide" hands focus to the game
 * grid, what 1 switches to the category whose index is in obj.
 */
class ClassificationPageHandler extends Handler {

    final FragmentGameClassification owner;

    ClassificationPageHandler(FragmentGameClassification fragment) {
        owner = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 0:
            // what 0 is POPUP_PRESSED_MSG, the message a popup sends when it closes.
            owner.playCurrentPage();
            break;
        case 1:
            // obj must be an Integer; a null obj throws when unboxed.
            owner.switchCategory((Integer) msg.obj);
            break;
        default:
            break;
        }
    }
}
