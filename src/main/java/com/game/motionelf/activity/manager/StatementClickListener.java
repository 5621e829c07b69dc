/*
 * Click listener that closes the statement screen only when the clicked view is its rootView, so
 * any other view it is attached to does nothing through it.
 */
package com.game.motionelf.activity.manager;

import android.view.View;

class StatementClickListener implements View.OnClickListener {
    final ActivityStatement activity;

    StatementClickListener(final ActivityStatement activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v == this.activity.rootView) {
            this.activity.finish();
        }
    }
}
