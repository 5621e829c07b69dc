/*
 * On any click, starts the in-app web view activity and hands it a fixed page address under the
 * path extra. The mapping test activity serves as the launch context.
 */
package com.mobile.activity;

import android.content.Intent;
import android.view.View;

import com.tormeren.floating.ActivityX5WebView;

final class WebViewOpenClickListener implements View.OnClickListener {
    final mobile_activity_gamepad_test_mapping activity;

    WebViewOpenClickListener(mobile_activity_gamepad_test_mapping activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent webIntent = new Intent(activity, ActivityX5WebView.class);
        webIntent.putExtra("path", "http://www.gamepad-vendor.example/video/tz/a.php?id=8");
        activity.startActivity(webIntent);
    }
}
