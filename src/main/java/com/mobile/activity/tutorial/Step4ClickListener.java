/*
 * Click handler for ActivityTutorialStep4: a click on its nextButton calls goNext, which picks the
 * next screen by manufacturer; other views are ignored.
 */
package com.mobile.activity.tutorial;

import android.view.View;

class Step4ClickListener
        implements View.OnClickListener
{
    final ActivityTutorialStep4 step4;

    Step4ClickListener(ActivityTutorialStep4 activity) {
        this.step4 = activity;
    }

    @Override
    public void onClick(View view)
    {
        if (this.step4.nextButton == view) {
            this.step4.goNext();
        }
    }
}
