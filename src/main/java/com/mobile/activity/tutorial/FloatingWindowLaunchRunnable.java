/*
 * Wraps ActivityTutorialFloatingWindowS.launchGame in a Runnable, so it can be posted to a Handler
 * and run later on that handler's thread.
 */
package com.mobile.activity.tutorial;

class FloatingWindowLaunchRunnable implements Runnable
{
    final ActivityTutorialFloatingWindowS floatingWindow;

    FloatingWindowLaunchRunnable( ActivityTutorialFloatingWindowS activity) {

        this.floatingWindow = activity;
    }

    @Override
    public void run()
    {
        this.floatingWindow.launchGame();
    }
}
