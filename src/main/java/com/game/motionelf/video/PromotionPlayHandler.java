package com.game.motionelf.video;

import android.os.Handler;
import android.os.Message;

import com.game.motionelf.b.ProgramItem;

class PromotionPlayHandler extends Handler {
    final ActivityMedioPromotion promotion;

    PromotionPlayHandler(ActivityMedioPromotion promotion) {
        this.promotion = promotion;
    }

    @Override
    public void handleMessage(Message msg){
        ProgramItem item = (ProgramItem)msg.obj;
        promotion.openGame(item);
    }
}
