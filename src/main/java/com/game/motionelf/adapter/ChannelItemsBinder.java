/*
 * Fills a fixed set of existing slot views with channel entries; it is not a list adapter. b takes
 * the slot containers and blanks each one. a then copies the channel list and binds entry i to
 * slot i, so b must run first or a has no slots to fill. Each slot's child views are looked up
 * once and cached in a ChannelHolder stored as the view tag. Icons come either from a local
 * resource id or from a URL loaded asynchronously by the shared ImageLoader.
 */
package com.game.motionelf.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.tormeren.floating.layout.ScreenMetrics;
import com.tormeren.layout.TVItemContainer;
import com.game.motionelf.R;
import com.game.motionelf.b.ChannelEntry;

import java.util.ArrayList;

public class ChannelItemsBinder{
    private Context context = null;

    private DisplayImageOptions displayOptions = null;

    private ImageLoader imageLoader = null;

    /**
     * Passed to every displayImage call; all of its callbacks are empty.
     */
    public ImageLoadingListener loadingListener =
            new EmptyChannelImageListener(this);

    /**
     * Slot views in display order, set by b.
     */
    private ArrayList containers = new ArrayList();

    /**
     * Channel entries copied in by a; entry i goes to slot i.
     */
    private ArrayList items = new ArrayList();

    public ChannelItemsBinder(Context context){
        this.context = context;
        this.imageLoader = ImageLoader.getInstance();
        // Transparent images are shown while loading and for empty or failed URIs. Caching is on
        // disk only, and RGB_565 stores two bytes per pixel with no alpha.
        this.displayOptions =
                new DisplayImageOptions.Builder()
                        .showImageOnLoading(R.color.transparent)
                        .showImageForEmptyUri(R.color.transparent)
                        .showImageOnFail(R.color.transparent)
                        .cacheInMemory(false)
                        .cacheOnDisk(true)
                        .considerExifParams(false)
                        .bitmapConfig(Bitmap.Config.RGB_565)
                        .build();
    }

    private ChannelHolder getHolder(int index, View view){
        Object tag = view.getTag();
        ChannelHolder holder;
        // A tag of any other type is replaced, so the holder is always built from this slot's own
        // child views.
        if ((tag == null) || (!(tag instanceof ChannelHolder))) {
            holder = new ChannelHolder(this);
            holder.normalView =
                    ((ImageView)view.findViewById(R.id.iv_channel_n));
            holder.selectedView =
                    ((ImageView)view.findViewById(R.id.iv_channel_s));
            holder.iconView =
                    ((ImageView)view.findViewById(R.id.iv_channel_icon));
            holder.nameText =
                    ((TextView)view.findViewById(R.id.iv_channel_name));

            // Recorded only here, when the holder is first created.
            holder.position = index;
            view.setTag(holder);
        } else {
            holder = (ChannelHolder)view.getTag();
        }
        return holder;
    }

    private void clearItem(int index, View view)
    {
        ChannelHolder holder = getHolder(index, view);
        holder.nameText.setText("");
        holder.normalView.setVisibility(View.VISIBLE);

        holder.selectedView.setVisibility(View.INVISIBLE);
    }

    private void bindItem(int index, View view) {
        ChannelEntry channel = null;
        if ((index >= 0) && (index < this.items.size()))
        {
            channel = ((ChannelEntry)this.items.get(index));
        }

        // A missing channel or one without a download address leaves the slot INVISIBLE with its space kept.
        // Otherwise it is made VISIBLE.
        if ((channel == null) || (!channel.hasDownloadUrl())) {
            view.setVisibility(View.INVISIBLE);
        } else {
            view.setVisibility(View.VISIBLE);
            ChannelHolder holder = getHolder(index, view);
            // An empty name hides the text and leaves the icon at whatever size it already had.
            if (channel.getAppName().equals("")) {
                holder.nameText.setVisibility(View.GONE);
            } else if (channel.getAppName().equals("官方")) {
                holder.nameText.setVisibility(View.GONE);
                ViewGroup.LayoutParams layoutParams =
                        holder.iconView.getLayoutParams();
                layoutParams.height =
                        ((int)(ScreenMetrics.scale * 23.0F));
                layoutParams.width =
                        ((int)(ScreenMetrics.scale * 100.0F));
                holder.iconView.setLayoutParams(layoutParams);
            }
            else {
                // Any other name is shown next to a square icon of 23 scaled units, which is 34 by
                // 34 pixels at scale 1.5.
                holder.nameText.setText(channel.getAppName());
                holder.nameText.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams layoutParams =
                        holder.iconView.getLayoutParams();
                layoutParams.height = ((int)(ScreenMetrics.scale * 23.0F));
                layoutParams.width = ((int)(ScreenMetrics.scale * 23.0F));
                holder.iconView.setLayoutParams(layoutParams);
            }

            // A positive version code is used as a drawable resource id and takes priority over
            // the URL. With neither, the icon keeps whatever it last showed.
            if (channel.getVersionCode() > 0) {
                    holder.iconView.setImageResource(channel.getVersionCode());
            } else if (!channel.getIconUrl().equals("")) {
                this.imageLoader.displayImage(channel.getIconUrl(),
                        holder.iconView, this.displayOptions,
                        this.loadingListener);
            }
            holder.setChannel(channel);
        }
    }

    /**
     * Slots past the end of the channel list are hidden by bindItem; channels beyond the slot
     * count are stored but not shown.
     */
    public void a(ArrayList channels) {
        this.items.clear();
        this.items.addAll(channels);

        for (int i = 0; i < this.containers.size(); i++) {
            bindItem(i, (TVItemContainer)this.containers.get(i));
        }
    }

    /**
     * Blanking gives every slot its normal, unselected look with no name before any channel is
     * bound.
     */
    public void b(ArrayList containers) {
        this.containers.clear();
        this.containers.addAll(containers);

        for (int i = 0; i < this.containers.size(); i++) {
            clearItem(i, (TVItemContainer)this.containers.get(i));
        }
    }
}
