/*
 * Click handler for the horizontal dialog's buttons: cancel finishes it with result 0, while
 * confirm and ok both finish with 1.
 */
package com.tormeren.android.activity;

import android.view.View;

import com.game.motionelf.R;

class DialogButtonClickListener implements View.OnClickListener {
    final Activity_Dialog_Horizontal dialog;

    DialogButtonClickListener(Activity_Dialog_Horizontal activity_dialog_horizontal) {
        dialog = activity_dialog_horizontal;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Clicks from any other view are ignored and leave the dialog open.
            default:
                break;

            case R.id.tv_cancel:
                dialog.finishWithResult(0);
                break;

            case R.id.tv_confirm:
                dialog.finishWithResult(1);
                break;

            case R.id.tv_ok:
                dialog.finishWithResult(1);
                break;
        }
    }
}
