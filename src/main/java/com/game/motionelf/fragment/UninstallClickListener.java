/*
 * Click handler for installed-app cards. It sends what=2 to the uninstall fragment's parentHandler
 * and focuses the card. When the card's holder carries an item, it asks the main activity to show
 * the uninstall dialog for that item's packageName.
 */
package com.game.motionelf.fragment;

import android.view.View;

import com.common.helper.AppUtils;
import com.tormeren.layout.TVItemContainer;
import com.game.motionelf.activity.ActivityMotionelf;
import com.game.motionelf.adapter.AppCardViewHolder;

class UninstallClickListener implements View.OnClickListener {

    final FragmentGMUninstall owner;

    UninstallClickListener(FragmentGMUninstall fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View view) {
        if (view == null)
            return;
        owner.parentHandler.sendEmptyMessage(2);
        AppUtils.focusView(view, true);
        TVItemContainer container = (TVItemContainer) view;
        if (container == null)
            return;
        AppCardViewHolder holder = (AppCardViewHolder) container.getTag();
        // Without a holder or item no dialog opens, but the message and focus change have already
        // been applied.
        if (holder == null)
            return;
        if (holder.getItem() != null) {
            ActivityMotionelf.getInstance().showUninstallDialog(holder.getItem().packageName);
        }
    }
}
