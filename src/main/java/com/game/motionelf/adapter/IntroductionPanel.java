/*
 * Rebuilds a row of introduction tiles inside a given LinearLayout from ProfileNote entries.
 * a(notes) copies the notes and calls a(), which clears the container and inflates one fixed-size
 * tile per note, loading the tile image from the note text when that text is present. Each tile
 * carries its index as its tag and shares the key and click listeners, which report to the
 * caller's Handler. b() returns focus to the tile the user last left with the Down key.
 */
package com.game.motionelf.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.common.helper.AppUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tormeren.floating.layout.ScreenMetrics;
import com.game.motionelf.R;
import com.game.motionelf.b.ProfileNote;

import java.util.ArrayList;

public class IntroductionPanel {
    private LinearLayout container = null;
    private LayoutInflater inflater = null;
    private DisplayImageOptions displayOptions = null;
    private ImageLoader imageLoader = null;
    private ArrayList items = new ArrayList();
    private Context context = null;
    Handler handler = null;
    /**
     * Field initializers run before the constructor body, so this listener and keyListener both
     * exist before a() can be called.
     */
    private View.OnClickListener itemClickListener = new IntroductionClickListener(this);
    public IntroductionPanel(Context context, LinearLayout container, Handler handler){
        this.context = context;
        // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
        this.inflater = (LayoutInflater)this.context.getSystemService("layout_inflater");;
        this.handler = handler;
        this.container = container;
        imageLoader = ImageLoader.getInstance();
        // EXACTLY_STRETCHED scales each decoded image to the target view size. Placeholders are
        // transparent, caching is on disk only, and RGB_565 uses two bytes per pixel.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.color.transparent)
                .showImageForEmptyUri(R.color.transparent)
                .showImageOnFail(R.color.transparent)
                .cacheInMemory(false)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .considerExifParams(false)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

    }

    public void a() {
        if (this.container != null) {
            this.container.removeAllViews();
        }

        for (int i = 0; i < this.items.size(); i++) {
            ProfileNote item = (ProfileNote) this.items.get(i);
            View view = this.inflater.inflate(
                    R.layout.item_introduces, this.container, false);
            ViewGroup.LayoutParams params = view.getLayoutParams();
            // The tile is 473 by 267 units times ScreenMetrics.scale; at scale 2 it is 946 by 534
            // pixels.
            params.width = (int) (ScreenMetrics.scale * 473.0F);
            params.height = (int) (ScreenMetrics.scale * 267.0F);
            view.setLayoutParams(params);
            ImageView iw = (ImageView) view.findViewById(R.id.iv_introduces);
            // A null note or empty text gets a transparent image, so the tile keeps its size.
            if ((item != null) && (!AppUtils.isEmpty(item.getText()))) {
                imageLoader.displayImage(item.getText(), iw, displayOptions);
            } else {
                iw.setImageResource(R.drawable.transparent);
            }
            // The Integer index that IntroductionClickListener reads back.
            view.setTag(i);
            view.setOnKeyListener(this.keyListener);
            view.setOnClickListener(this.itemClickListener);
            // Down from any tile moves focus to the bottom arrow view, after the key listener has
            // recorded the tile.
            view.setNextFocusDownId(R.id.iv_main_bottom_arrow);

            this.container.addView(view);
        }
    }

    /**
     * Set by IntroductionKeyListener when Down is pressed on a tile; null until then.
     */
    public View focusedView = null;

    public View.OnKeyListener keyListener = new IntroductionKeyListener(this);

    public void a(ArrayList notes) {
        this.items.clear();
        this.items.addAll(notes);

        a();
    }

    /**
     * Does nothing until some tile has recorded itself through the Down key.
     */
    public void b() {
        if(focusedView != null){
            focusedView.requestFocus();
        }

    }
}
