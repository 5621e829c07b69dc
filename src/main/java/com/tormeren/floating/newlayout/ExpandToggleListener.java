/*
 * Click handler that folds or unfolds a content view and swaps its icon between the up and down
 * drawables. The content's own visibility is the only state, so no flag can drift out of step with
 * what is shown.
 */
package com.tormeren.floating.newlayout;

import android.view.View;
import android.widget.ImageView;

import com.game.motionelf.Drawable2;

class ExpandToggleListener implements View.OnClickListener {
    final JoystickSettingWindow outer;
    private final View contentView;
    private final ImageView icon;

    ExpandToggleListener(JoystickSettingWindow window, View view, ImageView imageview) {
        this.outer = window;
        this.contentView = view;
        this.icon = imageview;
    }

    @Override public void onClick(View v) {
        int visible = contentView.getVisibility();
        // Only GONE counts as collapsed. Content that is VISIBLE or INVISIBLE is set to GONE
        // on click.
        if(visible == 8) {
            // The icon follows the new state: the up drawable goes with visible content and the
            // down drawable with hidden content.
            icon.setBackgroundResource(Drawable2.floatingsetting__icon_up);
            contentView.setVisibility(View.VISIBLE);
        } else {
            icon.setBackgroundResource(Drawable2.floatingsetting__icon_down);
            contentView.setVisibility(View.GONE);
        }
    }
}
