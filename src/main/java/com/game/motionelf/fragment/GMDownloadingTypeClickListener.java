package com.game.motionelf.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.game.motionelf.activity.ActivityMotionelf;

/**
 * "Download now" on the empty list opens the game classification, all games (type 1, maintype
 * 0), like the promotion page's All button.
 */
class GMDownloadingTypeClickListener implements View.OnClickListener {

    final FragmentGMDownloading owner;

    GMDownloadingTypeClickListener(FragmentGMDownloading fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        bundle.putInt("maintype", 0);
        Message message = new Message();
        // what 5 with "type" and "maintype" is the same request GameTypeClickListener sends for a
        // category.
        message.what = 5;
        message.obj = bundle;
        // Without an activity instance, the click does nothing.
        if (ActivityMotionelf.getInstance() != null) {
            ActivityMotionelf.getInstance().mainHandler.sendMessage(message);
        }
    }
}
