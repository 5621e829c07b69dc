/*
 * Runnable that makes the panel's four training views invisible and skips any that are null.
 * INVISIBLE keeps their layout space, so the surrounding views do not shift. It touches views, so
 * it has to run on the UI thread.
 */
package com.tormeren.floating;

import android.view.View;

class HideAllViewsTask implements Runnable {

    final GamepadPanel panel;

    HideAllViewsTask(GamepadPanel panel) {
        this.panel = panel;
    }

    public void run() {
        if (this.panel.trainingFull != null) {
            this.panel.trainingFull.setVisibility(View.INVISIBLE);
        }
        if (this.panel.trainingTips != null) {
            this.panel.trainingTips.setVisibility(View.INVISIBLE);
        }
        if (this.panel.trainingBtns != null) {
            this.panel.trainingBtns.setVisibility(View.INVISIBLE);
        }
        if (this.panel.trainingArrow != null) {
            this.panel.trainingArrow.setVisibility(View.INVISIBLE);
        }
    }
}
