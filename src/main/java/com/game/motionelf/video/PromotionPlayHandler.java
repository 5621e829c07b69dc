/*
 * Receives the PromoInfo queued by playItemAndExit and opens its game through openGame, after the
 * exit message queued just before it has been handled.
 */
package com.game.motionelf.video;

import android.os.Handler;
import android.os.Message;

import com.game.motionelf.b.PromoInfo;

class PromotionPlayHandler extends Handler {
    final ActivityMedioPromotion promotion;

    PromotionPlayHandler(ActivityMedioPromotion promotion) {
        this.promotion = promotion;
    }

    @Override
    public void handleMessage(Message msg){
        PromoInfo item = (PromoInfo)msg.obj;
        promotion.openGame(item);
    }
}
