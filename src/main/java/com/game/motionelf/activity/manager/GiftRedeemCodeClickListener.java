/*
 * Click listener for the redeem-code screen. The copy button puts the activity's redeemCode on the
 * clipboard through AppUtils.copyToClipboard, shows a long confirmation toast and closes the
 * screen. A click on rootView closes the screen without copying, and other views are ignored.
 */
package com.game.motionelf.activity.manager;

import android.view.View;
import android.widget.Toast;

import com.common.helper.AppUtils;

class GiftRedeemCodeClickListener implements View.OnClickListener {
    final ActivityGameGiftRedeemCode activity;

    GiftRedeemCodeClickListener(final ActivityGameGiftRedeemCode activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v == this.activity.copyButton) {
            AppUtils.copyToClipboard(this.activity.redeemCode, this.activity);
            Toast.makeText(this.activity.getApplicationContext(), "兑换码已拷贝到剪切板", Toast.LENGTH_LONG).show();
            this.activity.finish();
        } else if (v == this.activity.rootView) {
            this.activity.finish();
        }
    }
}
