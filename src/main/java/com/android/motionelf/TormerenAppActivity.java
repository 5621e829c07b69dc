package com.android.motionelf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Brings the app's own start screen back to the front (after the key-mapping test) and closes.
 */
public class TormerenAppActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (intent != null) {
            // NEW_TASK and CLEAR_TOP bring the existing start screen forward and drop screens
            // above it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        // Closes even when the package has no launch intent.
        finish();
    }
}
