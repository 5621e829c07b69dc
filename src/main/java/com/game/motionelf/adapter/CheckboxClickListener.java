/*
 * Toggles the enabled flag of the AppShortcut at a fixed position in the owning adapter's data
 * list, and swaps the checkbox image to match. The position is captured when the listener is
 * created, so it must still point to the same entry when the click arrives.
 */
package com.game.motionelf.adapter;

import android.view.View;
import android.widget.ImageView;

import com.game.motionelf.R;
import com.game.motionelf.b.AppShortcut;

class CheckboxClickListener implements View.OnClickListener
{
    final SimpleConfigAdapter owner;

    private final int position;

    CheckboxClickListener(final SimpleConfigAdapter parent, final int position)
    {
        this.owner = parent;
        this.position = position;
    }

    public void onClick(final View view)
    {
        // The checkbox is looked up inside the clicked view, so the listener must be set on the
        // row that contains it.
        final ImageView checkbox = (ImageView) view.findViewById(R.id.image_checkbox);
        if (((AppShortcut) this.owner.data.get(this.position)).isEnabled())
        {
            ((AppShortcut) this.owner.data.get(this.position)).setEnabled(false);
            checkbox.setBackgroundResource(R.drawable.user_icon_checkbox_no);
        }
        else
        {
            ((AppShortcut) this.owner.data.get(this.position)).setEnabled(true);
            checkbox.setBackgroundResource(R.drawable.user_icon_checkbox_yes_blue);
        }
    }
}
