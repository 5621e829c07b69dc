package com.game.motionelf.fragment;

import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnKeyListener;

class LeftKeyListener2 implements OnKeyListener {
    final PromotionFragment fragment;

    LeftKeyListener2(PromotionFragment promotionFragment) {
        this.fragment = promotionFragment;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Consumes the DPAD_LEFT press so focus cannot leave the page to the left. Every other
        // key falls through to default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            return true;
        }
        // The key-up of DPAD_LEFT also lands here and is not consumed. Only the down event is
        // swallowed.
        return false;
    }
}
