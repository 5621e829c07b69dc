/*
 * Advances ActivityTutorialStep1 to step 2 only when its installChecked flag is true and the
 * clicked view is its nextButton; otherwise the click is dropped.
 */
package com.mobile.activity.tutorial;

import android.view.View;

class Step1ClickListener implements View.OnClickListener {
    final ActivityTutorialStep1 step1;

    Step1ClickListener( ActivityTutorialStep1 activity ) { step1 = activity; }

    @Override
    public void onClick( View view )
    {
        if ((this.step1.installChecked) && (this.step1.nextButton == view)) {
            this.step1.goToStep2();
        }
    }
}
