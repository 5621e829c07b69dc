/*
 * Key handling for the six grid containers. On key down, left on 0, 2 or 4 exits to
 * ActivityMotionelf's main page, and menu on any item hands it to playItemAndExit. On key up, up
 * on the top row and left on 0, 2 or 4 are consumed, and everything else passes through.
 */
package com.game.motionelf.video;

import android.view.KeyEvent;
import android.view.View;

import com.game.motionelf.activity.ActivityMotionelf;
import com.game.motionelf.adapter.TopBarHolder;
import com.game.motionelf.b.PromoInfo;

class PromotionItemKeyListener implements View.OnKeyListener {
    final ActivityMedioPromotion promotion;

    PromotionItemKeyListener(ActivityMedioPromotion promotion) {
        this.promotion = promotion;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean handled = false;
        if (event.getAction() == KeyEvent.ACTION_DOWN){
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT){
                if (v == promotion.gameItem0 || v == promotion.gameItem2 || v == promotion.gameItem4){
                    handled = true;
                    // finishing is set first so the onPause caused by leaving does not start
                    // ActivityMotionelf again.
                    promotion.finishing = true;
                    promotion.startMotionelfActivity();
                    ActivityMotionelf.getInstance().mainPageAction();
                    promotion.exitHandler.sendEmptyMessage(0);
                }
            } else if (keyCode == KeyEvent.KEYCODE_MENU){
                // Consumed even when the item is null or its game id is negative, in which case
                // playItemAndExit does nothing.
                TopBarHolder holder = (TopBarHolder)v.getTag();
                PromoInfo item = holder.getItem();
                promotion.playItemAndExit(item);
                handled = true;
            }
        } else if (event.getAction() == KeyEvent.ACTION_UP){
            // Only the release is swallowed for up on the top row. Key down is not consumed here,
            // so default focus movement still applies.
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP){
                if (v == promotion.gameItem0 || v == promotion.gameItem1){
                    handled = true;
                }
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT){
                if (v == promotion.gameItem0 || v == promotion.gameItem2 || v == promotion.gameItem4){
                    handled = true;
                }
            }
        }

        return handled;
    }
}
