/*
 * Click listener on the promotion tab. Its handler is empty, so clicking the already active tab
 * changes nothing.
 */
package com.game.motionelf.video;

import android.view.View;

class PromotionButtonClickListener implements View.OnClickListener {
    final ActivityMedioPromotion promotion;

    PromotionButtonClickListener(ActivityMedioPromotion promotion) {
        this.promotion = promotion;
    }

    @Override
    public void onClick(View v) {
    }
}
