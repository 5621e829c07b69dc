package com.mobile.activity;

import android.view.View;

class HelpPairClickListener implements View.OnClickListener {

    final mobile_activity_help_x9_pair owner;

    HelpPairClickListener(mobile_activity_help_x9_pair activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(View view) {
        // Clicks from any view other than the back button do nothing.
        if (view == owner.backButton) {
            owner.closeActivity();
        }
    }
}
