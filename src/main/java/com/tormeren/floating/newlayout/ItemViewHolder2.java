/*
 * Plain holder that pairs a list row's icon ImageView with its label TextView.
 */
package com.tormeren.floating.newlayout;

import android.widget.ImageView;
import android.widget.TextView;

public class ItemViewHolder2 {
     ImageView icon;
     TextView label;
}
