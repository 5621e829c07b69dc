/*
 * Clicking the loading icon replays the last focused item. It schedules playback of focusedItem,
 * records its game id and disables the icon; if no item has been focused yet, it does nothing.
 */
package com.game.motionelf.video;

import android.view.View;

class PromotionPlayButtonListener implements View.OnClickListener {
    final ActivityMedioPromotion promotion;

    PromotionPlayButtonListener(ActivityMedioPromotion promotion) {
        this.promotion = promotion;
    }

    @Override
    public void onClick(View v) {
        if (promotion.focusedItem != null){
            promotion.scheduleAutoPlay(promotion.focusedItem);
            promotion.focusedGameId = promotion.focusedItem.getGameId();
            promotion.loadingIcon.setClickable(false);
        }
    }
}
