/*
 * Treats seek bar progress as a playback signal. Progress 100 shows the finished overlay, any
 * other positive value hides the overlay, and 0 leaves it as it is. Touch tracking is ignored.
 */
package com.game.motionelf.video;

import android.widget.SeekBar;

class PromotionSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final ActivityMedioPromotion promotion;

    PromotionSeekBarListener(ActivityMedioPromotion promotion) {
        this.promotion = promotion;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progressValue, boolean fromUser) {
        if (progressValue == 100){
            promotion.showLoadingComplete();
        } else if (progressValue > 0){
            promotion.hideLoading();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
