package com.game.motionelf.activity;

import android.support.v4.app.FragmentActivity;

/** Base of the screens that hold support fragments. */
public class ActivityFragmentBase extends FragmentActivity {
}
