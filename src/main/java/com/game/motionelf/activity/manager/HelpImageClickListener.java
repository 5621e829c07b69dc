/*
 * Click listener that pages through the activity's help images one click at a time. It acts only
 * while period is 0 and only on clicks on rootView. Each click advances index; once index passes
 * the last entry of resIds the screen closes, and otherwise the next raw bitmap is loaded into
 * imageView.
 */
package com.game.motionelf.activity.manager;

import android.view.View;

import com.common.helper.AppUtils;

class HelpImageClickListener implements View.OnClickListener {
    final ActivityHelpImage activity;

    HelpImageClickListener(final ActivityHelpImage activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.period == 0) {
            if (v == this.activity.rootView) {
                this.activity.index = this.activity.index + 1;
                // Example: with three resIds, the first two clicks take index to 1 and 2 and show
                // those images; the third click makes it 3 and finishes.
                if (this.activity.index >= this.activity.resIds.length) {
                    this.activity.finish();
                } else {
                    this.activity.imageView.setImageBitmap(AppUtils.loadRawBitmap(this.activity, this.activity.resIds[this.activity.index]));
                }
            }
        }
    }
}
