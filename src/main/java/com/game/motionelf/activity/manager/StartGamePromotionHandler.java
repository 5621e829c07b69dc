/*
 * Handler that chooses the promotion background. Code 0 loads it with an empty version. Code 1
 * looks up the activity's packageName in GameDataManager; when an AppMeta is found, it stores that
 * AppMeta's icon URL in promotionUrl and loads the background with its version.
 */
package com.game.motionelf.activity.manager;

import android.os.Handler;
import android.os.Message;

import com.game.motionelf.data.GameDataManager;
import com.game.motionelf.b.AppMeta;

class StartGamePromotionHandler extends Handler {
    final ActivityStartGamePromotion activity;

    StartGamePromotionHandler(final ActivityStartGamePromotion activity) {
        this.activity = activity;
    }

    public void handleMessage(final Message msg) {
        if (msg.what == 0) {
            this.activity.loadBackground("");
        } else if (msg.what == 1) {
            final AppMeta appMeta = GameDataManager.getInstance().getPage(this.activity.packageName);
            // When no AppMeta exists for the package, nothing happens, and promotionUrl keeps its
            // earlier value.
            if (appMeta != null) {
                // promotionUrl is set before loadBackground is called, so that call sees the new
                // URL.
                this.activity.promotionUrl = appMeta.getIconUrl();
                this.activity.loadBackground(appMeta.getVersion());
            }
        }
    }
}
