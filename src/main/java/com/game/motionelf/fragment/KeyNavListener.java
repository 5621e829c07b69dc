/*
 * Handles D-pad presses on game tiles of a FragmentGMInstall page. Each tile must be a
 * TVItemContainer whose tag holds its GameViewHolder. Only key-down events with a holder are
 * considered. Returning false hands the key back to default focus navigation.
 */
package com.game.motionelf.fragment;

import android.view.KeyEvent;
import android.view.View;

import com.tormeren.layout.TVItemContainer;
import com.game.motionelf.activity.ActivityMotionelf;
import com.game.motionelf.adapter.GameViewHolder;
import com.game.motionelf.cache.AppManager;

class KeyNavListener implements View.OnKeyListener{
	final FragmentGMInstall owner;
	KeyNavListener(FragmentGMInstall fragmentGMInstall) {
		owner = fragmentGMInstall;
	}

		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			
			TVItemContainer itemContainer = (TVItemContainer) v;
			GameViewHolder holder = (GameViewHolder) itemContainer.getTag();
			int action = event.getAction();
			if (holder != null && action == KeyEvent.ACTION_DOWN) {
				//上键
				if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
					// Whether up or down is consumed comes from the holder's changeStateIfAllowed
					// result.
					return holder.changeStateIfAllowed(0);
				} 
				//下键
				else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
					return holder.changeStateIfAllowed(1);
				} 
				//左键
				else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT){
					// On the first tile of page 0 the left key is consumed, so focus does not
					// move.
					if(holder.getPosition() == 0 && owner.currentPage == 0)
						return true;
				}
				//确定键
				else if(event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER && holder.getItem() != null){
					// State 0 calls installLocal when the item's installed flag is set and
					// recordGameStart with its file path otherwise. Any other state opens the
					// delete dialog for that file.
					if (holder.state == 0) {
						if (holder.getItem().installed) {
							AppManager.getInstance().installLocal(holder.getItem().packageName, holder.getItem().name, false);
						} else {
							ActivityMotionelf.getInstance().recordGameStart(holder.getItem().packageName, holder.getItem().filePath, holder.getItem().name);
						}
					} else {
						ActivityMotionelf.getInstance().showDeleteApkDialog(holder.getItem().filePath);
					}
					return true;
				}
			}
			return false;
		}
}
