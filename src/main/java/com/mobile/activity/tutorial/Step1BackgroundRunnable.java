/*
 * Loads the step 1 background bitmap into the iv_bg image view of ActivityTutorialStep1. It must
 * run on the main thread after the layout has been set, because it looks up and changes a view.
 */
package com.mobile.activity.tutorial;

import android.widget.ImageView;

import com.common.helper.AppUtils;
import com.game.motionelf.R;

class Step1BackgroundRunnable implements Runnable
{
    final ActivityTutorialStep1 step1;

    Step1BackgroundRunnable( ActivityTutorialStep1 activity )
    {
        step1 = activity;
    }

    @Override
    public void run()
    {
        ((ImageView)this.step1.findViewById(R.id.iv_bg)).setImageBitmap(AppUtils.loadRawBitmap(this.step1, R.drawable.phone_tutorial_1));
    }
}
