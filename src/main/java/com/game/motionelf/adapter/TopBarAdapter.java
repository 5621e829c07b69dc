/*
 * Call setContainers before setItems, because binding runs only over the containers already
 * stored. Each container keeps a TopBarHolder in its tag, and the icon view holds the same holder.
 * This lets TopBarImageListener hide the background once the icon loads. Items past the last
 * container are kept but not shown.
 */
package com.game.motionelf.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.tormeren.layout.TVItemContainer;
import com.game.motionelf.R;
import com.game.motionelf.b.PromoInfo;

import java.util.ArrayList;

/**
 * Binds PromoInfo items onto a fixed set of container views by position. Containers beyond the item
 * count are hidden rather than removed.
 */
public class TopBarAdapter {

	private ArrayList items = new ArrayList();
	private DisplayImageOptions options = null;
	private ImageLoader imageLoader = null;
	private ArrayList containers = new ArrayList();
	public ImageLoadingListener imageListener = new TopBarImageListener(this);

	public TopBarAdapter() {
		super();

		imageLoader = ImageLoader.getInstance();
		options = (new DisplayImageOptions.Builder()).showImageOnLoading(R.color.transparent)
				.showImageForEmptyUri(R.color.transparent).showImageOnFail(R.color.transparent).cacheInMemory(false)
				.cacheOnDisk(true).considerExifParams(false).bitmapConfig(Bitmap.Config.RGB_565)
				.build();
	}

	/**
	 * A missing item hides the container without clearing its holder, so old text stays behind the
	 * hidden view.
	 */
	private void bindItem(int i, View view) {
		PromoInfo programitem = null;
		if (i < items.size())
			programitem = (PromoInfo) items.get(i);
		if (programitem == null) {
			view.setVisibility(View.INVISIBLE);
		} else {
			view.setVisibility(View.VISIBLE);
			TopBarHolder topbarholder = obtainHolder(i, view);
			topbarholder.setItem(programitem);
			imageLoader.displayImage(programitem.getIconUrl(), topbarholder.icon, options,
					imageListener);
			topbarholder.title.setText(programitem.getTitle());
		}
	}

	private void clearItem(int i, View view) {
		TopBarHolder topbarholder = obtainHolder(i, view);
		// Only the title is cleared; the icon and background keep their current state.
		topbarholder.title.setText("");
	}

	private TopBarHolder obtainHolder(int i, View view) {
		Object obj = view.getTag();
		TopBarHolder topbarholder;
		if (obj == null || !(obj instanceof TopBarHolder)) {
			topbarholder = new TopBarHolder(this);
			topbarholder.background = (ImageView) view
					.findViewById(R.id.iv_promotion_bg);
			topbarholder.icon = (ImageView) view
					.findViewById(R.id.iv_promotion_icon);
			topbarholder.title = (TextView) view
					.findViewById(R.id.iv_promotion_title);
			// The icon view carries the holder because TopBarImageListener gets only the icon view
			// from the loader.
			topbarholder.icon.setTag(topbarholder);
			view.setTag(topbarholder);
		} else {
			topbarholder = (TopBarHolder) view.getTag();
		}
		return topbarholder;
	}

	public void setContainers(ArrayList arraylist) {
		containers.clear();
		containers.addAll(arraylist);
		for (int i = 0; i < containers.size(); i++)
			clearItem(i, (TVItemContainer) containers.get(i));

	}

	public void setItems(ArrayList arraylist) {
		items.clear();
		items.addAll(arraylist);
		for (int i = 0; i < containers.size(); i++)
			bindItem(i, (TVItemContainer) containers.get(i));

	}
}
