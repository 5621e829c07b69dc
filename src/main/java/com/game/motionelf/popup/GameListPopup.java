/*
 * Builds a full-screen overlay with five game slots once, in the constructor; setItems fills the
 * slots and show puts the overlay over the anchor view. A slot click hides the overlay, then
 * sendPressed reads the slot's RelatedItemHolder tag and posts the game to the caller's handler. A
 * click elsewhere only hides it. hide keeps the object reusable, while dismiss clears
 * popupController so later show and hide calls do nothing.
 */
package com.game.motionelf.popup;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.tormeren.layout.TVItemContainer;
import com.game.motionelf.R;
import com.game.motionelf.adapter.RelatedItemHolder;
import com.game.motionelf.adapter.RelatedItemsBinder;
import com.game.motionelf.fragment.FragmentDef;

import java.util.ArrayList;

/**
 * 游戏详情的礼包浮层：一排游戏（ProfileOption），按下其中一个时告诉外部 handler
 * （POPUP_PRESSED_MSG，obj 为该 ProfileOption），然后收起。
 */
public class GameListPopup {

    private Context context;
    private View anchorView;
    private Handler handler;

    private PopupHelper popupController = null;
    private View popupView = null;
    private RelatedItemsBinder binder = null;
    private ArrayList containers = new ArrayList();

    /**
     * Shared by all five slots; the game is found from the clicked view's tag, not from the
     * listener.
     */
    private View.OnClickListener itemClickListener = new GameListItemListener(this);

    public GameListPopup(Context context, View anchorView, Handler handler) {
        this.context = context;
        this.anchorView = anchorView;
        this.handler = handler;
        initViews();
    }

    private void initViews() {
        DisplayMetrics dm = this.context.getResources().getDisplayMetrics();
        this.popupView = ((LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.popup_game_relative, null);
        // Background clicks go to GameListCloseListener and only close the overlay.
        this.popupView.findViewById(R.id.layout_root).setOnClickListener(new GameListCloseListener(this));

        // The five slot ids; containers keeps this order.
        int[] ids = {R.id.item_0, R.id.item_1, R.id.item_2, R.id.item_3, R.id.item_4};
        for (int i = 0; i < ids.length; i++) {
            TVItemContainer item = (TVItemContainer) this.popupView.findViewById(ids[i]);
            item.setOnClickListener(this.itemClickListener);
            this.containers.add(item);
        }
        this.binder = new RelatedItemsBinder(this.context);
        this.binder.b(this.containers);

        this.popupController = new PopupHelper(this.context);
        // Given no handler, so PopupHelper's own notices have nowhere to go for this popup.
        this.popupController.setup(this.popupView, null);
        this.popupController.setSize(dm.widthPixels, dm.heightPixels);
    }

    public void setItems(ArrayList items) {
        this.binder.a(items);
    }

    /**
     * Does nothing after dismiss or while already on screen. Focus goes to the first game.
     */
    public void show() {
        if (this.popupController != null && !this.popupController.isShowing()) {
            this.popupController.show(1, this.anchorView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            this.binder.a();
        }
    }

    public void hide() {
        if (this.popupController != null) {
            // popupController is kept, so show works again later; hiding sends nothing to the
            // handler.
            this.popupController.dismiss();
        }
    }

    /**
     * Closes for good: later show calls do nothing.
     */
    public void dismiss() {
        if (this.popupController != null) {
            this.popupController.dismiss();
            this.popupController = null;
        }
    }

    void sendPressed(View view) {
        // The tag is expected to be a RelatedItemHolder; a tag of any other type would throw
        // ClassCastException here.
        RelatedItemHolder holder = (RelatedItemHolder) ((TVItemContainer) view).getTag();
        // An empty slot sends nothing, so clicking it only hides the popup, because the item
        // listener hides first.
        if (holder == null || holder.getGame() == null) {
            return;
        }
        Message msg = new Message();
        msg.what = FragmentDef.POPUP_PRESSED_MSG;
        msg.obj = holder.getGame();
        this.handler.sendMessage(msg);
    }
}
