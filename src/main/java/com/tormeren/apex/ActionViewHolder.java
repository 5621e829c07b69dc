/*
 * Caches a step row's child views, found once at inflation, so rebinding skips findViewById.
 */
package com.tormeren.apex;

import android.view.View;
import android.widget.TextView;

public class ActionViewHolder
{
    View contentLayout;
    TextView contentView;
    View endLayout;
    TextView numberView;
    TextView timeView;
    View timeAnimationView;
}
