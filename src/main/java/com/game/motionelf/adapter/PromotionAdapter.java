/*
 * Fills promotion card views with AppEntry data and loads two images per card through Universal
 * Image Loader. setContainers stores the cards and clears their titles, and setItems then binds
 * card i to entry i. Each card keeps a CardHolder in its tag, made the first time the card is
 * touched. Every card shares the two listeners and the two option sets built in the constructor.
 */
package com.game.motionelf.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.game.motionelf.R;
import com.game.motionelf.b.AppEntry;

import java.util.ArrayList;

public class PromotionAdapter {
    private ArrayList items = new ArrayList();
    private DisplayImageOptions bannerOptions = null;
    private DisplayImageOptions iconOptions = null;
    private ImageLoader imageLoader = null;
    private Context context;
    private ArrayList containers = new ArrayList();

    public ImageLoadingListener bannerListener = new ProgressHideListener(this);
    public ImageLoadingListener iconListener = new EmptyImageListener(this);

    private void bindItem(int index, View view) {
        AppEntry entry = null;
        if (index < this.items.size()) {
            entry = (AppEntry) this.items.get(index);
        }

        // Cards with no entry become INVISIBLE and keep their space, and their holder and images
        // are left as they were.
        if (entry == null) {
            view.setVisibility(View.INVISIBLE);
        } else {
            view.setVisibility(View.VISIBLE);
            CardHolder holder = this.getHolder(index, view);
            holder.setItem(entry);
            // The string from getDescription is the URI loaded into the icon view, and the string
            // from getCategory is the URI loaded into the frame view, each with its own options
            // and listener.
            this.imageLoader.displayImage(entry.getDescription(), holder.iconView, this.bannerOptions, this.bannerListener);
            holder.titleView.setText(entry.getName());
            this.imageLoader.displayImage(entry.getCategory(), holder.frameView, this.iconOptions, this.iconListener);
        }

    }

    private void clearTitle(int index, View view) {
        CardHolder holder = this.getHolder(index, view);
        holder.titleView.setText("");
    }

    private CardHolder getHolder(int index, View view) {
        Object tag = view.getTag();
        CardHolder holder;
        if (tag != null && tag instanceof CardHolder) {
            holder = (CardHolder) view.getTag();
        } else {
            holder = new CardHolder(this);
            holder.progressView = (ImageView) view.findViewById(R.id.iv_promotion_bg);
            holder.iconView = (ImageView) view.findViewById(R.id.iv_promotion_icon);
            holder.frameView = (ImageView) view.findViewById(R.id.iv_promotion_status);
            holder.titleView = (TextView) view.findViewById(R.id.iv_promotion_title);
            // Tagging the icon view with the holder lets anything that holds only that image view
            // get back to its card's holder.
            holder.iconView.setTag(holder);
            view.setTag(holder);
        }

        return holder;
    }

    public void setItems(ArrayList arrayList) {
        this.items.clear();
        this.items.addAll(arrayList);

        for (int i = 0; i < this.containers.size(); ++i) {
            this.bindItem(i, (View) this.containers.get(i));
        }

    }

    public void setContainers(ArrayList arrayList) {
        this.containers.clear();
        this.containers.addAll(arrayList);

        for (int i = 0; i < this.containers.size(); ++i) {
            this.clearTitle(i, (View) this.containers.get(i));
        }

    }

    public PromotionAdapter(Context context) {
        this.context = context;
        this.imageLoader = ImageLoader.getInstance();
        // The shared settings show a transparent image while loading, for an empty URI and on
        // failure, and cache images on disk only, not in memory.
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder().showImageOnLoading(R.color.transparent).showImageForEmptyUri(R.color.transparent).showImageOnFail(R.color.transparent).cacheInMemory(false).cacheOnDisk(true);
        // Banner images follow EXIF orientation. RGB_565 uses two bytes per pixel instead of the
        // four of ARGB_8888.
        this.bannerOptions = builder.considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();
        // A fresh builder is used because the first builder has been changed by
        // considerExifParams(true), and the icons must skip EXIF handling.
        this.iconOptions = (new DisplayImageOptions.Builder()).showImageOnLoading(R.color.transparent).showImageForEmptyUri(R.color.transparent).showImageOnFail(R.color.transparent).cacheInMemory(false).cacheOnDisk(true).considerExifParams(false).bitmapConfig(Bitmap.Config.RGB_565).build();
    }
}
