/*
 * Key handling for introduction tiles. On key down, Up sends message 0 to the panel's handler and
 * consumes the event. Down stores the tile as the panel's focused view and returns false, so the
 * normal focus move still happens and IntroductionPanel.b can later return focus to that tile.
 * Key-up events and all other keys pass through.
 */
package com.game.motionelf.adapter;

import android.view.KeyEvent;
import android.view.View;

class IntroductionKeyListener
        implements View.OnKeyListener
{
    final IntroductionPanel owner;

    IntroductionKeyListener(IntroductionPanel parent){
        this.owner = parent;
    }

    public boolean onKey(View view, int keyCode, KeyEvent event)
    {
        boolean consumed = false;

        int action = event.getAction();

        if (action == KeyEvent.ACTION_DOWN)
        {
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP)
            {
                this.owner.handler.sendEmptyMessage(0);
                consumed = true;
            }
            else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN)
            {
                this.owner.focusedView = view;
            }
        }
        return consumed;
    }
}
