/*
 * Click handler for the rename dialog. Confirm rejects a blank name with a toast and keeps the
 * dialog open; otherwise it returns result 1 and the trimmed text under content. Cancel returns
 * result 0. Both close with the scale animation and RESULT_OK, so callers must read the result
 * extra to tell them apart.
 */
package com.tormeren.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.tormeren.broadcast.AppUtils;
import com.game.motionelf.R;

class RenameDialogClickListener implements View.OnClickListener {
    final Activity_Dialog_Rename dialog;

    RenameDialogClickListener(Activity_Dialog_Rename activity_dialog_rename) {
        dialog = activity_dialog_rename;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            default:
                // Other views return before any result is set, so the dialog stays open.
                return;

            case R.id.tv_confirm:
                // Trimming first means a name made only of spaces counts as empty.
                if (dialog.contentEdit.getText().toString().trim().length() == 0) {
                    AppUtils.showToast("\u540D\u79F0\u4E0D\u80FD\u4E3A\u7A7A");
                    return;
                } else {
                    intent.putExtra("result", 1);
                    intent.putExtra("content", dialog.contentEdit.getText().toString().trim());
                    dialog.setResult(Activity.RESULT_OK, intent);
                    dialog.finish();
                    dialog.overridePendingTransition(R.anim.scale_in, R.anim.scale_out);
                    return;
                }

            case R.id.tv_cancel:
                intent.putExtra("result", 0);
                break;
        }
        dialog.setResult(Activity.RESULT_OK, intent);
        dialog.finish();
        dialog.overridePendingTransition(R.anim.scale_in, R.anim.scale_out);
    }
}
