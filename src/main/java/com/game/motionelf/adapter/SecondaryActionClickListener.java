/*
 * Forwards a click to the owner's ItemActionListener as the secondary action for the row position
 * captured at construction. When no listener is set, the click is ignored.
 */
package com.game.motionelf.adapter;

import android.view.View;

class SecondaryActionClickListener implements View.OnClickListener
{
        final SimpleConfigAdapter owner;

        private final int position;

            SecondaryActionClickListener(final SimpleConfigAdapter parent, final int position)
            {
                this.owner = parent;
                this.position = position;
            }

            public void onClick(final View view)
            {
                if (this.owner.actionListener != null)
                {
                    this.owner.actionListener.onSecondaryAction(this.position);
                }
            }
}
