/*
 * Click handler for ActivityTutorialStep3: it calls goNext only when the clicked view is that
 * activity's nextButton; clicks from any other view do nothing.
 */
package com.mobile.activity.tutorial;

import android.view.View;

class Step3ClickListener
        implements View.OnClickListener
{
    final ActivityTutorialStep3 step3;

    Step3ClickListener( ActivityTutorialStep3 activity )
    {
        this.step3 = activity;
    }

    @Override
    public void onClick( View view )
    {
        if (this.step3.nextButton == view) {
            this.step3.goNext();
        }
    }
}
