package com.game.motionelf.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.common.helper.AppUtils;
import com.game.motionelf.activity.ActivityMotionelf;
import com.game.motionelf.b.MatchRange;
import com.game.motionelf.cache.AppManager;

/**
 * A "more" tile carries its MatchRange as tag. The first tile of a row is the category header
 * (end = category type): it opens the classification of that category (what 5, type = category
 * id, maintype = category type). The other tiles are games (end 2): they open the detail (what 2,
 * gameid = start).
 */
class GameTypeClickListener implements View.OnClickListener
{
    final PromotionFragment fragment;

    GameTypeClickListener(PromotionFragment promotionfragment1)
    {
        fragment = promotionfragment1;
    }

    @Override
    public void onClick(View view)
    {
        AppUtils.focusView(view, true);
        // The click is reported before the tag check, so tiles without a MatchRange are reported
        // too.
        fragment.sendClickMessage(view);
        if (!(view.getTag() instanceof MatchRange) || ActivityMotionelf.getInstance() == null)
        {
            return;
        }
        MatchRange app = (MatchRange) view.getTag();
        Bundle bundle = new Bundle();
        Message message = new Message();
        // end 2 is reserved for games. Every other end value is read as a category type, so a
        // header must never carry type 2 or it would open as a detail.
        if (app.end == 2)
        {
            bundle.putInt("gameid", app.start);
            message.what = 2;
            AppManager.getInstance().reportGameDetail(app.start, app.hint, "promotion");
        } else
        {
            // Example: a header with start 7 and end 1 sends type 7 and maintype 1.
            bundle.putInt("type", app.start);
            bundle.putInt("maintype", app.end);
            message.what = 5;
            AppManager.getInstance().reportRecommendMore(app.hint);
        }
        message.obj = bundle;
        ActivityMotionelf.getInstance().mainHandler.sendMessage(message);
    }
}
