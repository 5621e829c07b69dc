/*
 * Click handler for game tiles in the classification fragment. It focuses the clicked view, sends
 * what=2 to the fragment's messageHandler and stores the view as focusView. When the tile's holder
 * carries a game, it sends a what=2 message with a "gameid" Bundle to the main activity handler
 * and reports the detail view under the "category" source.
 */
package com.game.motionelf.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.common.helper.AppUtils;
import com.tormeren.layout.TVItemContainer;
import com.game.motionelf.activity.ActivityMotionelf;
import com.game.motionelf.adapter.GameItemHolder2;
import com.game.motionelf.b.PageItem;
import com.game.motionelf.cache.AppManager;

class ClassificationItemClickListener implements View.OnClickListener {

    final FragmentGameClassification owner;

    ClassificationItemClickListener(FragmentGameClassification fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View view) {
        AppUtils.focusView(view, true);
        owner.messageHandler.sendEmptyMessage(2);
        owner.focusView = view;
        // The view must be a TVItemContainer tagged with a GameItemHolder2, or the casts throw.
        GameItemHolder2 holder = (GameItemHolder2) ((TVItemContainer) view).getTag();
        if (holder != null) {
            PageItem info = holder.getInfo();
            if (info != null) {
                // A negative id stops here, so no message is sent and nothing is reported.
                if (info.getId() >= 0) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("gameid", info.getId());
                    Message message = new Message();
                    message.what = 2;
                    message.obj = bundle;
                    ActivityMotionelf.getInstance().mainHandler.sendMessage(message);
                    AppManager.getInstance()
                            .reportGameDetail(info.getId(), info.getName(), "category");
                }
            }
        }
    }
}
