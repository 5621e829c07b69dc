/*
 * Resets the recording state and switches the recording screen to its active look.
 */
package com.tormeren.apex;

import android.view.View;

import com.game.motionelf.R;

class StartRecordingTask implements Runnable
{
    final Apex_Activity_Setting_key_Make_Macro activity;

    StartRecordingTask(Apex_Activity_Setting_key_Make_Macro macro)
    {
        this.activity = macro;
    }

    @Override
    public void run()
    {
        // resetCount(0) comes first, so the empty setItems below sees a count equal to lastSize
        // and neither starts the timer nor calls onFull. Timing begins when the first step
        // arrives.
        this.activity.adapter.resetCount(0);
        this.activity.recording = true;
        this.activity.restartImage.setBackgroundResource(R.drawable.apex_macro_stop);
        this.activity.makingAnimView.setVisibility(View.VISIBLE);
        this.activity.flagAnimView.setVisibility(View.GONE);
        this.activity.restartText.setText("停止录制");
        this.activity.countView.setText("已录制的宏动作：0个");
        this.activity.actions.clear();
        this.activity.adapter.setItems(this.activity.actions);
        this.activity.lastTime = 0;
        this.activity.actionCount = 0;
        this.activity.lastButtons.clear();
    }
}
