/*
 * Focus listener on the promotion tab. Unlike the other two tabs, gaining focus here does nothing,
 * so focus can rest on it.
 */
package com.game.motionelf.video;

import android.view.View;

class PromotionTabFocusListener implements View.OnFocusChangeListener {
    final ActivityMedioPromotion promotion;

    PromotionTabFocusListener(ActivityMedioPromotion promotion) {
        this.promotion = promotion;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
    }
}
