/*
 * PagerAdapter over a fixed array of prebuilt ImageViews. The page count is the array length, and
 * each page's key object is the ImageView itself. That view is added to the container when the
 * page is instantiated and removed when it is destroyed.
 */
package com.game.motionelf.activity.manager;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class ImageDevicesPagerAdapter extends PagerAdapter {
    final ActivityHelpImageDevices devices;
    private ImageView[] images;

    public ImageDevicesPagerAdapter(final ActivityHelpImageDevices devices, final ImageView[] images) {
        super();
        this.devices = devices;
        this.images = images;
    }

    @Override
    public void destroyItem(final ViewGroup container, final int position, final Object object) {
        container.removeView(images[position]);
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        // A view can have only one parent, so destroyItem must have removed this ImageView before
        // the same position is instantiated again; otherwise addView throws IllegalStateException.
        container.addView(images[position], 0);
        return images[position];
    }

    @Override
    public boolean isViewFromObject(final View view, final Object object) {
        // This identity test works because instantiateItem returns the view itself as the page
        // key.
        return view == object;
    }
}
