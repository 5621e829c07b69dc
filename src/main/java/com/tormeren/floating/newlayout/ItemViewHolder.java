/*
 * Plain holder that pairs one list row's icon view with its label view.
 */
package com.tormeren.floating.newlayout;

import android.widget.ImageView;
import android.widget.TextView;

public class ItemViewHolder {
    ImageView icon;
    TextView label;

}
