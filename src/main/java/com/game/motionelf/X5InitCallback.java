/*
 * Passed to the X5 web core pre-initialization; both completion callbacks ignore their
 * notifications, including the view result flag.
 */
package com.game.motionelf;

import com.tencent.smtt.sdk.QbSdk;

class X5InitCallback implements QbSdk.PreInitCallback {
    final ApplicationApp app;

    X5InitCallback(ApplicationApp application) {
        this.app = application;
    }

    @Override
    public void onCoreInitFinished() {
    }

    @Override
    public void onViewInitFinished(boolean result) {
    }
}
