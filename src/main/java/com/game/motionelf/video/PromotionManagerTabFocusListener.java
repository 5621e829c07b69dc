/*
 * Focusing the manager tab, for example by pressing right from the promotion tab, leaves the page
 * at once through returnToManagerTab; losing focus does nothing.
 */
package com.game.motionelf.video;

import android.view.View;

class PromotionManagerTabFocusListener implements View.OnFocusChangeListener {
    final ActivityMedioPromotion promotion;

    PromotionManagerTabFocusListener(ActivityMedioPromotion promotion) {
        this.promotion = promotion;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus){
            promotion.returnToManagerTab();
        }
    }
}
