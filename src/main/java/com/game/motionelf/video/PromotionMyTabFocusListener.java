/*
 * Focusing the my tab, as pressing left from the promotion tab does, leaves the page at once
 * through returnToMyTab; losing focus is ignored.
 */
package com.game.motionelf.video;

import android.view.View;

class PromotionMyTabFocusListener implements View.OnFocusChangeListener {
    final ActivityMedioPromotion promotion;

    PromotionMyTabFocusListener(ActivityMedioPromotion promotion) {
        this.promotion = promotion;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus){
            promotion.returnToMyTab();
        }
    }
}
