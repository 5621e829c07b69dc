/*
 * Wraps a popup inflated from popup_dialog_info that is shown against an anchor view and reports
 * to a host Handler. The constructor stores the context, anchor and handler, then builds the
 * popup, sizes it and wires its root click listener. Listener classes in this package read
 * hostHandler directly: a tile click sends what 1 with a game, and closing through
 * dismissAndNotify sends what 0 with "hide". Once dismiss has run the popup reference is null, so
 * show, hideIfShown and dismissAndNotify then do nothing.
 */
package com.game.motionelf.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.game.motionelf.R;
import com.game.motionelf.popup.PopupHelper;

public class PopupDialogInfo {

    private Context context = null;
    private PopupHelper popup = null;
    private View contentView = null;
    private TextView titleView = null;
    private TextView subtitleView = null;
    private View anchorView = null;

    private View.OnKeyListener keyListener = new PopupKeyListener(this);
    private View.OnClickListener clickListener = new PopupClickListener(this);

    Handler hostHandler = null;

    public PopupDialogInfo(Context context, View anchorView, Handler handler) {
        this.context = context;
        this.anchorView = anchorView;
        this.hostHandler = handler;

        initPopup();
    }

    private void bindTitleViews(View rootView) {
        this.titleView = ((TextView) rootView.findViewById(R.id.iv_title));
        this.subtitleView = ((TextView) rootView.findViewById(R.id.iv_title2));
    }

    private void initPopup() {
        // The popup is sized to the display's full pixel width and height, read from the current
        // resources.
        DisplayMetrics metrics = this.context.getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        this.contentView = ((LayoutInflater) context.getSystemService((Context.LAYOUT_INFLATER_SERVICE)))
                .inflate(R.layout.popup_dialog_info, null);
        setRootClickListener(contentView);
        bindTitleViews(contentView);
        this.popup = new PopupHelper(this.context);
        this.popup.setup(contentView, popupHandler);
        this.popup.setSize(width, height);
    }

    public void dismiss() {
        if (this.popup != null) {
            this.popup.dismiss();
            this.popup = null;
        }
    }

    public void setRootClickListener(View rootView) {
        rootView.findViewById(R.id.layout_root).setOnClickListener(new RootClickListener(this));
    }

    public void setTitle(String title) {
        this.titleView.setText(title);
    }

    public void show() {
        if ((this.popup != null) && (!this.popup.isShowing())) {
            // Shown at the bottom centre of the anchor view
            popup.show(1, anchorView, android.view.Gravity.BOTTOM | android.view.Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    public void hideIfShown() {
        if ((this.popup != null) && (this.popup.isShowing())) {

            // Unlike dismissAndNotify, this closes the popup without telling the host handler.
            this.popup.dismiss();
        }
    }

    public void dismissAndNotify() {
        if ((this.popup != null) && (this.popup.isShowing())) {
            this.popup.dismiss();

            sendHideMessage();

        }
    }

    public void sendHideMessage() {
        Message msg = new Message();
        msg.what = 0;
        msg.obj = "hide";
        this.hostHandler.sendMessage(msg);
    }

    /**
     * Java runs every field initializer before the constructor body, so this handler already
     * exists when initPopup passes it to setup.
     */
    private Handler popupHandler = new PopupHandler(this);
}
