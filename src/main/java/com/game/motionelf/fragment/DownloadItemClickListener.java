package com.game.motionelf.fragment;

import android.view.View;

import com.common.helper.AppUtils;
import com.tormeren.layout.TVItemContainer;
import com.game.motionelf.adapter.DownloadItemHolder;

/**
 * A click on a row runs the highlighted button: state 0 pauses or resumes (action1), state 1
 * asks to cancel (action2).
 */
class DownloadItemClickListener implements View.OnClickListener {

    final FragmentGMDownloading owner;

    DownloadItemClickListener(FragmentGMDownloading fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View view) {
        if (view == null)
            return;
        // The parent is told (what 2) before the row acts, even when the row turns out to have no
        // task.
        owner.parentHandler.sendEmptyMessage(2);
        AppUtils.focusView(view, true);
        // The view must be a TVItemContainer, or the cast throws.
        DownloadItemHolder holder = (DownloadItemHolder) ((TVItemContainer) view).getTag();
        if (holder == null || holder.getTask() == null)
            return;
        // State 1 runs clickListener1; every other state, 0 included, runs clickListener2.
        if (holder.state == 1) {
            holder.clickListener1.onClick(view);
        } else {
            holder.clickListener2.onClick(view);
        }
    }
}
