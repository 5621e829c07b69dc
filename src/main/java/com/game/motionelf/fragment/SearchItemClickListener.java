/*
 * Turns a tap on a search result into a request to open that game's detail page, and reports the
 * opening with the source tag "search".
 */
package com.game.motionelf.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.game.motionelf.activity.ActivityMotionelf;
import com.game.motionelf.b.GroupItem;
import com.game.motionelf.cache.AppManager;

/**
 * A found game opens its detail: what 2 with its id as "gameid" to the activity's main handler.
 */
class SearchItemClickListener implements AdapterView.OnItemClickListener {

    final FragmentGameSearch owner;

    SearchItemClickListener(FragmentGameSearch fragment) {
        owner = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        GroupItem item = (GroupItem) parent.getItemAtPosition(position);
        // Rows with no item, or with a rank of zero or less, do nothing; the rank is what goes out
        // as the game id.
        if (item != null && item.getRank() > 0) {
            Bundle bundle = new Bundle();
            bundle.putInt("gameid", item.getRank());
            Message m = new Message();
            m.what = 2;
            m.obj = bundle;
            ActivityMotionelf.getInstance().mainHandler.sendMessage(m);
            // sendMessage only queues the message, so the detail request is already posted when
            // this report runs.
            AppManager.getInstance().reportGameDetail(item.getRank(), item.getTitle(), "search");
        }
    }
}
