/*
 * Click handler for ActivityTutorialStep2: it calls goNext only when the clicked view is the
 * activity's nextButton, compared by identity, and ignores other views.
 */
package com.mobile.activity.tutorial;

import android.view.View;

class Step2ClickListener implements View.OnClickListener
{
    final ActivityTutorialStep2 step2;

    Step2ClickListener(ActivityTutorialStep2 activity) {
        this.step2 = activity;
    }

    @Override
    public void onClick(View view)
    {
        if (this.step2.nextButton == view) {
            this.step2.goNext();
        }
    }
}
