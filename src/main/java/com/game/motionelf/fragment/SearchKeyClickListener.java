package com.game.motionelf.fragment;

import android.view.View;

/**
 * Keyboard keys carry their character as tag; delete and clear are told apart by id.
 */
class SearchKeyClickListener implements View.OnClickListener {

    final FragmentGameSearch owner;

    SearchKeyClickListener(FragmentGameSearch fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View view) {
        // Delete and clear are matched by id before the tag is read, so a tag on either is never
        // typed.
        if (view.getId() == com.game.motionelf.R.id.btn_search_delete) {
            owner.onKey(null);
        } else if (view.getId() == com.game.motionelf.R.id.btn_search_clear) {
            owner.onKey("");
        } else if (view.getTag() instanceof String) {
            owner.onKey((String) view.getTag());
        }
    }
}
