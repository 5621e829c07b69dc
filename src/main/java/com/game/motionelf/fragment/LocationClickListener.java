/*
 * Click handler for storage tiles. It sends what=2 to the location fragment's parentHandler and
 * focuses the view. It then highlights the tile's position in the current page adapter and makes
 * the tile's storage state the default.
 */
package com.game.motionelf.fragment;

import android.view.View;

import com.common.helper.AppUtils;
import com.tormeren.layout.TVItemContainer;
import com.game.motionelf.adapter.StorageViewHolder;
import com.game.motionelf.cache.AppManager;

class LocationClickListener implements View.OnClickListener {

    final FragmentGMLocation owner;

    LocationClickListener(FragmentGMLocation fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View view) {
        owner.parentHandler.sendEmptyMessage(2);
        AppUtils.focusView(view, true);
        StorageViewHolder holder = (StorageViewHolder) ((TVItemContainer) view).getTag();
        // A tile without a holder tag stops here, after the message and focus change have already
        // taken place.
        if (holder == null)
            return;
        owner.currentPageAdapter().highlightItem(holder.getPosition());
        // The storage becomes the default only when the holder carries an item. Highlighting
        // happens regardless.
        if (holder.getItem() != null) {
            AppManager.getInstance().setDefaultStorage(holder.getItem().state);
        }
    }
}
