/*
 * Handler that finishes the promotion page on any message it receives. Senders queue an empty
 * message after starting ActivityMotionelf.
 */
package com.game.motionelf.video;

import android.os.Handler;
import android.os.Message;

class PromotionExitHandler extends Handler {
    final ActivityMedioPromotion promotion;

    PromotionExitHandler(ActivityMedioPromotion promotion) {
        this.promotion = promotion;
    }

    @Override
    public void handleMessage(Message msg){
        promotion.finishSelf();
    }
}
