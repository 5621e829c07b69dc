/*
 * Tracks focus on storage tiles. Gaining focus calls the holder's onRecycle and records its
 * position as the current page adapter's focus index; losing focus calls onHide.
 */
package com.game.motionelf.fragment;

import android.view.View;

import com.tormeren.layout.TVItemContainer;
import com.game.motionelf.adapter.StorageAdapter;
import com.game.motionelf.adapter.StorageViewHolder;

class LocationItemFocusListener implements View.OnFocusChangeListener {

    final FragmentGMLocation owner;

    LocationItemFocusListener(FragmentGMLocation fragment) {
        owner = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        StorageAdapter adapter = owner.currentPageAdapter();
        StorageViewHolder holder = (StorageViewHolder) ((TVItemContainer) view).getTag();
        // Views without a holder tag are ignored, although the adapter was already fetched above.
        if (holder != null) {
            if (hasFocus) {
                holder.onRecycle();
                adapter.setFocusIndex(holder.getPosition());
            } else {
                holder.onHide();
            }
        }
    }
}
