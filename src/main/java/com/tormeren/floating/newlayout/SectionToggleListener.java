/*
 * Opens or closes the advanced section of the joystick panel on each click of its switch, keeping
 * the arrow icon in step. applyConfig may already have opened the section and set the up icon, and
 * this listener carries on from that state.
 */
package com.tormeren.floating.newlayout;

import android.view.View;
import android.widget.ImageView;

import com.game.motionelf.Drawable2;

/**
 * Toggles the advanced-settings panel open/closed and flips the chevron
 * arrow between up/down states.
 */
class SectionToggleListener implements View.OnClickListener {

    final JoystickSettingWindow2 owner;
    private final View section;
    private final ImageView arrow;

    SectionToggleListener(JoystickSettingWindow2 owner,
                          View section,
                          ImageView arrow) {
        this.owner = owner;
        this.section = section;
        this.arrow = arrow;
    }

    @Override
    public void onClick(View v) {
        // Only GONE counts as closed; VISIBLE and INVISIBLE both lead to closing.
        if (section.getVisibility() == View.GONE) {
            arrow.setBackgroundResource(Drawable2.floatingsetting__icon_up);
            section.setVisibility(View.VISIBLE);
        } else {
            arrow.setBackgroundResource(Drawable2.floatingsetting__icon_down);
            section.setVisibility(View.GONE);
        }
    }
}
