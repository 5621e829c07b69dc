/*
 * Tracks focus on classification game tiles. A tile that gains focus shows its selected state and
 * gives its position to the current page adapter as the focus index; a tile that loses focus hides
 * its selected state.
 */
package com.game.motionelf.fragment;

import android.view.View;

import com.tormeren.layout.TVItemContainer;
import com.game.motionelf.adapter.GameItemHolder2;
import com.game.motionelf.adapter.GameListAdapter2;

class ClassificationItemFocusListener implements View.OnFocusChangeListener {

    final FragmentGameClassification owner;

    ClassificationItemFocusListener(FragmentGameClassification fragment) {
        owner = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        GameListAdapter2 adapter = owner.currentPageHolder();
        GameItemHolder2 holder = (GameItemHolder2) ((TVItemContainer) view).getTag();
        // Views without a holder tag are ignored for both gain and loss of focus.
        if (holder != null) {
            if (hasFocus) {
                holder.showSelected();
                adapter.setFocusIndex(holder.getPosition());
            } else {
                holder.hideSelected();
            }
        }
    }
}
