/*
 * Clicking the my tab leaves the page through returnToMyTab, which starts ActivityMotionelf and
 * calls mainPageAction2.
 */
package com.game.motionelf.video;

import android.view.View;

class PromotionMyTabClickListener implements View.OnClickListener {
    final ActivityMedioPromotion promotion;

    PromotionMyTabClickListener(ActivityMedioPromotion promotion) {
        this.promotion = promotion;
    }

    @Override
    public void onClick(View v) {
        promotion.returnToMyTab();
    }
}
