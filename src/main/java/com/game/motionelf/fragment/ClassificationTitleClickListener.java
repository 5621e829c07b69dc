/*
 * Click handler for the classification title. It focuses the clicked view, stores it as the
 * fragment's focusView and sends an empty what=6 message to the main activity handler.
 */
package com.game.motionelf.fragment;

import android.view.View;

import com.common.helper.AppUtils;
import com.game.motionelf.activity.ActivityMotionelf;

class ClassificationTitleClickListener implements View.OnClickListener {

    final FragmentGameClassification owner;

    ClassificationTitleClickListener(FragmentGameClassification fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View view) {
        AppUtils.focusView(view, true);
        owner.focusView = view;
        ActivityMotionelf.getInstance().mainHandler.sendEmptyMessage(6);
    }
}
