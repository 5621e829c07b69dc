/*
 * Fills a fixed set of slot containers with related games. b takes the containers and blanks each
 * one. a(games) copies the list and binds game i to container i, hiding containers that have no
 * game, and a() moves focus to the first container. b must run before the others, because both
 * index the container list. Slot views are looked up once and cached in a RelatedItemHolder tag,
 * and thumbnails load asynchronously with a loading image shown for pending, empty and failed
 * loads.
 */
package com.game.motionelf.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.helper.AppUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.tormeren.layout.TVItemContainer;
import com.game.motionelf.R;
import com.game.motionelf.b.ProfileOption;

import java.util.ArrayList;

public class RelatedItemsBinder{

    public RelatedItemsBinder(Context context) {
        this.context = context;
        this.imageLoader = ImageLoader.getInstance();
        this.displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.default_loading_80)
                .showImageForEmptyUri(R.drawable.default_loading_80)
                .showImageOnFail(R.drawable.default_loading_80)
                .cacheInMemory(false)
                .cacheOnDisk(true)
                .considerExifParams(false)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    private RelatedItemHolder getHolder(int index, View view) {
        Object tag = view.getTag();
        RelatedItemHolder holder;
        // A tag of any other type is replaced by a new holder built from this view's children.
        if ((tag == null) || (!(tag instanceof RelatedItemHolder))) {
            holder = new RelatedItemHolder(this);
            holder.backgroundImage = (ImageView) view.findViewById(R.id.iv_detail_rel_bg);
            holder.iconImage = ((ImageView) view.findViewById(R.id.iv_detail_rel_icon));
            holder.nameText = ((TextView) view.findViewById(R.id.tv_rel_name));

            // Set only when the holder is first created, not on later binds.
            holder.position = index;
            view.setTag(holder);
        } else {
            holder = (RelatedItemHolder) view.getTag();
        }
        return holder;
    }

    /**
     * Blanks the name and sets the background INVISIBLE, which keeps its layout space.
     */
    private void clearItem(int index, View view) {
        RelatedItemHolder holder = getHolder(index, view);
        holder.nameText.setText("");
        holder.backgroundImage.setVisibility(View.INVISIBLE);
    }

    /**
     * Containers with no matching item are set INVISIBLE rather than removed. For example, 5
     * containers and 3 items hide the last two.
     */
    private void bindItem(int index, View view) {
        ProfileOption game = null;
        if ((index >= 0) && (index < this.items.size())) {
            game = (ProfileOption) this.items.get(index);
        }
        if (game == null) {
            view.setVisibility(View.INVISIBLE);
        } else {
            view.setVisibility(View.VISIBLE);
            RelatedItemHolder holder = getHolder(index, view);
            // The detail reply puts a related game's name in value and its thumb in label.
            holder.nameText.setText(game.getValue());
            this.imageLoader.displayImage(game.getLabel(), holder.iconImage, this.displayOptions, this.loadingListener);
            holder.setGame(game);
        }
    }

    public void a()
    {
        // Needs at least one container from b; with an empty list this throws
        // IndexOutOfBoundsException.
        AppUtils.focusView((TVItemContainer)this.containers.get(0), true);
    }

    public void a(ArrayList games) {
        this.items.clear();
        this.items.addAll(games);
        // When there are more games than containers, the extra games stay unbound.
        for (int i = 0; i < this.containers.size(); i++) {
            bindItem(i, (TVItemContainer)this.containers.get(i));
        }
    }

    public void b(ArrayList containers) {
        this.containers.clear();
        this.containers.addAll(containers);
        for (int i = 0; i < this.containers.size(); i++) {
            clearItem(i, (TVItemContainer)this.containers.get(i));
        }
    }

    private ArrayList containers = new ArrayList();
    private ArrayList items = new ArrayList();
    private Context context = null;
    private DisplayImageOptions displayOptions = null;
    private ImageLoader imageLoader = null;

    /**
     * Passed to every thumbnail load; all of its callbacks are empty.
     */
    public ImageLoadingListener loadingListener = new EmptyRelatedImageListener(this);

}
