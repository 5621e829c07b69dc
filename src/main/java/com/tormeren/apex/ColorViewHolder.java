/*
 * Caches a color cell's image view so recycled cells skip findViewById.
 */
package com.tormeren.apex;

import android.widget.ImageView;

class ColorViewHolder
{
    ImageView colorView;
}
