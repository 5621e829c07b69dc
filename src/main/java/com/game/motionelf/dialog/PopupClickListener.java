/*
 * Handles a click on a related-game tile. It hides the owning popup if that popup is showing, then
 * sends the tile's game to the owner's host handler as a what-1 message.
 */
package com.game.motionelf.dialog;

import android.os.Message;
import android.view.View;

import com.tormeren.layout.TVItemContainer;
import com.game.motionelf.adapter.RelatedItemHolder;

class PopupClickListener implements View.OnClickListener {
    final PopupDialogInfo owner;

    PopupClickListener(PopupDialogInfo dialog) {
        this.owner = dialog;
    }

    @Override
    public void onClick(View view) {

        this.owner.hideIfShown();

        RelatedItemHolder holder = (RelatedItemHolder) ((TVItemContainer) view).getTag();

        Message msg = new Message();
        msg.what = 1;
        msg.obj = holder.getGame();

        this.owner.hostHandler.sendMessage(msg);
    }
}
