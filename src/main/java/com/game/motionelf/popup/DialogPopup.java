/*
 * Builds the dialog view once in the constructor and reuses it; showDialog relabels it and shows
 * it centred on the anchor. Answers reach the caller's handler through sendResult: from
 * DialogButtonClickListener on a button press, and from DialogHideHandler when PopupHelper reports
 * a dismiss. After dismiss() the object cannot be shown again.
 */
package com.game.motionelf.popup;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.common.helper.AppUtils;
import com.game.motionelf.R;

/**
 * 确认对话框：一段提示和取消、确定两个按钮。取消回复 what 0，确定回复 what 1。
 */
public class DialogPopup {

    private Context context;
    private View anchorView;
    private Handler handler;

    private PopupHelper popupController = null;
    private View popupView = null;
    private TextView messageView = null;
    /**
     * Package-private so DialogButtonClickListener can compare the clicked view with it.
     */
    Button cancelButton = null;
    Button confirmButton = null;

    /**
     * Field initialisers run before the constructor body, so both listeners exist when initViews
     * attaches them.
     */
    private Handler popupHandler = new DialogHideHandler(this);
    private View.OnClickListener clickListener = new DialogButtonClickListener(this);

    public DialogPopup(Context context, View anchorView, Handler handler) {
        this.context = context;
        this.anchorView = anchorView;
        this.handler = handler;
        initViews();
    }

    private void initViews() {
        DisplayMetrics dm = this.context.getResources().getDisplayMetrics();
        this.popupView = ((LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.popup_main_dialog, null);
        this.messageView = (TextView) this.popupView.findViewById(R.id.tv_title);
        this.cancelButton = (Button) this.popupView.findViewById(R.id.btn_cancel);
        this.confirmButton = (Button) this.popupView.findViewById(R.id.btn_confirm);
        this.cancelButton.setOnClickListener(this.clickListener);
        this.confirmButton.setOnClickListener(this.clickListener);

        this.popupController = new PopupHelper(this.context);
        this.popupController.setup(this.popupView, this.popupHandler);
        this.popupController.setSize(dm.widthPixels, dm.heightPixels);
    }

    public void showDialog(String message, String cancel, String confirm) {
        this.messageView.setText(message);
        this.cancelButton.setText(cancel);
        this.confirmButton.setText(confirm);
        // The labels are always updated; showing and focusing are skipped while the dialog is
        // already on screen or after dismiss.
        if (this.popupController != null && !this.popupController.isShowing()) {
            this.popupController.show(4, this.anchorView, Gravity.CENTER, 0, 0);
            // Focus starts on confirm, so an immediate click answers 1.
            AppUtils.requestFocusForce(this.confirmButton);
        }
    }

    public void dismiss() {
        if (this.popupController != null) {
            PopupHelper controller = this.popupController;
            // Clearing the field before dismissing makes isActive false before PopupHelper's
            // dismiss notice is handled, so no cancel is sent for it.
            this.popupController = null;
            controller.dismiss();
        }
    }

    /**
     * False once dismiss() ran, so its own dismiss notice is not taken for a cancel.
     */
    boolean isActive() {
        return this.popupController != null;
    }

    /**
     * 0 = 取消（包括返回键关闭），1 = 确定。
     */
    public void sendResult(int what) {
        // The message carries no obj; the answer is only in what.
        Message msg = new Message();
        msg.what = what;
        this.handler.sendMessage(msg);
    }
}
