/*
 * Long-press handler for the games grid: it reads the AppInfo from the pressed cell's MyGameHolder
 * tag and either shows a short hint toast for the add-game tile or stores the package and opens
 * the delete-confirm dialog.
 */
package com.game.motionelf.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.game.motionelf.adapter.MyGameHolder;
import com.game.motionelf.b.AppInfo;

class GameLongClickListener implements AdapterView.OnItemLongClickListener {
	final MyGamesFragment owner;

	GameLongClickListener(MyGamesFragment fragment) {
		this.owner = fragment;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		if (view != null) {
			MyGameHolder viewHolder = (MyGameHolder) view.getTag();
			if (viewHolder != null) {
				AppInfo info = viewHolder.getInfo();
				if (info != null) {
					if (info.packageName.equals("click_add_game")) {
						Toast.makeText(this.owner.context, "请单击添加其他游戏", 0).show();
					} else {
						// Kept on the fragment in pendingPackage, which requestGameInfo also
						// reads.
						this.owner.pendingPackage = info.packageName;
						this.owner.showDeleteDialog();
					}
				}
			}
		}
		// Returns true even when no branch ran, so the long press is always consumed and no click
		// follows it.
		return true;
	}
}
