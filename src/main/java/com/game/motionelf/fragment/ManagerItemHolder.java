/*
 * Per-tile helper that finds the tile's highlight image and stores itself as the tile's tag for
 * the focus listener.
 */
package com.game.motionelf.fragment;

import android.view.View;
import android.widget.ImageView;

import com.game.motionelf.R;

class ManagerItemHolder {
	final ManagerFragment owner;
	private ImageView bgImage;

	public ManagerItemHolder(ManagerFragment fragment, View root) {
		this.owner = fragment;
		this.bgImage = (ImageView) root.findViewById(R.id.iv_main_manager_bg_s);
		root.setTag(this);
	}

	public void setHighlight(boolean highlight) {
		// 0 is VISIBLE and 4 is INVISIBLE, so a hidden highlight keeps its layout space.
		this.bgImage.setVisibility(highlight ? 0 : 4);
	}
}
