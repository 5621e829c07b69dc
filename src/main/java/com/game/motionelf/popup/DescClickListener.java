/*
 * Click handler, set on the description popup's root layout, that closes the popup through its
 * owner's dismissIfShowing.
 */
package com.game.motionelf.popup;

import android.view.View;

class DescClickListener implements View.OnClickListener {

    final GameDescPopup owner;

    DescClickListener(GameDescPopup owner) {
        this.owner = owner;
    }
    
	@Override
	public void onClick(View view) {
		this.owner.dismissIfShowing();
	}
}
