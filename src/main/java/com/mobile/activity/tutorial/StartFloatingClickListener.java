/*
 * Routes clicks for ActivityTutorialStartFloating: only its backButton reacts, by calling
 * handleExit, and clicks on any other view do nothing.
 */
package com.mobile.activity.tutorial;

import android.view.View;

class StartFloatingClickListener
        implements View.OnClickListener
{
    final ActivityTutorialStartFloating startFloating;

    StartFloatingClickListener(ActivityTutorialStartFloating activity)
    {
        this.startFloating = activity;
    }

    @Override
    public void onClick(View view)
    {
        if (startFloating.backButton == view) {
            this.startFloating.handleExit();
        }
    }
}
