/*
 * Keeps the application's list of live activities in step with their lifecycle, adding each one
 * when it is created and removing it when it is destroyed. It also calls a companion-kill helper
 * every time an activity resumes; the other callbacks do nothing.
 */
package com.game.motionelf;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.tormeren.broadcast.AppUtils;

class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {
    final ApplicationApp app;

    ActivityLifecycleListener(ApplicationApp application) {
        this.app = application;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        this.app.activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // This guard skips activities that were never recorded, such as any created before this
        // listener was registered.
        if (this.app.activities.contains(activity)) {
            this.app.activities.remove(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        AppUtils.killCompanionApp();
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }
}
