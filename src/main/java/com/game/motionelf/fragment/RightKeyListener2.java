package com.game.motionelf.fragment;

import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnKeyListener;

class RightKeyListener2 implements OnKeyListener {
    final PromotionFragment fragment;

    RightKeyListener2(PromotionFragment promotionFragment) {
        this.fragment = promotionFragment;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Consumes the DPAD_RIGHT press so focus cannot leave the page to the right. Every other
        // key falls through to default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            return true;
        }
        // The key-up of DPAD_RIGHT also lands here and is not consumed. Only the down event is
        // swallowed.
        return false;
    }
}
