/*
 * Forwards a click to the owner's ItemActionListener as the tertiary action for the captured row
 * position; with no listener set, nothing happens.
 */
package com.game.motionelf.adapter;

import android.view.View;

class TertiaryActionClickListener implements View.OnClickListener
{
    final SimpleConfigAdapter owner;

    private final int position;

    TertiaryActionClickListener(final SimpleConfigAdapter parent, final int position)
    {
        this.owner = parent;
        this.position = position;
    }

    public void onClick(final View view)
    {
        if (this.owner.actionListener != null)
        {
            this.owner.actionListener.onTertiaryAction(this.position);
        }
    }
}
