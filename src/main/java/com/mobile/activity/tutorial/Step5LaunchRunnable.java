/*
 * Posted by showHelpThenLaunch 500 ms after the help image starts; it calls launchGame on
 * ActivityTutorialStep5.
 */
package com.mobile.activity.tutorial;

class Step5LaunchRunnable implements Runnable
{
    Step5LaunchRunnable(ActivityTutorialStep5 activity)
    {
        this.step5 = activity;
    }

    final ActivityTutorialStep5 step5;

    @Override
    public void run()
    {
        this.step5.launchGame();
    }
}
