/*
 * Builds a full-screen popup with nine channel slots once, in the constructor, and then reuses it:
 * showChannels refills the slots for a game, and showPopup puts it on screen over the anchor view.
 * Slot clicks and focus changes go to ItemClickListener2 and ItemFocusListener, and a click on the
 * background goes to ResetClickListener. PopupHelper is given the internal PageMessageHandler.
 * popupController also serves as a lifetime flag: once dismissAll sets it to null, the show and
 * hide methods do nothing. There are two ways to hide: one also sends the hide message, the other
 * leaves that to the caller.
 */
package com.game.motionelf.popup;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.common.helper.AppUtils;
import com.tormeren.layout.TVItemContainer;
import com.game.motionelf.R;
import com.game.motionelf.adapter.ChannelItemsBinder;
import com.game.motionelf.b.GameProfile;
import com.game.motionelf.fragment.CDN;

import java.util.ArrayList;

/**
 * 下载渠道面板：列出一个游戏的下载渠道（官方、自有和各应用市场），选中一个后告诉外部 handler
 * （what 1，obj 为该渠道的 CDN）。关闭时发 what 0 "hide"。
 */
public class ChannelDownloadPopup {

    /**
     * Package-private, so other classes in this package can read it.
     */
    Context context;
    /**
     * Package-private, so other classes in this package can reach the caller's handler.
     */
    Handler handler;
    /**
     * The view the popup is shown against in showPopup.
     */
    private View anchorView;

    /**
     * Null after dismissAll; the show and hide methods check it before using it.
     */
    private PopupHelper popupController = null;
    private View popupView = null;
    private ChannelItemsBinder binder = null;
    /**
     * Raw list of the nine TVItemContainer slots in item_0 to item_8 order; showPopup walks it in
     * this order to pick the focus.
     */
    private ArrayList containers = new ArrayList();

    /**
     * These three are created by field initialisers, which run before the constructor body, so
     * they exist when initViews attaches them.
     */
    private View.OnClickListener itemClickListener = new ItemClickListener2(this);
    private View.OnFocusChangeListener itemFocusListener = new ItemFocusListener(this);
    private Handler popupHandler = new PageMessageHandler(this);

    public ChannelDownloadPopup(Context context, View anchorView, Handler handler) {
        this.context = context;
        this.anchorView = anchorView;
        this.handler = handler;
        initViews();
    }

    private void initViews() {
        // Screen size in pixels, used below to size the popup to the full display.
        DisplayMetrics dm = this.context.getResources().getDisplayMetrics();
        this.popupView = ((LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.popup_download_channel_1, null);
        // A click on the root layout outside the slots goes to ResetClickListener.
        this.popupView.findViewById(R.id.layout_root).setOnClickListener(new ResetClickListener(this));

        // The nine slot ids; this order becomes the order of containers.
        int[] ids = {R.id.item_0, R.id.item_1, R.id.item_2, R.id.item_3, R.id.item_4,
                R.id.item_5, R.id.item_6, R.id.item_7, R.id.item_8};
        for (int i = 0; i < ids.length; i++) {
            // The cast expects every id to be a TVItemContainer in popup_download_channel_1; a
            // missing id gives null and fails on the next line.
            TVItemContainer item = (TVItemContainer) this.popupView.findViewById(ids[i]);
            item.setOnClickListener(this.itemClickListener);
            item.setOnFocusChangeListener(this.itemFocusListener);
            this.containers.add(item);
        }
        this.binder = new ChannelItemsBinder(this.context);
        this.binder.b(this.containers);

        this.popupController = new PopupHelper(this.context);
        // PopupHelper gets the internal PageMessageHandler, not the caller's handler passed to the
        // constructor.
        this.popupController.setup(this.popupView, this.popupHandler);
        this.popupController.setSize(dm.widthPixels, dm.heightPixels);
    }

    /**
     * Fills the slots from the game's download addresses: official site first (its image is a
     * wide logo), then the own channel, then the stores. Channels without an address stay hidden.
     */
    public void showChannels(GameProfile game) {
        // Nine entries in a fixed order, one per slot: official, the own channel, then seven
        // stores.
        ArrayList channels = new ArrayList();
        // Drawable 0: this entry has no built-in icon and gets its image through setIconUrl
        // instead.
        CDN official = new CDN("官方", 0, game.getPackageName());
        official.setIconUrl(game.getMinOs());
        channels.add(official);
        // Empty name and drawable 0; only its address comes from the game.
        channels.add(new CDN("", 0, game.getSummary()));
        channels.add(new CDN(this.context.getString(R.string.new_channel_360), R.drawable.channel_icon_360, game.getPlatform()));
        channels.add(new CDN(this.context.getString(R.string.new_channel_91), R.drawable.channel_icon_91, game.getGenre()));
        channels.add(new CDN(this.context.getString(R.string.new_channel_dcn), R.drawable.channel_icon_dcn, game.getReleaseDate()));
        channels.add(new CDN(this.context.getString(R.string.new_channel_mi), R.drawable.channel_icon_mi, game.getHint()));
        channels.add(new CDN(this.context.getString(R.string.new_channel_mzw), R.drawable.channel_icon_mzw, game.getPublisher()));
        channels.add(new CDN(this.context.getString(R.string.new_channel_wdj), R.drawable.channel_icon_wdj, game.getTag()));
        channels.add(new CDN(this.context.getString(R.string.new_channel_uc), R.drawable.channel_icon_uc, game.getDownloadUrl()));
        this.binder.a(channels);
    }

    /**
     * Does nothing after dismissAll or while already on screen. Focus goes to the first channel
     * that is shown.
     */
    public void showPopup() {
        if (this.popupController == null) return;
        if (this.popupController.isShowing()) return;
        this.popupController.show(1, this.anchorView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Slots are checked in item_0 to item_8 order; if none is visible, nothing gets focus.
        for (int i = 0; i < this.containers.size(); i++) {
            View item = (View) this.containers.get(i);
            if (item.getVisibility() == View.VISIBLE) {
                AppUtils.requestFocusForce(item);
                break;
            }
        }
    }

    /**
     * Closes for good: later showPopup calls do nothing.
     */
    public void dismissAll() {
        if (this.popupController != null) {
            // Unlike hidePopup, this dismisses even when the popup is not showing, and it sends no
            // hide message.
            this.popupController.dismiss();
            this.popupController = null;
        }
    }

    /**
     * Closes without sending the hide message itself.
     */
    public void hidePopup() {
        // Does nothing when the popup is not showing.
        if (this.popupController != null && this.popupController.isShowing()) {
            this.popupController.dismiss();
        }
    }

    /**
     * Sends the hide message only when a popup was really on screen, so repeated calls notify at
     * most once per showing.
     */
    public void hidePopupAndNotify() {
        if (this.popupController != null && this.popupController.isShowing()) {
            this.popupController.dismiss();
            sendHideMessage();
        }
    }

    /**
     * Needs no popup: it touches only the outside handler, so it works even after dismissAll.
     */
    public void sendHideMessage() {
        Message msg = new Message();
        msg.what = 0;
        msg.obj = "hide";
        this.handler.sendMessage(msg);
    }
}
