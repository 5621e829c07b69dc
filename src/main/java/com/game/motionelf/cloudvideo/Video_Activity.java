/*
 * Activity that adds nothing to the platform base class.
 */
package com.game.motionelf.cloudvideo;

import android.app.Activity;

public class Video_Activity extends Activity {
}
