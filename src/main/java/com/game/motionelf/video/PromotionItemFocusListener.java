/*
 * Records the most recently focused grid item in focusedItem, which the play button replays.
 * Losing focus, or focusing an empty container, keeps the previous value.
 */
package com.game.motionelf.video;

import android.view.View;

import com.game.motionelf.adapter.TopBarHolder;
import com.game.motionelf.b.PromoInfo;

class PromotionItemFocusListener implements View.OnFocusChangeListener {
    final ActivityMedioPromotion promotion;

    PromotionItemFocusListener(ActivityMedioPromotion promotion) {
        this.promotion = promotion;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        TopBarHolder holder = (TopBarHolder)v.getTag();
        PromoInfo item = holder.getItem();
        if (hasFocus && item != null){
            promotion.focusedItem = item;
        }
    }
}
