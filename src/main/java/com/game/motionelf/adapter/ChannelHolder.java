/*
 * Holds the views of one channel slot and the ChannelEntry bound to it. ChannelItemsBinder creates
 * it once per slot view and keeps it in the view's tag. setSelected shows exactly one of the two
 * state images and switches the name colour to match.
 */
package com.game.motionelf.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.game.motionelf.b.ChannelEntry;

public class ChannelHolder
{
    final ChannelItemsBinder owner;

    public ChannelHolder(final ChannelItemsBinder parent)
    {
        this.owner = parent;
        this.position = 0;
        this.channel = null;
    }

    ImageView normalView;

    ImageView selectedView;

    ImageView iconView;

    TextView nameText;

    /**
     * Index of the slot when the holder was first created; later binds do not update it.
     */
    int position;

    private ChannelEntry channel;

    public ChannelEntry getChannel()
    {
        return this.channel;
    }

    public void setChannel(ChannelEntry channel)
    {
        this.channel = channel;
    }

    public void setSelected(boolean selected)
    {
        // The two state images are swapped by visibility and both stay in the layout, so the slot
        // keeps its size.
        this.selectedView.setVisibility(selected ? View.VISIBLE
                : View.INVISIBLE);
        this.normalView.setVisibility(selected ? View.INVISIBLE
                : View.VISIBLE);

        if (selected) {
            this.nameText.setTextColor(Color.rgb(76, 39, 39));
        } else {
            this.nameText.setTextColor(Color.rgb(255, 255, 255));
        }
    }
}
