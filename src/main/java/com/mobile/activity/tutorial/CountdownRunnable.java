/*
 * Posted on ActivityTutorialStep5.handler about once a second. Each run writes the seconds left
 * into nextButton and lets tickCountdown schedule the next run; once countdown is negative, it
 * enables the button with its normal label instead.
 */
package com.mobile.activity.tutorial;

import com.game.motionelf.R;

class CountdownRunnable implements Runnable
{
    final ActivityTutorialStep5 step5;

    CountdownRunnable(ActivityTutorialStep5 activity) {
        this.step5 = activity;
    }

    @Override
    public void run()
    {
        // Example: the run at 0 shows 0 and tickCountdown makes it -1; the following run lands
        // here and unlocks the button.
        if (this.step5.countdown < 0)
        {
            this.step5.nextButton.setEnabled(true);
            String str = this.step5.getResources().getString(R.string.phone_tutorial_next);
            this.step5.nextButton.setText(str);

        } else {

            String str = this.step5.getResources().getString(R.string.phone_tutorial_next_cd);

            this.step5.nextButton.setText(String.format(str, new Object[] { Integer.valueOf(this.step5.countdown) }));
            this.step5.tickCountdown();
        }
    }
}
