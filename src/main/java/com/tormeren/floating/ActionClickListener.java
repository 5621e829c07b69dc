/*
 * On click, and only when the menu is enabled and showing, reports menu event 2, hides the menu,
 * then asks the current FloatingWindow, if there is one, to launchMainIfIdle.
 */
package com.tormeren.floating;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
	
	final FloatingMenu owner;
	
	ActionClickListener(FloatingMenu owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		if (owner.enabled) {
			if (owner.isMenuShowing()) {
				owner.reportMenuEvent(2);
				owner.makeInvisible();

				if (FloatingWindow.instance != null) {
					FloatingWindow.instance.launchMainIfIdle();
				}
			}
		}
	}

}
