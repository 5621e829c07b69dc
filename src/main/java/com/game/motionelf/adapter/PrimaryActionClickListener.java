/*
 * Forwards a click to the owner's ItemActionListener as the primary action for the row position
 * captured at construction. When no listener is set, the click is ignored.
 */
package com.game.motionelf.adapter;

import android.view.View;

class PrimaryActionClickListener implements View.OnClickListener
{
        final SimpleConfigAdapter owner;

        private final int position;

            PrimaryActionClickListener(final SimpleConfigAdapter parent, final int position)
            {
                this.owner = parent;
                this.position = position;
            }

            public void onClick(final View view)
            {
                if (this.owner.actionListener != null)
                {
                    this.owner.actionListener.onPrimaryAction(this.position);
                }
            }
}
