/*
 * Tracks focus on app cards. Gaining focus activates the holder and records its position as the
 * current page adapter's focus index; losing focus calls clearState.
 */
package com.game.motionelf.fragment;

import android.view.View;

import com.tormeren.layout.TVItemContainer;
import com.game.motionelf.adapter.AppCardAdapter;
import com.game.motionelf.adapter.AppCardViewHolder;

class UninstallItemFocusListener implements View.OnFocusChangeListener {

    final FragmentGMUninstall owner;

    UninstallItemFocusListener(FragmentGMUninstall fragment) {
        owner = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        AppCardAdapter adapter = owner.currentPageAdapter();

        AppCardViewHolder holder = (AppCardViewHolder) ((TVItemContainer) view).getTag();
        // Views without a holder tag are ignored, although the adapter was already fetched above.
        if (holder != null) {
            if (hasFocus) {
                holder.activate();
                adapter.setFocusIndex(holder.getPosition());
            } else {
                holder.clearState();
            }
        }
    }

}
