/*
 * Click listener shared by the six grid containers and the shortcut icon. The shortcut leaves for
 * the manager tab. A grid item is focused and, if its game differs from focusedGameId, scheduled
 * for playback and recorded.
 */
package com.game.motionelf.video;

import android.view.View;

import com.common.helper.AppUtils;
import com.game.motionelf.adapter.TopBarHolder;
import com.game.motionelf.b.PromoInfo;

class PromotionItemClickListener implements View.OnClickListener {
    final ActivityMedioPromotion promotion;

    PromotionItemClickListener(ActivityMedioPromotion promotion) {
        this.promotion = promotion;
    }

    @Override
    public void onClick(View v) {
        if (v == promotion.shortcutIcon){
            promotion.returnToManagerTab();
        } else {
            AppUtils.focusView(v, true);
            TopBarHolder holder = (TopBarHolder)v.getTag();
            PromoInfo item = holder.getItem();
            // Clicking the item already scheduled does not restart it, and an empty container,
            // whose item is null, is ignored.
            if (item != null && item.getGameId() != promotion.focusedGameId){
                promotion.scheduleAutoPlay(item);
                promotion.focusedGameId = item.getGameId();
            }
        }
    }
}
