/*
 * Routes the update dialog's two buttons to finishWithResult: the OK button passes 1, the cancel
 * button passes 0, and clicks on any other view are ignored.
 */
package com.game.motionelf.activity.manager;

import android.view.View;

class AppUpdateDialogClickListener implements View.OnClickListener {
	
	final ActivityAppUpdateDialog dialog;
    AppUpdateDialogClickListener(ActivityAppUpdateDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v) {
        if (v == dialog.okButton) 
        	dialog.finishWithResult(1);
        else if (v == dialog.cancelButton) 
        	dialog.finishWithResult(0);
    }
}
