/*
 * When a view gains focus, copies the index of the CategoryItem in that view's tag into the owning
 * DetailButtonAdapter's focusIndex. Losing focus changes nothing.
 */
package com.game.motionelf.adapter;

import android.view.View;

class FocusTagListener implements View.OnFocusChangeListener {

    final DetailButtonAdapter owner;

    FocusTagListener(DetailButtonAdapter detailbuttonadapter) {
        super();
        owner = detailbuttonadapter;
    }

    @Override
    public void onFocusChange(View view, boolean flag) {
        // The cast runs on focus loss as well, so every view using this listener needs a
        // CategoryItem tag.
        CategoryItem categoryitem = (CategoryItem)view.getTag();
        if(flag) {
            owner.focusIndex = categoryitem.index;
        }
    }
}
