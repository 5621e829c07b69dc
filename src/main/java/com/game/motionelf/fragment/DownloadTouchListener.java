/*
 * Touch on a download view sends message 2 to the parent, then forces focus onto the touched view.
 */
package com.game.motionelf.fragment;

import android.view.MotionEvent;
import android.view.View;

import com.common.helper.AppUtils;

class DownloadTouchListener implements View.OnTouchListener {

    final FragmentGMDownloading owner;

    DownloadTouchListener(FragmentGMDownloading fragment) {
        owner = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        owner.parentHandler.sendEmptyMessage(2);
        AppUtils.requestFocusForce(v);
        // Returning true consumes every touch, so the view's own click handling does not run.
        return true;
    }
}
