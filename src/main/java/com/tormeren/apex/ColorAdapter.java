/*
 * Adapter over an array of drawable resource ids, each shown as a cell background, with one extra
 * cell at the end that shows a fixed drawable.
 */
package com.tormeren.apex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.game.motionelf.R;

public class ColorAdapter extends BaseAdapter
{
    private Context context;
    private int[] colors;

    public ColorAdapter(Context context, int[] colors)
    {
        this.context = context;
        this.colors = colors;
    }

    public int getCount()
    {
        // One more than the array length, for the fixed final cell.
        return colors.length + 1;
    }

    /**
     * Valid only for positions below colors.length, because the extra final cell has no entry.
     */
    public Object getItem(int i)
    {
        return colors[i];
    }

    public long getItemId(int i)
    {
        return i;
    }

    public View getView(int i, View view, ViewGroup viewGroup)
    {
        ColorViewHolder colorViewHolder;
        if (view == null)
        {
            view = LayoutInflater.from(context).inflate(R.layout.apex_item_color, null);
            colorViewHolder = new ColorViewHolder();
            colorViewHolder.colorView = (ImageView)view.findViewById(R.id.image_color);
            view.setTag(colorViewHolder);
        }
        else
        {
            colorViewHolder = (ColorViewHolder)view.getTag();
        }
        // Position colors.length is the extra cell.
        if (i == colors.length)
        {
            colorViewHolder.colorView.setBackgroundResource(R.drawable.apex_bg_led_8);
        }
        else
        {
            colorViewHolder.colorView.setBackgroundResource(colors[i]);
        }
        return view;
    }
}
