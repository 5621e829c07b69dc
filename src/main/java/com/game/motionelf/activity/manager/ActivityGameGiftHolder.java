/*
 * Bundles a title view, an action button and a gift entry with the owning gift activity; the gift
 * starts as null until setGiftInfo supplies one.
 */
package com.game.motionelf.activity.manager;

import android.widget.Button;
import android.widget.TextView;

import com.game.motionelf.b.GiftInfo;

public class ActivityGameGiftHolder {
	final ActivityGameGift activity;
	TextView titleView;
	Button actionButton;

	public ActivityGameGiftHolder(ActivityGameGift activity) {
		this.activity = activity;
		this.giftInfo = null;
	}

	private GiftInfo giftInfo;

	public void setGiftInfo(GiftInfo giftInfo) {
		this.giftInfo = giftInfo;
	}

}
