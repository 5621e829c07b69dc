/*
 * Clicking the manager tab leaves the page through returnToManagerTab, which calls mainPageAction3
 * on ActivityMotionelf.
 */
package com.game.motionelf.video;

import android.view.View;

class PromotionManagerTabClickListener implements View.OnClickListener {
    final ActivityMedioPromotion promotion;

    PromotionManagerTabClickListener(ActivityMedioPromotion promotion) {
        this.promotion = promotion;
    }

    @Override
    public void onClick(View v) {
        promotion.returnToManagerTab();
    }
}
