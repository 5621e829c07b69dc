/*
 * Runnable that hides only the panel's direction arrow, keeping its layout space, and does nothing
 * while the arrow is null.
 */
package com.tormeren.floating;

import android.view.View;

class HideViewTask implements Runnable {

    final GamepadPanel panel;

    HideViewTask(GamepadPanel panel) {
        this.panel = panel;
    }

    public void run() {
        if (this.panel.trainingArrow != null) {
            this.panel.trainingArrow.setVisibility(View.INVISIBLE);
        }
    }
}
