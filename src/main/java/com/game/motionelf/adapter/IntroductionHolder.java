/*
 * Plain holder of references to the parts of one introduction item view.
 */
package com.game.motionelf.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class IntroductionHolder
{
    View rootView;
    ImageView iconImage;
    TextView titleText;
    TextView subtitleText;
    View statusImage;
    ImageView selectorView;
    View leftView;
    View rightView;
}
