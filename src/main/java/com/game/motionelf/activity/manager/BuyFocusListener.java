/*
 * Highlights the buy button that belongs to whichever of the four ActivityBuyHandle items gains
 * focus, and restores it when focus leaves. Each item is paired with one button, item1 with
 * buyButton1 through item4 with buyButton4, which switches between the _s drawable on focus and
 * the _n drawable otherwise.
 */
package com.game.motionelf.activity.manager;

import android.view.View;

import com.game.motionelf.R;

class BuyFocusListener implements View.OnFocusChangeListener {
	
	final ActivityBuyHandle activity;
	BuyFocusListener(ActivityBuyHandle activity) {
        this.activity = activity;
    }
	
    public void onFocusChange(View v,boolean hasFocus) {
		if (v == activity.item1) {
			// Focus changes fire on both gain and loss, so the else branch reverts the highlight
			// once focus moves away.
			if (hasFocus)
				activity.buyButton1.setBackgroundResource(R.drawable.color_shopping_buy_s);
			else
				activity.buyButton1.setBackgroundResource(R.drawable.color_shopping_buy_n);
		}
		else if (v == activity.item2) {
			if (hasFocus)
				activity.buyButton2.setBackgroundResource(R.drawable.color_shopping_buy_s);
			else
				activity.buyButton2.setBackgroundResource(R.drawable.color_shopping_buy_n);
		}
		else if (v == activity.item3) {
			if (hasFocus)
				activity.buyButton3.setBackgroundResource(R.drawable.color_shopping_buy_s);
			else
				activity.buyButton3.setBackgroundResource(R.drawable.color_shopping_buy_n);	
		}
		else if (v == activity.item4) {
			if (hasFocus)
				activity.buyButton4.setBackgroundResource(R.drawable.color_shopping_buy_s);
			else
				activity.buyButton4.setBackgroundResource(R.drawable.color_shopping_buy_n);
		}
	}
}
