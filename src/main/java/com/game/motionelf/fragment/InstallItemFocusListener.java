/*
 * Focus on an installed-game tile activates its holder and records the tile as the adapter's focus
 * index. Losing focus clears the holder's state but keeps the index.
 */
package com.game.motionelf.fragment;

import android.view.View;

import com.tormeren.layout.TVItemContainer;
import com.game.motionelf.adapter.GameListAdapter;
import com.game.motionelf.adapter.GameViewHolder;

class InstallItemFocusListener implements View.OnFocusChangeListener {

    final FragmentGMInstall owner;

    InstallItemFocusListener(FragmentGMInstall fragment) {
        owner = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // The adapter is fetched before the holder check, even for views that are then ignored.
        GameListAdapter adapter = owner.getCurrentPageItems();

        GameViewHolder holder = (GameViewHolder) ((TVItemContainer) view).getTag();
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
