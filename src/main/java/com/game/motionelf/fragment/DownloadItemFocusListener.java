package com.game.motionelf.fragment;

import android.view.View;

import com.tormeren.layout.TVItemContainer;
import com.game.motionelf.adapter.DownloadAdapter;
import com.game.motionelf.adapter.DownloadItemHolder;

class DownloadItemFocusListener implements View.OnFocusChangeListener {

    final FragmentGMDownloading owner;

    DownloadItemFocusListener(FragmentGMDownloading fragment) {
        owner = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // The adapter is fetched before the holder check. It must be non-null whenever a tagged
        // row gains focus.
        DownloadAdapter adapter = owner.getCurrentPageItems();

        DownloadItemHolder holder = (DownloadItemHolder) ((TVItemContainer) view).getTag();
        // Views without a holder tag are ignored. Losing focus hides the row's buttons but leaves
        // the focus index unchanged.
        if (holder != null) {
            if (hasFocus) {
                holder.activate();
                // The index is set only on gain, so after focus leaves the list it still names the
                // last row focused.
                adapter.setFocusIndex(holder.getPosition());
            } else {
                holder.deactivate();
            }
        }
    }

}
