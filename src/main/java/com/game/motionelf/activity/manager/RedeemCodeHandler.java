/*
 * Turns the outcome of a redeem-code request into screen state on the gift redeem page. Message 0
 * shows the code; any other code hides the content and loading views and shows the error layout.
 */
package com.game.motionelf.activity.manager;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

class RedeemCodeHandler extends Handler {

	final ActivityGameGiftRedeemCode activity;

	RedeemCodeHandler(ActivityGameGiftRedeemCode activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			this.activity.showRedeemCode();
		} else {
			this.activity.contentLayout.setVisibility(View.GONE);
			this.activity.loadingView.setVisibility(View.GONE);
			this.activity.errorLayout.setVisibility(View.VISIBLE);
			// Code 1 means the gift does not exist or is fully claimed; every other non-zero code
			// gets a generic failure toast.
			if (msg.what == 1) {
				Toast.makeText(this.activity, "礼包不存在，或已被全部领取完", Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(this.activity, "获取兑换码失败！", Toast.LENGTH_LONG).show();
			}
		}
	}
}
