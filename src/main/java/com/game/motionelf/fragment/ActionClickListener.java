package com.game.motionelf.fragment;

import android.view.View;

import com.common.helper.AppUtils;
import com.game.motionelf.adapter.CardHolder;
import com.game.motionelf.b.AppEntry;
import com.game.motionelf.cache.AppManager;

/**
 * A game-line tile runs its entry's action: the entry's type and value (a web address or a game
 * id) go to AppManager.respondToActionData.
 */
class ActionClickListener implements View.OnClickListener
{
    final PromotionFragment fragment;

    ActionClickListener(PromotionFragment promotionfragment1)
    {
        fragment = promotionfragment1;
    }

    @Override
    public void onClick(View view)
    {
        // Focus moves to the tile before anything else runs.
        AppUtils.focusView(view, true);
        fragment.sendClickMessage(view);
        Object tag = view.getTag();
        // A tag that is not a CardHolder with an item only sends the click message.
        if (tag instanceof CardHolder && ((CardHolder) tag).getItem() != null)
        {
            AppEntry entry = ((CardHolder) tag).getItem();
            // The click is reported before the action runs.
            AppManager.getInstance().reportRecommendClick(entry.getName());
            // ActionData gets the entry's id and then its icon URL, in that order.
            AppManager.getInstance().respondToActionData(
                    new ActionData(entry.getId(), entry.getIconUrl()), fragment.context);
        }
    }
}
