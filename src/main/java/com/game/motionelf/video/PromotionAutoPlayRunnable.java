/*
 * Delayed playback step posted by scheduleAutoPlay. Unless the page is finishing, it plays the
 * current currentUrl and shows the loading overlay.
 */
package com.game.motionelf.video;

class PromotionAutoPlayRunnable implements Runnable {
    final ActivityMedioPromotion promotion;

    PromotionAutoPlayRunnable(ActivityMedioPromotion promotion) {
        this.promotion = promotion;
    }

    @Override
    public void run() {
        if (!promotion.finishing){
            promotion.player.playVideo(promotion.currentUrl);
            promotion.showLoading();
        }
    }
}
