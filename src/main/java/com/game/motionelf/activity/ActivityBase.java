package com.game.motionelf.activity;

import android.app.Activity;

/** Base of the app's plain screens. */
public class ActivityBase extends Activity {
}
