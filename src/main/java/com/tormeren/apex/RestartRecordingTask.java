/*
 * Puts the recording screen back into its stopped state: clears the activity's recording flag,
 * swaps the button image and label, and shows the flag animation instead of the recording one. It
 * changes views, so it runs on the UI thread.
 */
package com.tormeren.apex;

import android.view.View;

import com.game.motionelf.R;

class RestartRecordingTask implements Runnable
{
    final Apex_Activity_Setting_key_Make_Macro activity;

    RestartRecordingTask(Apex_Activity_Setting_key_Make_Macro macro)
    {
        this.activity = macro;
    }

    @Override
    public void run()
    {
        this.activity.recording = false;
        this.activity.restartImage.setBackgroundResource(R.drawable.apex_macro_restart);
        this.activity.makingAnimView.setVisibility(View.GONE);
        this.activity.flagAnimView.setVisibility(View.VISIBLE);
        this.activity.restartText.setText("重新录制");
    }
}
