/*
 * Posted 50 ms after the item list is refreshed, it moves focus onto the first grid container,
 * gameItem0, through AppUtils.focusView.
 */
package com.game.motionelf.video;

import com.common.helper.AppUtils;

class PromotionFirstItemFocusRunnable implements Runnable {
    final ActivityMedioPromotion promotion;

    PromotionFirstItemFocusRunnable(ActivityMedioPromotion promotion) {
        this.promotion = promotion;
    }

    @Override
    public void run() {
        AppUtils.focusView(promotion.gameItem0, true);
    }
}
