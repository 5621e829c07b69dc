/*
 * Builds a popup from the popup_gm_right layout with four focusable button layouts and shows it
 * over an anchor view through PopupHelper. The constructor inflates the layout and gives all four
 * buttons the same key, click and focus listeners. showPopup displays it and focuses the ding
 * button. hideIfShown, also reached by releasing D-pad down, and message 100 on the internal
 * handler both send what 0 with obj "hide" to the caller's handler.
 */
package com.game.motionelf.popup;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.common.helper.AppUtils;
import com.tormeren.layout.TVRelativeLayout;
import com.game.motionelf.R;

/**
 * 右侧弹窗，包含四个可获取焦点的按钮
 */
public class RightPopup {

    /**
     * Null before initViews and again after dismissPopup; showPopup and hideIfShown check it first
     * and return without effect while it is null.
     */
    private PopupHelper popupController = null;
    private View popupView = null;
    TVRelativeLayout umLayout;
    TVRelativeLayout dingLayout;
    TVRelativeLayout dlLayout;
    TVRelativeLayout imLayout;

    ImageView umBg;
    ImageView umNormal;
    ImageView umSelected;
    ImageView dingBg;
    ImageView dingNormal;
    ImageView dingSelected;
    ImageView dlBg;
    ImageView dlNormal;
    ImageView dlSelected;
    ImageView imBg;
    ImageView imNormal;
    ImageView imSelected;

    /**
     * These field initializers, like clickListener further down, all run before the constructor
     * body, so initViews already sees non-null listeners.
     */
    private View.OnKeyListener keyListener = new PopupKeyListener(this);
    private View.OnFocusChangeListener focusListener = new PopupFocusListener(this);
    /**
     * A Handler made without a Looper argument binds to the looper of the constructing thread, so
     * RightPopup must be built on a thread that has one, such as the main thread.
     */
    private Handler popupHandler = new PopupHandler(this);

    Handler handler;
    private View anchorView;
    private Context context;

    public RightPopup(Context context, View anchorView, Handler handler) {
        this.context = context;
        this.anchorView = anchorView;
        this.handler = handler;
        initViews();
    }

    private void initViews() {
        DisplayMetrics dm = this.context.getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;

        // Inflated with no parent, so the root's layout parameters are not resolved against a
        // container; "layout_inflater" is the system service name for LayoutInflater.
        this.popupView = ((LayoutInflater) this.context
                .getSystemService("layout_inflater"))
                .inflate(R.layout.popup_gm_right, null);
        bindRootClick(this.popupView);

        dingLayout = (TVRelativeLayout) this.popupView.findViewById(R.id.ll_popu_dding);
        dingBg = (ImageView) this.popupView.findViewById(R.id.rl_pop_dding_bg);
        dingNormal = (ImageView) this.popupView.findViewById(R.id.iv_popu_dding_n);
        dingSelected = (ImageView) this.popupView.findViewById(R.id.iv_popu_dding_s);

        dlLayout = (TVRelativeLayout) this.popupView.findViewById(R.id.ll_popu_dl);
        dlBg = (ImageView) this.popupView.findViewById(R.id.rl_pop_dl_bg);
        dlNormal = (ImageView) this.popupView.findViewById(R.id.iv_popu_dl_n);
        dlSelected = (ImageView) this.popupView.findViewById(R.id.iv_popu_dl_s);

        imLayout = (TVRelativeLayout) this.popupView.findViewById(R.id.ll_popu_im);
        imBg = (ImageView) this.popupView.findViewById(R.id.rl_pop_im_bg);
        imNormal = (ImageView) this.popupView.findViewById(R.id.iv_popu_im_n);
        imSelected = (ImageView) this.popupView.findViewById(R.id.iv_popu_im_s);

        umLayout = (TVRelativeLayout) this.popupView.findViewById(R.id.ll_popu_um);
        umBg = (ImageView) this.popupView.findViewById(R.id.rl_pop_um_bg);
        umNormal = (ImageView) this.popupView.findViewById(R.id.iv_popu_um_n);
        umSelected = (ImageView) this.popupView.findViewById(R.id.iv_popu_um_s);

        dingLayout.setOnKeyListener(this.keyListener);
        dlLayout.setOnKeyListener(this.keyListener);
        imLayout.setOnKeyListener(this.keyListener);
        umLayout.setOnKeyListener(this.keyListener);

        dingLayout.setOnClickListener(this.clickListener);
        dlLayout.setOnClickListener(this.clickListener);
        imLayout.setOnClickListener(this.clickListener);
        umLayout.setOnClickListener(this.clickListener);

        dingLayout.setOnFocusChangeListener(this.focusListener);
        dlLayout.setOnFocusChangeListener(this.focusListener);
        imLayout.setOnFocusChangeListener(this.focusListener);
        umLayout.setOnFocusChangeListener(this.focusListener);

        this.popupController = new PopupHelper(this.context);
        this.popupController.setup(this.popupView, this.popupHandler);
        this.popupController.setSize(screenWidth, screenHeight);
    }

    /**
     * Though declared after initViews, this field initializer runs before the constructor body, so
     * the setOnClickListener calls in initViews receive this instance.
     */
    public View.OnClickListener clickListener = new ChannelClickListener(this);

    /**
     * Nothing recreates the helper, so after this call the RightPopup cannot be shown again;
     * unlike hideIfShown, no hide message is sent.
     */
    public void dismissPopup() {
        if (this.popupController != null) {
            this.popupController.dismiss();
            this.popupController = null;
        }
    }

    public void bindRootClick(View rootView) {
        rootView.findViewById(R.id.layout_root).setOnClickListener(
                new CloseClickListener(this));
    }

    public void showPopup() {
        if (this.popupController == null) return;
        if (this.popupController.isShowing()) return;
        // 49 = Gravity.TOP | Gravity.CENTER_HORIZONTAL
        this.popupController.show(0, this.anchorView, 49, 0, 0);
        // Focus is forced onto the ding button at once, and RequestFocusRunnable runs 500 ms later
        // on a Handler of the calling thread, so showPopup needs a thread with a Looper.
        AppUtils.requestFocusForce(this.dingLayout);
        new Handler().postDelayed(new RequestFocusRunnable(this), 500L);
    }

    /**
     * Sends the hide message only when the popup was actually showing, so a second call does
     * nothing.
     */
    public void hideIfShown() {
        if (this.popupController == null) return;
        if (!this.popupController.isShowing()) return;
        this.popupController.dismiss();
        sendHideMessage();
    }

    /**
     * PopupHandler calls this for message 100 as well; on that path the popup is only reported as
     * hidden, not dismissed.
     */
    public void sendHideMessage() {
        Message msg = new Message();
        msg.what = 0;
        msg.obj = "hide";
        this.handler.sendMessage(msg);
    }
}
