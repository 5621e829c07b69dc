/*
 * Handles taps on the game list, where each row view carries a MyGameHolder tag whose AppInfo
 * decides the action. The entry whose package name is "click_add_game" opens the add-game screen.
 * Any other entry is handed to AppManager with its package name and file path.
 */
package com.game.motionelf.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.game.motionelf.adapter.MyGameHolder;
import com.game.motionelf.cache.AppManager;
import com.game.motionelf.b.AppInfo;

class GameListItemClickListener implements OnItemClickListener {
    final MyGamesFragment gameList;

    GameListItemClickListener(MyGamesFragment fragment) {
        this.gameList = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // A null view, tag or info ends the click without doing anything, so a row with no bound
        // holder is inert.
        if (view != null) {
            MyGameHolder holder = (MyGameHolder) view.getTag();
            if (holder != null) {
                AppInfo info = holder.getInfo();
                if (info != null) {
                    if (info.packageName.equals("click_add_game")) {
                        this.gameList.openAddGame();
                    } else {
                        AppManager.getInstance().installLocal(info.packageName, info.filePath, false);
                    }
                }
            }
        }
    }
}
