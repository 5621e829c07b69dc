/*
 * Key handler for storage tiles that consumes only a D-pad left key-down on position 0 of page 0,
 * so focus cannot move left from there. Every other event passes through.
 */
package com.game.motionelf.fragment;

import android.view.KeyEvent;
import android.view.View;

import com.tormeren.layout.TVItemContainer;
import com.game.motionelf.adapter.StorageViewHolder;

class LocationItemKeyListener implements View.OnKeyListener {

    final FragmentGMLocation owner;

    LocationItemKeyListener(FragmentGMLocation fragment) {
        owner = fragment;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN)
            return false;
        StorageViewHolder holder = (StorageViewHolder) ((TVItemContainer) view).getTag();
        if (holder == null)
            return false;
        // For example, left on position 0 of page 1 returns false and is handled normally.
        return (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT && holder.getPosition() == 0
                && owner.currentPage == 0);
    }
}
