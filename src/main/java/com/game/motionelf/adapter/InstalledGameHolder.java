/*
 * Plain holder for the views of one installed-app row; InstalledGameAdapter fills it.
 */
package com.game.motionelf.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class InstalledGameHolder {
    View coverLayout;
    TextView nameText;
    ImageView iconImage;
}
