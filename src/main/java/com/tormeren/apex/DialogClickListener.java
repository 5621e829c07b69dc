/*
 * Closes the dialog activity with a result chosen by the clicked view: 0 for cancel, 1 for confirm
 * or OK. Other views do nothing.
 */
package com.tormeren.apex;

import android.view.View;

import com.game.motionelf.R;

class DialogClickListener implements View.OnClickListener
{
    final Apex_Activity_MyDialog dialog;

    DialogClickListener(final Apex_Activity_MyDialog dialog)
    {
        this.dialog = dialog;
    }

    public void onClick(final View view)
    {
        switch (view.getId())
        {
            case R.id.tv_cancel:
            {
                this.dialog.finishWithResult(0);
                break;
            }
            case R.id.tv_confirm:
            {
                this.dialog.finishWithResult(1);
                break;
            }
            case R.id.tv_ok:
            {
                this.dialog.finishWithResult(1);
                break;
            }
            default:
                break;
        }
    }
}
